/*
 * Groups the objects one service needs: the application context, kept in place of the context that
 * was passed in, plus a config, a settings store and utilities, each newly built.
 */
package device.identifier;

import android.content.Context;

import androidx.annotation.NonNull;

import com.yandex.mobile.ads.impl.z51;

import util.ActionUtil;

public final class ServiceComponents {
    @NonNull
    public final Context appContext;
    @NonNull
    public final z51 config;
    @NonNull
    public final ActionUtil utils;
    @NonNull
    public final ServiceSettings store;

    public ServiceComponents(@NonNull Context context) {
        this.appContext = context.getApplicationContext();
        this.config = new z51();
        this.store = new ServiceSettings();
        this.utils = new ActionUtil();
    }
}
