// Stand-in for com.bumptech.glide.load.ResourceDecoder (Glide 4). The code also names it j1.j_2;
// those callers point here. Only its two short-named members are called.
package codec;

import java.io.IOException;

import app.options.Options;
import app.resource.Resource;

public interface Converter<T, R> {
    /** handles: whether this decoder can decode the data. */
    boolean a(T data, Options options) throws IOException;

    /** decode */
    Resource<R> b(T data, int width, int height, Options options) throws IOException;
}
