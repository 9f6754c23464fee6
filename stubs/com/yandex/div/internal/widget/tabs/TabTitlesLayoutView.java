// Stand-in for a Yandex DivKit internal: type only, with the members that the first commit's SDK code calls. The SDK is not
// rebuilt here and no game job reaches it; a member whose work is the SDK's own throws.
package com.yandex.div.internal.widget.tabs;

public class TabTitlesLayoutView {
    public interface OnScrollChangedListener {
        void onScrolled();
    }
}
