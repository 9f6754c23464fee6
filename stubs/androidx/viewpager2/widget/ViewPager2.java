// Stand-in for androidx.viewpager2's ViewPager2 (served only as an AAR): a paging view group with its adapter (none
// until one is set) and the page shown (the first); OnPageChangeCallback is told which page is selected.
package androidx.viewpager2.widget;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public final class ViewPager2 extends ViewGroup {
    private RecyclerView.Adapter adapter;
    private int currentItem;

    public ViewPager2(Context context) {
        super(context);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    }

    public RecyclerView.Adapter getAdapter() {
        return adapter;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public abstract static class OnPageChangeCallback {
        public void onPageSelected(int position) {
        }
    }
}
