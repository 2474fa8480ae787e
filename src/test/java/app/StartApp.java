/*
 * Builds MainActivity on the start.dir folder with read permission, then selects each of the first
 * three bottom-navigation screens in turn, waits for background and main-thread work, draws the
 * window into a bitmap and saves it as a PNG named by the menu title.
 */
package app;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MenuItem;
import android.view.View;

import app.ui.MainActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;

// The start (README): MainActivity on the folder that -Dstart.dir names; a PNG of each screen in target/screens.
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp
{
    @Test
    public void start () throws Exception
    {
        // start.dir must be set; it is made absolute so a relative path resolves from the working
        // directory.
        ShadowEnvironment.setExternalStorageDirectory(new File(System.getProperty("start.dir")).getAbsoluteFile().toPath());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Relative to the working directory, as is each PNG path.
        new File("target/screens").mkdirs();
        for (int i = 0; i < 3; i++)
        {
            MenuItem screen = activity.bottomNav.getMenu().getItem(i);
            activity.bottomNav.setSelectedItemId(screen.getItemId());
            ScreensTest.idle();
            View view = activity.getWindow().getDecorView();
            // Sized from the decor view as laid out, in full 32-bit colour.
            Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            view.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream("target/screens/" + screen.getTitle() + ".png"))
            {
                // PNG is lossless, so the quality value of 100 is ignored.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
    }
}
