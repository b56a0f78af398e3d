// Stand-in for com.bumptech.glide.load.resource.transcode.UnitTranscoder (Glide 4), which the code
// names base.Options: hands the resource on unchanged.
package base;

import app.image.ResourceTranscoder;
import app.resource.Resource;

public class Options implements ResourceTranscoder<Object, Object> {
    @Override
    public Resource<Object> transcode(Resource<Object> toTranscode, app.options.Options options) {
        return toTranscode;
    }
}
