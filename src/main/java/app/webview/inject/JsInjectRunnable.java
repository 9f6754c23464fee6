/*
 * A Runnable that evaluates one JavaScript string through adView.c.evaluateJavascript, passing no
 * result callback. Any Throwable, including one from a null view, is caught and does not escape
 * run. It is logged under the tag in adView.e, with the ad unit id and the device's API level.
 */
package app.webview.inject;

import android.os.Build;
import android.util.Log;

import androidx.activity.d;

import com.ironsource.sdk.ISNAdView.c;

public final class JsInjectRunnable implements Runnable {
   public final c adView;
   public final String script;
   public final String adUnitId;

   @Override
    public void run() {
        try {
            adView.c.evaluateJavascript(script, null);
        } catch (Throwable t) {
            Log.e(adView.e,
                    d.q("injectJavaScriptIntoWebView | Error while trying inject JS into external adUnit: ").append(adUnitId)
                    .append("Android API level: ").append(Build.VERSION.SDK_INT).toString());
        }
    }

    public JsInjectRunnable(c adView, String jsScript, String adUnitId) {
        this.adView = adView;
        script = jsScript;
        this.adUnitId = adUnitId;
    }
}
