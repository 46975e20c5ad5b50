// Stand-in for the mobile ads SDK, which no registry here serves: it loads at once, with no network.
package c.f.b.c.e.d;

/** A kind of list field. */
public enum l0 {
    DOUBLE_LIST, INT32_LIST, STRING_LIST
}
