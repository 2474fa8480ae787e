/*
 * One shared instance serves as the MediaSession callback: setQueue stores tracks and a start
 * position, and onPlay plays that track in a new MediaPlayer, so onPlay on an empty queue throws
 * IndexOutOfBoundsException.
 */
package app.music.player.playback;

import android.media.MediaPlayer;
import android.media.session.MediaSession;
import android.util.Log;

import app.music.player.model.Track;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class PlayQueue extends MediaSession.Callback
{
    public static final PlayQueue instance = new PlayQueue();

    public List<Track> queue = new ArrayList<>();
    public int position;
    public MediaPlayer player;

    public void setQueue (List<Track> tracks, int position)
    {
        // Copied so later sorting of the source list leaves the queue alone.
        queue = new ArrayList<>(tracks);
        this.position = position;
    }

    @Override
    public void onPlay ()
    {
        if (player != null)
        {
            player.release();
        }
        player = new MediaPlayer();
        try
        {
            player.setDataSource(queue.get(position).path);
            player.prepare();
            player.start();
        }
        catch (IOException e)
        {
            // Only logged; the new player stays unstarted.
            Log.w("PlayQueue", e);
        }
    }
}
