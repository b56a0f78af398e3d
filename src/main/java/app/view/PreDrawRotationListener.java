/*
 * Keeps the button's stored rotation in step with its view, checking before each frame is drawn,
 * and runs updateFromViewRotation only when the rotation has changed.
 */
package app.view;

import android.view.ViewTreeObserver;

import com.google.android.material.floatingactionbutton.FloatingActionButtonImpl;

public final class PreDrawRotationListener implements ViewTreeObserver.OnPreDrawListener
{
	public final FloatingActionButtonImpl fab;

	public PreDrawRotationListener( final FloatingActionButtonImpl fab )
	{
		this.fab = fab;
	}

	/**
	 * Calls updateFromViewRotation() only when the rotation differs from the stored value.
	 */
	@Override public boolean onPreDraw()
	{
		final float rotation = fab.view.getRotation();
		if( fab.rotation != rotation ) {
			fab.rotation = rotation;
			fab.updateFromViewRotation();
		}
		// Returning true lets the frame draw.
		return true;
	}
}
