/*
 * A layout listener that keeps a MultiBannerControlsContainer's controls in step with its pager.
 * On each layout of a ViewPager2 it recomputes the container's f flag from the container's e.a
 * over the new bounds. It then calls the container's a with the current page and item count, but
 * only when f changed.
 */
package app.banner.pager;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.monetization.ads.nativeads.view.pager.MultiBannerControlsContainer;

import kotlin.jvm.internal.Intrinsics;

public final class PagerLayoutListener implements View.OnLayoutChangeListener {
    public final MultiBannerControlsContainer container;

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        MultiBannerControlsContainer this$0 = this.container;
        int marker = MultiBannerControlsContainer.g;
        Intrinsics.checkParameterIsNotNull(this$0, "this$0");
        // Layout changes of any other view type are ignored.
        if (view instanceof ViewPager2) {
            boolean previous = this$0.f;
            boolean visible = this$0.e.a(view, left, top, right, bottom);
            this$0.f = visible;
            // Refresh the controls only when the visibility state changed
            if (visible != previous) {
                ViewPager2 pager = (ViewPager2) view;
                int currentItem = pager.getCurrentItem();
                RecyclerView.Adapter adapter = pager.getAdapter();
                // A pager without an adapter counts as zero items, so a is still called with a
                // count of 0.
                int count = adapter != null ? adapter.getItemCount() : 0;
                this$0.a(currentItem, count);
            }
        }
    }

    public PagerLayoutListener(MultiBannerControlsContainer container) {
        this.container = container;
    }
}
