// Stand-in for an androidx class (its library is served only as an AAR): type only, with the members that the first commit's SDK code calls. The SDK is not
// rebuilt here and no game job reaches it; a member whose work is the SDK's own throws.
package androidx.core.view.inputmethod;

public class InputConnectionCompat {
    public static boolean a(android.view.View view, androidx.core.view.inputmethod.InputContentInfoCompat info, int flags, android.os.Bundle options) {
        throw new UnsupportedOperationException("SDK stand-in");
    }

    public interface OnCommitContentListener {
        boolean onCommitContent(androidx.core.view.inputmethod.InputContentInfoCompat info, int flags, android.os.Bundle options);
    }
}
