package app.adapters;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import io.realm.RealmModel;

import app.emergency.EmergencySearchFragment;
import app.emergency.EmergencySearchMapFragment;

import java.util.List;

/**
 * Pager over facilities. It keeps the caller's list itself, not a copy, so changes to that list
 * show up here.
 */
public class ItemPagerAdapter  extends FragmentStatePagerAdapter {

    public List<RealmModel> items;

    public ItemPagerAdapter(FragmentManager fm, List<RealmModel> facilities) {
        super(fm);
        items = facilities;
    }

    // also remove the fragment's view from the container when the item is destroyed
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        Fragment f = ((Fragment)object);
        // Takes f's view out of the container before the superclass destroys the item.
        container.removeView(f.getView());
        super.destroyItem(container,position,object);
    }

    /** Two pages: the result list and the map. */
    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public Fragment getItem(int position) {
        return position == 0 ? new EmergencySearchFragment() : new EmergencySearchMapFragment();
    }
}
