package game.core;

import android.content.Context;
import app.game2.GameData;
import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidPreferences;
import com.badlogic.gdx.backends.android.DefaultAndroidFiles;
import java.lang.reflect.Proxy;
import org.robolectric.RuntimeEnvironment;

/** Test helper: Gdx.app (preferences as SharedPreferences, log) and Gdx.files on Robolectric, and a fresh GameData. */
public final class GdxOnRobolectric {
    private GdxOnRobolectric() {}

    public static GameData install() {
        Context ctx = RuntimeEnvironment.getApplication();
        Gdx.files = new DefaultAndroidFiles(ctx.getAssets(), RuntimeEnvironment.getApplication(), false);
        Gdx.app = (Application) Proxy.newProxyInstance(Application.class.getClassLoader(), new Class<?>[] {Application.class},
                (proxy, m, args) -> {
                    switch (m.getName()) {
                        case "getPreferences":
                            return new AndroidPreferences(ctx.getSharedPreferences((String) args[0], Context.MODE_PRIVATE));
                        case "getType": return Application.ApplicationType.Android;
                        case "log": case "error": case "debug": System.out.println(args[0] + ": " + args[1]); return null;
                        case "getLogLevel": return Application.LOG_INFO;
                        default: return null;
                    }
                });
        AppServices.instance = null;
        return GameData.getInstance();
    }

    /** A clock the test moves by hand: monotonic and wall time both read the same value. */
    public static final class HandClock implements TimeStamp.Clock {
        public long now = 1_000_000L;

        @Override public long nowMillis() { return now; }

        @Override public void stamp(TimeStamp b) {
            b.wallTimeMillis = now;
            b.nanoTime = now;
        }
    }
}
