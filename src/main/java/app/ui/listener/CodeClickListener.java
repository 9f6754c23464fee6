package app.ui.listener;

import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * The listener a disabled button gets (code 0: a locked booster, the name field's accept button
 * before a name is typed): it takes the touch, so nothing under the button reacts, and does
 * nothing with it.
 */
public final class CodeClickListener extends ClickListener {
    /**
     * The code is kept for callers to read. Touch handling is ClickListener's own.
     */
    public final int code;

    public CodeClickListener(int code) {
        this.code = code;
    }
}
