/*
 * Keeps playlists as files in the Playlists folder under external storage. loadPlaylists lists and
 * sorts the names on the shared executor and passes them, or null, to the callback on that thread;
 * create and addTrack append to a file, while delete and rename act on it and ignore the result.
 */
package app.music.player.playlist;

import android.util.Log;

import app.music.player.AppData;
import app.music.player.AppExecutors;
import app.music.player.model.Track;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;

// A playlist is a file named by the playlist; a line of it is a track's path.
public class PlaylistStore
{
    public static final String playlistDir = "Playlists";

    public static void loadPlaylists (Consumer<List<String>> callback)
    {
        AppExecutors.executor.execute(() ->
        {
            // Null where the folder can't be read.
            String[] names = new File(AppData.resolvePath(playlistDir)).list();
            if (names != null)
            {
                // String order is case-sensitive, so "Zed" sorts before "mix".
                Arrays.sort(names);
            }
            callback.accept(names == null ? null : Arrays.asList(names));
        });
    }

    public static void create (String name)
    {
        // Appending nothing creates an empty file if missing and leaves an existing one unchanged.
        append(name, "");
    }

    public static void addTrack (String name, Track track)
    {
        append(name, track.path + "\n");
    }

    public static void delete (String name)
    {
        file(name).delete();
    }

    public static void rename (String oldName, String newName)
    {
        file(oldName).renameTo(file(newName));
    }

    private static File file (String name)
    {
        return new File(AppData.resolvePath(playlistDir), name);
    }

    private static void append (String name, String text)
    {
        try (FileWriter writer = new FileWriter(file(name), true))
        {
            writer.write(text);
        }
        catch (IOException e)
        {
            // Failures are only logged; callers get no signal.
            Log.w("PlaylistStore", e);
        }
    }
}
