/*
 * Scans the shared Music folder into a title-sorted tracks list, stores ints in the "settings"
 * preferences and builds the add-to-playlist dialogs. showTrackOptions fetches playlist names
 * through PlaylistStore on the background executor, then lists them on the UI thread under a
 * new-playlist entry. showNameSheet's save button hands the field, sheet and root view to a
 * listener that decides whether the sheet closes.
 */
package app.music.player;

import android.content.Context;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.music.player.model.Track;
import app.music.player.playlist.PlaylistStore;
import app.ui.library.PlaylistFragment;

import com.easyapps.zkplayer.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.textfield.TextInputEditText;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;

public class AppData
{
    /**
     * Matched against the lowercased text after the last dot, so "Song.MP3" counts but "notes.txt"
     * does not.
     */
    private static final List<String> AUDIO = Arrays.asList("mp3", "m4a", "ogg", "flac", "wav");

    public static List<Track> tracks = new ArrayList<>();

    public interface NameSheetListener
    {
        void onName (TextInputEditText editText, BottomSheetDialog dialog, View root);
    }

    /**
     * Joins p to the external storage root, so "Music" becomes that root's Music sub-folder.
     */
    public static String resolvePath (String p)
    {
        return new File(Environment.getExternalStorageDirectory(), p).getPath();
    }

    public static void loadTracks ()
    {
        // Collects into a fresh list and assigns it only after sorting, so loadTracks never
        // publishes a half-filled or unsorted list.
        List<Track> found = new ArrayList<>();
        addTracks(new File(resolvePath(Environment.DIRECTORY_MUSIC)), found);
        found.sort(Track.BY_TITLE);
        tracks = found;
    }

    // Audio files of dir and its sub-folders; the album is the folder that holds the file.
    private static void addTracks (File dir, List<Track> found)
    {
        File[] files = dir.listFiles();
        // listFiles gives null for a folder that is missing or can't be read, which ends that
        // branch quietly.
        if (files == null)
        {
            return;
        }
        for (File file : files)
        {
            String name = file.getName();
            int dot = name.lastIndexOf('.');
            if (file.isDirectory())
            {
                addTracks(file, found);
            }
            else if (dot > 0 && AUDIO.contains(name.substring(dot + 1).toLowerCase()))
            {
                // Reached only when dot > 0, so a name like ".mp3" is skipped;
                // "Music/Rock/Beta.mp3" gives title "Beta" and album "Rock".
                found.add(new Track(name.substring(0, dot), dir.getName(), file.getPath()));
            }
        }
    }

    public static int getInt (Context context, String key, int defaultValue)
    {
        return context.getSharedPreferences("settings", Context.MODE_PRIVATE).getInt(key, defaultValue);
    }

    public static void putInt (Context context, String key, int value)
    {
        context.getSharedPreferences("settings", Context.MODE_PRIVATE).edit().putInt(key, value).apply();
    }

    public static void showTrackOptions (FragmentActivity activity, FragmentManager fragmentManager, Track track)
    {
        // The callback runs on the executor thread, so the dialog is built on the UI thread
        // through runOnUiThread.
        PlaylistStore.loadPlaylists(playlists -> activity.runOnUiThread(() ->
        {
            List<String> items = new ArrayList<>();
            items.add(activity.getString(R.string.new_playlist));
            // Null when the playlist folder can't be listed; then only the new-playlist entry is
            // offered.
            if (playlists != null)
            {
                items.addAll(playlists);
            }
            new AlertDialog.Builder(activity).setTitle(track.title).setItems(items.toArray(new String[0]), (dialog, which) ->
            {
                if (which == 0)
                {
                    showNewPlaylistDialog(activity, name -> PlaylistStore.addTrack(name, track));
                }
                else
                {
                    // Index 0 is the new-playlist entry, so which indexes items directly: with
                    // playlists Mix and Road, which 2 adds to Road.
                    PlaylistStore.addTrack(items.get(which), track);
                }
            }).show();
        }));
    }

    // An empty name shows the hint and keeps the sheet open; else the playlist is created.
    public static void showNewPlaylistDialog (Context context, Consumer<String> callback)
    {
        showNameSheet(context, "", (editText, dialog, root) ->
        {
            String name = editText.getText().toString();
            if (name.isEmpty())
            {
                Toast.makeText(context, R.string.create_playlist_hint, Toast.LENGTH_SHORT).show();
            }
            else
            {
                // Creates the file before the callback appends the track; an existing name keeps
                // its content.
                PlaylistStore.create(name);
                PlaylistFragment.dismissDialog(dialog, root);
                callback.accept(name);
            }
        });
    }

    public static void showNameSheet (Context context, String name, NameSheetListener listener)
    {
        View root = LayoutInflater.from(context).inflate(R.layout.sheet_playlist_name, null);
        TextInputEditText editText = root.findViewById(R.id.et_playlist_name);
        editText.setText(name);
        BottomSheetDialog dialog = new BottomSheetDialog(context);
        dialog.setContentView(root);
        // The sheet stays open after a click unless the listener dismisses it.
        root.findViewById(R.id.btn_save_playlist).setOnClickListener(v -> listener.onName(editText, dialog, root));
        dialog.show();
    }
}
