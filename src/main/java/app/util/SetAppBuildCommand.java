/*
 * Command that copies its bit flags into the shared static AppState.appBuild when executed.
 */
package app.util;

import app.commands.Command;
import app.state.AppState;

public final class SetAppBuildCommand implements Command {
    public int flags;
    public SetAppBuildCommand() {
        flags = 0;
    }
    public SetAppBuildCommand(int flags) {
        this.flags = flags;
    }
    public boolean isSet(int flag) {
        // The guard is needed because Java masks shift counts, so 1 << 32 equals 1. For example,
        // with flags 5 (binary 101), isSet(0) and isSet(2) are true and isSet(1) is false.
        if (flag >= 32 || flag < 0) {
            return false;
        }
        return (flags & (1 << flag)) != 0;
    }
    // Getters
    @Override
    public String getName() {
        return "setAppBuild";
    }
    @Override
    public void execute() {
        AppState.appBuild = flags;
    }
}
