package app.skeleton;

import com.esotericsoftware.spine.attachments.VertexAttachment;

/**
 * An attachment made of vertices weighted to bones (mesh, bounding box, clipping). A deform
 * timeline keyed to one attachment also applies to the attachments that match it.
 */
public class ShapeAttachment extends VertexAttachment {

    public ShapeAttachment(String name) {
        super(name);
    }

    public boolean isSelfOrLinked(ShapeAttachment other) {
        // Only the same instance matches here.
        return this == other;
    }

    @Override
    public boolean applyDeform(VertexAttachment source) {
        // Attachments of any other type fall back to the runtime's own rule.
        return source instanceof ShapeAttachment ? isSelfOrLinked((ShapeAttachment) source) : super.applyDeform(source);
    }
}
