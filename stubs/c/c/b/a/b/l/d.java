// Stand-in for the bundled ad SDK's logger: logs a message with its cause.
package c.c.b.a.b.l;

import android.util.Log;

public final class d {

    public static void c(String message, Throwable t) {
        Log.e("Ads", message, t);
    }
}
