// Stand-in for the mobile ads SDK, which no registry here serves: it loads at once, with no network.
package c.f.b.c.e.a;

import c.f.b.c.a.t.j;

/** Wraps a native ad loaded listener. */
public class k5 {
    public final j.a_2 a;

    public k5(j.a_2 listener) {
        this.a = listener;
    }
}
