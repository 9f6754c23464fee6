package app.commands;

/**
 * A named action that can be run later.
 */
public interface Command {
    String getName();

    /**
     * Runs the action. It may be called long after the command was made.
     */
    void execute();
}
