/*
 * Shows the distinct album names of AppData.tracks as a grid, A to Z with case ignored or
 * reversed, and stores its sort order and per-orientation column counts under Album keys in the
 * settings preferences. It fills the GridFragment hooks for reading those values and applying a
 * column count; sortOrder and gridCount come from that base class.
 */
package app.ui.library;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.music.player.AppData;
import app.music.player.adapters.NameAdapter;
import app.ui.library.base.GridFragment;

import com.easyapps.zkplayer.R;

import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

public class AlbumsFragment extends GridFragment
{
    public List<String> albums;
    public GridLayoutManager layoutManager;
    public NameAdapter adapter;

    @Override
    public void onViewCreated (View view, Bundle savedInstanceState)
    {
        // With tracks in Rock, Rock and Jazz this gives [Jazz, Rock].
        albums = AppData.tracks.stream().map(track -> track.album).distinct()
                .sorted(String.CASE_INSENSITIVE_ORDER).collect(Collectors.toList());
        // 3001 reverses the A-to-Z list, giving [Rock, Jazz]; any other value keeps it.
        if (sortOrder == 3001)
        {
            Collections.reverse(albums);
        }
        RecyclerView recyclerView = view.findViewById(R.id.rv_grid);
        layoutManager = new GridLayoutManager(getContext(), gridCount);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new NameAdapter(albums);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onSortOrderChanged (int sortOrder)
    {
        // There are two orders, so a change is the reverse of the shown one.
        Collections.reverse(albums);
        adapter.notifyDataSetChanged();
        AppData.putInt(requireContext(), "AlbumSortOrder", sortOrder);
    }

    @Override
    public int getLandscapeGridCount ()
    {
        return AppData.getInt(requireContext(), "AlbumLandscapeGridCount", 4);
    }

    @Override
    public int getPortraitGridCount ()
    {
        return AppData.getInt(requireContext(), "AlbumPortraitGridCount", 2);
    }

    @Override
    public int getSortOrder ()
    {
        // 3000 by default, which keeps A to Z.
        return AppData.getInt(requireContext(), "AlbumSortOrder", 3000);
    }

    @Override
    public void applyGridCount (int orientation, int count)
    {
        // Orientation is not used; the count goes to the current grid.
        layoutManager.setSpanCount(count);
    }

    @Override
    public void saveGridCount (int orientation, int count)
    {
        // Portrait goes to the portrait key, any other orientation to the landscape key.
        AppData.putInt(requireContext(), orientation == Configuration.ORIENTATION_PORTRAIT
                ? "AlbumPortraitGridCount" : "AlbumLandscapeGridCount", count);
    }
}
