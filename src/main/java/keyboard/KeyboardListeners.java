/*
 * Declares the Callback interface and a shared default listener whose setCallback ignores its
 * argument.
 */
package keyboard;

public final class KeyboardListeners {
    public static Callback listener = new Callback() {
        @Override
        public final void setCallback(androidx.core.view.inputmethod.a_2 callback) {
        }
    };

    public interface Callback {
        void setCallback(androidx.core.view.inputmethod.a_2 callback);
    }
}
