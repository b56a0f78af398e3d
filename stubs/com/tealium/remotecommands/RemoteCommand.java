// Stand-in for com.tealium.remotecommands.RemoteCommand (Tealium analytics): a named command that
// the tracker invokes with a request payload.
package com.tealium.remotecommands;

import android.util.Log;

import org.json.JSONObject;

public abstract class RemoteCommand {
    private final String commandName;

    public RemoteCommand(String commandName, String description) {
        this.commandName = commandName;
    }

    protected abstract void onInvoke(Response response) throws Exception;

    /** Runs the command with the payload; a failure is logged, not thrown. */
    public final void invoke(JSONObject payload) {
        try {
            onInvoke(new Response(payload));
        } catch (Exception e) {
            Log.e("Tealium", "Remote command " + commandName + " failed", e);
        }
    }

    public static class Response {
        private final JSONObject requestPayload;

        Response(JSONObject requestPayload) {
            this.requestPayload = requestPayload;
        }

        public JSONObject getRequestPayload() {
            return requestPayload;
        }
    }
}
