/*
 * Receives the adapter position of a tapped or long-pressed card.
 */
package app.music.player.listeners;

public interface ItemClickListener
{
    void onItemClick (int position);

    void onItemLongClick (int position);
}
