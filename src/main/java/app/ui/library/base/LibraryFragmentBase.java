/*
 * Follows the same menu flow as the grid base, but inflates the library layout and library menus
 * and offers 1 or 2 columns in portrait and 2 to 4 in landscape. Sort items map to codes 3000 and
 * 3001 through setSortOrder, which notifies the subclass only when the order actually changes.
 * Column items save the count for the stated orientation and then apply it to the live layout.
 */
package app.ui.library.base;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.easyapps.zkplayer.R;

public abstract class LibraryFragmentBase extends OrientationFragment
{
    @Override
    public View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        //Enable menu
        setHasOptionsMenu(true);
        // Reads orientation, column count and sort order before LibraryFragment.onViewCreated uses
        // gridCount and sortOrder.
        initGridState();
        return inflater.inflate(R.layout.fragment_library, container, false);
    }
    
    @Override
    public void onCreateOptionsMenu (Menu menu, MenuInflater inflater)
    {
        // The menu is inflated again after a rotation because OrientationFragment invalidates it.
        if (orientation == Configuration.ORIENTATION_PORTRAIT)
        {
            inflater.inflate(R.menu.menu_library, menu);
        }
        else if (orientation == Configuration.ORIENTATION_LANDSCAPE)
        {
            inflater.inflate(R.menu.menu_library_land, menu);
        }
    }
    
    @Override
    public boolean onOptionsItemSelected (MenuItem item)
    {
        switch (item.getItemId())
        {
            case R.id.menu_action_sort_asc:
                setSortOrder(3000);
                break;
            case R.id.menu_action_sort_desc:
                setSortOrder(3001);
                break;
            case R.id.one:
                // Saved first, so the count persists even when applyGridCount finds no layout
                // manager, as when the library is empty.
                saveGridCount(Configuration.ORIENTATION_PORTRAIT, 1);
                applyGridCount(Configuration.ORIENTATION_PORTRAIT, 1);
                break;
            case R.id.two:
                saveGridCount(Configuration.ORIENTATION_PORTRAIT, 2);
                applyGridCount(Configuration.ORIENTATION_PORTRAIT, 2);
                break;
            case R.id.l_two:
                saveGridCount(Configuration.ORIENTATION_LANDSCAPE, 2);
                applyGridCount(Configuration.ORIENTATION_LANDSCAPE, 2);
                break;
            case R.id.l_three:
                saveGridCount(Configuration.ORIENTATION_LANDSCAPE, 3);
                applyGridCount(Configuration.ORIENTATION_LANDSCAPE, 3);
                break;
            case R.id.l_four:
                saveGridCount(Configuration.ORIENTATION_LANDSCAPE, 4);
                applyGridCount(Configuration.ORIENTATION_LANDSCAPE, 4);
                break;
        }
        return true;
    }
}
