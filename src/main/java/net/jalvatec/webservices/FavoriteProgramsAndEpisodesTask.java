/*
 * Fetches favorite programs and episodes over SOAP and hands the reply to
 * ServiceUtils.updateFavoritesInMemoryAndDB. It then reports to a login dialog by ticket when one
 * was given.
 */
package net.jalvatec.webservices;

import androidx.fragment.app.DialogFragment;

import java.util.List;

import net.jalvatec.dialogs.LoginDialog;
import net.jalvatec.models.ProgramEpisode;

public class FavoriteProgramsAndEpisodesTask extends SoapCommand {

	int ticket;
	DialogFragment df;
	/**
	 * True only when the no-argument constructor is used; it is passed to
	 * updateFavoritesInMemoryAndDB as the second argument.
	 */
	boolean localDBLoading;
	
	public FavoriteProgramsAndEpisodesTask() {
		ticket = -1;
		df = null;
		localDBLoading = true;
	}
	
	public FavoriteProgramsAndEpisodesTask(DialogFragment df, int ticket){
		this.ticket = ticket;
		this.df = df;
		localDBLoading = false;
	}
	

	@Override
	protected String doInBackground(String... params) {
		return invokeMethod("mobile_app_getFavoriteProgramsAndEpisodes",
				params).toString();
	}

	@Override
	protected List<ProgramEpisode> getListFromString(String result) {
		return null;
	}

	@Override
	protected void onPostExecute(String result) {
		boolean successFullOperation = ServiceUtils.updateFavoritesInMemoryAndDB(result,localDBLoading);
		// When a ticket is set, df must be a LoginDialog; it receives the ticket on success and -1
		// otherwise.
		if(ticket != -1)
			((LoginDialog)df).userPreInformationLoaded(successFullOperation ? ticket:-1);
			
	}

}
