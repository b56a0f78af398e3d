package app.adapters;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import io.realm.o0_2;

import java.util.List;

/**
 * Pager over facilities. It keeps the caller's list itself, not a copy, so changes to that list
 * show up here.
 */
public class ItemPagerAdapter  extends FragmentStatePagerAdapter {

    public List<o0_2> items;

    public ItemPagerAdapter(FragmentManager fm, List<o0_2> facilities) {
        super(fm);
        items = facilities;
    }

    // also remove the fragment's view from the container when the item is destroyed
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        Fragment f = ((Fragment)object);
        // Takes f.K out of the container before the superclass destroys the item.
        container.removeView(f.K);
        super.destroyItem(container,position,object);
    }
}
