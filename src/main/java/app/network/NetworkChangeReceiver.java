/*
 * Listens for connectivity broadcasts and, only for the connectivity-change action, tells every
 * listener the current link: 1 for Wi-Fi, 2 for mobile, and 0 for no network or any other type.
 */
package app.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.ArrayList;

public final class NetworkChangeReceiver extends BroadcastReceiver 
{
	public ArrayList<ConnectionListener> listeners = new ArrayList<ConnectionListener>();

	@Override
    public final void onReceive(Context context, Intent intent) 
	{
		ConnectivityManager connectionManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connectionManager.getActiveNetworkInfo();

		final int connectionType;
		// With no active network the type is taken as -1, which lands in the default case and
		// reports 0.
		switch (networkInfo != null ? networkInfo.getType() : -1) 
		{
			case ConnectivityManager.TYPE_WIFI: connectionType = 1; break;
			case ConnectivityManager.TYPE_MOBILE: connectionType = 2; break;
			default: connectionType = 0; break;
		}
		
		final int connectionStatus = connectionType == 1 ? 1 : connectionType == 2 ? 2 : 0;
		String action = intent.getAction();
		if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) 
		{
			for (ConnectionListener listener : listeners) 
			{
				listener.onConnectionChanged(connectionStatus);
			}
		}
	}
}
