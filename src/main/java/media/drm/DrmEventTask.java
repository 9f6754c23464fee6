/*
 * Runnable that applies one stored request to a drm object. eventType selects which of its four
 * methods receives the request's a and b fields, so one class covers every kind of event when
 * posted.
 */
package media.drm;

public final class DrmEventTask implements Runnable {
    public final int eventType;
    public final com.monetization.ads.exo.drm.d.a_2 pendingRequest;
    public final com.monetization.ads.exo.drm.d drm;

    /**
     * Only stores references, so the request's a and b are read when run executes, not at
     * construction.
     */
    public DrmEventTask(com.monetization.ads.exo.drm.d.a_2 pendingRequest, com.monetization.ads.exo.drm.d drm, int eventType) {
        this.eventType = eventType;
        this.pendingRequest = pendingRequest;
        this.drm = drm;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // 0 calls d, 1 calls b, 2 calls c, and any other value calls a.
        switch (this.eventType) {
            case 0: {
                com.monetization.ads.exo.drm.d.a_2 action = this.pendingRequest;
                this.drm.d(action.a, action.b);
                break;
            }
            case 1: {
                com.monetization.ads.exo.drm.d.a_2 action = this.pendingRequest;
                this.drm.b(action.a, action.b);
                break;
            }
            case 2: {
                com.monetization.ads.exo.drm.d.a_2 action = this.pendingRequest;
                this.drm.c(action.a, action.b);
                break;
            }
            default: {
                com.monetization.ads.exo.drm.d.a_2 action = this.pendingRequest;
                this.drm.a(action.a, action.b);
                break;
            }
        }
    }
}
