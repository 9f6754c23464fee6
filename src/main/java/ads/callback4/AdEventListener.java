/*
 * Callback interface receiving a named ad event with its ad unit and argument list.
 */
package ads.callback4;

import com.ironsource.mediationsdk.IronSource;

import java.util.List;

public interface AdEventListener {
    void onAdEvent(String eventName, IronSource.AD_UNIT adUnit, List<? extends Object> args);
}
