/*
 * One shared worker thread runs submitted tasks one at a time, in the order given.
 */
package app.music.player;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AppExecutors
{
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();
}
