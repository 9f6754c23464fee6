/*
 * Holds one slot's header and footer under its index and starts out hidden.
 */
package ui.scene;

import header.Header;

import footer.Footer;

public final class SlotGroup extends NonTouchableGroup {
    public int index;

    public SlotGroup(int index) {
        this.index = index;
        Header header = new Header(this);
        Footer footer = new Footer();

        addActor(header);
        addActor(footer);

        setVisible(false);
    }

    @Override
    public final void act(float dt) {
        // A hidden group skips act entirely, so header and footer actions pause until
        // setVisible(true) is called.
        if (isVisible()) super.act(dt);
    }
}
