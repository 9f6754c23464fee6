/*
 * Callbacks that report a non-null task state and react to start and stop.
 */
package app.tasks;

import androidx.annotation.NonNull;

public interface TimerCallbacks {

	@NonNull TaskState getState();

	void onStart();

	void onStop();

}
