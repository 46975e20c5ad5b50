// Stand-in for the mobile ads SDK, which no registry here serves: it loads at once, with no network.
package c.f.b.c.a.t;

/** A native ad, blank here. */
public class j {
    /** Told when a native ad has loaded. */
    public interface a_2 {
        void a(j nativeAd);
    }
}
