/*
 * Wraps a single Image in a group whose size follows that image, with a stored scale factor baked
 * into the image's width and height rather than applied as a transform. Transform is turned off,
 * so rotation, origin, scale and colour calls are forwarded to the child image as well as to the
 * group. rescale() divides out the stored factor before multiplying in the new one, so the image's
 * unscaled size is never stored on its own. The bounds rectangle only offsets or widens the hit
 * area.
 */
package app.ui.actors;

import app.ui.widgets.ResettableGroup;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.StripWhiteSpaceAtlasRegionDrawable;
import com.badlogic.gdx.utils.Null;

public class ScalableImageGroup extends ResettableGroup
{
    public Image image;
    public float scale=1.0f;
    public Rectangle bounds=new Rectangle();
    /**
     * Example: an image 100 wide built at scale 0.5 is 50 wide; rescale(2) gives 50 × (1 / 0.5) ×
     * 2 = 200, and the group is resized to match.
     */
    public final void rescale(float scale) {
        // undo the previous scale factor before applying the new one
        float oldScale = 1.0f/this.scale;

        this.scale = scale;

        image.setBounds(0.0f,0.0f,image.getWidth()*oldScale*scale,image.getHeight()*oldScale*scale);
        setSize(image.getWidth(), image.getHeight());

    }
    public ScalableImageGroup(final TextureAtlas.AtlasRegion atlasRegion, float scale) {
        setTransform(false);
        this.image = new Image(new StripWhiteSpaceAtlasRegionDrawable(atlasRegion));
        // The image starts at its drawable's preferred size, which is then multiplied by scale;
        // each constructor repeats these same steps.
        this.image.setBounds(0.0f,0.0f,this.image.getWidth()*scale,this.image.getHeight()*scale);
        this.scale = scale;
        this.addActor(this.image);
        setSize(this.image.getWidth(), this.image.getHeight());
    }
    public ScalableImageGroup(final TextureRegion textureRegion, float scale) {
        this.setTransform(false);
        this.image = new Image(textureRegion);
        this.image.setBounds(0.0f,0.0f,this.image.getWidth()*scale,this.image.getHeight()*scale);
        this.scale = scale;
        this.addActor(this.image);
        this.setSize(this.image.getWidth(), this.image.getHeight());
    }
    public ScalableImageGroup(final Drawable drawable, float scale) {
        this.setTransform(false);
        this.image = new Image(drawable);
        this.image.setBounds(0.0f,0.0f,this.image.getWidth()*scale,this.image.getHeight()*scale);
        this.scale = scale;
        this.addActor(this.image);
        this.setSize(this.image.getWidth(), this.image.getHeight());
    }
    /**
     * Colour is read from and written to the image rather than the group.
     */
    @Override
    public final Color getColor() {
        return this.image.getColor();
    }

    @Override
    @Null
    public final Actor hit(float x, float y, boolean touchable) {
        if (touchable && !this.isTouchable()) {
            return null;
        }
        if (!this.isVisible()) {
            return null;
        }

        // The hit area runs from bounds.x to width plus bounds.width, and likewise vertically, so
        // an empty bounds matches the group's own size; a bounds width of 20 on a 100-wide group
        // accepts x up to 120.
        return x>=this.bounds.x && x<this.getWidth()+this.bounds.width
                && y>=this.bounds.y && y<this.getHeight()+this.bounds.height ? this : null;
    }

    @Override
    public final void rotateBy(float amountInDeg) {
        // Both take the rotation because, with transform off, the group's own value does not turn
        // its children when drawn.
        super.rotateBy(amountInDeg);
        this.image.rotateBy(amountInDeg);
    }

    @Override
    public final void setColor(final Color color) {
        this.image.setColor(color);
    }

    @Override
    public final void setColor(final float r, final float g, final float b, final float a) {
        this.image.setColor(r, g, b, a);
    }

    public final void setDrawable(Drawable drawable){
        this.image.setDrawable(drawable);
    }
    @Override
    public final void setOrigin(int anchorPoint) {
        super.setOrigin(anchorPoint);
        this.image.setOrigin(anchorPoint);
    }

    @Override
    public final void setOrigin(float x, float y)  {
        super.setOrigin(x, y);
        this.image.setOrigin(x, y);
    }

    @Override
    public final void setRotation(float degs) {
        super.setRotation(degs);
        this.image.setRotation(degs);
    }

    @Override
    public final void setScale(float scale) {
        super.setScale(scale);
        this.image.setScale(scale, scale);
    }

    @Override
    public final void setScale(float x, float y) {
        super.setScale(x, y);
        this.image.setScale(x, y);
    }
}
