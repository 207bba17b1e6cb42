/*
 * Loads the public favorite lists over REST and stores them through Utils.updatePublicFavorites.
 * If a ticket was given, it also reports to StartPage.
 */
package net.jalvatec.webservices;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import net.jalvatec.StartPage;
import net.jalvatec.Utils;
import net.jalvatec.models.FavoriteList;

public class PublicFavoriteListsTask extends RestCommand {

	/**
	 * Stays -1 when the task is built without a StartPage, which turns off both the success and
	 * the error report.
	 */
	int ticket;
	public PublicFavoriteListsTask(){
		ticket = -1;
	}
	
	public PublicFavoriteListsTask(StartPage caller, int ticket) {
		super(caller);
		this.ticket = ticket;
	}

	@Override
	protected void onResponseError() {
		try{
			// Sends -1 rather than the ticket on failure; with ticket 4, success sends 4 and an
			// error sends -1. An IllegalStateException from StartPage is only logged.
			if(ticket != -1)
				((StartPage) caller).updateInitialTaskTickets(-1);
		} catch (IllegalStateException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onResponseSuccess(String resultString) {
		// convert result to list of favorite list
		Type listType = new TypeToken<ArrayList<FavoriteList>>() {
		}.getType();
		List<FavoriteList> result = new Gson().fromJson(resultString, listType);

		Utils.updatePublicFavorites(result);
		if(ticket != -1)
			((StartPage) caller).updateInitialTaskTickets(ticket);
	}

	public void start(String url, String...parameters) {
		this.invokeMethod(url, "getPublicFavoriteLists",parameters);

	}

	
}
