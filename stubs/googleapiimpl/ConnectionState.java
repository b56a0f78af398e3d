// Stand-in for the Play services client's connection state: connected once connect() went through.
package googleapiimpl;

public final class ConnectionState {
    boolean connected;

    public boolean isConnected() {
        return connected;
    }
}
