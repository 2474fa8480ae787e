package app;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.music.player.AppExecutors;
import app.ui.MainActivity;

import com.easyapps.zkplayer.R;

import java.io.File;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Starts MainActivity on shared storage with tracks in two album folders and two playlists. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest
{
    public final File root = Environment.getExternalStorageDirectory();
    public ActivityController<MainActivity> controller;
    public MainActivity activity;
    
    public File file (String path, String text) throws Exception
    {
        File file = new File(root, path);
        file.getParentFile().mkdirs();
        Files.writeString(file.toPath(), text);
        return file;
    }
    
    public void library () throws Exception
    {
        for (String path : new String[] {"Rock/Beta.mp3", "Rock/Alpha.ogg", "Jazz/Gamma.flac", "Jazz/notes.txt"})
        {
            file("Music/" + path, "");
        }
        file("Playlists/Mix", "");
        file("Playlists/Road", "");
    }
    
    public MainActivity start (int screen) throws Exception
    {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        activity.bottomNav.setSelectedItemId(screen);
        idle();
        return activity;
    }
    
    /** Runs what the background executor and the main thread have queued. */
    public static void idle () throws Exception
    {
        AppExecutors.executor.submit(() -> {}).get();
        shadowOf(Looper.getMainLooper()).idle();
    }
    
    public static void waitFor (BooleanSupplier condition) throws Exception
    {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++)
        {
            Thread.sleep(10);
            idle();
        }
    }
    
    @SuppressWarnings("unchecked")
    public <T extends Fragment> T screen ()
    {
        return (T) activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }
    
    public static RecyclerView.ViewHolder holder (RecyclerView list, int position)
    {
        return list.findViewHolderForAdapterPosition(position);
    }
    
    public static String title (RecyclerView list, int position)
    {
        return ((TextView) holder(list, position).itemView.findViewById(R.id.tv_title)).getText().toString();
    }
}
