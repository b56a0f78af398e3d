package app.emergency;

import android.graphics.drawable.Drawable;
import android.view.View;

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
        this.owner.mapImageView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void b() {
        // GONE, so the view takes no space.
        this.owner.mapImageView.setVisibility(View.GONE);
    }
}
