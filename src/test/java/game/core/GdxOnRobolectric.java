package game.core;

import android.content.Context;
import app.game2.GameData;
import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.backends.android.AndroidPreferences;
import com.badlogic.gdx.backends.android.DefaultAndroidFiles;
import java.lang.reflect.Proxy;
import org.robolectric.RuntimeEnvironment;

/** Test helper: Gdx.app (preferences as SharedPreferences, log), Gdx.graphics (sizes 0) and Gdx.files on Robolectric, and a fresh GameData. */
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
                        default: return none(m.getReturnType());
                    }
                });
        Gdx.graphics = (Graphics) Proxy.newProxyInstance(Graphics.class.getClassLoader(), new Class<?>[] {Graphics.class},
                (proxy, m, args) -> none(m.getReturnType()));
        AppServices.instance = null;
        return GameData.getInstance();
    }

    private static Object none(Class<?> type) {
        if (type == int.class) return 0;
        if (type == long.class) return 0L;
        if (type == float.class) return 0f;
        if (type == boolean.class) return false;
        return null;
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
