package app.spine;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Disposable;
import com.esotericsoftware.spine.AnimationStateData;
import com.esotericsoftware.spine.SkeletonJson;

import app.skeleton.GameAttachmentLoader;

/**
 * One Spine asset of the game: a skeleton JSON under spine/, the atlas its attachments come from
 * and the scale it is read at. Loading gives the runtime's skeleton data and the mix data that
 * animation players and stage views build their skeletons and animation states from. A loaded
 * asset stays in activeSkeletons until it is released.
 */
public class SkeletonData implements Disposable {
    public static Array<SkeletonData> activeSkeletons;

    public final TextureAtlas atlas;
    public final String fileName;
    public final SkeletonJson loader;
    public com.esotericsoftware.spine.SkeletonData skeletonData;
    public AnimationStateData stateData;

    public SkeletonData(TextureAtlas atlas, String fileName, float scale) {
        this.atlas = atlas;
        this.fileName = fileName;
        // The loader and scale are set before load, because reading the JSON applies both.
        loader = new SkeletonJson(new GameAttachmentLoader(atlas));
        loader.setScale(scale);
        load();
    }

    public void load() {
        // The path is inside the internal spine/ folder; a missing file throws.
        skeletonData = loader.readSkeletonData(Gdx.files.internal("spine/" + fileName));
        stateData = new AnimationStateData(skeletonData);
        if (activeSkeletons == null) activeSkeletons = new Array<>();
        // Calling load again adds this asset once more, and dispose removes only one entry.
        activeSkeletons.add(this);
    }

    /** Drops the asset: it leaves activeSkeletons, and a subclass's dispose clears its shared instance. */
    public void release() {
        dispose();
    }

    @Override
    public void dispose() {
        if (activeSkeletons != null) activeSkeletons.removeValue(this, true);
        // The atlas is not disposed here. After this, both fields are null until load runs again.
        skeletonData = null;
        stateData = null;
    }
}
