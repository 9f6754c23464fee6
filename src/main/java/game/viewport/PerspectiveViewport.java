/*
 * Uses the same world-size rule as AspectViewport, but views the board through a perspective
 * camera placed in front of the z = 0 plane and aimed at the world centre. unproject turns a
 * screen point into a pick ray and intersects it with that plane, so touches map to board x and y.
 * update resizes the world and the screen bounds only.
 */
package game.viewport;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.PerspectiveCamera;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Plane;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Scaling;
import com.badlogic.gdx.utils.viewport.Viewport;

import game.core.Display;
import app.util.TextureDrawer;

public final class PerspectiveViewport extends Viewport {

    /**
     * The three points span the z = 0 plane, which is where the board lies and where touches are
     * mapped.
     */
    public Plane plane = new Plane(new Vector3(0, 0, 0), new Vector3(1, 0, 0), new Vector3(0, 1, 0));

    public float worldWidth;
    public float worldHeight;
    public Scaling scaling;

    public PerspectiveViewport(float worldWidth, float worldHeight) {
        this.worldWidth = worldWidth;
        this.worldHeight = worldHeight;
        updateWorldSize();
        // The first argument is a 40-degree vertical field of view.
        PerspectiveCamera camera = new PerspectiveCamera(40, getWorldWidth(), getWorldHeight());
        // With no extra world height the camera sits at (w/2, 100, 1250). A world 320 units taller
        // moves it to y = -80 + 100 = 20 and z = 1570, which pulls it back to keep the taller
        // world in view.
        camera.position.set(getWorldWidth() / 2f, (getWorldHeight() - this.worldHeight) / -4f + 100, getWorldHeight() - this.worldHeight + 1250f);
        camera.lookAt(getWorldWidth() / 2f, getWorldHeight() / 2f, 0);
        // The near and far range covers the camera's distance of over 1250 units from the board
        // plane.
        camera.near = 0.1f;
        camera.far = 10000;
        camera.update();
        setCamera(camera);
    }

    public void updateWorldSize() {
        float screenAr = Gdx.graphics.getHeight() / (float) Gdx.graphics.getWidth();
        float worldAr = worldHeight / worldWidth;
        if (screenAr >= worldAr) {
            int drawerState = TextureDrawer.state;
            float baseWidth = Display.baseWidth();
            setWorldSize(worldWidth, (Gdx.graphics.getHeight() / (float) Gdx.graphics.getWidth()) * baseWidth);
            scaling = Scaling.fillX;
            Gdx.graphics.getWidth();
        } else {
            int drawerState = TextureDrawer.state;
            float baseHeight = Display.baseHeight();
            setWorldSize((Gdx.graphics.getWidth() / (float) Gdx.graphics.getHeight()) * baseHeight, worldHeight);
            scaling = Scaling.fillY;
            Gdx.graphics.getHeight();
        }
    }

    @Override
    public Vector2 unproject(Vector2 screenCoords) {
        Vector3 vec = new Vector3();
        // The intersection result is not checked; when the ray misses the plane, vec keeps its
        // zero start and the point maps to (0, 0).
        Intersector.intersectRayPlane(getCamera().getPickRay(screenCoords.x, screenCoords.y), plane, vec);
        screenCoords.set(vec.x, vec.y);
        return screenCoords;
    }

    @Override
    public void update(int screenWidth, int screenHeight, boolean centerCamera) {
        updateWorldSize();

        Vector2 scaled = scaling.apply(getWorldWidth(), getWorldHeight(), screenWidth, screenHeight);
        int viewportWidth = Math.round(scaled.x);
        int viewportHeight = Math.round(scaled.y);

        int viewportX = (screenWidth - viewportWidth) / 2;
        int viewportY = (screenHeight - viewportHeight) / 2;
        // Unlike AspectViewport.update, this method ends without apply, so it leaves the camera's
        // size and position untouched.
        setScreenBounds(viewportX, viewportY, viewportWidth, viewportHeight);
    }
}
