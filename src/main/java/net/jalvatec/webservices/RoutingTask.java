/*
 * Fetches the configured route URL and stores the text before the first | as the routed webserver.
 * RestCommand.invokeMethod uses that value as its base URL.
 */
package net.jalvatec.webservices;

import android.util.Log;

import net.jalvatec.TW;
import net.jalvatec.TwSingleton;
import net.jalvatec.UtilsSharedPrefs;

public class RoutingTask extends RestCommand {	
	@Override
	protected void onResponseSuccess(String response) {
		String value;
		// For example, a reply of a|b stores a, and a reply with no | is stored whole.
		if(response.indexOf("|") != -1)
			value = response.substring(0, response.indexOf("|"));
		else
			value = response.substring(0, response.length());
		
		UtilsSharedPrefs.setRoutedWebserver(value);
		
		Log.i("tw", "routed url: " + " "+UtilsSharedPrefs.getRoutedWebserver());
	}
	
	/**
	 * On failure the stored routed webserver is left as it was.
	 */
	@Override
	protected void onResponseError() {
	}
	
	public void start(Object tag, String ... keyValues) {
		invokeURL(tag, TwSingleton.getInstance(TW.context).getConfiguration().RouteURL, keyValues);		
	}
}
