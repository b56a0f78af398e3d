// Stand-in for androidx.viewpager.widget.ViewPager (AndroidX ViewPager): shows its adapter's pages
// one at a time. Once attached to a window it asks the adapter for every page; the current page is
// visible and the others are GONE. setCurrentItem switches the page.
package androidx.viewpager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class ViewPager extends FrameLayout {
    private PagerAdapter mAdapter;
    private Object[] mItems = new Object[0];
    private int mCurItem;

    public ViewPager(Context context) {
        this(context, null);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(PagerAdapter adapter) {
        if (mAdapter != null) {
            mAdapter.startUpdate(this);
            for (int i = 0; i < mItems.length; i++) {
                if (mItems[i] != null) {
                    mAdapter.destroyItem(this, i, mItems[i]);
                }
            }
            mAdapter.finishUpdate(this);
        }
        mAdapter = adapter;
        mItems = new Object[0];
        mCurItem = 0;
        if (isAttachedToWindow()) {
            populate();
        }
    }

    /** Every page is made at once, so there is no limit to keep. */
    public void setOffscreenPageLimit(int limit) {
    }

    public int getCurrentItem() {
        return mCurItem;
    }

    /** Selects the page at this position. */
    public void setCurrentItem(int item) {
        // Out-of-range positions are ignored here; AndroidX clamps them to the first or last page
        // instead.
        if (mAdapter == null || item < 0 || item >= mAdapter.getCount()) {
            return;
        }
        mCurItem = item;
        updateVisibility();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        populate();
    }

    /** Asks the adapter for the pages not made yet. */
    private void populate() {
        if (mAdapter == null) {
            return;
        }
        int count = mAdapter.getCount();
        if (mItems.length != count) {
            Object[] items = new Object[count];
            System.arraycopy(mItems, 0, items, 0, Math.min(count, mItems.length));
            mItems = items;
        }
        mAdapter.startUpdate(this);
        for (int i = 0; i < count; i++) {
            if (mItems[i] == null) {
                mItems[i] = mAdapter.instantiateItem(this, i);
            }
        }
        mAdapter.finishUpdate(this);
        updateVisibility();
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        updateVisibility();
    }

    private void updateVisibility() {
        if (mAdapter == null) {
            return;
        }
        for (int c = 0; c < getChildCount(); c++) {
            View child = getChildAt(c);
            boolean current = mCurItem < mItems.length && mItems[mCurItem] != null
                    && mAdapter.isViewFromObject(child, mItems[mCurItem]);
            child.setVisibility(current ? VISIBLE : GONE);
        }
    }
}
