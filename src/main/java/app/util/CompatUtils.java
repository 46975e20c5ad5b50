/*
 * Groups small static helpers: integer arithmetic, string building with StringBuilder or
 * concatenation, reading a binder from a Parcel, opening a JSON array, and thin wrappers that pass
 * values to s, vl1 and a map. No helper keeps state between calls, but the ones that take a
 * StringBuilder change the caller's builder.
 */
package app.util;

import android.os.Parcel;
import android.os.RemoteException;
import android.util.JsonReader;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.dynamic.IObjectWrapper;

import b.b.k.s;

import c.f.b.c.e.a.m42;
import c.f.b.c.e.a.vl1;
import c.f.b.c.e.d.l0;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class CompatUtils {
    /**
     * Multiplies before dividing in int math, so 7, 3, 2, 1 gives 21 / 2 = 10, then 11. Division
     * truncates toward zero, a divisor of 0 throws ArithmeticException, and a large product wraps
     * around.
     */
    public static int scaleAndOffset(int value, int factor, int divisor, int offset) {
        return (value * factor / divisor) + offset;
    }

    public static int lengthPlus(String str, int offset) {
        // String.valueOf turns a null str into "null", so lengthPlus(null, 1) is 5, and "abc" with
        // 2 is also 5.
        return String.valueOf(str).length() + offset;
    }

    public static RemoteException newRemoteException(String message, Throwable cause) {
        // The message and cause go only to s.c; the returned RemoteException carries neither.
        s.c(message, cause);
        return new RemoteException();
    }

    public static IObjectWrapper readBinder(Parcel p) {
        // The binder is read before recycle, and after this call the Parcel is back in the pool,
        // so the caller must not touch p again.
        IObjectWrapper wrapper = IObjectWrapper.Stub.asInterface(p.readStrongBinder());
        p.recycle();
        return wrapper;
    }


    public static Object getEnumListItem(l0 e, int offset, List list, int index) {
        // The enum's name, the offset and the list go to vl1.a before the element is read; an
        // index outside the list throws IndexOutOfBoundsException.
        vl1.a(e.name(), offset, list);
        return list.get(index);
    }

    public static String buildStringWithInt(int capacity, String prefix, int value) {

        // capacity only sizes the starting buffer and longer results still grow it, so
        // buildStringWithInt(2, "id=", 42) gives "id=42".
        return new StringBuilder(capacity)
                .append(prefix)
                .append(value)
                .toString();
    }


    public static String buildStringWithInts(int capacity,
                                             String prefix, int first,
                                             String suffix, int value) {

        return new StringBuilder(capacity)
                .append(prefix)
                .append(first)
                .append(suffix)
                .append(value)
                .toString();
    }


    public static String buildStringTwo(int capacity,
                                        String first, String second) {

        return new StringBuilder(capacity)
                .append(first)
                .append(second)
                .toString();
    }


    public static String buildStringThree(int capacity,
                                          String first, String second,
                                          String third) {

        return new StringBuilder(capacity)
                .append(first)
                .append(second)
                .append(third)
                .toString();
    }

    public static String appendViewLabel(RecyclerView view, StringBuilder builder) {
        // The caller's builder keeps the appended label, so calling this twice on one builder
        // appends it twice.
        // The same label as RecyclerView's own exception label, which it keeps package-private.
        builder.append(" " + view + ", adapter:" + view.getAdapter() + ", layout:"
                + view.getLayoutManager() + ", context:" + view.getContext());
        // The returned string also contains whatever the builder held before the label.
        return builder.toString();
    }

    public static String joinFragment(String prefix, Fragment fragment, String suffix) {
        // Uses the fragment's toString, and a null fragment or null strings appear as "null".
        return prefix + fragment + suffix;
    }

    public static String concatPair(String a, String b) {
        return a + b;
    }

    public static String concatTriple(String a, String b, String c) {
        return a + b + c;
    }

    public static String appendPair(StringBuilder builder, String a, String b) {
        builder.append(a);
        builder.append(b);
        // Returns the text of the caller's builder after appending to it, so repeated calls keep
        // adding to the same builder.
        return builder.toString();
    }


    public static StringBuilder newBuilderWithFour(int capacity,
                                                   String a, String b,
                                                   String c, String d) {

        // Returns the builder itself rather than a string, so callers can keep appending before
        // calling toString.
        return new StringBuilder(capacity)
                .append(a)
                .append(b)
                .append(c)
                .append(d);
    }


    public static StringBuilder newBuilderFrom(String source) {
        return new StringBuilder().append(source);
    }

    // Only opens the array; the returned list is still empty.
    public static ArrayList readJsonArray(JsonReader reader) throws IOException {
        // The reader must be positioned at the start of an array, or beginArray throws; after
        // this, the caller reads the elements and calls endArray.
        ArrayList list = new ArrayList<>();
        reader.beginArray();
        return list;
    }


    public static void putValidated(
            String keyA, String keyB, m42 valueA,
            String keyC, LinkedHashMap dest, String keyD, m42 valueB) {

        vl1.b(keyA, keyB);
        vl1.b(valueA, keyC);
        // Only keyD and valueB are stored. The other arguments go only to the two vl1.b calls,
        // which run first, so the put happens only after both of them return.
        dest.put(keyD, valueB);
    }

}
