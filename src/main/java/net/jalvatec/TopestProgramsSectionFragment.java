/*
 * Builds one section of the top-programs screen, chosen by the topest_section integer read from
 * k(): featured (100), newest (200), most viewed (300), top rated (400) or favorites (500). Each
 * section inflates its own layout with a filter control. Picking a spinner item or a favorites
 * button creates a new ObjectListFragment, hands it the arguments Bundle through g, and swaps it
 * into that section's list container through fragmentManager. One Bundle serves every list, so
 * keys written by earlier choices stay in it for later lists.
 */
package net.jalvatec;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Spinner;

import java.util.List;

import net.jalvatec.adapters.DateSpinnerAdapter;
import net.jalvatec.adapters.SimpleChannelAdapter;
import net.jalvatec.models.Channel;
import net.jalvatec.models.ChannelProvider;
import net.jalvatec.models.FeaturedList;
import net.jalvatec.models.SortType;

public class TopestProgramsSectionFragment extends Fragment implements
	View.OnClickListener, AdapterView.OnItemSelectedListener {

	/**
	 * Section code; 200 (newest) when reading it throws a NullPointerException.
	 */
	int topestSection;
	/**
	 * Channel to preselect in the newest section; -1 means none, both when the key is absent and
	 * when reading it fails.
	 */
	long channelId;
	
	View sectionView;
	
	Fragment currentFragment;
	/**
	 * Taken from n().f() in onCreateView and used for every list swap.
	 */
	android.support.v4.app.y fragmentManager;
	/**
	 * Each choice overwrites only the keys it sets; for example, a channel picked from the spinner
	 * replaces the channel_id that came from k().
	 */
	Bundle arguments;

	/**
	 * Set once the section view has been created.
	 */
	boolean viewCreated = false;
	List<SortType> sortTypes; // used in most viewed and top rated
	List<Channel> channels; // used in channel newest
	List<FeaturedList> featuredLists; // used in featured list
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		try{
			topestSection = k().getInt("topest_section");
		}catch(NullPointerException npe){
			topestSection = 200;
		}
		
		try{
			channelId = k().getLong("channel_id", -1);
		}catch(NullPointerException npe){
			channelId = -1;
		}
		
		/*
		 * content
		 */
		fragmentManager = n().f();
		
		DateSpinnerAdapter dateSpinnerAdapter;
		arguments = new Bundle();
		
		sortTypes = SortType.getAll();
		// onItemSelected indexes sortTypes by spinner position, so these titles and
		// SortType.getAll must stay in the same order.
		dateSpinnerAdapter = new DateSpinnerAdapter(MainApp.context, android.R.layout.simple_list_item_1, SortType.getTitles());
		
		switch (topestSection) {
		case 100: // featured
			sectionView = inflater.inflate(R.layout.featured_programs, container, false);
			featuredLists = ChannelProvider.getFeaturedLists(true);
			// extract their names to another list
			String[] strings = new String[featuredLists.size()];
			// Spinner position i then matches featuredLists index i, which onItemSelected relies
			// on when it reads the list id.
			for (int i=0; i<featuredLists.size(); i++)
				strings[i] = featuredLists.get(i).title;
			// set spinner adapter and listener
			Spinner favoriteListSpinner = (Spinner) sectionView.findViewById(R.id.featured_favlist_spinner);
			DateSpinnerAdapter rtlSpinnerAdapter = new DateSpinnerAdapter(
		    		MainApp.context,
		    		android.R.layout.simple_list_item_1,
		    		strings) ;
			favoriteListSpinner.setAdapter(rtlSpinnerAdapter);
			favoriteListSpinner.setOnItemSelectedListener(this);
			arguments.putInt("retrieve_type", 1);
			arguments.putInt("topest_type", 100);
			break;
		case 300: // most viewed
			sectionView = inflater.inflate(R.layout.most_viewed_programs, container, false);
			
			Spinner spinnerMostViewed = (Spinner) sectionView.findViewById(R.id.most_viewed_sort_type_spinner);
			spinnerMostViewed.setAdapter(dateSpinnerAdapter);
			
			// Opens at position 4, and sort_type first holds that position; a later selection
			// stores sortTypes.get(pos).value in its place.
			spinnerMostViewed.setSelection(4);
			spinnerMostViewed.setOnItemSelectedListener(this);
			
			arguments.putInt("retrieve_type", 1);
			arguments.putInt("topest_type", 300);
			arguments.putInt("sort_type", spinnerMostViewed.getSelectedItemPosition());
			
			break;

		case 400: // top rated
			sectionView = inflater.inflate(R.layout.top_rated_programs, container, false);
			
			Spinner spinnerTopRated = (Spinner) sectionView.findViewById(R.id.top_rated_sort_type_spinner);
			spinnerTopRated.setAdapter(dateSpinnerAdapter);
			
			// Same opening position 4 and the same first sort_type as the most viewed section.
			spinnerTopRated.setSelection(4);
			spinnerTopRated.setOnItemSelectedListener(this);
			
			arguments.putInt("retrieve_type", 1);
			arguments.putInt("topest_type", 400);
			arguments.putInt("sort_type", spinnerTopRated.getSelectedItemPosition());
			
			break;

		case 200: // newest
			sectionView = inflater.inflate(R.layout.newest_programs, container, false);
			// Spinner positions index this list both here and in onItemSelected.
			channels = ChannelProvider.getChannels(true);
			SimpleChannelAdapter rtlChannelSpinnerAdapter = new SimpleChannelAdapter(MainApp.context, android.R.layout.simple_list_item_1, channels);
			
			arguments.putInt("retrieve_type", 1);
			arguments.putInt("topest_type", 200);
			
			Spinner channelSpinnerNewest = (Spinner) sectionView.findViewById(R.id.channel_spinner_newest);
			
			int selectedChannelPosition = 0;
			if (channelId != -1){
				// Scans channels for channelId and leaves the block at the matching position. If
				// no id matches, the loop ends at channels.size() and the position is reset to 0.
				// For example, channelId 7 with channel ids 3, 7, 9 selects position 1, while
				// channelId 5 selects 0.
				correctChannelSelection:{
				
				// 1 put channel id to arguments
				arguments.putLong("channel_id", channelId);
				
				// 2 update selected channel position
				for (; selectedChannelPosition<channels.size(); selectedChannelPosition++)
					if (channelId == channels.get(selectedChannelPosition).id)
						break correctChannelSelection;
				selectedChannelPosition = 0;
				
				}
			}
			// No list is added here; the list for a channel is placed by onItemSelected.
			channelSpinnerNewest.setAdapter(rtlChannelSpinnerAdapter);
			channelSpinnerNewest.setSelection(selectedChannelPosition);
			channelSpinnerNewest.setOnItemSelectedListener(this);
			
			break;
			
		case 500: // favorites
			sectionView = inflater.inflate(R.layout.favorite_programs, container, false);
			
			sectionView.findViewById(R.id.program_btn_favorite).setOnClickListener(this);
			sectionView.findViewById(R.id.episode_btn_favorite).setOnClickListener(this);
			// Calls onClick directly, so the section opens on the program favorites list with that
			// button styled as chosen.
			this.onClick(sectionView.findViewById(R.id.program_btn_favorite));
			break;
			
		default:
			break;
		}
		
		// h refreshes only after this flag is set, so it does nothing before the section view
		// exists.
		viewCreated = true;
		sectionView.bringToFront();
		return sectionView;
	}
	
	/**
	 * Refreshes the current list when the fragment becomes visible.
	 */
	@Override
	public void h(boolean visible) {
		super.h(visible);
		// Nothing is refreshed while currentFragment is null or is not an ObjectListFragment.
		if (viewCreated && visible) {
			if (currentFragment instanceof ObjectListFragment) {
				((ObjectListFragment) currentFragment).updateAdapter(true);
			} else if (currentFragment instanceof ObjectListFragment) {
				((ObjectListFragment) currentFragment).updateAdapter(true);
			}
		}
	}

	@Override
	public void onClick(View v) {
		// The two buttons work as a toggle: the chosen one gets the enabled drawable and the other
		// the disabled one. A new ObjectListFragment then replaces the list in
		// favorite_episode_program_list_container.
		switch (v.getId()) {
		case R.id.program_btn_favorite:
			sectionView.findViewById(R.id.episode_btn_favorite).setBackgroundResource(R.drawable.right_rounded_button_disable);
			sectionView.findViewById(R.id.program_btn_favorite).setBackgroundResource(R.drawable.left_rounded_button_enable);
			((Button) sectionView.findViewById(R.id.program_btn_favorite)).setTypeface(MainApp.typeface);
			((Button) sectionView.findViewById(R.id.episode_btn_favorite)).setTypeface(MainApp.typeface);

			currentFragment = new ObjectListFragment();

			// list_type is 2 under the program button and 1 under the episode button;
			// retrieve_type and offline_type are the same for both.
			arguments.putInt("list_type", 2);
			arguments.putInt("retrieve_type", 3);
			arguments.putInt("offline_type", 0);
			currentFragment.g(arguments);

			try{
				fragmentManager
					.a()
					.b(R.id.favorite_episode_program_list_container,	currentFragment)
					.b();
			}catch(IllegalStateException ise){
				ise.printStackTrace();
			}
			break;

		case R.id.episode_btn_favorite:
			sectionView.findViewById(R.id.program_btn_favorite).setBackgroundResource(R.drawable.left_rounded_button_disable);
			sectionView.findViewById(R.id.episode_btn_favorite).setBackgroundResource(R.drawable.right_rounded_button_enable);
			((Button) sectionView.findViewById(R.id.program_btn_favorite)).setTypeface(MainApp.typeface);
			((Button) sectionView.findViewById(R.id.episode_btn_favorite)).setTypeface(MainApp.typeface);

			currentFragment = new ObjectListFragment();
			
			arguments.putInt("list_type", 1);
			arguments.putInt("retrieve_type", 3);
			arguments.putInt("offline_type", 0);
			currentFragment.g(arguments);

			try{
			fragmentManager
			.a()
			.b(R.id.favorite_episode_program_list_container,	currentFragment)
			.b();
			}catch(IllegalStateException ise){
				ise.printStackTrace();
			}
			break;
		}
	}

	@Override
	public void onItemSelected(AdapterView parent, View view, int pos, long id) {
		
		// Dispatches on the spinner's id; a spinner with any other id creates no list.
		switch(parent.getId()){
		case R.id.featured_favlist_spinner:
			
			currentFragment = new ObjectListFragment();

			// Stored under public_favorite_list_id, while the retrieve_type and topest_type set in
			// onCreateView stay in the shared Bundle.
			arguments.putLong("public_favorite_list_id", featuredLists.get(pos).id);
			currentFragment.g(arguments);
			
			try{
			fragmentManager
			.a()
			.b(R.id.featured_episode_list_container, currentFragment)
			.b();
			}catch(IllegalStateException ise){
				ise.printStackTrace();
			}
			break;

		case R.id.top_rated_sort_type_spinner:

			currentFragment = new ObjectListFragment();

			// Replaces the spinner position stored at setup with the chosen SortType's value.
			arguments.putInt("sort_type", sortTypes.get(pos).value);
			currentFragment.g(arguments);
			
			try{
			fragmentManager
			.a()
			.b(R.id.top_rated_episode_list_container, currentFragment)
			.b();
			}catch(IllegalStateException ise){
				ise.printStackTrace();
			}
			break;

		case R.id.most_viewed_sort_type_spinner:
			currentFragment = new ObjectListFragment();

			// Same replacement of the setup position as in the top rated case.
			arguments.putInt("sort_type", sortTypes.get(pos).value);
			currentFragment.g(arguments);
			
			try{
			fragmentManager
			.a()
			.b(R.id.most_viewed_episode_list_container, currentFragment)
			.b();
			}catch(IllegalStateException ise){
				ise.printStackTrace();
			}
			break;
			
		case R.id.channel_spinner_newest:
			currentFragment = new ObjectListFragment();

			// Overwrites any channel_id that came from k() with the selected channel's id.
			arguments.putLong("channel_id", channels.get(pos).id);
			currentFragment.g(arguments);
			
			try{
				fragmentManager
				.a()
				.b(R.id.newest_episode_list_container, currentFragment)
				.b();
			}catch(IllegalStateException ise){
				ise.printStackTrace();
			}
			break;
		}
	}

	/**
	 * When a selection clears, the current list stays as it is.
	 */
	@Override
	public void onNothingSelected(AdapterView parent) {
		
	}
}
