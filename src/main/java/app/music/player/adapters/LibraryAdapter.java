/*
 * Shows each track as a card with its title and album, reports taps and long presses by adapter
 * position to an ItemClickListener, and sorts its list in place on request.
 */
package app.music.player.adapters;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.music.player.listeners.ItemClickListener;
import app.music.player.model.Track;
import app.music.player.sort.SortOrder;

import java.util.List;

public class LibraryAdapter extends RecyclerView.Adapter<CardHolder>
{
    public final List<Track> tracks;
    private final Context context;
    private final ItemClickListener listener;
    private final Runnable onSorted;

    public LibraryAdapter (List<Track> tracks, Context context, ItemClickListener listener, Runnable onSorted)
    {
        this.tracks = tracks;
        this.context = context;
        this.listener = listener;
        this.onSorted = onSorted;
    }

    @Override
    public CardHolder onCreateViewHolder (ViewGroup parent, int viewType)
    {
        CardHolder holder = new CardHolder(context, parent);
        holder.subtitle.setVisibility(View.VISIBLE);
        // The position is read when the click happens, so it matches the list after sorting or
        // other changes.
        holder.itemView.setOnClickListener(v -> listener.onItemClick(holder.getAdapterPosition()));
        holder.itemView.setOnLongClickListener(v ->
        {
            listener.onItemLongClick(holder.getAdapterPosition());
            // Returning true consumes the long press, so no plain click follows it.
            return true;
        });
        return holder;
    }

    @Override
    public void onBindViewHolder (CardHolder holder, int position)
    {
        holder.title.setText(tracks.get(position).title);
        holder.subtitle.setText(tracks.get(position).album);
    }

    @Override
    public int getItemCount ()
    {
        return tracks.size();
    }

    public void sortTracks (SortOrder order, Handler handler)
    {
        // Any order other than TITLE_ASC sorts by title descending, case ignored.
        tracks.sort(order == SortOrder.TITLE_ASC ? Track.BY_TITLE : Track.BY_TITLE.reversed());
        // The sort runs on the calling thread; the refresh and onSorted run later on the handler's
        // thread, once the list is already reordered.
        handler.post(() ->
        {
            notifyDataSetChanged();
            onSorted.run();
        });
    }
}
