/*
 * Shows one of four program lists, chosen by an integer section argument: 100 featured, 200
 * newest, 300 most viewed, 400 top rated. onCreateView inflates that section's layout. For the
 * featured section it places an ObjectRecyclerFragment in its container right away. The other
 * sections set up a spinner, and onItemSelected builds the web-service method and arguments for
 * the chosen entry, then replaces the list fragment. The args bundle, the wsArgs array and
 * fragmentManager are fields shared by both methods, so onCreateView must run before any selection
 * is handled.
 */
package net.jalvatec.fragments;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Spinner;

import java.util.List;

import net.jalvatec.R;
import net.jalvatec.TW;
import net.jalvatec.adapters.ChannelMenuAdapter;
import net.jalvatec.adapters.TwArrayAdapter;
import net.jalvatec.models.Channel;
import net.jalvatec.models.ModelUtils;
import net.jalvatec.models.SortType;

/**
 * A fragment containing one section of top programs (featured, newest, most viewed or top rated).
 */
public class TopestProgramsSectionFragment extends Fragment implements AdapterView.OnItemSelectedListener{
    /**
     * The argument name of the section type.
     */
    public static final String ARG_TOPEST_SECTION = "topest_section";
    /**
     * The argument name of channel id that selected by user.
     */
    public static final String ARG_CHANNEL_ID = "channel_id";

    /**
     * Section code from ARG_TOPEST_SECTION; it is 200 (newest) when the fragment has no arguments.
     */
    private int argTopestType;
    /**
     * Channel to preselect in the newest section; -1 means none.
     */
    private long argChannelId;
    /**
     * Indexed by spinner position in onItemSelected to get the sort type ID sent to the service.
     */
    private List<SortType> sortTypeList;
    /**
     * Backs the newest-section spinner; a channel whose ID is -1 is requested without a channel
     * filter.
     */
    private List<Channel> channelList;

    /**
     * Reused for every list fragment created here; onItemSelected clears it first so keys from an
     * earlier request do not carry over.
     */
    private Bundle args;
    private FragmentManager fragmentManager;
    private Fragment fragment;
    /**
     * Key/value pair passed as webservice_args: index 0 is the parameter name, index 1 its value.
     */
    private String[] wsArgs;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = null;

        try {
            // getArguments() returns null when no arguments were set, and the catch turns that
            // into the default section.
            argTopestType = getArguments().getInt(ARG_TOPEST_SECTION);
        } catch(NullPointerException e) {
            argTopestType = 200;
        }

        try {
            argChannelId = getArguments().getLong(ARG_CHANNEL_ID, -1L);
        } catch(NullPointerException e) {
            argChannelId = -1L;
        }


        args = new Bundle();
        fragmentManager = getActivity().getSupportFragmentManager();
        wsArgs = new String[2];
        sortTypeList = SortType.getTopestEpisodeSortTypeList();
        TwArrayAdapter dataAdapter = new TwArrayAdapter(TW.context,
                android.R.layout.simple_list_item_1, SortType.getTopestProgramSortTypeTitles());

        // Any value other than these four cases inflates nothing, so rootView is returned as null.
        switch(argTopestType) {
            case 100: // featured programs
                rootView = inflater.inflate(R.layout.featured_programs, container, false);
                fragment = new ObjectRecyclerFragment();

                args.putString("webservice_method", "/programs/getFeaturedPrograms");
                fragment.setArguments(args);

                // commitAllowingStateLoss lets the commit proceed even after the activity has
                // saved its state, at the cost that this change may be lost on restore.
                fragmentManager.beginTransaction().replace(R.id.featured_episode_list_container, fragment).commitAllowingStateLoss();

                break;
            case 200: // newest programs
                rootView = inflater.inflate(R.layout.newest_programs, container, false);
                channelList = ModelUtils.getAllChannels(false);
                ChannelMenuAdapter channelMenuAdapter =
                        new ChannelMenuAdapter(TW.context, android.R.layout.simple_list_item_1, channelList);
                int selectedChannel = 0;
                // Set here but cleared in onItemSelected, which rebuilds the request for the
                // chosen channel.
                args.putString("webservice_method", "/programs/getNewestPrograms");

                Spinner spinner = (Spinner) rootView.findViewById(R.id.channel_spinner_newest);

                if(argChannelId != -1) {
                    wsArgs[0] = "channel_id";
                    wsArgs[1] = String.valueOf(argChannelId);

                    // Linear search for the channel's index. For example, argChannelId 7 with IDs
                    // [-1, 3, 7] stops at 2, while 9 runs to the size 3 and is reset to 0 on the
                    // next line.
                    for(; selectedChannel < channelList.size() && argChannelId != channelList.get(selectedChannel).ID.longValue(); selectedChannel++) { }
                    if (selectedChannel == channelList.size()) selectedChannel = 0;
                }
                spinner.setAdapter(channelMenuAdapter);
                spinner.setSelection(selectedChannel);
                // The listener is attached after setSelection; the newest list is loaded only
                // through onItemSelected for the selected channel.
                spinner.setOnItemSelectedListener(this);
                break;
            case 300: // most viewed programs
                rootView = inflater.inflate(R.layout.most_viewed_programs, container, false);

                Spinner sortTypeMostViewedSpinner = (Spinner) rootView.findViewById(R.id.most_viewed_sort_type_spinner);
                sortTypeMostViewedSpinner.setAdapter(dataAdapter);
                // Starts on the fifth sort option (position 4); onItemSelected then loads the list
                // with that entry's sort type ID.
                sortTypeMostViewedSpinner.setSelection(4);
                sortTypeMostViewedSpinner.setOnItemSelectedListener(this);
                args.putString("webservice_method", "/programs/getMostViewedPrograms");
                wsArgs[0] = "type";
                // This value is replaced in onItemSelected by the SortType's ID rather than the
                // position.
                wsArgs[1] = String.valueOf(sortTypeMostViewedSpinner.getSelectedItemPosition());

                break;
            case 400: // top rated programs
                rootView = inflater.inflate(R.layout.top_rated_programs, container, false);

                Spinner sortTypeTopRatedSpinner = (Spinner) rootView.findViewById(R.id.top_rated_sort_type_spinner);
                sortTypeTopRatedSpinner.setAdapter(dataAdapter);
                sortTypeTopRatedSpinner.setSelection(4);
                sortTypeTopRatedSpinner.setOnItemSelectedListener(this);
                args.putString("webservice_method", "/programs/getTopRatedPrograms");
                wsArgs[0] = "type";
                wsArgs[1] = String.valueOf(sortTypeTopRatedSpinner.getSelectedItemPosition());

                break;
        }

        return rootView;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Drops keys left by the previous request, such as webservice_args from a filtered
        // channel, before the request is rebuilt.
        args.clear();

        // Dispatch is by the spinner's view ID, so each section's spinner refreshes only its own
        // list container.
        switch (parent.getId()) {
            case R.id.most_viewed_sort_type_spinner:

                fragment = new ObjectRecyclerFragment();
                args.putString("webservice_method", "/programs/getMostViewedPrograms");
                wsArgs[0] = "type";
                // The spinner position selects a SortType, and its ID, not the position, becomes
                // the type argument.
                wsArgs[1] = String.valueOf(sortTypeList.get(position).ID);

                args.putStringArray("webservice_args", wsArgs);
                fragment.setArguments(args);

                fragmentManager.beginTransaction().replace(R.id.most_viewed_episode_list_container, fragment).commitAllowingStateLoss();

                break;
            case R.id.top_rated_sort_type_spinner:

                fragment = new ObjectRecyclerFragment();
                args.putString("webservice_method", "/programs/getTopRatedPrograms");
                wsArgs[0] = "type";
                wsArgs[1] = String.valueOf(sortTypeList.get(position).ID);

                args.putStringArray("webservice_args", wsArgs);
                fragment.setArguments(args);

                fragmentManager.beginTransaction().replace(R.id.top_rated_episode_list_container, fragment).commitAllowingStateLoss();

                break;
            case R.id.channel_spinner_newest:

                fragment = new ObjectRecyclerFragment();
                args.putString("webservice_method", "/programs/getNewestPrograms");

                // A channel ID of -1 adds no webservice_args, so the request is unfiltered;
                // because of args.clear() no earlier channel_id remains.
                if(channelList.get(position).ID.longValue() != -1L) {
                    wsArgs[0] = "channel_id";
                    wsArgs[1] = String.valueOf(channelList.get(position).ID);
                    args.putStringArray("webservice_args", wsArgs);
                }

                fragment.setArguments(args);

                // Each selection swaps in a new ObjectRecyclerFragment instead of updating the
                // existing one.
                fragmentManager.beginTransaction().replace(R.id.newest_episode_list_container, fragment).commitAllowingStateLoss();

                break;
        }
    }

    /**
     * Nothing is done, so the last loaded list stays in place.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
