/*
 * Wraps a nine-patch in an Image and keeps the group's size equal to the image's, never below the
 * patch's minimum width and height. The patch is copied before scaling, so the skin's shared patch
 * is left unscaled. Because transform is off, rotation, origin and scale are mirrored onto the
 * image.
 */
package app.ui.widgets;

import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;

import game.core.Display;

public final class NinePatchGroup extends ResettableGroup {

    public NinePatchDrawable background;
    public Image image;

    public NinePatchGroup(NinePatch ninePatch, float w, float h) {
        // Default scale: a 1440-high screen gives 1440 / 960 / 1.5 = 1.0.
        this(ninePatch, w, h, Display.getScreenHeight() / 960 / 1.5f);
    }

    public NinePatchGroup(NinePatch ninePatch, float w, float h, float scale) {
        setTransform(false);

        NinePatch copy = new NinePatch(ninePatch);
        copy.scale(scale, scale);

        background = new NinePatchDrawable(copy);
        this.image = new Image(this.background);

        addActor(this.image);
        setSize(w, h);
    }

    @Override
    public final Actor hit(float x, float y, boolean touchable){
        if(touchable && !isTouchable()) return null;
        if(!isVisible()) return null;
        // Accepts points with 0 ≤ x < width and 0 ≤ y < height in local coordinates.
        if(x >= 0.0f && x < getWidth() && y >= 0.0f && y < getHeight())
            return this;
        else
            return null;
    }

    @Override
    public final void setHeight(float h) {
        this.image.setHeight(Math.max(h, this.background.getMinHeight()));
        super.setHeight(this.image.getHeight());
    }

    @Override
    public final void setOrigin(int alignment) {
        this.image.setOrigin(alignment);
        super.setOrigin(alignment);
    }

    @Override
    public final void setRotation(float degrees) {
        this.image.setRotation(degrees);
        super.setRotation(degrees);
    }

    @Override
    public final void setScale(float x, float y) {
        this.image.setScale(x, y);
        super.setScale(x, y);
    }

    @Override
    public final void setSize(float w, float h) {
        // Example: with a minimum width of 30, setSize(10, 50) makes both the image and the group
        // 30 wide.
        this.image.setSize(Math.max(w, this.background.getMinWidth()),
                Math.max(h, this.background.getMinHeight()));

        super.setSize(this.image.getWidth(), this.image.getHeight());
    }

    @Override
    public final void setWidth(float w) {
        this.image.setWidth(Math.max(w, this.background.getMinWidth()));
        super.setWidth(this.image.getWidth());
    }

    @Override
    public final void sizeBy(float amount) {
        // Unlike the setters, sizeBy does not clamp to the minimum size.
        this.image.sizeBy(amount);
        super.sizeBy(amount);
    }

}
