/*
 * A viewport that keeps one world axis fixed and sets the other from the screen's aspect ratio.
 * updateWorldSize compares height/width ratios. On a relatively taller screen it keeps worldWidth,
 * derives the height from Display.baseWidth and uses fillX; otherwise it keeps worldHeight,
 * derives the width from Display.baseHeight and uses fillY. update recalculates this on every
 * resize, centres the screen bounds and applies the camera.
 */
package game.viewport;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Scaling;
import com.badlogic.gdx.utils.viewport.Viewport;

import game.core.Display;
import app.util.TextureDrawer;

public final class AspectViewport extends Viewport {

    public Scaling scaling;
    public float worldWidth;
    public float worldHeight;

    public AspectViewport(float worldWidth, float worldHeight) {
        this.worldWidth = worldWidth;
        this.worldHeight = worldHeight;
        updateWorldSize();
        setCamera(new OrthographicCamera());
    }

    public void updateWorldSize() {
        float screenAr = Gdx.graphics.getHeight() / (float) Gdx.graphics.getWidth();
        float worldAr = worldHeight / worldWidth;
        // For a 720x1280 world (ratio 1.78) on a 1080x2400 screen (ratio 2.22), this branch runs
        // and the world height becomes 2.22 times Display.baseWidth.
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
    public void update(int screenWidth, int screenHeight, boolean centerCamera) {
        updateWorldSize();

        // The fill scaling grows the derived world size to cover the screen along the chosen axis.
        Vector2 scaled = scaling.apply(getWorldWidth(), getWorldHeight(), screenWidth, screenHeight);
        int viewportWidth = Math.round(scaled.x);
        int viewportHeight = Math.round(scaled.y);

        // Any leftover screen space is split evenly between the two sides, and integer division
        // drops an odd pixel.
        int viewportX = (screenWidth - viewportWidth) / 2;
        int viewportY = (screenHeight - viewportHeight) / 2;
        setScreenBounds(viewportX, viewportY, viewportWidth, viewportHeight);

        apply(centerCamera);
    }
}
