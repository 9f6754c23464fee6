/*
 * Forwards MediaDrm events to a handler reached through the callback's outer object. Each event
 * becomes a message whose what is the event type and whose obj is the session id bytes.
 */
package media.drm;

import android.media.MediaDrm;
import android.os.Handler;

import com.monetization.ads.exo.drm.i;
import com.monetization.ads.exo.drm.j_2;

public final class DrmEventListener implements MediaDrm.OnEventListener {
    public final j_2 session;
    public final i.b_2 callback;
    @Override // android.media.MediaDrm.OnEventListener

    public final void onEvent(MediaDrm mediaDrm, byte[] bytes, int count, int index, byte[] data) {
        j_2 now = this.session;
        i.b_2 now1 = this.callback;
        // These getClass calls throw NullPointerException early if the session or the handler is
        // null.
        now.getClass();
        // This cast relies on callback being a c.a_2, which the constructor's parameter type
        // ensures.
        Handler handler = ((com.monetization.ads.exo.drm.c.a_2)now1).this$0.x;
        handler.getClass();
        handler.obtainMessage(count, bytes).sendToTarget();
    }

    public DrmEventListener(j_2 now, com.monetization.ads.exo.drm.c.a_2 listener) {
        this.session = now;
        this.callback = listener;
    }
}
