/*
 * The two title orders for the track list, ascending and descending.
 */
package app.music.player.sort;

public enum SortOrder
{
    TITLE_ASC, TITLE_DESC
}
