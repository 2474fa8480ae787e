/*
 * Wraps one item_card view and keeps its title and subtitle text views for adapters to fill.
 */
package app.music.player.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.easyapps.zkplayer.R;

public class CardHolder extends RecyclerView.ViewHolder
{
    public final TextView title;
    public final TextView subtitle;

    public CardHolder (Context context, ViewGroup parent)
    {
        // Inflated against the parent for its layout params but not attached; RecyclerView adds
        // the view itself.
        super(LayoutInflater.from(context).inflate(R.layout.item_card, parent, false));
        title = itemView.findViewById(R.id.tv_title);
        subtitle = itemView.findViewById(R.id.tv_subtitle);
    }
}
