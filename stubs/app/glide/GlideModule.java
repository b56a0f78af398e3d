// Stand-in for com.bumptech.glide.module.RegistersComponents / GlideModule (Glide 4) under the name
// the code uses: only the hook GlideModuleBase implements.
package app.glide;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;

public interface GlideModule {
    void applyOptions(Context context, Glide glide, Registry registry);
}
