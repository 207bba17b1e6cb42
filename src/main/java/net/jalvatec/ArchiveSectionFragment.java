/*
 * Builds an archive browser whose layout, list fragment and web-service call all depend on the
 * "archive_type" argument. Year, month and day spinners plus a channel spinner feed
 * refreshArchive. refreshArchive rebuilds the child list fragment with a method name and a flat
 * key/value argument array. A channel change refreshes at once, while date changes apply only when
 * archive_btn is clicked. The screen orientation is locked to the sensor variant of whichever
 * orientation is current.
 */
package net.jalvatec;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Spinner;

import java.util.List;

import net.jalvatec.adapters.DateSpinnerAdapter;
import net.jalvatec.adapters.SimpleChannelAdapter;
import net.jalvatec.components.Button;
import net.jalvatec.models.Channel;
import net.jalvatec.models.ChannelProvider;

public class ArchiveSectionFragment extends Fragment implements View.OnClickListener, AdapterView.OnItemSelectedListener {

	Fragment currentFragment;
	long channelId;
	Spinner channelSpinner;
	Spinner [] s;
	Bundle args;
	View rootView;
	String archiveType;
	android.support.v4.app.y fragmentManager;
	public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// archive_type must be "content_archive" or "hourly_archive", because every later
		// findViewById relies on rootView being inflated by one of these two branches.
		archiveType = k().getString("archive_type");
		fragmentManager = n().f();

		args = new Bundle();

		if (archiveType.equals("content_archive")) {
			rootView = inflater.inflate(R.layout.content_archive_section_fragment, container, false);
		}
		else if (archiveType.equals("hourly_archive")) {
			rootView = inflater.inflate(R.layout.hourly_archive_section_fragment, container, false);

		}

		if (TW.resources.getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
			n().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
		} else {
			n().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
		}

		// The spinners are filled in year, month, day order in s[0..2], and refreshArchive reads
		// them in that same order.
		DateSelection currentDateSelection = DateUtils.getCurrentDate();		
		s = new Spinner[3];		

		s[0] = (Spinner) rootView.findViewById(R.id.year_spinner);
		s[0].setAdapter(new DateSpinnerAdapter(TW.context, R.layout.date_spinner_list_item , 
				DateUtils.getYears(currentDateSelection.getYear(), 2)));

		s[1] = (Spinner) rootView.findViewById(R.id.month_spinner);
		s[1].setAdapter(new DateSpinnerAdapter(TW.context, R.layout.date_spinner_list_item , 
				DateUtils.getMonths()));
		// The month position equals getMonth() directly, but the day position is getDay() - 1. For
		// example, day 15 selects position 14. The year spinner stays on its first entry.
		s[1].setSelection(currentDateSelection.getMonth());

		s[2] = (Spinner) rootView.findViewById(R.id.day_spinner);
		s[2].setAdapter(new DateSpinnerAdapter(TW.context, R.layout.date_spinner_list_item , 
				DateUtils.getDays()));
		s[2].setSelection(currentDateSelection.getDay() - 1);

		List channels = ChannelProvider.getChannels(false);

		SimpleChannelAdapter channelAdapter = new SimpleChannelAdapter(
				TW.context, android.R.layout.simple_list_item_1, channels);

		channelSpinner = (Spinner) rootView.findViewById(R.id.channel_spinner);
		channelSpinner.setAdapter(channelAdapter);

		// Bundle.getLong returns 0 for a missing key, so 0 means no default channel and the
		// spinner keeps its first entry.
		channelId = k().getLong("default_channel_id");

		if (channelId != 0) {
			int selectedChannelPosition;
			// Linear search by id. For channels with ids [5, 7, 9] and channelId 7 it stops at
			// position 1. When nothing matches, the index ends equal to size() and the selection
			// is left unchanged.
			for(selectedChannelPosition =0 ; selectedChannelPosition < channels.size(); selectedChannelPosition++){
				if(channelId == ((Channel) channels.get(selectedChannelPosition)).id){
					break;
				}
			}
			if (selectedChannelPosition < channels.size())
				channelSpinner.setSelection(selectedChannelPosition);
		}

		// The initial load runs before either listener is attached. Only the channel spinner gets
		// a selection listener.
		refreshArchive();

		Button archiveBtn = (Button) rootView.findViewById(R.id.archive_btn);
		archiveBtn.setOnClickListener(this);

		channelSpinner.setOnItemSelectedListener(this);

		return rootView;

	}

	/**
	 * replace is false only on the first call, before any list fragment exists. That call takes
	 * the .a(...) path and later calls take the .b(...) path on the same container.
	 */
	private void refreshArchive() {

		boolean replace = false;  	
		if (currentFragment != null) 
			replace = true;

		Bundle b = new Bundle();
		
		String channelName =  ((Channel)channelSpinner.getSelectedItem()).name;
		
		if (archiveType.equals("content_archive")) {
			// selectedDate is year + separator + month + separator + day, built from the spinner
			// items' text.
			String selectedDate = s[0].getSelectedItem().toString() + DateUtils.dateSeparator
					+ s[1].getSelectedItem().toString() + DateUtils.dateSeparator
					+ s[2].getSelectedItem().toString();
			// The args alternate key and value, for example {"ChannelID", "7", "Date",
			// selectedDate}. The hourly branch appends "Username" and the current username.
			String [] strings = {"ChannelID" , String.valueOf(((Channel)channelSpinner.getSelectedItem()).id) , 
					"Date", selectedDate};

			currentFragment = new ObjectListFragment();
			currentFragment.g(b);

			// Only the content branch sets retrieve_type, to 2.
			b.putInt("retrieve_type", 2);
			b.putString("webservice_method", "mobile_app_getContentArchivePrograms");
			b.putStringArray("webservice_args", strings);

			// Commit the transaction
			if (replace) 
				fragmentManager.a()
				.b(R.id.archive_list_container, currentFragment)
				.b();						
			else
				fragmentManager.a()
				.a(R.id.archive_list_container, currentFragment)
				.b();
			
			Analytics.trackEvent("Archive", "Archive-Content", channelName + " at " + selectedDate);

		}
		else if (archiveType.equals("hourly_archive")) {
			String selectedDate = s[0].getSelectedItem().toString() + DateUtils.dateSeparator
					+ s[1].getSelectedItem().toString() + DateUtils.dateSeparator
					+ s[2].getSelectedItem().toString();
			String [] strings = {"ChannelID" , String.valueOf(((Channel)channelSpinner.getSelectedItem()).id) , 
					"Date", selectedDate, "Username" , TW.user.username};

			currentFragment = new HourlyChunkListFragment();
			currentFragment.g(b);

			b.putString("webservice_method", "mobile_app_getHourlyArchivePrograms");
			b.putStringArray("webservice_args", strings);				
			
			// Commit the transaction
			if (replace) 
				fragmentManager.a()
				.b(R.id.hourly_archive_list_container, currentFragment)
				.b();						
			else
				fragmentManager.a()
				.a(R.id.hourly_archive_list_container, currentFragment)
				.b();
		
			// Both branches log under the same "Archive-Content" action.
			Analytics.trackEvent("Archive", "Archive-Content", channelName + " at " + selectedDate);

		}


	}

	public void onClick(View v) {


		switch (v.getId()) {
		case R.id.archive_btn:
			refreshArchive();
			break;

		default:
			break;
		}

	}

	@Override
	public void onItemSelected(AdapterView av, View v, int position, long id) {  

		// Each selection triggers a full refreshArchive with the current date spinners.
		refreshArchive();

	}

	@Override
	public void onNothingSelected(AdapterView parent) {
	}

}
