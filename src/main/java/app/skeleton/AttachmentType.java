/*
 * Lists the seven attachment kinds by their lowercase names.
 */
package app.skeleton;

public enum AttachmentType {
    region, boundingbox, mesh, linkedmesh, path, point, clipping;

    AttachmentType() {
    }
}
