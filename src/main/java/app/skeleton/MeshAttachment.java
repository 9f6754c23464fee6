/*
 * Turns mesh vertex coordinates, stored as x,y pairs in the 0 to 1 space of the original image,
 * into texture UVs. computeUvs picks one of three mappings. An AtlasRegion uses its packing
 * offsets and any rotation. A plain TextureRegion is interpolated between its U and V bounds. With
 * no region, the coordinates are copied unchanged. isSelfOrLinked lets a linked mesh stand in for
 * its parent.
 */
package app.skeleton;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public final class MeshAttachment extends ShapeAttachment {
    public TextureRegion region;
    public float[] uvs;
    public float[] vertices;
    public short[] triangles;
    public boolean linked;
    public MeshAttachment parent;
    public final Color tint = new Color(1.0f, 1.0f, 1.0f, 1.0f);

    public MeshAttachment(String name) {
        super(name);
    }

    @Override
    public final boolean isSelfOrLinked(ShapeAttachment other) {
        // A linked mesh matches its parent as well as itself; an unlinked mesh matches only
        // itself.
        return this == other || (this.linked && this.parent == other);
    }

    public final void computeUvs() {
        float[] source = this.vertices;
        int i = 0;
        // The uvs array is reused when its length equals that of vertices, so repeated calls
        // allocate nothing; vertices must be set.
        if (this.uvs == null || this.uvs.length != source.length) {
            this.uvs = new float[source.length];
        }
        float[] target = this.uvs;
        float u;
        float v;
        float scaleU;
        float scaleV;
        if (this.region instanceof TextureAtlas.AtlasRegion) {
            TextureAtlas.AtlasRegion atlasRegion = (TextureAtlas.AtlasRegion) this.region;
            float width = (float) atlasRegion.getTexture().getWidth();
            float height = (float) atlasRegion.getTexture().getHeight();
            if (atlasRegion.rotate) {
                // Rotated regions are packed turned a quarter, so U follows vertex y and V follows
                // the inverted vertex x; vertex (0,0) maps to (rotatedU, rotatedV + stepV).
                float rotatedU = atlasRegion.getU() - (((float) ((atlasRegion.originalHeight - atlasRegion.offsetY) - atlasRegion.packedWidth)) / width);
                float rotatedV = atlasRegion.getV() - (((float) ((atlasRegion.originalWidth - atlasRegion.offsetX) - atlasRegion.packedHeight)) / height);
                float stepU = ((float) atlasRegion.originalHeight) / width;
                float stepV = ((float) atlasRegion.originalWidth) / height;
                for (int length = target.length; i < length; i += 2) {
                    target[i] = rotatedU + (source[i + 1] * stepU);
                    target[i + 1] = rotatedV + stepV - (source[i] * stepV);
                }
                return;
            }
            // Offsets move the origin back to where the unstripped image would start; with offsetX
            // 0, originalWidth 256 and a 1024-wide texture, scaleU is 0.25, so vertex x 0.5 maps
            // to getU() + 0.125.
            u = atlasRegion.getU() - (((float) atlasRegion.offsetX) / width);
            v = atlasRegion.getV() - (((float) ((atlasRegion.originalHeight - atlasRegion.offsetY) - atlasRegion.packedHeight)) / height);
            scaleU = ((float) atlasRegion.originalWidth) / width;
            scaleV = ((float) atlasRegion.originalHeight) / height;
            while (i < target.length) {
                target[i] = u + (source[i] * scaleU);
                target[i + 1] = v + (source[i + 1] * scaleV);
                i += 2;
            }
            return;
        } else if (this.region == null) {
            u = 0.0f;
            scaleU = 1.0f;
            scaleV = 1.0f;
            v = 0.0f;
        } else {
            u = this.region.getU();
            v = this.region.getV();
            scaleU = this.region.getU2() - u;
            scaleV = this.region.getV2() - v;
        }
        while (i < target.length) {
            target[i] = u + (source[i] * scaleU);
            target[i + 1] = v + (source[i + 1] * scaleV);
            i += 2;
        }
    }
}
