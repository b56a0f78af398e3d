// Stand-in for com.bumptech.glide.module.RegistersComponents (Glide 4): the hook GlideModuleBase
// implements.
package com.bumptech.glide.module;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;

public interface RegistersComponents {
    void registerComponents(Context context, Glide glide, Registry registry);
}
