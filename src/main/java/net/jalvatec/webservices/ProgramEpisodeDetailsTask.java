package net.jalvatec.webservices;

import com.google.gson.Gson;

import net.jalvatec.ProgramEpisodePage;
import net.jalvatec.models.ProgramEpisode;
import net.jalvatec.player.ViewPlayerFragment;

public class ProgramEpisodeDetailsTask extends RestCommand {

	/** The caller is the episode page or the older ViewPlayerFragment (its view report), which takes the episode in updateEpisode. */
	public ProgramEpisodeDetailsTask(Object caller) {
		super(caller);
	}

	@Override
	protected void onResponseError() {
		try{
			if (caller instanceof ViewPlayerFragment)
				((ViewPlayerFragment) caller).updateEpisode(null);
			else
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
		if (caller instanceof ViewPlayerFragment)
			((ViewPlayerFragment) caller).updateEpisode(result);
		else
			((ProgramEpisodePage) caller).updateEpisodeDetails(result);
	}

	public void start(Object caller, String...parameters) {
		this.invokeMethod(caller, "getEpisodeDetails",parameters);

	}

}
