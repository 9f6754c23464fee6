package app.effects;

/**
 * A board piece's state that a move changed and that the undo puts back: each move records the
 * contents it touched (PathBuilder), and undoing the move calls onTrigger on each.
 */
public interface Content {
    /** Puts the state back as it was before the recorded move. */
    void onTrigger();
}
