package testsupport;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.utils.GdxNativesLoader;

import java.lang.reflect.Proxy;
import java.nio.IntBuffer;

/**
 * Test stand-in for the GPU: loads libGDX's natives and installs a GL20 (with a Graphics and an Application) that does nothing and says
 * "yes" (shaders compile, programs link, ids count up), so batches, textures and fonts can be made
 * without a device.
 */
public final class NoOpGL {
	private NoOpGL () {
	}

	public static void install () {
		GdxNativesLoader.load();
		int[] nextId = {1};
		GL20 gl = (GL20)Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class<?>[] {GL20.class}, (proxy, m, args) -> {
			switch (m.getName()) {
			case "glGetShaderiv":
			case "glGetProgramiv": {
				int pname = (Integer)args[1];
				IntBuffer out = (IntBuffer)args[2];
				out.put(out.position(), pname == GL20.GL_COMPILE_STATUS || pname == GL20.GL_LINK_STATUS ? 1 : 0);
				return null;
			}
			case "glGetIntegerv":
				((IntBuffer)args[1]).put(((IntBuffer)args[1]).position(), 4096);
				return null;
			case "glGetString":
				return "stand-in";
			case "glGetShaderInfoLog":
			case "glGetProgramInfoLog":
				return "";
			case "hashCode":
				return System.identityHashCode(proxy);
			case "equals":
				return proxy == args[0];
			case "toString":
				return "NoOpGL20";
			default:
				break;
			}
			Class<?> r = m.getReturnType();
			if (r == int.class) return m.getName().startsWith("glGen") || m.getName().startsWith("glCreate") ? nextId[0]++ : 0;
			if (r == boolean.class) return false;
			if (r == float.class) return 0f;
			if (r == long.class) return 0L;
			return null;
		});
		Gdx.gl = Gdx.gl20 = gl;
		Gdx.graphics = (Graphics)Proxy.newProxyInstance(Graphics.class.getClassLoader(), new Class<?>[] {Graphics.class},
			(proxy, m, args) -> {
				Class<?> r = m.getReturnType();
				if (r == int.class) return 0;
				if (r == boolean.class) return false;
				if (r == float.class) return 0f;
				if (r == long.class) return 0L;
				return m.getName().equals("getGL20") ? gl : null;
			});
		Gdx.app = (Application)Proxy.newProxyInstance(Application.class.getClassLoader(), new Class<?>[] {Application.class},
			(proxy, m, args) -> {
				switch (m.getName()) {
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
