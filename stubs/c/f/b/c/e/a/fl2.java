// Stand-in for the mobile ads SDK, which no registry here serves: it loads at once, with no network.
package c.f.b.c.e.a;

import android.content.Context;

/** Entry point that makes native ad loader builders: fl2.j.b.a(context, adUnitId, adapter). */
public class fl2 {
    public static final fl2 j = new fl2();
    public final a_2 b = new a_2();

    public static class a_2 {
        public nl2 a(Context context, String adUnitId, mb adapter) {
            return new nl2();
        }
    }
}
