// Stand-in for com.bumptech.glide.load.ImageHeaderParserUtils (Glide 4): only getType. It reads the stream's signature itself and leaves the stream where it was.
package com.bumptech.glide.load;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

public final class ImageHeaderParserUtils {
    private ImageHeaderParserUtils() {
    }

    /** GIF when the stream starts with "GIF"; UNKNOWN when it doesn't or can't be reset. */
    public static ImageHeaderParser.ImageType getType(List<ImageHeaderParser> parsers, InputStream is, ArrayPool arrayPool)
            throws IOException {
        // The parsers and pool are ignored; Glide buffers an unmarkable stream instead of giving
        // UNKNOWN.
        if (is == null || !is.markSupported()) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        is.mark(3);
        try {
            return is.read() == 'G' && is.read() == 'I' && is.read() == 'F'
                    ? ImageHeaderParser.ImageType.GIF : ImageHeaderParser.ImageType.UNKNOWN;
        } finally {
            is.reset();
        }
    }
}
