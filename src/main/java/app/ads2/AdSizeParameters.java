/*
 * Adds the ad's width and height for the given context to the inherited parameter map, and only
 * when a.n() returns a non-null SizeInfo.
 */
package app.ads2;

import android.content.Context;

import androidx.annotation.NonNull;

import com.monetization.ads.base.SizeInfo;
import com.yandex.mobile.ads.impl.q2_2;
import com.yandex.mobile.ads.impl.sh0;

import java.util.HashMap;

public final class AdSizeParameters extends sh0 {

    public AdSizeParameters(@NonNull q2_2 adConfig) {
        super(adConfig);
    }

    @Override
    @NonNull
    public final HashMap a(
            @NonNull final Context context
    ) {
        HashMap sizeStringMap = super.a(context);
        SizeInfo size = a.n();
        // With a null size the parent's map is returned unchanged, so no width or height keys
        // appear.
        if (size != null) {
            sizeStringMap.put("width", size.c(context));
            sizeStringMap.put("height", size.b(context));
        }
        return sizeStringMap;
    }
}
