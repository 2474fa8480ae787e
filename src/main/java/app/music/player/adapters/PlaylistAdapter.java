/*
 * Adds renaming and drag reordering to NameAdapter for playlist names: a tap opens the name sheet
 * on the current name, and a move updates the list, animates it and then tells moveListener.
 */
package app.music.player.adapters;

import android.content.Context;
import android.view.ViewGroup;

import app.music.player.AppData;
import app.music.player.listeners.ItemMoveListener;
import app.music.player.listeners.PlaylistActionListener;

import java.util.List;

public class PlaylistAdapter extends NameAdapter implements ItemMoveListener
{
    public final List<String> playlists;
    public final PlaylistActionListener actionListener;
    private final Context context;
    private final ItemMoveListener moveListener;

    public PlaylistAdapter (List<String> playlists, Context context, PlaylistActionListener actionListener, ItemMoveListener moveListener)
    {
        // The superclass keeps the same list, so reorders here show up in bound titles.
        super(playlists);
        this.playlists = playlists;
        this.context = context;
        this.actionListener = actionListener;
        this.moveListener = moveListener;
    }

    @Override
    public CardHolder onCreateViewHolder (ViewGroup parent, int viewType)
    {
        CardHolder holder = super.onCreateViewHolder(parent, viewType);
        // The position is read on tap and again on save; renamePlaylist decides whether the sheet
        // closes.
        holder.itemView.setOnClickListener(v -> AppData.showNameSheet(context, playlists.get(holder.getAdapterPosition()),
                (editText, dialog, root) -> actionListener.renamePlaylist(editText, holder.getAdapterPosition(), dialog, root)));
        return holder;
    }

    @Override
    public void onItemMove (int from, int to)
    {
        // Remove then insert: moving 1 to 2 in [Current queue, Mix, Road] gives [Current queue,
        // Road, Mix].
        playlists.add(to, playlists.remove(from));
        notifyItemMoved(from, to);
        moveListener.onItemMove(from, to);
    }
}
