// Stand-in for the mobile ads SDK, which no registry here serves: it loads at once, with no network.
package c.f.b.c.e.a;

import java.util.List;

/** The ads SDK's argument checks. */
public class vl1 {
    /** Checks that offset lies within the list, naming what is checked. */
    public static void a(String name, int offset, List list) {
        if (offset < 0 || offset > list.size()) {
            throw new IndexOutOfBoundsException(name + ": " + offset + " of " + list.size());
        }
    }

    /** Throws NullPointerException when either is null. */
    public static void b(Object first, Object second) {
        if (first == null || second == null) {
            throw new NullPointerException("null " + (first == null ? "first" : "second") + " value");
        }
    }
}
