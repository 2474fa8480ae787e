// Stand-in for the bundled ad SDK's remote listener: it takes a list of Uris or an error message.
package c.c.b.a.e.a;

import android.net.Uri;
import android.os.RemoteException;

import java.util.List;

public interface c60 {

    void c(List<Uri> uris) throws RemoteException;

    void a(String message) throws RemoteException;
}
