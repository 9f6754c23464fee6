// Stand-in host part: a Robolectric shadow of libGDX's AndroidGraphics (no EGL, no GL thread).
package com.match.three.game.host;

import static org.robolectric.util.ReflectionHelpers.getField;
import static org.robolectric.util.ReflectionHelpers.setField;

import com.badlogic.gdx.backends.android.AndroidGraphics;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

/**
 * The only shadow needed. Naming AndroidGraphics here makes Robolectric instrument that class.
 *
 * checkGL20(): asks EGL for an ES2 config. EGL is javax.microedition.khronos.egl, which Robolectric
 * never loads into its sandbox (javax.* is "never acquire"), so EGLContext.getEGL() runs the real
 * JNI class from android-all and throws UnsatisfiedLinkError.
 *
 * pause()/destroy(): AndroidApplication.onPause() calls them and waits for the GL thread to run a
 * frame. pause() is picked up by GLSurfaceView's real thread (queueEvent), but listener.pause()
 * then races the test thread; destroy() (when finishing) waits forever: that thread never draws
 * without a surface. So run that frame inline, on the calling thread.
 */
@Implements(value = AndroidGraphics.class, isInAndroidSdk = false)
public class ShadowAndroidGraphics {
    @RealObject AndroidGraphics real;

    @Implementation
    protected boolean checkGL20() {
        // Always true here, so startup goes on even where a real device would refuse ES 2.0.
        return true;
    }

    @Implementation
    protected void pause() {
        if (!(Boolean) getField(real, "running")) return;
        setField(real, "running", false);
        setField(real, "pause", true);
        real.onDrawFrame(null); // -> lifecycle listeners' pause() (audio), listener.pause()
    }

    @Implementation
    protected void destroy() {
        if (!(Boolean) getField(real, "created")) return;
        setField(real, "running", false);
        setField(real, "destroy", true);
        real.onDrawFrame(null); // -> lifecycle listeners' dispose(), listener.dispose()
    }
}
