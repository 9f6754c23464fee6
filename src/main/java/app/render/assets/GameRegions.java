/*
 * Static holder for texture regions, frame lists, animation presets and the atlas they come from.
 * Nothing in the class assigns them, so every field reads null, or false for loaded, until it is
 * set elsewhere. The one exception is regionCache, which starts as an empty array.
 */
package app.render.assets;

import app.spine.AnimationPreset;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.UnifiedTextureAtlas;
import com.badlogic.gdx.utils.Array;

public final class GameRegions {

    /**
     * The fields from here to spriteRegionZ have no initializers, so each reads null until
     * something stores a region in it.
     */
    public static TextureAtlas.AtlasRegion uiRegionA;
    public static TextureAtlas.AtlasRegion uiRegionB;
    /**
     * Two AnimationPreset slots sit among the region fields; like the regions, they start null.
     */
    public static AnimationPreset labelStyleC;
    public static AnimationPreset labelStyleD;
    public static TextureAtlas.AtlasRegion uiRegionE;
    public static TextureAtlas.AtlasRegion uiRegionF;
    public static TextureAtlas.AtlasRegion uiRegionG;
    public static TextureAtlas.AtlasRegion uiRegionH;
    public static TextureAtlas.AtlasRegion uiRegionI;
    public static TextureAtlas.AtlasRegion uiRegionJ;
    public static TextureAtlas.AtlasRegion uiRegionK;
    public static TextureAtlas.AtlasRegion uiRegionL;
    public static TextureAtlas.AtlasRegion uiRegionM;
    public static TextureAtlas.AtlasRegion uiRegionN;
    public static TextureAtlas.AtlasRegion uiRegionO;
    public static TextureAtlas.AtlasRegion uiRegionP;
    public static TextureAtlas.AtlasRegion uiRegionQ;
    /**
     * Arrays whose elements are whole frame lists. Java cannot create a generic array such as new
     * Array<AtlasRegion>[n] directly, so these must be filled through a raw or cast array.
     */
    public static Array<TextureAtlas.AtlasRegion>[] frameSetsS;
    public static Array<TextureAtlas.AtlasRegion>[] frameSetsT;
    /**
     * Starts false; nothing in this class sets it.
     */
    public static boolean loaded;
    /**
     * Holds the atlas the regions are taken from; it stays null until assigned.
     */
    public static UnifiedTextureAtlas atlas;
    public static Array<TextureAtlas.AtlasRegion> frameListC;
    public static Array<TextureAtlas.AtlasRegion> frameListD;
    public static Array<TextureAtlas.AtlasRegion> frameListE;
    public static Array<TextureAtlas.AtlasRegion> frameListF;
    public static Array<TextureAtlas.AtlasRegion> frameListG;
    public static TextureAtlas.AtlasRegion spriteRegionH;
    public static TextureAtlas.AtlasRegion spriteRegionI;
    public static TextureAtlas.AtlasRegion spriteRegionJ;
    public static TextureAtlas.AtlasRegion spriteRegionK;
    public static TextureAtlas.AtlasRegion spriteRegionL;
    /**
     * Declared as TextureRegion, not AtlasRegion, so readers see only TextureRegion members even
     * when an AtlasRegion is stored here.
     */
    public static TextureRegion spriteRegionM;
    public static TextureAtlas.AtlasRegion spriteRegionN;
    public static TextureAtlas.AtlasRegion spriteRegionO;
    public static TextureAtlas.AtlasRegion spriteRegionP;
    public static TextureAtlas.AtlasRegion spriteRegionQ;
    public static TextureAtlas.AtlasRegion spriteRegionR;
    public static TextureAtlas.AtlasRegion spriteRegionS;
    public static TextureAtlas.AtlasRegion spriteRegionT;
    public static TextureAtlas.AtlasRegion spriteRegionU;
    public static TextureAtlas.AtlasRegion spriteRegionV;
    public static TextureAtlas.AtlasRegion spriteRegionW;
    public static TextureAtlas.AtlasRegion spriteRegionX;
    public static TextureAtlas.AtlasRegion spriteRegionY;
    public static TextureAtlas.AtlasRegion spriteRegionZ;

    /**
     * The array is ordered (true), starts at capacity 32 and is backed by an AtlasRegion[], so its
     * items can be read as that type without casts.
     */
    public static Array<TextureAtlas.AtlasRegion> regionCache = new Array<>(true, 32, TextureAtlas.AtlasRegion.class);
    // The regions of the in-game atlas under the names the loading screen fills them by.
    public static Array<TextureAtlas.AtlasRegion> frontRegions, inactiveCarRegions, keyRegions, lockRegions, blockerRegions;
    /** Per car colour: the turning frames, and the same frames in reverse. */
    public static Array<TextureAtlas.AtlasRegion>[] carFrames, reversedCarFrames;
    public static TextureAtlas.AtlasRegion shadowSharp, boardTile, barrel, skidmarks, smokeEmitter;
    public static TextureAtlas.AtlasRegion garage, garageShadow, garageBack, garageBackShadow, garageSide, garageSideShadow,
        garageSideShadowFlipped;
    /**
     * Typed TextureRegion while its neighbours are AtlasRegion, so only TextureRegion members are
     * reachable through it.
     */
    public static TextureRegion garageSideFlipped;
    public static TextureAtlas.AtlasRegion gateLeftClosed, gateLeftOpen, gateRightClosed, gateRightOpen, gateTopClosed, gateTopOpen,
        gateBottomClosed, gateBottomOpen;
    public static TextureAtlas.AtlasRegion buildingLeft, buildingRight, bush, bench, boot, bushesLeft, bushFront, buildingBigFront,
        buildingSmallFront, trees, box, barrier, barrierHorizontal;
    /** Skeleton presets: the gate pin, and the cars (cars_animation). */
    public static AnimationPreset gatePreset, sceneryPreset;
}
