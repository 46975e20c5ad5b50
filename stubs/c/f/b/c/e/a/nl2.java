// Stand-in for the mobile ads SDK, which no registry here serves: it loads at once, with no network.
package c.f.b.c.e.a;

import android.os.RemoteException;

/** A native ad loader's builder. */
public class nl2 {
    public k5 listener;

    /** Sets the listener for loaded native ads. */
    public void a(k5 listener) throws RemoteException {
        this.listener = listener;
    }

    /** Builds the loader's settings. */
    public nl2 f1() throws RemoteException {
        return this;
    }
}
