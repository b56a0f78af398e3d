package app.gif;

import android.util.Log;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.ImageHeaderParserUtils;

import codec.Converter;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

import app.resource.Resource;

/**
 * Reads the whole stream into memory and passes it as a ByteBuffer to the wrapped decoder.
 */
public final class StreamGifDecoder implements Converter {
    public final List<ImageHeaderParser> parsers;
    public final Converter<ByteBuffer, GifDrawableResource> decoder;
    public final m1.b_2 arrayPool;

    public StreamGifDecoder(List<ImageHeaderParser> parsers, Converter<ByteBuffer, GifDrawableResource> decoder, m1.b_2 byteArrayPool) {
        this.parsers = parsers;
        this.decoder = decoder;
        this.arrayPool = byteArrayPool;
    }

    @Override
    public final boolean a(Object obj, app.options.Options options) throws IOException {
        // Handles a stream only when GIF decoding is not disabled and the header parsers detect a
        // GIF.
        InputStream inputStream = (InputStream) obj;
        return !options.c(GifDecodeOptions.DISABLE_GIF_DECODING).booleanValue()
                && ImageHeaderParserUtils.c(this.parsers, inputStream, this.arrayPool) == ImageHeaderParser.ImageType.GIF;
    }

    @Override
    public final Resource b(Object obj, int width, int height, app.options.Options options) throws IOException {
        InputStream inputStream = (InputStream) obj;
        // Reads in 16384-byte chunks until read returns -1.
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
            return this.decoder.b(byteBuffer, width, height, options);
        }
        return null;
    }
}
