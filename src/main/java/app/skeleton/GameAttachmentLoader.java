package app.skeleton;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.esotericsoftware.spine.Skin;
import com.esotericsoftware.spine.attachments.AtlasAttachmentLoader;
import com.esotericsoftware.spine.attachments.RegionAttachment;

/**
 * Attachments from the atlas, except a region named "text$font[$group].txt", which becomes a text
 * label drawn with that font (its text can be set from code).
 */
public class GameAttachmentLoader extends AtlasAttachmentLoader {

    public GameAttachmentLoader(TextureAtlas atlas) {
        super(atlas);
    }

    @Override
    public RegionAttachment newRegionAttachment(Skin skin, String name, String path) {
        // Only the ".txt" suffix is tested. Such a region is never looked up in the atlas and gets
        // the whole name.
        if (name.endsWith(".txt")) return new NamedLabel(name);
        return super.newRegionAttachment(skin, name, path);
    }
}
