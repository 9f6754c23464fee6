/*
 * Base for buttons tied to a bone in a shared spine skeleton. The size comes from the distance
 * between two marker bones, and every move of the actor is mirrored onto the anchor bone's centre.
 * act pushes the actor's scale changes onto the bone each frame. Subclasses name the three bones.
 * Hits are tested against a fixed local rectangle, and outside width or height changes are
 * rejected.
 */
package game.ui.shop;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Null;

import app.render.ScaleTransformActor;
import com.esotericsoftware.spine.Bone;

public abstract class SpineButton extends ScaleTransformActor {
    /**
     * Local hit rectangle anchored at 0,0 and fixed at the size set in the constructor.
     */
    public Rectangle bounds = new Rectangle();

    public String buttonName;

    public PlayAudioHandler skeletonHandler;

    public Bone bone;
    /**
     * Actor scale seen on the previous frame, used to turn scale changes into bone scale ratios.
     */
    public float lastScaleX = 1, lastScaleY = 1;

    public SpineButton(String name, PlayAudioHandler handler) {
        super(Align.top);
        setTransform(false);

        buttonName = name;
        skeletonHandler = handler;
        Bone lowerLeft = handler.skeleton.findBone(getLowerBoneName());
        Bone upperRight = skeletonHandler.skeleton.findBone(getUpperBoneName());
        bone = skeletonHandler.skeleton.findBone(getAnchorBoneName());

        // Size is the upper-right bone's position minus the lower-left bone's. Both bones must
        // exist, or this line fails.
        setSize(upperRight.getX() - lowerLeft.getX(), upperRight.getY() - lowerLeft.getY());
        // super.setPosition is used so the bone is not moved while the actor is placed on the
        // bone's world position.
        super.setPosition(bone.getWorldX(), bone.getWorldY(), Align.center);

        bounds.set(0, 0, getWidth(), getHeight());
    }

    public void onShown() {

    }

    public abstract String getLowerBoneName();

    public abstract String getUpperBoneName();

    public abstract String getAnchorBoneName();

    @Override
    public void act(float delta) {
        super.act(delta);

        // The ratio keeps any scaling the animation applies to the bone. Example: bone scaleX 2
        // with a previous actor scale of 1 and a new actor scale of 1.5 gives a bone scale of 3,
        // still twice the actor's scale.
        final float dx = bone.getScaleX() / lastScaleX;
        final float dy = bone.getScaleY() / lastScaleY;

        bone.setScaleX(getScaleX() * dx);
        bone.setScaleY(getScaleY() * dy);

        lastScaleX = getScaleX();
        lastScaleY = getScaleY();
    }

    @Override
    @Null
    public final Actor hit(float x, float y, boolean touchable) {
        if (touchable && !isTouchable()) return null;
        if (!isVisible()) return null;
        // Compares against width and height as right and top edges, which holds because bounds
        // start at 0,0.
        return x >= bounds.x && x < bounds.width && y >= bounds.y && y < bounds.getHeight() ? this : null;
    }

    @Override
    public final String getName() {
        return buttonName;
    }

    @Override
    public final void setHeight(float height) {
        // setSize in the constructor still sets the size, because the resizing path goes through
        // setWidth and setHeight, which refuse.
        throw new UnsupportedOperationException("Spine Btn does not support outside size changing");
    }

    @Override
    public final void setWidth(float width) {
        throw new UnsupportedOperationException("Spine Btn does not support outside size changing");
    }

    // the bone is kept at the button's center
    @Override
    public final void setX(float x, int align) {
        // Converts the aligned x to the button's centre x. Example: width 100 with setX(50, left)
        // gives centre 100, while a centred x is used as is.
        float centerX = x;
        if ((align & Align.right) != 0) {
            centerX -= getWidth() / 2;
        } else if ((align & Align.left) != 0) {
            centerX += getWidth() / 2;
        }
        if (centerX != bone.getX()) {
            bone.setX(centerX);
        }
        super.setX(x, align);
    }

    @Override
    public final void setY(float y, int align) {
        float centerY = y;
        if ((align & Align.top) != 0) {
            centerY -= getHeight() / 2;
        } else if ((align & Align.bottom) != 0) {
            centerY += getHeight() / 2;
        }
        if (centerY != bone.getY()) {
            bone.setY(centerY);
        }
        super.setY(y, align);
    }

    @Override
    public final void setX(float x) {
        setX(x, Align.left);
    }

    @Override
    public final void setY(float y) {
        setY(y, Align.bottom);
    }

    @Override
    public final void setPosition(float x, float y) {
        setPosition(x, y, Align.bottomLeft);
    }

    @Override
    public final void setPosition(float x, float y, int align) {
        // Same conversion for both axes, so bone and actor move together in one call.
        float centerX = x;
        if ((align & Align.right) != 0) {
            centerX -= getWidth() / 2;
        } else if ((align & Align.left) != 0) {
            centerX += getWidth() / 2;
        }
        float centerY = y;
        if ((align & Align.top) != 0) {
            centerY -= getHeight() / 2;
        } else if ((align & Align.bottom) != 0) {
            centerY += getHeight() / 2;
        }
        if (centerX != bone.getX() || centerY != bone.getY()) {
            bone.setX(centerX);
            bone.setY(centerY);
        }
        super.setPosition(x, y, align);
    }

    @Override
    public final void moveBy(float x, float y) {
        // A zero move is skipped. Otherwise the bone shifts by the same amount as the actor.
        if (x != 0 || y != 0) {
            bone.setX(bone.getX() + x);
            bone.setY(bone.getY() + y);
            super.moveBy(x, y);
        }
    }

}
