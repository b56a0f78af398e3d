/*
 * A Glide decoder for GIF input streams. handles checks the stream header type. decode reads the
 * whole stream into memory and passes it as a ByteBuffer to the wrapped GifDrawable decoder, which
 * produces the result.
 */
package app.gif;

import android.util.Log;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.ImageHeaderParserUtils;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.load.resource.gif.GifOptions;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

import com.bumptech.glide.load.engine.Resource;

public final class StreamGifDecoder implements ResourceDecoder {
    public final List<ImageHeaderParser> parsers;
    public final ResourceDecoder<ByteBuffer, GifDrawable> decoder;
    public final ArrayPool arrayPool;

    public StreamGifDecoder(List<ImageHeaderParser> parsers, ResourceDecoder<ByteBuffer, GifDrawable> decoder, ArrayPool byteArrayPool) {
        this.parsers = parsers;
        this.decoder = decoder;
        this.arrayPool = byteArrayPool;
    }

    @Override
    public final boolean handles(Object obj, Options options) throws IOException {
        InputStream inputStream = (InputStream) obj;
        // Returns false as soon as the DISABLE_ANIMATION option is set, without reading the
        // header; otherwise one of the parsers must identify the stream as GIF.
        return !options.get(GifOptions.DISABLE_ANIMATION).booleanValue()
                && ImageHeaderParserUtils.getType(this.parsers, inputStream, this.arrayPool) == ImageHeaderParser.ImageType.GIF;
    }

    @Override
    public final Resource decode(Object obj, int width, int height, Options options) throws IOException {
        InputStream inputStream = (InputStream) obj;
        // Reads at most 16384 bytes per call until read returns -1; a 40000-byte stream could
        // arrive as 16384, 16384 and 7232 bytes.
        ByteArrayOutputStream baos = new ByteArrayOutputStream(16384);
        byte[] data;
        try {
            byte[] buffer = new byte[16384];
            while (true) {
                int read = inputStream.read(buffer);
                if (read == -1) {
                    break;
                }
                baos.write(buffer, 0, read);
            }
            baos.flush();
            data = baos.toByteArray();
        } catch (IOException e) {
            if (Log.isLoggable("StreamGifDecoder", Log.WARN)) {
                Log.w("StreamGifDecoder", "Error reading data from stream", e);
            }
            data = null;
        }
        if (data != null) {
            ByteBuffer byteBuffer = ByteBuffer.wrap(data);
            // Width, height and options are passed unchanged to the wrapped decoder.
            return this.decoder.decode(byteBuffer, width, height, options);
        }
        return null;
    }
}
