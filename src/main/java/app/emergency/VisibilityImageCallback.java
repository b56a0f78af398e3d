package app.emergency;

import android.graphics.drawable.Drawable;

import b2.f_2;

/**
 * Shows the owner's image view when the image loads and removes it from layout when the load
 * fails.
 */
public final class VisibilityImageCallback implements f_2<Drawable> {
    public final EmergencyDetailFragment owner;

    public VisibilityImageCallback(EmergencyDetailFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public final void a(Object resource) {
        // 0 is View.VISIBLE.
        this.owner.mapImageView.setVisibility(0);
    }

    @Override
    public final void b() {
        // 8 is View.GONE, so the view takes no space.
        this.owner.mapImageView.setVisibility(8);
    }
}
