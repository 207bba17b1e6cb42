/*
 * Loads a list of programs for an ObjectListFragment. start sends the action fixed at construction
 * as a GET. Gson parses the JSON array reply into Program objects and passes them to the
 * fragment's updateList; any error passes null instead.
 */
package net.jalvatec.webservices;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import net.jalvatec.fragments.ObjectListFragment;
import net.jalvatec.models.Program;

public class RetrieveProgramsTask extends RestCommand {

	/**
	 * Action name that start sends.
	 */
	String command;
	
	public RetrieveProgramsTask(ObjectListFragment fragment, String command) {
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
		
		// The TypeToken keeps the generic element type so Gson builds Program objects rather than
		// maps.
		TypeToken<ArrayList<Program>> token = new TypeToken<ArrayList<Program>>(){};
		Type type = token.getType();
		Gson gson = new Gson();
		List<Program> programs = gson.fromJson(response, type);
		
		((ObjectListFragment)caller).updateList(new ArrayList<Object>(programs));
	}
	
	public void start(Object tag, String ... keyValues) {
		invokeMethod(tag, command, keyValues);
	}

}
