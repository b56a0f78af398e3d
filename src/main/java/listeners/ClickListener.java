/*
 * Single callback that receives true when the request succeeded and false otherwise.
 */
package listeners;

/**
 * Hears whether a feedback request reached the backend.
 */
public interface ClickListener {
    void onResult(boolean success);
}
