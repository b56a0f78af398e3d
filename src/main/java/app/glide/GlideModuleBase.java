package app.glide;

import android.content.Context;

import com.bumptech.glide.Registry;

public abstract class GlideModuleBase implements GlideModule
{
	/**
	 * This is final and empty, so subclasses cannot change options through this hook.
	 */
	@Override
	public final void applyOptions(Context context, com.bumptech.glide.Glide glide, Registry registry) {
	}
}
