package footer;

import com.badlogic.gdx.scenes.scene2d.Group;

/**
 * The bottom part of a slot group.
 */
public final class Footer extends Group {
}
