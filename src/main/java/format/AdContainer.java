/*
 * Holds one av instance, created with each container and never replaced.
 */
package format;

import com.yandex.mobile.ads.impl.av;

public final class AdContainer {
   public final av ad = new av();
}
