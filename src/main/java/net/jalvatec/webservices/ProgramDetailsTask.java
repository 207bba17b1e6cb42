package net.jalvatec.webservices;

import com.google.gson.Gson;

import net.jalvatec.ProgramPage;
import net.jalvatec.models.Program;

public class ProgramDetailsTask extends RestCommand {

	public ProgramDetailsTask(ProgramPage caller) {
		super(caller);
	}

	@Override
	protected void onResponseError() {
		try{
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
		((ProgramPage) caller).updateDetails(result);
	}

	public void start(Object caller, String...parameters) {
		this.invokeMethod(caller, "getProgramDetails",parameters);

	}

}
