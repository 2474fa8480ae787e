/*
 * Forwards an asynchronous outcome to the listener: a successful value, cast to a list of Uri,
 * goes to its c method, while a failure sends "Internal error: " plus the throwable's message to
 * its a method.
 */
package c.c.b.a.a.a0.a;

import android.net.Uri;
import android.os.RemoteException;

import c.c.b.a.b.l.d;
import c.c.b.a.e.a.am2;
import c.c.b.a.e.a.c60;

import java.util.ArrayList;

import javax.annotation.Nonnull;

public final class x implements am2 {

    public final c60 listener;

    public x(c60 listener) {this.listener = listener;}

    @Override
    public final void a(@Nonnull Object data) {
        // Unchecked cast outside the try, so a value that is not a list throws ClassCastException
        // here.
        ArrayList<Uri> result = (ArrayList<Uri>) data;
        try {
            this.listener.c(result);
        } catch (RemoteException e) {
            d.c("", e);
        }
    }

    @Override
    public final void a(Throwable t) {
        try {
            this.listener.a("Internal error: " + t.getMessage());
        } catch (RemoteException e) {
            d.c("", e);
        }
    }
}
