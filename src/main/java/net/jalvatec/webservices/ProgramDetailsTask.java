/*
 * Loads a program's details over REST and passes the decoded Program, or null on error, to
 * updateDetails on the caller.
 */
package net.jalvatec.webservices;

import com.google.gson.Gson;

import net.jalvatec.ProgramDetailsFragment;
import net.jalvatec.ProgramPage;
import net.jalvatec.models.Program;

public class ProgramDetailsTask extends RestCommand {

	/** The caller is the program page or the older ProgramDetailsFragment, which takes the program in updateDetails. */
	public ProgramDetailsTask(Object caller) {
		super(caller);
	}

	@Override
	protected void onResponseError() {
		try{
			// Callers other than ProgramDetailsFragment are cast to ProgramPage, so the
			// constructor must receive one of these two types.
			if (caller instanceof ProgramDetailsFragment)
				((ProgramDetailsFragment) caller).updateDetails(null);
			else
				((ProgramPage) caller).updateDetails(null);
		}
		catch (IllegalStateException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onResponseSuccess(String resultString) {
		// convert result to program
		Program result = new Gson().fromJson(resultString, Program.class);
		if (caller instanceof ProgramDetailsFragment)
			((ProgramDetailsFragment) caller).updateDetails(result);
		else
			((ProgramPage) caller).updateDetails(result);
	}

	/**
	 * Forwards the given object and the method name getProgramDetails to invokeMethod.
	 */
	public void start(Object caller, String...parameters) {
		this.invokeMethod(caller, "getProgramDetails",parameters);

	}

}
