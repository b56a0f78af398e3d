/*
 * Registers a Tealium remote command named logger that writes the payload's message field to the
 * info log, or no_message when the field is absent.
 */
package app.tracking;

import android.util.Log;

import com.tealium.remotecommands.RemoteCommand;

public final class LogRemoteCommand extends RemoteCommand {

    public LogRemoteCommand() {
        super("logger", "Logs dispatches");
    }

    @Override
    public void onInvoke(Response response) throws Exception {
        String message = response.getRequestPayload().optString("message", "no_message");
        Log.i("TrackingHandler", "RemoteCommand Message: " + message);
    }

    @Override
    public String toString() {
        return "LoggerRemoteCommand";
    }
}
