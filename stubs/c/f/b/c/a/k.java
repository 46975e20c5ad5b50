// Stand-in for the mobile ads SDK, which no registry here serves: it loads at once, with no network.
package c.f.b.c.a;

import android.content.Context;
import android.os.Bundle;

/** An interstitial ad: loaded after each load, closed again as soon as it is shown. */
public class k {
    public final a_2 a = new a_2();

    public k(Context context) {
    }

    /** Sets the ad unit id. */
    public void a(String adUnitId) {
        a.adUnitId = adUnitId;
    }

    /** Sets the listener told when the ad closes. */
    public void a(c_2 listener) {
        a.listener = listener;
    }

    /** Whether an ad is loaded and not shown yet. */
    public boolean a() {
        return a.loaded;
    }

    public static class a_2 {
        public String adUnitId;
        public c_2 listener;
        public boolean loaded;

        /** Loads an ad for the request. */
        public void a(Bundle request) {
            loaded = true;
        }

        /** Shows the loaded ad, which closes at once and tells the listener. */
        public void c() {
            if (loaded) {
                loaded = false;
                if (listener != null) {
                    listener.J();
                }
            }
        }
    }
}
