// Stand-in for the mobile ads SDK, which no registry here serves: it loads at once, with no network.
package c.f.b.c.a;

/** Listens to an ad's events. */
public class c_2 {
    /** Called when the ad closes. */
    public void J() {
    }
}
