/*
 * Drives MainActivity under Robolectric over real files in the shadow external storage. start lays
 * out the library, grants read permission, builds the activity, picks a screen and waits,
 * returning the fragment in the container. idle drains the shared executor before the main looper,
 * because executor callbacks such as showTrackOptions post UI work to the main thread.
 */
package app;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.music.player.*;
import app.music.player.playback.PlayQueue;
import app.music.player.touch.DragCallback;
import app.ui.MainActivity;
import app.ui.library.*;

import com.easyapps.zkplayer.R;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;
import org.robolectric.shadows.util.DataSource;

// Each job from MainActivity, on tracks in two album folders and two playlists.
@RunWith(RobolectricTestRunner.class)
public class ScreensTest
{
    /**
     * Where resolvePath points, so files made under it are what the app scans.
     */
    private final File root = Environment.getExternalStorageDirectory();
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    private void library () throws Exception
    {
        // Three audio files in two album folders, a text file the scan skips, and two empty
        // playlists; titles sort Alpha, Beta, Gamma.
        for (String path : new String[] {"Music/Rock/Beta.mp3", "Music/Rock/Alpha.ogg", "Music/Jazz/Gamma.flac",
                "Music/Jazz/notes.txt", "Playlists/Mix", "Playlists/Road"})
        {
            // Parents first, since createNewFile makes no folders; an existing file is left as it
            // is.
            new File(root, path).getParentFile().mkdirs();
            new File(root, path).createNewFile();
        }
    }

    @SuppressWarnings("unchecked")
    private <T> T start (int screen) throws Exception
    {
        library();
        // Granted before building, so onCreate makes no request and the first load finds the
        // files.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        activity.bottomNav.setSelectedItemId(screen);
        idle();
        // Unchecked: a caller expecting the wrong fragment type fails with ClassCastException.
        return (T) activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    static void idle () throws Exception
    {
        // The executor runs one task at a time in order, so waiting on an empty task means all
        // earlier ones are done; then the looper runs what they posted.
        AppExecutors.executor.submit(() -> {}).get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void menu (int item) throws Exception
    {
        shadowOf(activity).clickMenuItem(item);
        idle();
    }

    private void rotate () throws Exception
    {
        // Adds the landscape qualifier to the running configuration.
        RuntimeEnvironment.setQualifiers("+land");
        controller.configurationChange();
        idle();
    }

    private RecyclerView.ViewHolder card (int list, int position)
    {
        // Null when that position isn't laid out.
        return ((RecyclerView) activity.findViewById(list)).findViewHolderForAdapterPosition(position);
    }

    private String title (int list, int position)
    {
        return ((TextView) card(list, position).itemView.findViewById(R.id.tv_title)).getText().toString();
    }

    private static Dialog name (String name)
    {
        // Types into the most recent sheet and presses save; the sheet is returned so callers can
        // check isShowing.
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((TextView) sheet.findViewById(R.id.et_playlist_name)).setText(name);
        sheet.findViewById(R.id.btn_save_playlist).performClick();
        return sheet;
    }

    private static AlertDialog dialog () throws Exception
    {
        // Idle first, so a dialog built in an executor callback exists before it is fetched.
        idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void startShowsTheTracksInTitleOrder () throws Exception
    {
        start(R.id.nav_tracks);
        // Alpha.ogg sorts first and Gamma third; notes.txt is not listed.
        assertEquals("Alpha", title(R.id.rv_tracks, 0));
        assertEquals("Gamma", title(R.id.rv_tracks, 2));
    }

    @Test
    public void noTracksShowsNotFoundUntilTheGrantReloads () throws Exception
    {
        // No files and no grant yet, so the scan finds nothing.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("Tracks not found", ((TextView) activity.findViewById(R.id.tv_no_tracks)).getText().toString());
        library();
        // Two results of 0, which is PERMISSION_GRANTED, trigger the reload.
        activity.onRequestPermissionsResult(1, shadowOf(activity).getLastRequestedPermission().requestedPermissions, new int[] {0, 0});
        idle();
        assertEquals("Alpha", title(R.id.rv_tracks, 0));
    }

    @Test
    public void tapQueuesTheListAtTheTrackAndPlayPlaysIt () throws Exception
    {
        // Any source gets default media info, so preparing the empty files succeeds.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        start(R.id.nav_tracks);
        card(R.id.rv_tracks, 1).itemView.performClick();
        // The tapped card at 1 is Beta, and the player must use that track's path.
        PlayQueue.instance.onPlay();
        ShadowMediaPlayer player = shadowOf(PlayQueue.instance.player);
        assertEquals(DataSource.toDataSource(AppData.tracks.get(1).path), player.getDataSource());
        assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());
    }

    @Test
    public void longPressAddsTheTrackToAPickedOrANewPlaylist () throws Exception
    {
        start(R.id.nav_tracks);
        card(R.id.rv_tracks, 0).itemView.performLongClick();
        // Items are the new-playlist entry, Mix and Road, so index 2 is Road, which starts empty.
        dialog().getListView().performItemClick(null, 2, 2);
        assertEquals(AppData.tracks.get(0).path + "\n", Files.readString(new File(root, "Playlists/Road").toPath()));
        card(R.id.rv_tracks, 1).itemView.performLongClick();
        // Index 0 opens the name sheet; Beach is created, then the track appended.
        dialog().getListView().performItemClick(null, 0, 0);
        name("Beach");
        assertEquals(AppData.tracks.get(1).path + "\n", Files.readString(new File(root, "Playlists/Beach").toPath()));
    }

    @Test
    public void sortReordersAndTheNextStartKeepsIt () throws Exception
    {
        start(R.id.nav_tracks);
        menu(R.id.menu_action_sort_desc);
        assertEquals("Gamma", title(R.id.rv_tracks, 0));
        // A second start builds a new activity; Gamma still first shows the order was stored.
        start(R.id.nav_tracks);
        assertEquals("Gamma", title(R.id.rv_tracks, 0));
        menu(R.id.menu_action_sort_asc);
        assertEquals("Alpha", title(R.id.rv_tracks, 0));
    }

    @Test
    public void columnsChangeTheGridAndRotationAppliesTheOtherCount () throws Exception
    {
        LibraryFragment screen = start(R.id.nav_tracks);
        // Two columns apply now and are saved as the portrait count, which the last line reads
        // back with a default of 1.
        menu(R.id.two);
        assertEquals(2, screen.layoutManager.getSpanCount());
        // Preset so rotation has a landscape count of 3 to apply.
        AppData.putInt(activity, "LibraryLandscapeGridCount", 3);
        rotate();
        assertEquals(3, screen.layoutManager.getSpanCount());
        assertNotNull(shadowOf(activity).getOptionsMenu().findItem(R.id.l_three));
        assertEquals(2, AppData.getInt(activity, "LibraryPortraitGridCount", 1));
    }

    @Test
    public void albumsGridSortsChangesColumnsAndRotates () throws Exception
    {
        AlbumsFragment screen = start(R.id.nav_albums);
        // Jazz before Rock, from the folder names.
        assertEquals(List.of("Jazz", "Rock"), screen.albums);
        menu(R.id.menu_action_sort_desc);
        assertEquals("Rock", title(R.id.rv_grid, 0));
        // The descending choice is stored as 3001.
        assertEquals(3001, AppData.getInt(activity, "AlbumSortOrder", 3000));
        menu(R.id.three);
        assertEquals(3, AppData.getInt(activity, "AlbumPortraitGridCount", 2));
        rotate();
        // Three was saved for portrait only; landscape falls back to its default of 4.
        assertEquals(4, screen.layoutManager.getSpanCount());
        assertNotNull(shadowOf(activity).getOptionsMenu().findItem(R.id.l_six));
    }

    @Test
    public void playlistsListTheCurrentQueueFirstAndANewOne () throws Exception
    {
        PlaylistFragment screen = start(R.id.nav_playlists);
        // Current queue leads, then the two files in sorted order.
        assertEquals(List.of("Current queue", "Mix", "Road"), screen.playlistNames);
        menu(R.id.menu_action_add_playlist);
        // An empty name keeps the sheet open with the hint toast and creates no file.
        assertTrue(name("").isShowing());
        assertEquals("Playlist name", ShadowToast.getTextOfLatestToast());
        assertEquals(2, new File(root, "Playlists").list().length);
        assertFalse(name("Party").isShowing());
        // Up to 200 rounds of 10 ms, about two seconds, for the reload to show a fourth entry.
        for (int i = 0; i < 200 && screen.playlistNames.size() < 4; i++)
        {
            Thread.sleep(10);
            idle();
        }
        // The new playlist is expected right after Current queue.
        assertEquals("Party", title(R.id.rv_playlists, 1));
    }

    @Test
    public void tappingACardRenamesTheStoredPlaylist () throws Exception
    {
        PlaylistFragment screen = start(R.id.nav_playlists);
        card(R.id.rv_playlists, 1).itemView.performClick();
        // The sheet opens on the tapped name.
        assertEquals("Mix", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.et_playlist_name)).getText().toString());
        name("");
        assertEquals("Playlist name", ShadowToast.getTextOfLatestToast());
        name("Chill");
        assertEquals("Chill", screen.playlistNames.get(1));
        // Mix is renamed on disk and Road is untouched.
        assertEquals(Set.of("Chill", "Road"), Set.of(new File(root, "Playlists").list()));
    }

    @Test
    public void swipeAsksThenDeletesOrPutsTheCardBack () throws Exception
    {
        PlaylistFragment screen = start(R.id.nav_playlists);
        DragCallback drag = new DragCallback(screen.playlistAdapter);
        drag.onSwiped(card(R.id.rv_playlists, 0), ItemTouchHelper.LEFT);
        // Position 0, the current queue, is refused with a toast.
        assertEquals("The current queue can't be deleted", ShadowToast.getTextOfLatestToast());
        drag.onSwiped(card(R.id.rv_playlists, 1), ItemTouchHelper.LEFT);
        // Cancelling keeps Mix.
        dialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        drag.onSwiped(card(R.id.rv_playlists, 2), ItemTouchHelper.RIGHT);
        // Confirming deletes Road; a right swipe acts like a left one.
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(List.of("Current queue", "Mix"), screen.playlistNames);
        assertEquals(List.of("Mix"), List.of(new File(root, "Playlists").list()));
    }

    @Test
    public void dragMovesTheCardToWhereItIsDropped () throws Exception
    {
        PlaylistFragment screen = start(R.id.nav_playlists);
        // onMove doesn't use the RecyclerView, so null works; dropping Mix on Road's slot swaps
        // them.
        new DragCallback(screen.playlistAdapter).onMove(null, card(R.id.rv_playlists, 1), card(R.id.rv_playlists, 2));
        assertEquals(List.of("Current queue", "Road", "Mix"), screen.playlistNames);
    }
}
