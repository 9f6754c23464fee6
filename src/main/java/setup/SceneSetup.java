package setup;

/**
 * Set-up step of the menu backdrop scene. StageScene builds one when its stage views are in place
 * and keeps nothing of it: no member of it is read or called.
 */
public final class SceneSetup {
}
