/*
 * Shows programs for one of three categories, which the user picks with toggle buttons that behave
 * as a single-choice group. The category ids come from ChannelProvider when the view is created.
 * Each change of selection builds arguments naming a web service method and its parameters, passes
 * them to a new ObjectListFragment, and places that fragment in program_list_container.
 */
package net.jalvatec;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;

import net.jalvatec.components.ToggleButton;
import net.jalvatec.models.ChannelProvider;

public class VoDProgramsContainerFragment extends Fragment implements AdapterView.OnItemSelectedListener, CompoundButton.OnCheckedChangeListener {
	View rootView;
	ObjectListFragment objectListFragment;
	String seriesCategoryId;
	String filmsCategoryId;
	String childsCategoryId;
	final String listSeparator=",";


	/**
	 * Picks the category id from the first checked toggle, checking series, then films, then
	 * children; with none checked the id stays empty. The arguments go out as alternating names
	 * and values, for example CategoryID, the series id, GenreID, an empty value, OrderType,
	 * most_viewed. Exceptions are printed and swallowed.
	 */
	private void loadPrograms() {
		Bundle fragmentArguments=new Bundle();
		String[] webserviceArguments;
		String currentCategory="";
		if(((ToggleButton)rootView.findViewById(R.id.series_category_btn)).isChecked())
			currentCategory=seriesCategoryId;
		else if(((ToggleButton) rootView.findViewById(R.id.films_category_btn)).isChecked())
			currentCategory=filmsCategoryId;
		else if(((ToggleButton)rootView.findViewById(R.id.childs_category_btn)).isChecked())
			currentCategory=childsCategoryId;
		// Always empty, so GenreID is always sent with an empty value.
		String genre="";
		try {
			webserviceArguments = new String[] { "CategoryID", currentCategory,
					"GenreID", genre, "OrderType",
					"most_viewed" };
			objectListFragment = new ObjectListFragment();
			fragmentArguments
					.putInt("list_type", 2);
			fragmentArguments
					.putInt("list_render", 2);
			fragmentArguments.putInt("retrieve_type",
					2);
			fragmentArguments.putString("webservice_method",
					"mobile_app_getProgramsByCategoryGenre");
			fragmentArguments.putStringArray("webservice_args",
					webserviceArguments);
			objectListFragment.g(fragmentArguments);
			try {
				p().a()
						.b(R.id.program_list_container,
								objectListFragment).b();
			} catch (IllegalStateException e) {
				e.printStackTrace();
			}
		} catch (NullPointerException e) {
			e.printStackTrace();
		}
		catch (ArrayIndexOutOfBoundsException e) {
			e.printStackTrace();
		}
	}

	public VoDProgramsContainerFragment() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.vod_programs_fragment, container, false);
		// The ids are fetched before any toggle is checked, so loadPrograms has them ready.
		seriesCategoryId=ChannelProvider.getCategoryId(1);
		filmsCategoryId=ChannelProvider.getCategoryId(2);
		childsCategoryId=ChannelProvider.getCategoryId(3);
		((ToggleButton)rootView.findViewById(R.id.series_category_btn)).setOnCheckedChangeListener(this);
		((ToggleButton)rootView.findViewById(R.id.films_category_btn)).setOnCheckedChangeListener(this);
		((ToggleButton)rootView.findViewById(R.id.childs_category_btn)).setOnCheckedChangeListener(this);
		((ToggleButton)rootView.findViewById(R.id.series_category_btn)).setChecked(true);
		loadPrograms();
		return rootView;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Only user presses are handled, so the setChecked(false) calls below do not reach this
		// logic again. Checking a button unchecks the other two and reloads the list. A press that
		// would uncheck the active button checks it again, so the selection cannot be cleared.
		if(buttonView.isPressed()) {
			if(isChecked) {
				if(buttonView.getId()!=R.id.series_category_btn)
					((ToggleButton) rootView.findViewById(R.id.series_category_btn)).setChecked(false);
				if(buttonView.getId()!=R.id.films_category_btn)
					((ToggleButton)rootView.findViewById(R.id.films_category_btn)).setChecked(false);
				if(buttonView.getId()!=R.id.childs_category_btn)
					((ToggleButton)rootView.findViewById(R.id.childs_category_btn)).setChecked(false);
				loadPrograms();
			} else
				buttonView.setChecked(true);
		}
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		// Reloads using the current toggle state; the selected position is not used.
		loadPrograms();
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}
}
