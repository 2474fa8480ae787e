package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import app.music.player.AppData;
import app.music.player.model.Track;
import app.music.player.playback.PlayQueue;
import app.ui.library.LibraryFragment;

import com.easyapps.zkplayer.R;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

public class TracksScreenTest extends AppTest
{
    private List<String> titles ()
    {
        LibraryFragment screen = screen();
        return screen.tracks.stream().map(track -> track.title).collect(Collectors.toList());
    }
    
    @Test
    public void startShowsTheTracksInTitleOrder () throws Exception
    {
        library();
        start(R.id.nav_tracks);
        assertEquals(3, activity.bottomNav.getMenu().size());
        assertEquals(List.of("Alpha", "Beta", "Gamma"), titles());
        assertEquals("Alpha", title(activity.findViewById(R.id.rv_tracks), 0));
    }
    
    @Test
    public void noTracksShowsNotFound () throws Exception
    {
        start(R.id.nav_tracks);
        assertEquals("Tracks not found", ((TextView) activity.findViewById(R.id.tv_no_tracks)).getText().toString());
    }
}
