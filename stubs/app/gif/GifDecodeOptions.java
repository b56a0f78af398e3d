// Stand-in for com.bumptech.glide.load.resource.gif.GifOptions (Glide 4): only DISABLE_ANIMATION,
// which the code names DISABLE_GIF_DECODING.
package app.gif;

import app.options.Options;

public final class GifDecodeOptions {
    public static final Options.Option<Boolean> DISABLE_GIF_DECODING = new Options.Option<>(Boolean.FALSE);

    private GifDecodeOptions() {
    }
}
