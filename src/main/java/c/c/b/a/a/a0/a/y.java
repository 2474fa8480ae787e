/*
 * Forwards an asynchronous outcome to the listener: a single successful Uri is wrapped as a list
 * for its c method, while a failure sends "Internal error: " plus the throwable's message to its a
 * method.
 */
package c.c.b.a.a.a0.a;

import android.net.Uri;
import android.os.RemoteException;

import c.c.b.a.b.l.d;
import c.c.b.a.e.a.am2;
import c.c.b.a.e.a.c60;

import java.util.Collections;

import javax.annotation.Nonnull;

public final class y implements am2 {

    public final c60 listener;

    public y(c60 listener) {this.listener = listener;}

    @Override
    public final void a(@Nonnull Object data) {
        Uri result = (Uri) data;
        try {
            // The one-element immutable list lets a single Uri use the list-taking c method.
            this.listener.c(Collections.singletonList(result));
        } catch (RemoteException e) {
            d.c("", e);
        }
    }

    @Override
    public final void a(Throwable t) {
        try {
            // A throwable without a message yields "Internal error: null".
            this.listener.a("Internal error: " + t.getMessage());
        } catch (RemoteException e) {
            d.c("", e);
        }
    }
}
