// Stand-in for the mobile ads SDK, which no registry here serves: it loads at once, with no network.
package c.f.b.c.a;

import android.content.Context;

import c.f.b.c.a.t.j;
import c.f.b.c.e.a.nl2;

/** A native ad loader: each load hands one blank native ad to the builder's listener. */
public class d_2 {
    public final nl2 builder;

    public d_2(Context context, nl2 builder) {
        this.builder = builder;
    }

    public void a(e request) {
        if (builder.listener != null) {
            builder.listener.a.a(new j());
        }
    }
}
