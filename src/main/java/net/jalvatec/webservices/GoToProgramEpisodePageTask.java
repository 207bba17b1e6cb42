/*
 * Requests one program episode over REST and, on success, opens ProgramEpisodePage with the
 * decoded episode in the "episode" extra. Errors are ignored.
 */
package net.jalvatec.webservices;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.Gson;

import net.jalvatec.ProgramEpisodePage;
import net.jalvatec.models.ProgramEpisode;

public class GoToProgramEpisodePageTask extends RestCommand {

	public GoToProgramEpisodePageTask(Activity caller) {
		super(caller);
	}

	@Override
	protected void onResponseError() {
		
	}

	@Override
	protected void onResponseSuccess(String result) {
		ProgramEpisode episode = new Gson().fromJson(result, ProgramEpisode.class);
		// The caller must be an Activity, because it is cast here to build and start the intent.
		Intent intent = new Intent((Activity) caller,ProgramEpisodePage.class);
		intent.putExtra("episode", episode);
		((Activity) caller).startActivity(intent);
	}

	public void start(String url, String...parameters) {
		this.invokeMethod(url, "getProgramEpisode",parameters);

	}

	

}
