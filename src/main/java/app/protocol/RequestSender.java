/*
 * Signs and sends API requests. send checks connectivity, lets each DataListener add common
 * fields, wraps the request's own data with a timestamp and signs the serialized payload with
 * SHA-256 over the secret key. It then starts a multipart upload for requests carrying files, or
 * places a Volley JSON POST directly on the network queue. SignHooks run before the timestamp and
 * signature are added, and QueueHooks run just before queuing; the constructor always registers a
 * DataProtocolListener first.
 */
package app.protocol;

import android.content.Context;

import api.FileUploadRequest;
import api.JsonPostRequest;
import api.MultipartUploadTask;
import org.apache.commons.codec.binary.Hex;
import response.JsonError;
import response.RequestError;
import response.ResponseHandler;
import org.apache.commons.codec.Charsets;
import util.EventBus;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;

import java.io.File;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public final class RequestSender {
    public ArrayList<RequestSender.SignHook> payloadHooks = new ArrayList();

    public ArrayList<RequestSender.DataListener> dataListeners = new ArrayList();

    public ArrayList<RequestSender.QueueHook> queueHooks = new ArrayList();

    public RequestQueue requestQueue;

    public Context context;
    public ClientConfig config;

    public RequestSender(Context ctx, RequestQueue requestQueue, ClientConfig config) {
        this.requestQueue = requestQueue;
        this.context = ctx;
        this.dataListeners.add(new DataProtocolListener(ctx, config.getAppContext()));
        this.config = config;
        config.getAppContext();
    }

    public static String sha256Hex(String in) {
        byte[] hash = SHA256(in);
        char[] out = encodeHex(hash);

        return new String(out);
    }

    /**
     * Each byte becomes two lowercase hex digits, so the 32-byte SHA-256 digest yields a
     * 64-character string.
     */
    private static char[] encodeHex(byte[] data) {
        int l = data.length;
        char[] out = new char[l << 1];
        int i = 0;

        // two characters per byte: high nibble first, then low nibble
        for (int j = 0; i < l; ++i) {
            // Masking before shifting drops the sign bits: for byte -81 (0xAF), 240 & -81 is 160,
            // and 160 >>> 4 is 10, the index of 'a'.
            out[j++] = Hex.DIGITS_LOWER[(240 & data[i]) >>> 4];
            out[j++] = Hex.DIGITS_LOWER[15 & data[i]];
        }

        return out;
    }

    private static byte[] SHA256(String in) {
        // The hash is taken over the string's UTF-8 bytes.
        byte[] buf = in == null ? null : in.getBytes(Charsets.UTF_8);

        MessageDigest md;
        try {
            md = MessageDigest.getInstance("SHA-256");
        } catch (NoSuchAlgorithmException e) {
            // Java platforms are required to provide SHA-256, so this only turns the checked
            // exception into an unchecked one.
            throw new IllegalArgumentException(e);
        }

        return md.digest(buf);
    }

    public final void send(androidx.databinding.ApiRequest request) {
        Request vrequest;
        // When offline, the request's error callback receives a JSON body with a message, and
        // nothing is built or sent.
        if (!EventBus.isOnline(this.context)) {
            JSONObject errorBody = new JSONObject();
            try {
                errorBody.put("message", "no internet connection");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            request.onError(new RequestError(new JsonError(errorBody)));
            return;
        }
        JSONObject payload = new JSONObject();

        for (RequestSender.DataListener dataListener : this.dataListeners) {
            dataListener.populate(this, payload, request);
        }

        JSONObject requestData = request.getData();
        // A request without data still sends an empty data object.
        if (requestData == null) {
            requestData = new JSONObject();
        }
        Iterator signHooks = this.payloadHooks.iterator();

        while (signHooks.hasNext()) {
            RequestSender.SignHook hook = (RequestSender.SignHook) signHooks.next();
            hook.beforeSign();
        }

        try {
            // Seconds since the epoch: 1700000000123 ms becomes 1700000000.
            payload.put("timestamp", System.currentTimeMillis() / 1000L);
            payload.put("data", requestData);
        } catch (JSONException e) {
        }

        // the signature is the SHA-256 of the secret key followed by the serialized payload
        try {
            String secret = this.config.secretKey;
            // The serialized text covers appheader, appregister, timestamp and data exactly as
            // built here, before the signature key itself is added.
            String data = payload.toString();
            payload.put("signature", sha256Hex(secret + data));
        } catch (JSONException e) {
            payload = null;
            e.printStackTrace();
        }

        // If signing fails, the request is dropped without any callback being called.
        if (payload == null) {
            return;
        }
        // One handler, built from the request, serves as both the success and the error listener.
        ResponseHandler listener = new ResponseHandler(request);
        vrequest = new JsonPostRequest(this.config.baseUrl + request.getPath(), payload, listener, listener, this.config);
        Request pendingRequest = null;
        FileUploadRequest postRequest;
        // Only a FileUploadRequest with a non-empty file map takes the multipart path; a null or
        // empty map falls through to the plain JSON POST.
        if (request instanceof FileUploadRequest && (postRequest = (FileUploadRequest) request).getFiles() != null && !postRequest.getFiles().isEmpty()) {
            // requests with attached files are uploaded as multipart instead of going through the queue
            String url = this.config.baseUrl + request.getPath();
            HashMap<String, File> fileList = postRequest.getFiles();
            new MultipartUploadTask(url, payload, listener, listener, this.config, fileList).execute(new Void[0]);
        } else {
            if (request.getTag() != null) {
                request.getTag();
            }

            // 8-second initial timeout with one retry; with multiplier 1.0, Volley doubles the
            // timeout to 16 seconds for the retry.
            vrequest.retryPolicy = new DefaultRetryPolicy(8000, 1, 1.0F);
            vrequest.shouldCache = false;
            Iterator queueHookIterator = this.queueHooks.iterator();

            while (queueHookIterator.hasNext()) {
                RequestSender.QueueHook queueHook = (RequestSender.QueueHook) queueHookIterator.next();
                queueHook.beforeEnqueue();
            }

            pendingRequest = vrequest;
        }
        if (pendingRequest != null) {
            // These steps mirror Volley's RequestQueue.add: register the request, give it a
            // sequence number, mark and report the add, then route it.
            RequestQueue requestQueue = this.requestQueue;
            pendingRequest.requestQueue = requestQueue;
            // currentRequests is shared with the queue's other threads, hence the lock.
            synchronized (requestQueue.currentRequests) {
                requestQueue.currentRequests.add(pendingRequest);
            }

            pendingRequest.sequence = requestQueue.sequenceGenerator.incrementAndGet();
            pendingRequest.addMarker("add-to-queue");
            requestQueue.sendRequestEvent(pendingRequest, 0);

            // Only the JSON POST built above reaches here, and its shouldCache is false, so it
            // goes to the network queue.
            if (!pendingRequest.shouldCache) {
                requestQueue.networkQueue.add(pendingRequest);
            } else {
                requestQueue.cacheQueue.add(pendingRequest);
            }
        }
    }

    /**
     * Adds fields to the payload before the request data, timestamp and signature are added.
     */
    public interface DataListener {
        void populate(RequestSender requestSender, JSONObject payload, androidx.databinding.ApiRequest request);
    }

    /**
     * Called once per queued request, after the retry policy is set and before queuing.
     */
    public interface QueueHook {
        void beforeEnqueue();
    }

    /**
     * Called once per send, after the data listeners have run and before the timestamp and
     * signature are added.
     */
    public interface SignHook {
        void beforeSign();
    }
}
