package net.jalvatec.webservices;

import com.google.gson.Gson;

import net.jalvatec.ProgramEpisodePage;
import net.jalvatec.models.ProgramEpisode;

public class ProgramEpisodeDetailsTask extends RestCommand {

	public ProgramEpisodeDetailsTask(ProgramEpisodePage caller) {
		super(caller);
	}

	@Override
	protected void onResponseError() {
		try{
			((ProgramEpisodePage) caller).updateEpisodeDetails(null);
		}
		catch (IllegalStateException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onResponseSuccess(String resultString) {
		// convert result to program episode
		ProgramEpisode result = new Gson().fromJson(resultString,
				ProgramEpisode.class);
		((ProgramEpisodePage) caller).updateEpisodeDetails(result);
	}

	public void start(Object caller, String...parameters) {
		this.invokeMethod(caller, "getEpisodeDetails",parameters);

	}

}
