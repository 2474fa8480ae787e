/*
 * Shows each string of names as the title of a card, leaving the subtitle as the layout has it;
 * the list is used as given, so changes to it appear after a notify call.
 */
package app.music.player.adapters;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class NameAdapter extends RecyclerView.Adapter<CardHolder>
{
    public final List<String> names;

    public NameAdapter (List<String> names)
    {
        this.names = names;
    }

    @Override
    public CardHolder onCreateViewHolder (ViewGroup parent, int viewType)
    {
        return new CardHolder(parent.getContext(), parent);
    }

    @Override
    public void onBindViewHolder (CardHolder holder, int position)
    {
        holder.title.setText(names.get(position));
    }

    @Override
    public int getItemCount ()
    {
        return names.size();
    }
}
