/*
 * Shows the track library as a grid, or a not-found message when there are no tracks. The base
 * class's initGridState sets gridCount and sortOrder from the getters below during onCreateView,
 * before onViewCreated runs. onViewCreated copies the shared track list, reverses it for order
 * 3001 and binds it to a LibraryAdapter. A tap loads the whole list into the play queue at the
 * tapped position and starts playback, and a long press opens the track options. Sort and column
 * changes from the base menu come back through onSortOrderChanged, applyGridCount and
 * saveGridCount, which store the choice under Library keys.
 */
package app.ui.library;

import android.content.res.Configuration;
import android.media.session.MediaController;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewStub;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.music.player.AppData;
import app.music.player.AppExecutors;
import app.music.player.adapters.LibraryAdapter;
import app.music.player.listeners.ItemClickListener;
import app.music.player.model.Track;
import app.music.player.playback.PlayQueue;
import app.music.player.sort.SortOrder;
import app.ui.library.base.LibraryFragmentBase;

import com.easyapps.zkplayer.R;
import com.google.android.material.textview.MaterialTextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LibraryFragment extends LibraryFragmentBase
{
    public LibraryAdapter adapter;
    /**
     * Local copy of AppData.tracks, so reversing it leaves the shared list in its own order.
     */
    public List<Track> tracks;
    public GridLayoutManager layoutManager;
    /**
     * Fetched from the activity's media controller on the first tap and reused after that.
     */
    public MediaController.TransportControls transportControls;
    public PlayQueue playQueue;
    /**
     * First visible row, recorded in onSortOrderChanged before a resort; the adapter's callback
     * scrolls back to it.
     */
    public int scrollPosition;
    
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        playQueue = PlayQueue.instance;
        tracks = new ArrayList<>(AppData.tracks);
        // 3001 is the descending code from the base menu's sort-desc item; the copy is reversed
        // rather than sorted, so it ends up in the reverse of AppData.tracks's order.
        if (sortOrder == 3001)
        {
            Collections.reverse(tracks);
        }
        if (tracks.size() > 0)
        {
            //Inflate recycler view
            ViewStub stub = view.findViewById(R.id.stub_library_fragment_rv);
            RecyclerView recyclerView = (RecyclerView) stub.inflate();
            // gridCount was already chosen for the current orientation by initGridState.
            layoutManager = new GridLayoutManager(recyclerView.getContext(), gridCount);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setHasFixedSize(true);
            adapter = new LibraryAdapter(tracks, requireContext(), new ItemClickListener()
            {
                @Override
                public void onItemClick (int position)
                {
                    // The queue gets the whole displayed list, with the tapped index as its
                    // starting point.
                    playQueue.setQueue(tracks, position);
                    // getActivity() is null once the fragment is detached; if no controls can be
                    // obtained, the tap still sets the queue but starts no playback.
                    if (transportControls == null && getActivity() != null)
                    {
                        transportControls = getActivity().getMediaController().getTransportControls();
                    }
                    if (transportControls != null)
                    {
                        transportControls.play();
                    }
                }
    
                @Override
                public void onItemLongClick (int position)
                {
                    if (getActivity() != null)
                    {
                        AppData.showTrackOptions(getActivity(), getActivity().getSupportFragmentManager(), tracks.get(position));
                    }
                }
            }, () -> layoutManager.scrollToPosition(scrollPosition));
            recyclerView.setAdapter(adapter);
        }
        else
        {
            //Inflate text view
            ViewStub stub = view.findViewById(R.id.stub_no_tracks_found);
            MaterialTextView tv = (MaterialTextView) stub.inflate();
            tv.setText(getString(R.string.tracks_not_found));
        }
    }
    
    @Override
    public void onSortOrderChanged (int sortOrder)
    {
        // Both are null when the library was empty and the message view was inflated instead, so
        // only the stored preference changes.
        if (layoutManager != null && adapter != null)
        {
            scrollPosition = layoutManager.findFirstVisibleItemPosition();
            // Any code other than 3000 maps to descending, 3001 included.
            SortOrder order = sortOrder == 3000 ? SortOrder.TITLE_ASC : SortOrder.TITLE_DESC;
            // Created on the calling thread, so it is bound to that thread's looper; it goes to
            // sortTracks, which runs on the background executor.
            Handler handler = new Handler();
            // Captured in a local so the lambda works on this adapter even if the field is
            // reassigned.
            LibraryAdapter libraryAdapter = adapter;
            AppExecutors.executor.execute(() -> libraryAdapter.sortTracks(order, handler));
        }
        if (getContext() != null)
        {
            AppData.putInt(getContext(), "LibrarySortOrder", sortOrder);
        }
    }
    
    @Override
    public int getLandscapeGridCount ()
    {
        // Defaults are 2 columns in landscape, 1 in portrait and ascending order 3000; they apply
        // when nothing is stored or the fragment has no context.
        return getContext() == null ? 2 : AppData.getInt(getContext(), "LibraryLandscapeGridCount", 2);
    }
    
    @Override
    public int getPortraitGridCount ()
    {
        return getContext() == null ? 1 : AppData.getInt(getContext(), "LibraryPortraitGridCount", 1);
    }
    
    @Override
    public int getSortOrder ()
    {
        return getContext() == null ? 3000 : AppData.getInt(getContext(), "LibrarySortOrder", 3000);
    }
    
    @Override
    public void applyGridCount (int orientation, int count)
    {
        // Orientation is ignored here: the span is set straight on the live layout, which is
        // absent when no tracks were shown.
        if (layoutManager != null)
        {
            layoutManager.setSpanCount(count);
        }
    }
    
    @Override
    public void saveGridCount (int orientation, int count)
    {
        if (getContext() != null)
        {
            if (orientation == Configuration.ORIENTATION_PORTRAIT)
            {
                AppData.putInt(getContext(), "LibraryPortraitGridCount", count);
            }
            else if (orientation == Configuration.ORIENTATION_LANDSCAPE)
            {
                AppData.putInt(getContext(), "LibraryLandscapeGridCount", count);
            }
        }
    }
}
