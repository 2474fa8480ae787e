/*
 * Holds the orientation, sort order and column count for a fragment and tells subclasses when they
 * change. initGridState fills all three from the subclass getters and must run before they are
 * read. Rotation reloads the stored count for the new orientation and applies it.
 */
package app.ui.library.base;

import android.content.res.Configuration;

import androidx.fragment.app.Fragment;

public abstract class OrientationFragment extends Fragment
{
    public int orientation;
    public int sortOrder;
    public int gridCount;
    
    public abstract int getLandscapeGridCount ();
    
    public abstract int getPortraitGridCount ();
    
    public abstract int getSortOrder ();
    
    public abstract void applyGridCount (int orientation, int count);
    
    public abstract void saveGridCount (int orientation, int count);
    
    public abstract void onSortOrderChanged (int sortOrder);
    
    public void initGridState ()
    {
        // Read from resources; later configuration changes are compared against this value.
        orientation = getResources().getConfiguration().orientation;
        gridCount = orientation == Configuration.ORIENTATION_PORTRAIT ? getPortraitGridCount() : getLandscapeGridCount();
        sortOrder = getSortOrder();
    }
    
    @Override
    public void onConfigurationChanged (Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
        // Only a real orientation change reloads the count; an orientation that is neither value
        // keeps the old count but still applies it.
        if (newConfig.orientation != orientation)
        {
            orientation = newConfig.orientation;
            if (orientation == Configuration.ORIENTATION_LANDSCAPE)
            {
                gridCount = getLandscapeGridCount();
            }
            else if (orientation == Configuration.ORIENTATION_PORTRAIT)
            {
                gridCount = getPortraitGridCount();
            }
            applyGridCount(orientation, gridCount);
        }
        // Invalidated on every configuration change, so the menu is rebuilt for the current
        // orientation.
        if (getActivity() != null)
            getActivity().invalidateOptionsMenu();
    }
    
    public void setSortOrder (int sortOrder)
    {
        // Choosing the current order again does nothing.
        if (this.sortOrder != sortOrder)
        {
            this.sortOrder = sortOrder;
            onSortOrderChanged(sortOrder);
        }
    }
}
