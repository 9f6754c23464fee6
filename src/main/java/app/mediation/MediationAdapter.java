/*
 * Adapter contract with prepare, present and destroy hooks and marker Callback.
 */
package app.mediation;

import app.util2.Placeholder;

public abstract class MediationAdapter extends Placeholder {
	
	public abstract void prepare();
	public abstract void destroy();

	public interface Callback {}
	
	public abstract void present();
}
