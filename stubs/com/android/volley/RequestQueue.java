// Stand-in for com.android.volley.RequestQueue (Volley): the fields the app's enqueue code fills;
// one network thread sends each queued request with HttpURLConnection and delivers the answer or
// the error on the main thread. There is no cache: the cache queue is the network queue.
package com.android.volley;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

public class RequestQueue {

    public final Set<Request<?>> currentRequests = new HashSet<>();
    public final AtomicInteger sequenceGenerator = new AtomicInteger();
    public final BlockingQueue<Request<?>> networkQueue = new LinkedBlockingQueue<>();
    public final BlockingQueue<Request<?>> cacheQueue = networkQueue;

    private final Handler mainThread = new Handler(Looper.getMainLooper());

    /**
     * Starts its one network thread at once; Volley's queue starts dispatchers only on start(),
     * with four network threads by default.
     */
    public RequestQueue() {
        Thread dispatcher = new Thread(this::dispatch, "volley-network");
        dispatcher.setDaemon(true);
        dispatcher.start();
    }

    /** Queue events go to no listener in this app. */
    public void sendRequestEvent(Request<?> request, int event) {
    }

    private void dispatch() {
        while (true) {
            Request<?> request;
            try {
                request = networkQueue.take();
            } catch (InterruptedException e) {
                return;
            }
            request.addMarker("network-queue-take");
            perform(request);
        }
    }

    private <T> void perform(Request<T> request) {
        Response<T> answer;
        try {
            NetworkResponse response = send(request);
            if (response.statusCode < 200 || response.statusCode > 299) {
                // Volley maps such statuses to typed errors (AuthFailureError, ClientError,
                // ServerError); here every one is a plain VolleyError.
                answer = new Response<>(new VolleyError(response, "HTTP " + response.statusCode));
            } else {
                answer = request.parseNetworkResponse(response);
            }
        } catch (IOException | RuntimeException e) {
            // Volley gives TimeoutError or NoConnectionError for such failures; this stub wraps
            // all alike.
            answer = new Response<>(new VolleyError(e));
        }
        Response<T> result = answer;
        // No cancel check here, unlike Volley, which skips delivery for a cancelled request.
        mainThread.post(() -> {
            synchronized (currentRequests) {
                currentRequests.remove(request);
            }
            if (result.error == null) {
                request.deliverResponse(result.result);
            } else {
                request.deliverError(result.error);
            }
        });
    }

    /** Sends the request, repeating a failed try as its retry policy says. */
    private NetworkResponse send(Request<?> request) throws IOException {
        DefaultRetryPolicy policy = request.retryPolicy;
        int timeout = policy.timeoutMs;
        for (int attempt = 0; ; attempt++) {
            try {
                return sendOnce(request, timeout);
            } catch (IOException e) {
                // Retries every IOException; Volley by default retries timeouts and auth failures,
                // not lost connections.
                if (attempt >= policy.maxRetries) {
                    throw e;
                }
                request.addMarker("retry");
                timeout += (int) (timeout * policy.backoffMultiplier);
            }
        }
    }

    private NetworkResponse sendOnce(Request<?> request, int timeout) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(request.url).openConnection();
        try {
            connection.setConnectTimeout(timeout);
            connection.setReadTimeout(timeout);
            connection.setUseCaches(false);
            byte[] body = request.getBody();
            if (body != null) {
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", request.getBodyContentType());
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body);
                }
            }
            int status = connection.getResponseCode();
            Map<String, String> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
            for (Map.Entry<String, List<String>> header : connection.getHeaderFields().entrySet()) {
                if (header.getKey() != null && !header.getValue().isEmpty()) {
                    headers.put(header.getKey(), header.getValue().get(0));
                }
            }
            InputStream in = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
            return new NetworkResponse(status, readAll(in), headers);
        } finally {
            connection.disconnect();
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (in != null) {
            try (InputStream stream = in) {
                byte[] buffer = new byte[4096];
                for (int n; (n = stream.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                }
            }
        }
        return out.toByteArray();
    }
}
