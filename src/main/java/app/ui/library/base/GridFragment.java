/*
 * Base for grid screens: onCreateView enables the options menu, calls initGridState and inflates
 * the grid layout, and the menu file depends on the orientation stored by OrientationFragment.
 * Menu selections map either to sort codes 3000 (ascending) and 3001 (descending) through
 * setSortOrder, or to a column count that the subclass first saves and then applies. Portrait
 * offers 2 to 4 columns and landscape offers 4 to 6.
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

public abstract class GridFragment extends OrientationFragment
{
    @Override
    public View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        //Enable menu
        setHasOptionsMenu(true);
        // Must run before the subclass builds its layout, so gridCount and sortOrder are ready
        // when it does.
        initGridState();
        return inflater.inflate(R.layout.fragment_grid, container, false);
    }
    
    @Override
    public void onCreateOptionsMenu (Menu menu, MenuInflater inflater)
    {
        // An orientation that is neither portrait nor landscape inflates no menu.
        if (orientation == Configuration.ORIENTATION_PORTRAIT)
        {
            inflater.inflate(R.menu.menu_grid_fragment, menu);
        }
        else if (orientation == Configuration.ORIENTATION_LANDSCAPE)
        {
            inflater.inflate(R.menu.menu_grid_fragment_land, menu);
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
            case R.id.two:
                // Each item passes a fixed orientation to saveGridCount and applyGridCount,
                // independent of the current one.
                saveGridCount(Configuration.ORIENTATION_PORTRAIT, 2);
                applyGridCount(Configuration.ORIENTATION_PORTRAIT, 2);
                break;
            case R.id.three:
                saveGridCount(Configuration.ORIENTATION_PORTRAIT, 3);
                applyGridCount(Configuration.ORIENTATION_PORTRAIT, 3);
                break;
            case R.id.four:
                saveGridCount(Configuration.ORIENTATION_PORTRAIT, 4);
                applyGridCount(Configuration.ORIENTATION_PORTRAIT, 4);
                break;
            case R.id.l_four:
                saveGridCount(Configuration.ORIENTATION_LANDSCAPE, 4);
                applyGridCount(Configuration.ORIENTATION_LANDSCAPE, 4);
                break;
            case R.id.l_five:
                saveGridCount(Configuration.ORIENTATION_LANDSCAPE, 5);
                applyGridCount(Configuration.ORIENTATION_LANDSCAPE, 5);
                break;
            case R.id.l_six:
                saveGridCount(Configuration.ORIENTATION_LANDSCAPE, 6);
                applyGridCount(Configuration.ORIENTATION_LANDSCAPE, 6);
                break;
        }
        // Returns true even for unhandled items, so the selection is treated as consumed.
        return true;
    }
}
