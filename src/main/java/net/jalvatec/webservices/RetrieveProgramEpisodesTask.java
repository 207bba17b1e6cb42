/*
 * Loads a list of episodes for an ObjectListFragment. start sends the action fixed at construction
 * as a GET. Gson parses the JSON array reply into ProgramEpisode objects and passes them to the
 * fragment's updateList; any error passes null instead.
 */
package net.jalvatec.webservices;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import net.jalvatec.fragments.ObjectListFragment;
import net.jalvatec.models.ProgramEpisode;

public class RetrieveProgramEpisodesTask extends RestCommand {

	/**
	 * Action name that start sends.
	 */
	String command;
	
	public RetrieveProgramEpisodesTask(ObjectListFragment fragment, String command) {
		super(fragment);
		this.command = command;
	}

	@Override
	protected void onResponseError() {
		// An IllegalStateException thrown by the fragment update is printed and dropped.
		try {
			((ObjectListFragment)caller).updateList(null);
		} catch (IllegalStateException t) {
			t.printStackTrace();
		}		
	}

	@Override
	protected void onResponseSuccess(String response) {
		
		// The TypeToken keeps the generic element type so Gson builds ProgramEpisode objects
		// rather than maps.
		TypeToken<ArrayList<ProgramEpisode>> token = new TypeToken<ArrayList<ProgramEpisode>>(){};
		Type type = token.getType();
		Gson gson = new Gson();
		List<ProgramEpisode> episodes = gson.fromJson(response, type);
		
		((ObjectListFragment)caller).updateList(new ArrayList<Object>(episodes));		
	}
	
	public void start(Object tag, String ... keyValues) {
		invokeMethod(tag, command, keyValues);
	}

}
