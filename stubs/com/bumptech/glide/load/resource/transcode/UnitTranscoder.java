// Stand-in for com.bumptech.glide.load.resource.transcode.UnitTranscoder (Glide 4): hands the
// resource on unchanged.
package com.bumptech.glide.load.resource.transcode;

import app.image.ResourceTranscoder;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;

/**
 * Fixed to Object, unlike Glide's generic UnitTranscoder<Z> with a shared get().
 */
public class UnitTranscoder implements ResourceTranscoder<Object, Object> {
    @Override
    public Resource<Object> transcode(Resource<Object> toTranscode, Options options) {
        return toTranscode;
    }
}
