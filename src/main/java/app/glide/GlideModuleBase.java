package app.glide;

import android.content.Context;

import com.bumptech.glide.Registry;
import com.bumptech.glide.module.RegistersComponents;

public abstract class GlideModuleBase implements RegistersComponents
{
	/**
	 * This is final and empty, so subclasses cannot register components through this hook.
	 */
	@Override
	public final void registerComponents(Context context, com.bumptech.glide.Glide glide, Registry registry) {
	}
}
