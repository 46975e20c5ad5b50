// Stand-in for the mobile ads SDK, which no registry here serves: it loads at once, with no network.
package c.f.b.c.e.a;

/** The mediation adapter handed to a loader builder; none here. */
public class mb {
}
