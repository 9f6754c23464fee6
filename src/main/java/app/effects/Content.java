package app.effects;

/**
 * A change a move caused on the board (an obstacle that reacted, a car that left the holding row).
 * The move's PathBuilder keeps them so that undoing the move can take each one back.
 */
public interface Content {
    /** Takes the change back. */
    void onTrigger();
}
