package app.image;

import app.core.ResourceHolder;
import app.load.LoadOptions;

/**
 * Converts a held resource of type Z into a held resource of type R, using the load options.
 */
public interface ResourceTranscoder<Z, R>
{
	ResourceHolder<R> transcode( ResourceHolder<Z> toTranscode, LoadOptions options );
}
