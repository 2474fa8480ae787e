/*
 * Builds a MediaSession with PlayQueue.instance as callback, then swaps one of three fragments
 * into the container for each bottom-navigation choice. load scans the Music folder, makes the
 * Playlists folder and re-shows the selected screen; it runs at creation and again when read
 * permission is granted, so the first screen may show no tracks until then.
 */
package app.ui;

import android.Manifest;
import android.content.pm.PackageManager;
import android.media.session.MediaSession;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import app.music.player.AppData;
import app.music.player.playback.PlayQueue;
import app.music.player.playlist.PlaylistStore;
import app.ui.library.AlbumsFragment;
import app.ui.library.LibraryFragment;
import app.ui.library.PlaylistFragment;

import com.easyapps.zkplayer.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.io.File;

public class MainActivity extends AppCompatActivity
{
    public MediaSession mediaSession;
    public BottomNavigationView bottomNav;

    @Override
    protected void onCreate (Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        mediaSession = new MediaSession(this, "MusicPlayer");
        mediaSession.setCallback(PlayQueue.instance);
        // Media keys sent to this activity reach PlayQueue through the session's controller.
        setMediaController(mediaSession.getController());
        bottomNav = findViewById(R.id.bottom_nav);
        bottomNav.setOnNavigationItemSelectedListener(item -> show(item.getItemId()));
        load();
        if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
        {
            // Asks for read and write storage with request code 1; the result handler reads only
            // the first entry, the read grant.
            requestPermissions(new String[] {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }
    }

    @Override
    public void onRequestPermissionsResult (int requestCode, String[] permissions, int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
        {
            load();
        }
    }

    @Override
    protected void onDestroy ()
    {
        mediaSession.release();
        super.onDestroy();
    }

    private void load ()
    {
        AppData.loadTracks();
        // mkdirs creates the folder and any missing parents, and does nothing when it exists.
        new File(AppData.resolvePath(PlaylistStore.playlistDir)).mkdirs();
        show(bottomNav.getSelectedItemId());
    }

    private boolean show (int itemId)
    {
        // Any id other than albums or playlists gets LibraryFragment, and each call builds a new
        // instance.
        Fragment screen = itemId == R.id.nav_albums ? new AlbumsFragment()
                : itemId == R.id.nav_playlists ? new PlaylistFragment() : new LibraryFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.container, screen).commit();
        // True marks the tapped item as selected.
        return true;
    }
}
