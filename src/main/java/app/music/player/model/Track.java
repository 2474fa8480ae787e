/*
 * A track's title, album and file path, fixed at construction; BY_TITLE orders by title with case
 * ignored, so "alpha" and "Alpha" tie.
 */
package app.music.player.model;

import java.util.Comparator;

public class Track
{
    public static final Comparator<Track> BY_TITLE = (a, b) -> a.title.compareToIgnoreCase(b.title);

    public final String title;
    public final String album;
    public final String path;

    public Track (String title, String album, String path)
    {
        this.title = title;
        this.album = album;
        this.path = path;
    }
}
