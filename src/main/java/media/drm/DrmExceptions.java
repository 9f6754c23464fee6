/*
 * Reports whether a throwable is a MediaDrmResetException, a class present from API 23; null
 * yields false.
 */
package media.drm;

import android.media.MediaDrmResetException;

import androidx.annotation.DoNotInline;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

@RequiresApi(23)
public final class DrmExceptions {
    @DoNotInline
    public static boolean isDrmResetError(@Nullable Throwable throwable) {
        return throwable instanceof MediaDrmResetException;
    }
}
