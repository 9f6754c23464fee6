package app.spine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.Bone;
import com.esotericsoftware.spine.Skeleton;

import java.lang.reflect.Proxy;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** A skeleton JSON loaded through the game's Spine asset holder plays an animation by name. */
public class SkeletonDataTest {
    private Files savedFiles;

    @Before
    public void filesFromTestData() {
        savedFiles = Gdx.files;
        // Internal paths are read from the test class path.
        Gdx.files = (Files) Proxy.newProxyInstance(Files.class.getClassLoader(), new Class<?>[] {Files.class},
                (proxy, method, args) -> new FileHandle((String) args[0], com.badlogic.gdx.Files.FileType.Classpath) {
                });
    }

    @After
    public void restoreFiles() {
        Gdx.files = savedFiles;
        SkeletonData.activeSkeletons = null;
    }

    @Test
    public void playsTheStageIdleAnimationAndItsTimeMovesOn() {
        SkeletonData asset = new SkeletonData(new TextureAtlas(), "test_stage.json", 0.5f);
        assertTrue(SkeletonData.activeSkeletons.contains(asset, true));

        Skeleton skeleton = new Skeleton(asset.skeletonData);
        AnimationState state = new AnimationState(asset.stateData);
        Bone bone = skeleton.findBone("roadbone1");
        assertEquals(50f, bone.getX(), 0.001f);

        AnimationState.TrackEntry entry = state.setAnimation(0, "00_stage_bg_idle", true);
        for (int i = 0; i < 3; i++) {
            state.update(0.25f);
            state.apply(skeleton);
            skeleton.updateWorldTransform();
        }
        assertEquals(0.75f, entry.getTrackTime(), 0.001f);
        assertEquals(67.5f, bone.getRotation(), 0.01f);
        assertEquals(67.5f, bone.getWorldRotationX(), 0.01f);
    }

    @Test
    public void releasingEveryAssetEmptiesTheActiveList() {
        new SkeletonData(new TextureAtlas(), "test_stage.json", 1f);
        new SkeletonData(new TextureAtlas(), "test_stage.json", 1f);
        assertEquals(2, SkeletonData.activeSkeletons.size);
        // The game's reset loop takes the last asset until none is left.
        while (SkeletonData.activeSkeletons.size > 0) {
            SkeletonData last = SkeletonData.activeSkeletons.get(SkeletonData.activeSkeletons.size - 1);
            last.release();
            assertFalse(SkeletonData.activeSkeletons.contains(last, true));
        }
    }
}
