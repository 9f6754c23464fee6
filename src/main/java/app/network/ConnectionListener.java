package app.network;

/**
 * Told by NetworkChangeReceiver of each connectivity change: 1 Wi-Fi, 2 mobile, 0 none.
 */
public interface ConnectionListener {
    /**
     * networkType 0 means offline; 1 and 2 give the kind of connection.
     */
    void onConnectionChanged(int networkType);
}
