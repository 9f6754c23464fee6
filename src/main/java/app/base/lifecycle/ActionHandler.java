/*
 * An abstract BaseAction whose subclasses must supply start, update and stop hooks.
 */
package app.base.lifecycle;

import app.scene.BaseAction;

public abstract class ActionHandler extends BaseAction {

    public abstract void onStart();

    public abstract void onUpdate();

    public abstract void onStop();
}
