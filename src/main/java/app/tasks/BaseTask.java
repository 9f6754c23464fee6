/*
 * Abstract task type whose subclasses supply their work in execute.
 */
package app.tasks;

import app.util2.Placeholder;

public abstract class BaseTask extends Placeholder {

	public abstract void execute();

}
