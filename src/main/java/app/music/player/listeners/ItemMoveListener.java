/*
 * Receives the old and new adapter positions of a moved card.
 */
package app.music.player.listeners;

public interface ItemMoveListener
{
    void onItemMove (int from, int to);
}
