// Stand-in for a Vungle SDK internal, the image loader's callback, named callbacks.ImageCallback by the first
// commit's SDK fragment app/adloader/DispatchTask: type only. No game code reaches it.
package callbacks;

public interface ImageCallback {
}
