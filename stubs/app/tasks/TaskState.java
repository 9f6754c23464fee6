// Stand-in for an SDK timer's state type, named app.tasks.TaskState by the first commit's SDK fragment
// app/tasks/TimerCallbacks: type only (nothing implements TimerCallbacks or reads a state). No game job reaches it.
package app.tasks;

public enum TaskState {
}
