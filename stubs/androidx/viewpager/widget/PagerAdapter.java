// Stand-in for androidx.viewpager.widget.PagerAdapter (AndroidX ViewPager): only the members the
// ViewPager stand-in and this app's adapters call.
package androidx.viewpager.widget;

import android.view.View;
import android.view.ViewGroup;

public abstract class PagerAdapter {

    public abstract int getCount();

    public void startUpdate(ViewGroup container) {
    }

    public abstract Object instantiateItem(ViewGroup container, int position);

    /**
     * Empty here; in AndroidX an adapter that doesn't override it gets
     * UnsupportedOperationException.
     */
    public void destroyItem(ViewGroup container, int position, Object object) {
    }

    public void finishUpdate(ViewGroup container) {
    }

    public abstract boolean isViewFromObject(View view, Object object);
}
