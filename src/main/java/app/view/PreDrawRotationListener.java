package app.view;

import android.view.ViewTreeObserver;

import com.google.android.material.floatingactionbutton.d;

public final class PreDrawRotationListener implements ViewTreeObserver.OnPreDrawListener
{
	public final d fab;

	public PreDrawRotationListener( final d fab )
	{
		this.fab = fab;
	}

	/**
	 * Calls u() only when the rotation differs from the stored value.
	 */
	@Override public boolean onPreDraw()
	{
		final float rotation = fab.w.getRotation();
		if( fab.p != rotation ) {
			fab.p = rotation;
			fab.u();
		}
		// Returning true lets the frame draw.
		return true;
	}
}
