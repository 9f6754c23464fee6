package testsupport;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.utils.GdxNativesLoader;
import com.match.three.game.host.GdxStandIn;

import java.lang.reflect.Proxy;

/**
 * For tests that need no running application: loads libGDX's natives and installs the host's no-op
 * GL20 ({@link GdxStandIn}) with a Graphics and an Application that do nothing, so batches,
 * textures and fonts can be made without a device.
 */
public final class NoOpGL {
	private NoOpGL () {
	}

	public static void install () {
		// Pixmap and Texture call native code, so the natives must be loaded first.
		GdxNativesLoader.load();
		GL20 gl = GdxStandIn.noOpGL20();
		Gdx.gl = Gdx.gl20 = gl;
		Gdx.graphics = (Graphics)Proxy.newProxyInstance(Graphics.class.getClassLoader(), new Class<?>[] {Graphics.class},
			(proxy, m, args) -> {
				// A proxy returning null for a primitive return type throws NullPointerException,
				// so primitives get zero or false instead.
				Class<?> r = m.getReturnType();
				if (r == int.class) return 0;
				if (r == boolean.class) return false;
				if (r == float.class) return 0f;
				if (r == long.class) return 0L;
				// getGL20 hands back the same no-op GL as Gdx.gl.
				return m.getName().equals("getGL20") ? gl : null;
			});
		Gdx.app = (Application)Proxy.newProxyInstance(Application.class.getClassLoader(), new Class<?>[] {Application.class},
			(proxy, m, args) -> {
				switch (m.getName()) {
				// hashCode and equals also reach this handler, so they are answered by identity.
				case "hashCode":
					return System.identityHashCode(proxy);
				case "equals":
					return proxy == args[0];
				case "getType":
					return Application.ApplicationType.Android;
				default:
					return m.getReturnType() == int.class ? 0 : m.getReturnType() == long.class ? 0L : null;
				}
			});
	}
}
