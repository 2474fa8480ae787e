/*
 * Playlist card actions: confirmDelete gets a swiped card's position, renamePlaylist the name
 * field, position, open sheet and its root.
 */
package app.music.player.listeners;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.textfield.TextInputEditText;

public interface PlaylistActionListener
{
    void confirmDelete (int position);

    void renamePlaylist (TextInputEditText etPlaylistName, int position, BottomSheetDialog dialog, View root);
}
