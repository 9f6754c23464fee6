/*
 * Wraps a texture atlas and rejects null when constructed.
 */
package app.skeleton;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;

public class AtlasRef {

    public TextureAtlas atlas;

    public AtlasRef(TextureAtlas atlas) {
        if (atlas == null) throw new IllegalArgumentException("atlas cannot be null.");
        this.atlas = atlas;
    }
}
