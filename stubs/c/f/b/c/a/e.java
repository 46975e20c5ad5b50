// Stand-in for the mobile ads SDK, which no registry here serves: it loads at once, with no network.
package c.f.b.c.a;

import android.os.Bundle;

/** An ad request; its field a holds the request's extras. */
public class e {
    public final Bundle a = new Bundle();

    /** The request builder. */
    public static class a_2 {
        public e a() {
            return new e();
        }
    }
}
