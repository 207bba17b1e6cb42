/*
 * Fetches channel links over REST and delivers the decoded list, or null on error, to whichever of
 * two caller types started it.
 */
package net.jalvatec.webservices;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import net.jalvatec.LivePage;
import net.jalvatec.models.Link;
import net.jalvatec.player.LivePlayerFragment;

public class LiveLinksTask extends RestCommand {

	/** The caller is the live page or the older LivePlayerFragment, which takes the links in onChannelsLoaded. */
	public LiveLinksTask(Object caller) {
		super(caller);
	}

	protected void onResponseError() {
		try{
			// Any caller that is not a LivePlayerFragment is cast to LivePage, so the constructor
			// may only receive one of those two types.
			if (caller instanceof LivePlayerFragment)
				((LivePlayerFragment) caller).onChannelsLoaded(null);
			else
				((LivePage) caller).updateLiveLinks(null);
		}
		catch (IllegalStateException e) {
			e.printStackTrace();
		}
	}

	protected void onResponseSuccess(String resultString) {
		// convert result to list of links
		Type listType = new TypeToken<ArrayList<Link>>() {
		}.getType();
		List<Link> result = new Gson().fromJson(resultString, listType);
		if (caller instanceof LivePlayerFragment)
			((LivePlayerFragment) caller).onChannelsLoaded(result);
		else
			((LivePage) caller).updateLiveLinks(result);

	}

	/**
	 * Passes the given object and the method name getChannelLinks to invokeMethod, with the
	 * parameters unchanged.
	 */
	public void start(Object caller, String...parameters) {
		this.invokeMethod(caller, "getChannelLinks",parameters);

	}


}
