/*
 * Shows the fragment's map image view when Glide delivers its image and hides it when loading
 * fails.
 */
package app.emergency;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.request.RequestListener;

public final class VisibilityImageCallback implements RequestListener<Drawable> {
    public final EmergencyDetailFragment owner;

    public VisibilityImageCallback(EmergencyDetailFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public final void onResourceReady(Object resource) {
        // Only visibility changes here; the loaded resource itself is not used.
        this.owner.mapImageView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onLoadFailed() {
        // GONE, so the view takes no space.
        this.owner.mapImageView.setVisibility(View.GONE);
    }
}
