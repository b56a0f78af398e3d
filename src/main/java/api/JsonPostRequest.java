/*
 * A Volley request that sends a JSON object as its UTF-8 body and turns the answer into an
 * ApiResponse through ParserUtil with the given config. Parsed answers go to listener, and errors
 * go to the error listener handed to the Volley base class.
 */
package api;

import app.luna.ParserUtil;
import app.model.ApiResponse;
import app.protocol.ClientConfig;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;

import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

import response.ResponseHandler;
import com.android.volley.Request;

/**
 * Posts the signed JSON envelope; ParserUtil reads the answer into an ApiResponse.
 */
public final class JsonPostRequest extends Request<ApiResponse> {

    public final JSONObject body;
    public final ResponseHandler listener;
    public final ClientConfig config;

    public JsonPostRequest(String url, JSONObject body, ResponseHandler listener, ResponseHandler errorListener, ClientConfig config) {
        super(url, errorListener);
        this.body = body;
        this.listener = listener;
        this.config = config;
    }

    @Override
    public byte[] getBody() {
        // The body is serialised each time this is called, so changes made to the object before
        // sending are included.
        return body.toString().getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public String getBodyContentType() {
        return "application/json; charset=utf-8";
    }

    @Override
    protected Response<ApiResponse> parseNetworkResponse(NetworkResponse response) {
        return ParserUtil.parseResponse(config, response);
    }

    @Override
    protected void deliverResponse(ApiResponse response) {
        listener.onResponse(response);
    }
}
