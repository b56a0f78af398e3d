// Stand-in for com.bumptech.glide.RequestBuilder (Glide 4): only the members this app calls. A load
// reads a URL model in the background with HttpURLConnection, decodes it with BitmapFactory and hands
// the image, or the failure, over on the main thread. There is no cache and no resizing, so request
// options are taken and not used.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Consumer;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;

public final class RequestBuilder<T> {
    private static final ExecutorService LOADER = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "glide-load");
        thread.setDaemon(true);
        return thread;
    });

    public final Class<T> resourceClass;
    public final Context context;
    private Object model;
    private RequestListener<T> listener;

    public RequestBuilder(Glide glide, RequestManager requestManager, Class<T> resourceClass, Context context) {
        this.resourceClass = resourceClass;
        this.context = context;
    }

    /** Request options (size, cache, signature, transformation); not used here. */
    public RequestBuilder<T> apply(RequestOptions options) {
        return this;
    }

    public RequestBuilder<T> load(Object model) {
        this.model = model;
        return this;
    }

    /** Told onResourceReady when the image is ready and onLoadFailed when the load fails. */
    public RequestBuilder<T> listener(RequestListener<T> listener) {
        this.listener = listener;
        return this;
    }

    /** Loads the image and shows it in the view. */
    public void into(ImageView view) {
        // Unlike Glide, a new load into the same view doesn't cancel the old one, so whichever
        // finishes last is shown, with no scale-type fitting or downsampling.
        start(resource -> {
            if (resource instanceof Bitmap) {
                view.setImageBitmap((Bitmap) resource);
            } else {
                view.setImageDrawable((Drawable) resource);
            }
        });
    }

    /** Loads the image and hands it to the target. */
    public void into(CustomTarget<T> target, RequestBuilder<T> options) {
        // The second argument is ignored.
        start(target::onResourceReady);
    }

    private void start(Consumer<T> onReady) {
        Object model = this.model;
        RequestListener<T> listener = this.listener;
        Handler main = new Handler(Looper.getMainLooper());
        LOADER.execute(() -> {
            Bitmap bitmap = fetch(model);
            main.post(() -> {
                if (bitmap == null) {
                    if (listener != null) {
                        // Glide also tells the target and shows an error placeholder; here only
                        // the listener hears of a failure.
                        listener.onLoadFailed();
                    }
                    return;
                }
                T resource = resourceClass.cast(resourceClass == Bitmap.class
                        ? bitmap : new BitmapDrawable(context.getResources(), bitmap));
                if (listener != null) {
                    // Glide lets a listener that returns true keep the image from the target; here
                    // the target always gets it.
                    listener.onResourceReady(resource);
                }
                onReady.accept(resource);
            });
        });
    }

    /** The decoded image at the model's URL, or null when it can't be had. */
    private static Bitmap fetch(Object model) {
        // Only String URLs load; Glide also takes Uri, File, resource ids and more.
        if (!(model instanceof String)) {
            return null;
        }
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL((String) model).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            if (connection.getResponseCode() / 100 != 2) {
                Log.w("Glide", "Load failed with HTTP " + connection.getResponseCode() + ": " + model);
                return null;
            }
            try (InputStream in = connection.getInputStream()) {
                return BitmapFactory.decodeStream(in);
            }
        } catch (Exception e) {
            Log.w("Glide", "Load failed: " + model, e);
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
