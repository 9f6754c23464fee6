/*
 * Callback interface told when an ad closes and when its UI is ready.
 */
package ads.callback4;

public interface AdLifecycleListener {
    void onClosed();
    void onUIReady();
}
