/*
 * Looks up thirteen named regions in the given atlas and stores them in static fields. It also
 * derives a shadow region from the full region. The constructor only writes statics, so each new
 * instance overwrites the regions every reader sees.
 */
package app.render.assets;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.UnifiedTextureAtlas;

public final class BubbleRegions {

    public static TextureAtlas.AtlasRegion top, bottomLeftA, bottomLeftB, bottomRightA,
            right, left, topLeftA, topLeftB, topRightA, topRightB,
            bottomRightB, full, down;

    public static TextureRegion fullShadow;
    
    public BubbleRegions(UnifiedTextureAtlas atlas) {
        
        top = atlas.findRegion("b_top");
        
        bottomLeftB = atlas.findRegion("b_bl_b");
        bottomRightB = atlas.findRegion("b_br_b");
                
        left = atlas.findRegion("b_left");
        right = atlas.findRegion("b_right");
        
        topLeftB = atlas.findRegion("b_tl_b");
        topRightB = atlas.findRegion("b_tr_b");
        
        bottomLeftA = atlas.findRegion("b_bl_a");
        bottomRightA = atlas.findRegion("b_br_a");
        
        down = atlas.findRegion("b_down");
        
        // full must be looked up before fullShadow is built from it below.
        full = atlas.findRegion("b_full");
        
        topLeftA = atlas.findRegion("b_tl_a");
        topRightA = atlas.findRegion("b_tr_a");
        
        // covers the top-left 80% of the full bubble region
        fullShadow = new TextureRegion(full);
        // For example, if u runs 0.2 to 0.6, the new u2 is 0.2 + 0.4 × 0.8 = 0.52; v is scaled the
        // same way, so the shadow keeps the region's origin corner.
        fullShadow.setRegion(full.getU(), full.getV(), full.getU() + (full.getU2() - full.getU()) * .8f, full.getV() + ((full.getV2() - full.getV()) * .8f));
    }
}
