/*
 * One pre-draw listener serves three target types: kinds 0 and 1 pick specific helpers and any
 * other kind picks the ellipsize helper. The delegate's result decides whether the pending draw
 * goes ahead.
 */
package view.listeners;

import android.view.ViewTreeObserver;

import com.applovin.impl.mediation.nativeAds.a.c;
import com.vungle.ads.internal.ImpressionTracker;
import com.yandex.div.internal.widget.AutoEllipsizeHelper;

public final class PreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final int kind;
    /**
     * Must match kind, or the cast in onPreDraw throws ClassCastException.
     */
    public final Object target;

    public PreDrawListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.view.ViewTreeObserver.OnPreDrawListener
    public final boolean onPreDraw() {
        switch (this.kind) {
            case 0:
                return c.b((c) this.target);
            case 1:
                return ImpressionTracker.a((ImpressionTracker) this.target);
            default:
                return AutoEllipsizeHelper.a((AutoEllipsizeHelper) this.target);
        }
    }
}
