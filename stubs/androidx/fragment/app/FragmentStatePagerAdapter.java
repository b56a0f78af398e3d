// Stand-in for androidx.fragment.app.FragmentStatePagerAdapter (AndroidX Fragment): a pager
// adapter whose pages are fragments, added to the given FragmentManager into the pager. A page's
// fragment is kept and added again when the pager is shown anew.
package androidx.fragment.app;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;

public abstract class FragmentStatePagerAdapter extends PagerAdapter {
    private final FragmentManager mFragmentManager;
    private final ArrayList<Fragment> mFragments = new ArrayList<>();
    private FragmentTransaction mCurTransaction;

    public FragmentStatePagerAdapter(FragmentManager fm) {
        mFragmentManager = fm;
    }

    public abstract Fragment getItem(int position);

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        while (mFragments.size() <= position) {
            mFragments.add(null);
        }
        Fragment fragment = mFragments.get(position);
        if (fragment != null && mFragmentManager.mAdded.contains(fragment)) {
            return fragment;
        }
        if (fragment == null) {
            fragment = getItem(position);
            mFragments.set(position, fragment);
        }
        if (mCurTransaction == null) {
            mCurTransaction = mFragmentManager.beginTransaction();
        }
        mCurTransaction.add(container.getId(), fragment);
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        if (mCurTransaction == null) {
            mCurTransaction = mFragmentManager.beginTransaction();
        }
        if (position < mFragments.size()) {
            // The page's fragment is dropped without saving its state, while the library saves
            // that state and restores it into the fresh fragment that getItem returns.
            mFragments.set(position, null);
        }
        mCurTransaction.remove(fragment);
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        if (mCurTransaction != null) {
            FragmentTransaction transaction = mCurTransaction;
            mCurTransaction = null;
            transaction.commitNow();
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return ((Fragment) object).getView() == view;
    }
}
