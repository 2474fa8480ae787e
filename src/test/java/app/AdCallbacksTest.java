/*
 * Drives x and y with results and exceptions and checks, in order, what the listener's two methods
 * receive.
 */
package app;

import static org.junit.Assert.assertEquals;

import android.net.Uri;

import c.c.b.a.a.a0.a.x;
import c.c.b.a.a.a0.a.y;
import c.c.b.a.e.a.c60;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class AdCallbacksTest
{
    @Test
    public void resultsReachTheListenerAsListsAndFailuresAsInternalErrors ()
    {
        // Both overrides append here, so the order of calls is kept for the check.
        List<Object> received = new ArrayList<>();
        c60 listener = new c60()
        {
            @Override
            public void c (List<Uri> uris)
            {
                received.add(uris);
            }

            @Override
            public void a (String message)
            {
                received.add(message);
            }
        };
        Uri one = Uri.parse("content://media/1"), two = Uri.parse("content://media/2");
        new x(listener).a((Object) new ArrayList<>(List.of(one, two)));
        new y(listener).a((Object) one);
        new x(listener).a(new Exception("no fill"));
        new y(listener).a(new Exception("timeout"));
        // Expected: the list arrives unchanged, the single Uri as a one-item list, and each
        // exception as "Internal error: " plus its message.
        assertEquals(List.of(List.of(one, two), List.of(one), "Internal error: no fill", "Internal error: timeout"), received);
    }
}
