/*
 * Turns a decoded bitmap into JPEG bytes at full quality, compressing into memory and returning
 * the array wrapped as a resource.
 */
package app.image;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

import data.buffer.ByteArrayResource;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.Options;

public final class BitmapJpegEncoder implements ResourceTranscoder<Bitmap, byte[]>
{
	public final Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
	public final int quality = 100;

	@Override
	public Resource<byte[]> transcode( final Resource<Bitmap> toTranscode, final Options options )
	{
		final Bitmap bitmap = toTranscode.get();
		final ByteArrayOutputStream bitmapBytes = new ByteArrayOutputStream();
		bitmap.compress( format, quality, bitmapBytes );

		// The input is released only after compress has read its pixels, since it is not needed
		// once encoded.
		toTranscode.recycle();
		return new ByteArrayResource( bitmapBytes.toByteArray() );
	}
}
