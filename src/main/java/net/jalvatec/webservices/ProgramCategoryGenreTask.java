/*
 * Loads program categories and genres over REST and stores them with
 * Utils.updateProgramCategoryAndGenres. When a ticket was given, it also reports to StartPage.
 */
package net.jalvatec.webservices;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import net.jalvatec.StartPage;
import net.jalvatec.Utils;
import net.jalvatec.models.ProgramCategory;

public class ProgramCategoryGenreTask extends RestCommand {

	/**
	 * A value of -1 marks a task with no StartPage to notify, as set by the no-argument
	 * constructor.
	 */
	int ticket;
	public ProgramCategoryGenreTask(){
		ticket = -1;
	}
	
	public ProgramCategoryGenreTask(StartPage caller, int ticket) {
		super(caller);
		this.ticket = ticket;
	}

	@Override
	protected void onResponseError() {
		try{
			// An error reports -1 in place of the ticket; with ticket 2, success sends 2 and this
			// path sends -1.
			if(ticket != -1)
				 ((StartPage) caller).updateInitialTaskTickets(-1);
			
		} catch (IllegalStateException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onResponseSuccess(String resultString) {
		// convert result to list of program categories
		Type listType = new TypeToken<ArrayList<ProgramCategory>>() {
		}.getType();
		List<ProgramCategory> result = new Gson().fromJson(resultString,
				listType);

		Utils.updateProgramCategoryAndGenres(result);
		if(ticket != -1)
			((StartPage) caller).updateInitialTaskTickets(ticket);
	}

	public void start(String url, String...parameters) {
		this.invokeMethod(url, "getCategoryAndGenres", parameters);

	}

}
