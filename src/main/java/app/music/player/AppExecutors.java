package app.music.player;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AppExecutors
{
    // One background thread, so tasks run in the order they are handed in.
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();
}
