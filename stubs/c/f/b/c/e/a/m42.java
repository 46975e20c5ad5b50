// Stand-in for the mobile ads SDK, which no registry here serves: it loads at once, with no network.
package c.f.b.c.e.a;

/** A value that the ads SDK keeps in its maps. */
public class m42 {
}
