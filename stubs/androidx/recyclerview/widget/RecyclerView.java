// Stand-in for androidx.recyclerview's RecyclerView (served only as an AAR): a view group whose Adapter says how many
// items it holds.
package androidx.recyclerview.widget;

import android.content.Context;
import android.view.ViewGroup;

public class RecyclerView extends ViewGroup {
    public RecyclerView(Context context) {
        super(context);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    }

    public abstract static class Adapter {
        public abstract int getItemCount();
    }
}
