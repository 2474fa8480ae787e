/*
 * Lists playlists as cards, with a fixed current-queue entry at position 0 followed by the stored
 * playlist names. Names load asynchronously through PlaylistStore, and the recycler view is
 * inflated only once they arrive, with drag support attached through an ItemTouchHelper. A
 * FileObserver on the playlist directory inserts each newly created file name at position 1 while
 * the view exists, and it stops in onDestroyView. The fragment is passed to the adapter as both
 * its action listener and its move listener, and renamePlaylist updates the list and the store
 * together.
 */
package app.ui.library;

import android.content.Context;
import android.os.Bundle;
import android.os.FileObserver;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.music.player.AppData;
import app.music.player.adapters.PlaylistAdapter;
import app.music.player.listeners.ItemMoveListener;
import app.music.player.listeners.PlaylistActionListener;
import app.music.player.playlist.PlaylistStore;
import app.music.player.touch.DragCallback;

import com.easyapps.zkplayer.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.textfield.TextInputEditText;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PlaylistFragment extends Fragment implements PlaylistActionListener, ItemMoveListener
{
    public List<String> playlistNames;
    /**
     * Captured in onCreateView and used for toasts, dialogs and the layout manager; it stays null
     * if getContext() returned null then.
     */
    public Context context;
    public PlaylistAdapter playlistAdapter;
    /**
     * Created in onViewCreated and stopped in onDestroyView, so watching ends with the view.
     */
    public FileObserver fileObserver;
    
    @Override
    public View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        //Enable menu
        setHasOptionsMenu(true);
        if (getContext() != null)
        {
            context = getContext();
        }
        return inflater.inflate(R.layout.fragment_playlist_cards, container, false);
    }
    
    @Override
    public void onViewCreated (View view, Bundle savedInstanceState)
    {
        playlistNames = new ArrayList<>();
        // Index 0 is the current-queue label, not a stored playlist; confirmDelete refuses to
        // delete it.
        playlistNames.add(getString(R.string.playlist_current_queue));
        PlaylistStore.loadPlaylists(playlists ->
        {
            if (playlists != null)
            {
                // A null result from the store leaves only the current-queue entry.
                playlistNames.addAll(playlists);
            }
            // Posting runs the inflation on the UI thread, whatever thread loadPlaylists calls
            // back on.
            view.post(() ->
            {
                ViewStub stub = view.findViewById(R.id.stub_playlist_cards_rv);
                RecyclerView recyclerView = (RecyclerView) stub.inflate();
                recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
                playlistAdapter = new PlaylistAdapter(playlistNames, requireContext(), this, this);
                recyclerView.setAdapter(playlistAdapter);
                //Add item touch helper
                DragCallback dragCallback = new DragCallback(playlistAdapter);
                ItemTouchHelper ith = new ItemTouchHelper(dragCallback);
                ith.attachToRecyclerView(recyclerView);
            });
        });
        
        //Add file observer to watch for new playlists
        String playlistDir = AppData.resolvePath(PlaylistStore.playlistDir);
        
        // Only CREATE events in the playlist directory are watched, so deletes and renames made
        // here trigger no insert.
        fileObserver = new FileObserver(new File(playlistDir), FileObserver.CREATE)
        {
            @Override
            public void onEvent (int event, String file)
            {
                if (file != null)
                {
                    // onEvent runs on the observer's own thread, so the list change is posted to
                    // the UI thread.
                    view.post(() ->
                    {
                        // Index 1 puts the new name directly after the current-queue entry.
                        playlistAdapter.playlists.add(1, file);
                        playlistAdapter.notifyItemInserted(1);
                    });
                }
            }
        };
        fileObserver.startWatching();
    }
    
    @Override
    public void onDestroyView ()
    {
        fileObserver.stopWatching();
        super.onDestroyView();
    }
    
    @Override
    public void onItemMove (int from, int to)
    {
    
    }
    
    @Override
    public void confirmDelete (int position)
    {
        // Position 0 is the current queue; the row is rebound and the list is left unchanged.
        if (position == 0)
        {
            Toast.makeText(context, getString(R.string.cannot_delete_default_playlist), Toast.LENGTH_SHORT).show();
            playlistAdapter.notifyItemChanged(position);
        }
        else
        {
            AlertDialog.Builder mBuilder = new AlertDialog.Builder(context);
            //Title, positive and negative buttons of the dialog
            mBuilder.setTitle(getString(R.string.playlist_delete_dialog_title));
            mBuilder.setPositiveButton(getString(R.string.yes), (dialog, which) ->
            {
                // The name is removed from the list first, and that removed name is what the store
                // deletes.
                PlaylistStore.delete(playlistNames.remove(position));
                Toast.makeText(getContext(), getString(R.string.playlist_deleted_toast), Toast.LENGTH_SHORT).show();
                playlistAdapter.notifyItemRemoved(position);
            });
            // Declining rebinds the row without changing the list.
            mBuilder.setNegativeButton(getString(R.string.no), (dialog, which) -> playlistAdapter.notifyItemChanged(position));
            mBuilder.show();
        }
    }
    
    public void renamePlaylist (TextInputEditText etPlaylistName, int position, BottomSheetDialog dialog, View root)
    {
        // Null or empty text keeps the dialog open and shows the hint toast instead.
        if (etPlaylistName.getText() != null && etPlaylistName.getText().toString().length() > 0)
        {
            // Removing and then inserting at the same index replaces the name in place; renaming
            // the entry at 2, for example, leaves every other entry at its position.
            String oldName = playlistNames.remove(position);
            String newName = etPlaylistName.getText().toString();
            playlistNames.add(position, newName);
            playlistAdapter.notifyItemChanged(position);
            // The store is renamed with the name taken from the list, after the UI has been
            // updated.
            PlaylistStore.rename(oldName, newName);
            dismissDialog(dialog, root);
        }
        else
        {
            Toast.makeText(context, getString(R.string.create_playlist_hint), Toast.LENGTH_SHORT).show();
        }
    }
    
    @Override
    public void onCreateOptionsMenu (Menu menu, MenuInflater inflater)
    {
        inflater.inflate(R.menu.menu_playlist, menu);
    }
    
    @Override
    public boolean onOptionsItemSelected (MenuItem item)
    {
        if (item.getItemId() == R.id.menu_action_add_playlist)
        {
            if (getContext() != null)
            {
                AppData.showNewPlaylistDialog(getContext(), newPlaylist -> {});
            }
        }
        // Returns true for every item, including ones not handled here.
        return true;
    }
    
    public static void dismissDialog (BottomSheetDialog dialog, View root)
    {
        // Dismisses the dialog only if it is still showing.
        if (dialog.isShowing())
        {
            dialog.dismiss();
        }
    }
}
