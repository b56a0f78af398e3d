/*
 * Drives GIF animation by loading one decoded frame at a time through a Glide request and
 * releasing each frame on the main thread when its delay ends. scheduleNextFrame advances the
 * decoder and starts a request into a DelayTarget. When the bitmap arrives, the target posts
 * message 1 for its target time, and the handler then calls onFrameReady. onFrameReady swaps the
 * displayed target, notifies the callbacks and schedules the next frame. The started, loading and
 * isDestroyed flags gate this loop, and replaced targets are cleared through message 2 on the same
 * handler.
 */
package app.gif;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.gifdecoder.GifDecoder;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.signature.ObjectKey;
import com.bumptech.glide.util.Util;

import java.util.ArrayList;
import java.util.Objects;

public final class GifFrameLoader {
    /**
     * Holds FrameCallback objects, which are notified from last to first on each new frame.
     */
    public final ArrayList callbacks;
    public final RequestManager requestManager;
    public final GifDecoder gifDecoder;
    public final Handler handler;
    public boolean isDestroyed;
    /**
     * True while a frame request is in flight; scheduleNextFrame does nothing until onFrameReady
     * clears it, so at most one frame loads at a time.
     */
    public boolean loading;
    public RequestBuilder<Bitmap> requestBuilder;
    public boolean started;
    public final BitmapPool bitmapPool;
    /**
     * The target whose bitmap is on screen; the target it replaces is cleared through message 2.
     */
    public DelayTarget displayedTarget;
    public DelayTarget delayTarget;
    /**
     * The first frame given to setFrame; it goes back to the bitmap pool once the first loaded
     * frame is shown.
     */
    public Bitmap pendingFrame;
    public Transformation<Bitmap> transformation;
    public int frameSize;
    public int frameWidth;
    public int frameHeight;
    /**
     * A frame that arrived while stopped; it is shown first when scheduling resumes, instead of a
     * new frame being loaded.
     */
    public DelayTarget pendingTarget;

    public interface FrameCallback {
        void onFrameAvailable();
    }

    public static final class DelayTarget extends CustomTarget<Bitmap> {
        public final Handler handler;
        public final int frameIndex;
        public final long targetTime;
        /**
         * Null until the load finishes, and null again after Glide clears the target.
         */
        public Bitmap bitmap;

        public DelayTarget(Handler handler, int frameIndex, long targetTime) {
            this.handler = handler;
            this.frameIndex = frameIndex;
            this.targetTime = targetTime;
        }

        @Override
        public final void onResourceReady(Object resource) {
            this.bitmap = (Bitmap) resource;
            Message msg = this.handler.obtainMessage(1, this);
            // sendMessageAtTime takes an uptime value, which matches targetTime computed from
            // SystemClock.uptimeMillis.
            this.handler.sendMessageAtTime(msg, this.targetTime);
        }

        @Override
        public final void onLoadCleared(Drawable drawable) {
            this.bitmap = null;
        }
    }

    // Message 1 delivers a loaded frame, message 2 clears a target that is no longer shown.
    public final class FrameHandlerCallback implements Handler.Callback {
        @Override
        public final boolean handleMessage(Message msg) {
            int i = msg.what;
            if (i == 1) {
                DelayTarget target = (DelayTarget) msg.obj;
                GifFrameLoader.this.onFrameReady(target);
                return true;
            } else if (i == 2) {
                DelayTarget target = (DelayTarget) msg.obj;
                // Clearing through Glide ends in onLoadCleared, which drops the target's bitmap
                // reference.
                GifFrameLoader.this.requestManager.clear(target);
                return false;
            } else {
                return false;
            }
        }
    }

    public GifFrameLoader(Glide glide, GifDecoder gifDecoder, int width, int height, Transformation<Bitmap> transformation, Bitmap firstFrame) {
        BitmapPool bitmapPool = glide.bitmapPool;
        // Two managers come from the same base context: this one clears targets, and the next one
        // builds the frame requests.
        RequestManager requestManager = Glide.with(glide.glideContext.getBaseContext());
        RequestManager bitmapRequestManager = Glide.with(glide.glideContext.getBaseContext());
        RequestBuilder<Bitmap> requestBuilder = new RequestBuilder(bitmapRequestManager.glide, bitmapRequestManager, Bitmap.class, bitmapRequestManager.context).apply(RequestManager.DECODE_TYPE_BITMAP);
        // Frames skip both the disk and memory caches, decode on Glide's animation pool and are
        // sized to width by height.
        RequestOptions cacheOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).useAnimationPool(true);
        RequestOptions frameOptions = cacheOptions.skipMemoryCache(true);
        RequestBuilder<Bitmap> frameRequestBuilder = requestBuilder.apply(frameOptions.override(width, height));
        this.callbacks = new ArrayList();
        this.requestManager = requestManager;
        // The handler runs on the main looper, so frame delivery and clearing happen on the UI
        // thread.
        Handler handler = new Handler(Looper.getMainLooper(), new FrameHandlerCallback());
        this.bitmapPool = bitmapPool;
        this.handler = handler;
        this.requestBuilder = frameRequestBuilder;
        this.gifDecoder = gifDecoder;
        setFrame(transformation, firstFrame);
    }

    public final void scheduleNextFrame() {
        // Does nothing unless the loader is started and no load is in flight.
        if (this.started && !this.loading) {
            DelayTarget delayTarget = this.pendingTarget;
            if (delayTarget != null) {
                this.pendingTarget = null;
                onFrameReady(delayTarget);
                return;
            }
            this.loading = true;
            int delay = this.gifDecoder.getNextDelay();
            // Delay 100 at uptime 5000 gives delivery at 5100. The value is read before advance() and
            // the frame index after it, so these calls must stay in this order.
            long targetTime = SystemClock.uptimeMillis() + delay;
            this.gifDecoder.advance();
            this.delayTarget = new DelayTarget(this.handler, this.gifDecoder.getCurrentFrameIndex(), targetTime);
            // A random signature gives every frame request its own cache key.
            RequestBuilder<Bitmap> frameRequest = this.requestBuilder.apply(new RequestOptions().signature(new ObjectKey(Double.valueOf(Math.random())))).load(this.gifDecoder);
            frameRequest.into(this.delayTarget, frameRequest);
        }
    }

    public final void onFrameReady(DelayTarget frameTarget) {
        this.loading = false;
        // After destruction the frame is dropped by clearing its target instead of being shown.
        if (this.isDestroyed) {
            this.handler.obtainMessage(2, frameTarget).sendToTarget();
        } else if (!this.started) {
            this.pendingTarget = frameTarget;
        } else {
            Bitmap bitmap = frameTarget.bitmap;
            // A target whose load failed or was cleared has no bitmap; the current frame stays on
            // screen, but scheduling still continues below.
            if (bitmap != null) {
                Bitmap bitmap2 = this.pendingFrame;
                if (bitmap2 != null) {
                    this.bitmapPool.put(bitmap2);
                    this.pendingFrame = null;
                }
                DelayTarget previous = this.displayedTarget;
                this.displayedTarget = frameTarget;
                for (int i = this.callbacks.size() - 1; i >= 0; i--) {
                    FrameCallback cb = (FrameCallback) this.callbacks.get(i);
                    cb.onFrameAvailable();
                }
                if (previous != null) {
                    this.handler.obtainMessage(2, previous).sendToTarget();
                }
            }
            scheduleNextFrame();
        }
    }

    public final void setFrame(Transformation<Bitmap> transformation, Bitmap firstFrame) {
        // A null transformation throws before any field changes; a null frame throws after the
        // transformation has already been stored.
        Objects.requireNonNull(transformation, "Argument must not be null");
        this.transformation = transformation;
        Objects.requireNonNull(firstFrame, "Argument must not be null");
        this.pendingFrame = firstFrame;
        // Every later frame request carries this transformation, because scheduleNextFrame builds
        // each request from requestBuilder.
        this.requestBuilder = this.requestBuilder.apply(new RequestOptions().transform(transformation, true));
        // Byte size and dimensions are all taken from the first frame.
        this.frameSize = Util.getBitmapByteSize(firstFrame);
        this.frameWidth = firstFrame.getWidth();
        this.frameHeight = firstFrame.getHeight();
    }
}
