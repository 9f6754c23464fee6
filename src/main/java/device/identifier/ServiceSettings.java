/*
 * Holds a single settings object, created along with each instance.
 */
package device.identifier;

import androidx.annotation.NonNull;

import com.yandex.mobile.ads.impl.a9;

public final class ServiceSettings {
   @NonNull
   public final a9 settings = new a9();
}
