/*
 * Adds a map from form field names to files on top of ApiRequest; getFiles returns that same map,
 * which callers fill before sending.
 */
package api;

import java.io.File;
import java.util.HashMap;

/**
 * A request that carries files; RequestSender uploads it as multipart form data.
 */
public abstract class FileUploadRequest extends androidx.databinding.ApiRequest {

    public HashMap<String, File> files = new HashMap<>();

    protected FileUploadRequest(int kind) {
        super(kind);
    }

    public HashMap<String, File> getFiles() {
        return files;
    }
}
