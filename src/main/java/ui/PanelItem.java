package ui;

/**
 * A batched label that the tutorial can move into its own draw group.
 */
public interface PanelItem {
	/**
	 * The label's current text, as the tutorial reads it.
	 */
	CharSequence getText ();

	/** Moves the item into the given batch group. */
	void applyStyle (String groupName);
}
