package app.music.player.adapters;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.music.player.AppData;
import app.music.player.listeners.ItemMoveListener;
import app.music.player.listeners.PlaylistActionListener;

import java.util.List;

public class PlaylistAdapter extends RecyclerView.Adapter<CardHolder> implements ItemMoveListener
{
    public final List<String> playlists;
    public final PlaylistActionListener actionListener;
    private final Context context;
    private final ItemMoveListener moveListener;

    public PlaylistAdapter (List<String> playlists, Context context, PlaylistActionListener actionListener, ItemMoveListener moveListener)
    {
        this.playlists = playlists;
        this.context = context;
        this.actionListener = actionListener;
        this.moveListener = moveListener;
    }

    @Override
    public CardHolder onCreateViewHolder (ViewGroup parent, int viewType)
    {
        CardHolder holder = new CardHolder(context, parent);
        holder.itemView.setOnClickListener(v -> AppData.showNameSheet(context, playlists.get(holder.getAdapterPosition()),
                (editText, dialog, root) -> actionListener.renamePlaylist(editText, holder.getAdapterPosition(), dialog, root)));
        return holder;
    }

    @Override
    public void onBindViewHolder (CardHolder holder, int position)
    {
        holder.title.setText(playlists.get(position));
    }

    @Override
    public int getItemCount ()
    {
        return playlists.size();
    }

    @Override
    public void onItemMove (int from, int to)
    {
        playlists.add(to, playlists.remove(from));
        notifyItemMoved(from, to);
        moveListener.onItemMove(from, to);
    }
}
