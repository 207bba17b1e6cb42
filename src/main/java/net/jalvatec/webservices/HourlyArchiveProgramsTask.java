/*
 * Fetches hourly archive chunks over REST and passes the decoded list to
 * HourlyChunkListFragment.updateList, or null when the request fails.
 */
package net.jalvatec.webservices;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import net.jalvatec.fragments.HourlyChunkListFragment;
import net.jalvatec.models.HourlyChunk;

public class HourlyArchiveProgramsTask extends RestCommand {

	public HourlyArchiveProgramsTask(HourlyChunkListFragment caller){
		super(caller);
	}
	
	@Override
	protected void onResponseError() {
		// A null list marks a failed load for the fragment; an IllegalStateException raised there
		// is only logged.
		try{
			((HourlyChunkListFragment) caller).updateList(null);
		}
		catch (IllegalStateException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onResponseSuccess(String resultString) {
		// convert result to list of hourlyChunks
		Type listType = new TypeToken<ArrayList<HourlyChunk>>() {
		}.getType();
		List<HourlyChunk> result = new Gson().fromJson(resultString, listType);
		((HourlyChunkListFragment) caller).updateList(result);
	}

	/**
	 * The parameter named caller, not the field, is passed on together with the method name
	 * getHourlyArchivePrograms.
	 */
	public void start(Object caller, String...parameters) {
		this.invokeMethod(caller, "getHourlyArchivePrograms",parameters);

	}

	

}
