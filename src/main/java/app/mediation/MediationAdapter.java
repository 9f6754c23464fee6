package app.mediation;

import adapters.BaseAdapter;

/**
 * Adapter contract: prepare is called on bind, destroy on unbind, present on show.
 */
public abstract class MediationAdapter extends BaseAdapter {
	
	public abstract void prepare();
	public abstract void destroy();

	public interface Callback {}
	
	public abstract void present();
}
