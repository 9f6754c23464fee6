// Stand-in for the GPU: a no-op OpenGL ES 2.0 driving the real libGDX Android backend under Robolectric.
package com.match.three.game.host;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.graphics.GL20;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import javax.microedition.khronos.opengles.GL10;

/**
 * Drives a libGDX AndroidApplication without a GPU: plugs a no-op GL20 into the real
 * AndroidGraphics and calls its GLSurfaceView.Renderer callbacks on the calling thread
 * (the Robolectric main thread), so create/resize/render, postRunnable, Gdx.graphics
 * sizes and delta time all go through the real Android backend.
 */
public final class GdxStandIn {
    private GdxStandIn() {}

    /** A GL20 that does nothing but says "yes": shaders compile, programs link, ids are 1,2,3.. */
    public static GL20 noOpGL20() {
        int[] nextId = {1};
        return (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class<?>[] {GL20.class},
                (proxy, m, args) -> {
                    switch (m.getName()) {
                        case "glGetShaderiv": case "glGetProgramiv": {
                            int pname = (Integer) args[1];
                            IntBuffer out = (IntBuffer) args[2];
                            int v = (pname == GL20.GL_COMPILE_STATUS || pname == GL20.GL_LINK_STATUS) ? 1 : 0;
                            out.put(out.position(), v);
                            return null;
                        }
                        // Every glGetIntegerv query gets 4096 here, whatever parameter is asked; a
                        // real driver answers each parameter with its own value.
                        case "glGetIntegerv": ((IntBuffer) args[1]).put(((IntBuffer) args[1]).position(), 4096); return null;
                        case "glGetString": return "stand-in";
                        case "glGetShaderInfoLog": case "glGetProgramInfoLog": return "";
                        case "glCheckFramebufferStatus": return GL20.GL_FRAMEBUFFER_COMPLETE;
                        case "toString": return "NoOpGL20";
                        case "hashCode": return System.identityHashCode(proxy);
                        case "equals": return proxy == args[0];
                        default: break;
                    }
                    Class<?> r = m.getReturnType();
                    if (r == int.class) return m.getName().startsWith("glGen") || m.getName().startsWith("glCreate") ? nextId[0]++ : 0;
                    // Boolean queries such as glIsShader or glIsEnabled are always false here,
                    // even for ids handed out above.
                    if (r == boolean.class) return false;
                    if (r == float.class) return 0f;
                    if (r == long.class) return 0L;
                    return null;
                });
    }

    /** The javax GL10 handed to the Renderer callbacks: only glGetString matters. */
    static GL10 noOpGL10() {
        return (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] {GL10.class},
                (proxy, m, args) -> m.getName().equals("glGetString") ? "OpenGL ES 2.0 stand-in" : null);
    }

    /** Surface created + changed: the backend calls listener.create() and resize(w, h). */
    public static AndroidGraphics start(AndroidApplication app, int width, int height) {
        AndroidGraphics graphics = (AndroidGraphics) app.getGraphics();
        graphics.setGL20(noOpGL20()); // sets Gdx.gl / Gdx.gl20; setupGL() then keeps it
        // not onSurfaceCreated(): it calls EGLContext.getEGL(), the JNI class Robolectric can't stub
        graphics.onSurfaceChanged(noOpGL10(), width, height);
        return graphics;
    }

    /** One frame: runs Gdx.app.postRunnable()s, input events, then listener.render(). */
    public static void frame(AndroidGraphics graphics) {
        graphics.onDrawFrame(null);
    }
}
