// Stand-in for com.tealium.remotecommands.RemoteCommand (Tealium analytics): a named command that
// the tracker invokes with a request payload.
package com.tealium.remotecommands;

import android.util.Log;

import org.json.JSONObject;

public abstract class RemoteCommand {
    private final String commandName;
    private final String description;

    public RemoteCommand(String commandName, String description) {
        this.commandName = commandName;
        this.description = description;
    }

    public final String getCommandName() {
        return commandName;
    }

    public final String getDescription() {
        return description;
    }

    protected abstract void onInvoke(Response response) throws Exception;

    /** Runs the command with the payload; a failure is logged, not thrown. */
    public final void invoke(JSONObject payload) {
        try {
            onInvoke(new Response(commandName, payload));
        } catch (Exception e) {
            Log.e("Tealium", "Remote command " + commandName + " failed", e);
        }
    }

    public static class Response {
        private final String commandId;
        private final JSONObject requestPayload;

        public Response(String commandId, JSONObject requestPayload) {
            this.commandId = commandId;
            this.requestPayload = requestPayload;
        }

        public String getCommandId() {
            return commandId;
        }

        public JSONObject getRequestPayload() {
            return requestPayload;
        }
    }
}
