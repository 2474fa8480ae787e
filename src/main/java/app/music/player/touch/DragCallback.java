/*
 * Lets playlist cards be dragged up or down to reorder and swiped left or right to ask for
 * deletion, forwarding both to PlaylistAdapter.
 */
package app.music.player.touch;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.music.player.adapters.PlaylistAdapter;

public class DragCallback extends ItemTouchHelper.SimpleCallback
{
    private final PlaylistAdapter adapter;

    public DragCallback (PlaylistAdapter adapter)
    {
        // The first argument sets drag directions, the second swipe directions.
        super(ItemTouchHelper.UP | ItemTouchHelper.DOWN, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
        this.adapter = adapter;
    }

    @Override
    public boolean onMove (RecyclerView recyclerView, RecyclerView.ViewHolder from, RecyclerView.ViewHolder to)
    {
        adapter.onItemMove(from.getAdapterPosition(), to.getAdapterPosition());
        // True tells ItemTouchHelper the move is done.
        return true;
    }

    @Override
    public void onSwiped (RecyclerView.ViewHolder viewHolder, int direction)
    {
        // Only asks confirmDelete; the card is not removed here.
        adapter.actionListener.confirmDelete(viewHolder.getAdapterPosition());
    }
}
