package app.image;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

import data.buffer.ByteArrayResource;
import app.core.ResourceHolder;
import app.load.LoadOptions;

/**
 * Encodes a bitmap as JPEG at quality 100, the highest setting; JPEG stores no alpha channel.
 */
public final class BitmapJpegEncoder implements ResourceTranscoder<Bitmap, byte[]>
{
	public final Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
	public final int quality = 100;

	@Override
	public ResourceHolder<byte[]> transcode( final ResourceHolder<Bitmap> toTranscode, final LoadOptions options )
	{
		final Bitmap bitmap = toTranscode.get();
		final ByteArrayOutputStream bitmapBytes = new ByteArrayOutputStream();
		bitmap.compress( format, quality, bitmapBytes );

		// The source holder is recycled once its bytes are copied out, so the bitmap must not be
		// used afterwards.
		toTranscode.recycle();
		return new ByteArrayResource( bitmapBytes.toByteArray() );
	}
}
