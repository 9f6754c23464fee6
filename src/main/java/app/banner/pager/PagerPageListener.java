/*
 * A page-change callback for one ViewPager2. It forwards each newly selected page, with the
 * adapter's item count, to the container's a, the same call the layout listener makes.
 */
package app.banner.pager;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.monetization.ads.nativeads.view.pager.MultiBannerControlsContainer;

public final class PagerPageListener extends ViewPager2.OnPageChangeCallback {
    public final ViewPager2 pager;
    public final MultiBannerControlsContainer container;

    public PagerPageListener(ViewPager2 pager, MultiBannerControlsContainer container) {
        this.pager = pager;
        this.container = container;
    }

    @Override
    public final void onPageSelected(int position) {
        RecyclerView.Adapter adapter = this.pager.getAdapter();
        // No adapter means a count of zero.
        int count = adapter != null ? adapter.getItemCount() : 0;
        MultiBannerControlsContainer this$0 = this.container;
        int marker = MultiBannerControlsContainer.g;
        this$0.a(position, count);
    }
}
