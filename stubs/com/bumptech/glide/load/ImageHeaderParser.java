// Stand-in for com.bumptech.glide.load.ImageHeaderParser (Glide 4): only the image types this app
// compares with.
package com.bumptech.glide.load;

public interface ImageHeaderParser {
    enum ImageType {
        GIF,
        UNKNOWN
    }
}
