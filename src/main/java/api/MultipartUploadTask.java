/*
 * Sends a multipart POST on a background thread with HttpURLConnection: the JSON payload goes
 * first as part "payload", then one part per file, named by its map key. The status, the first
 * value of each header and the body are wrapped in a Volley NetworkResponse. A 2xx answer is
 * parsed by ParserUtil, while any other status and any I/O or runtime failure becomes a
 * VolleyError. onPostExecute then passes the outcome to listener or errorListener on the main
 * thread.
 */
package api;

import android.os.AsyncTask;

import app.luna.ParserUtil;
import app.model.ApiResponse;
import app.protocol.ClientConfig;

import com.android.volley.VolleyError;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

import org.json.JSONObject;

import response.ResponseHandler;

/**
 * Uploads the signed envelope (part "payload") and the request's files as multipart form data off
 * the main thread, then reports the answer like a queued request.
 */
public final class MultipartUploadTask extends AsyncTask<Void, Void, Response<ApiResponse>> {

    public final String url;
    public final JSONObject payload;
    public final ResponseHandler listener;
    public final ResponseHandler errorListener;
    public final ClientConfig config;
    public final HashMap<String, File> files;

    public MultipartUploadTask(String url, JSONObject payload, ResponseHandler listener, ResponseHandler errorListener, ClientConfig config, HashMap<String, File> files) {
        this.url = url;
        this.payload = payload;
        this.listener = listener;
        this.errorListener = errorListener;
        this.config = config;
        this.files = files;
    }

    @Override
    protected Response<ApiResponse> doInBackground(Void... params) {
        // A random UUID as the boundary is unlikely to occur inside the payload or file bytes,
        // where it would end a part early.
        String boundary = UUID.randomUUID().toString();
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
            try (DataOutputStream out = new DataOutputStream(connection.getOutputStream())) {
                part(out, boundary, "name=\"payload\"", "application/json; charset=utf-8",
                        payload.toString().getBytes(StandardCharsets.UTF_8));
                // Each file is read into memory whole. An unreadable file throws IOException, and
                // the whole upload then ends as an error.
                for (Map.Entry<String, File> file : files.entrySet()) {
                    part(out, boundary, "name=\"" + file.getKey() + "\"; filename=\"" + file.getValue().getName() + "\"",
                            "application/octet-stream", Files.readAllBytes(file.getValue().toPath()));
                }
                // The closing delimiter carries two trailing dashes; without it the server cannot
                // tell that the last part has ended.
                out.write(("--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
            }
            int status = connection.getResponseCode();
            // Case-insensitive keys let a lookup such as content-type match whatever case the
            // server used. The null key skipped below belongs to the HTTP status line.
            Map<String, String> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
            for (Map.Entry<String, java.util.List<String>> header : connection.getHeaderFields().entrySet()) {
                if (header.getKey() != null && !header.getValue().isEmpty()) {
                    headers.put(header.getKey(), header.getValue().get(0));
                }
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            // For status 400 and above the body is read from the error stream, since
            // getInputStream throws there. getErrorStream may return null, hence the check.
            try (InputStream in = status >= 400 ? connection.getErrorStream() : connection.getInputStream()) {
                if (in != null) {
                    byte[] buffer = new byte[4096];
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        body.write(buffer, 0, n);
                    }
                }
            }
            NetworkResponse response = new NetworkResponse(status, body.toByteArray(), headers);
            // Example: 201 is parsed, while 302 or 404 becomes a VolleyError with message "HTTP
            // 302" or "HTTP 404" and the NetworkResponse attached.
            return status >= 200 && status <= 299
                    ? ParserUtil.parseResponse(config, response)
                    : new Response<>(new VolleyError(response, "HTTP " + status));
        } catch (IOException | RuntimeException e) {
            return new Response<>(new VolleyError(e));
        }
    }

    private static void part(DataOutputStream out, String boundary, String disposition, String type, byte[] data) throws IOException {
        // Each part is a delimiter line, two header lines, a blank line, the raw data and a
        // closing CRLF, as the multipart format requires.
        out.write(("--" + boundary + "\r\nContent-Disposition: form-data; " + disposition
                + "\r\nContent-Type: " + type + "\r\n\r\n").getBytes(StandardCharsets.UTF_8));
        out.write(data);
        out.write("\r\n".getBytes(StandardCharsets.UTF_8));
    }

    @Override
    protected void onPostExecute(Response<ApiResponse> result) {
        if (result.error == null) {
            listener.onResponse(result.result);
        } else {
            errorListener.onErrorResponse(result.error);
        }
    }
}
