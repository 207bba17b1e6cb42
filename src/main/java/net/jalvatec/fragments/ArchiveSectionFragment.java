/*
 * Archive browser: year, month, day and channel spinners sit above a child list fragment that is
 * rebuilt each time a selection changes. The archive-type argument chooses the layout and the
 * list: type 2 uses the content layout with an ObjectRecyclerFragment, type 1 the hourly layout
 * with an HourlyChunkListFragment. The spinners start at the current Jalali date and, when given,
 * the default channel. A posted runnable attaches the listeners and adds the first list, and after
 * that every selection replaces it through retrieveData(true).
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
import net.jalvatec.UtilsDate;
import net.jalvatec.adapters.ChannelMenuAdapter;
import net.jalvatec.adapters.TwArrayAdapter;
import net.jalvatec.models.Channel;
import net.jalvatec.models.ModelUtils;

public class ArchiveSectionFragment extends TwFragment implements AdapterView.OnItemSelectedListener
{

    /**
     * Argument key for the channel to preselect; 0 or absent means no preselection.
     */
    public static final String ARG_DEFAULT_CHANNEL_ID = "default_channel_id";
    public static final String ARG_ARCHIVE_TYPE = "archive_type";

    /**
     * Only 1 and 2 produce a list in retrieveData; any other value inflates the hourly layout but
     * loads nothing.
     */
    private int argArchiveType;

    long argDefaultChannelId;
    View view;
    Fragment fragment;
    FragmentManager fm;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // getArguments is dereferenced directly, so this fragment must be created with an
        // arguments Bundle.
        argArchiveType = getArguments().getInt(ARG_ARCHIVE_TYPE);
        // The activity's fragment manager is used for the list container inside this fragment's
        // view.
        fm = getActivity().getSupportFragmentManager();

        // Type 2 picks the content layout; every other value picks the hourly layout.
        int layout = (argArchiveType == 2) ? R.layout.content_archive_section_fragment : R.layout.hourly_archive_section_fragment;
        view = inflater.inflate(layout, container, false);

        UtilsDate.YearMonthDay currentDate = UtilsDate.getCurrentJalaliDate();

        Spinner yearSp = (Spinner) view.findViewById(R.id.year_spinner);
        TwArrayAdapter ySpAdapter = new TwArrayAdapter(TW.context, R.layout.date_spinner_list_item, UtilsDate.getYearList(currentDate.getYear(),5));
        yearSp.setAdapter(ySpAdapter);

        Spinner monthSp = (Spinner) view.findViewById(R.id.month_spinner);
        TwArrayAdapter mSpAdapter = new TwArrayAdapter(TW.context, R.layout.date_spinner_list_item, UtilsDate.getMonthList());
        monthSp.setAdapter(mSpAdapter);
        // The month value is used directly as a spinner index.
        monthSp.setSelection(currentDate.getMonth());

        Spinner daySp = (Spinner) view.findViewById(R.id.day_spinner);
        TwArrayAdapter dSpAdapter = new TwArrayAdapter(TW.context, R.layout.date_spinner_list_item, UtilsDate.getDayList());
        daySp.setAdapter(dSpAdapter);
        // Days are 1-based, so the 15th selects position 14.
        daySp.setSelection(currentDate.getDay() - 1);

        List<Channel> channels = ModelUtils.getAllChannels(false);

        ChannelMenuAdapter channelListAdapter = new ChannelMenuAdapter(TW.context, android.R.layout.simple_list_item_1, channels);
        Spinner channelSp = (Spinner) view.findViewById(R.id.channel_spinner);
        channelSp.setAdapter(channelListAdapter);

        // Bundle.getLong returns 0 when the key is missing, so an absent default leaves the
        // spinner on position 0.
        argDefaultChannelId = getArguments().getLong(ARG_DEFAULT_CHANNEL_ID);
        if (argDefaultChannelId != 0) {
            //select the default channel for in archive dialog
            int defaultChannelIndex =0 ;
            // Counts the channels before the first matching ID; with no match the index ends equal
            // to the list size. For IDs [5, 7, 9], default 7 gives index 1, while 8 gives 3 and
            // selects nothing.
            for (Channel channel : channels) {
                if (argDefaultChannelId == channel.ID)
                    break;
                else
                    defaultChannelIndex++;
            }
            if (defaultChannelIndex < channels.size())
                channelSp.setSelection(defaultChannelIndex);
        }

        // attach the selection listeners once the spinners are laid out, then load the data
        final ArchiveSectionFragment listener = this;
        // The runnable adds the first list with retrieveData(false); later spinner changes go
        // through onItemSelected and replace it.
        channelSp.post(new Runnable() {
            @Override
            public void run() {
               channelSp.setOnItemSelectedListener(listener);
                yearSp. setOnItemSelectedListener(listener);
                monthSp.setOnItemSelectedListener(listener);
                daySp.  setOnItemSelectedListener(listener);

                retrieveData(false);
            }
        });

        return view;
    }

    /**
     * Reads all four spinners and builds a new list fragment for the current selection; replace is
     * false only for the first load and true for every reload.
     */
    private void retrieveData(boolean replace) {
        Bundle args = new Bundle();
        Spinner channelSp = (Spinner) view.findViewById(R.id.channel_spinner);

        String programListTitle_key = ((Channel) channelSp.getSelectedItem()).Name;

        Spinner yearSp  = (Spinner) view.findViewById(R.id.year_spinner);
        Spinner monthSp = (Spinner) view.findViewById(R.id.month_spinner);
        Spinner daySp   = (Spinner) view.findViewById(R.id.day_spinner);

        // Alternating key/value pairs: "channel_id", the channel ID, "date", then the year, month
        // and day items joined by UtilsDate.dateSeperator.
        String[] urlArgs = new String[4];

        switch (argArchiveType) {
            case 1:
                urlArgs[0] = "channel_id";
                urlArgs[1] = String.valueOf(((Channel) channelSp.getSelectedItem()).ID);
                urlArgs[2] = "date";
                urlArgs[3] = yearSp.getSelectedItem().toString()
                        + UtilsDate.dateSeperator + monthSp.getSelectedItem().toString()
                        + UtilsDate.dateSeperator + daySp.getSelectedItem().toString();

                fragment   = new HourlyChunkListFragment();
                fragment.setArguments(args);

                args.putStringArray("webservice_args", urlArgs);

                // The first load adds into the empty container, and later loads replace the list
                // so only one stays; commitAllowingStateLoss lets the commit go through even after
                // the activity has saved its state.
                if (replace)
                    fm.beginTransaction().replace(R.id.hourly_archive_list_container, fragment).commitAllowingStateLoss();
                else
                    fm.beginTransaction().add(R.id.hourly_archive_list_container, fragment).commitAllowingStateLoss();

                break;

            case 2:
                urlArgs[0] = "channel_id";
                urlArgs[1] = String.valueOf(((Channel) channelSp.getSelectedItem()).ID);
                urlArgs[2] = "date";
                urlArgs[3] = yearSp.getSelectedItem().toString()
                        + UtilsDate.dateSeperator + monthSp.getSelectedItem().toString()
                        + UtilsDate.dateSeperator + daySp.getSelectedItem().toString();

                fragment = new ObjectRecyclerFragment();
                fragment.setArguments(args);

                // Only the content archive names a web service method; the hourly list gets just
                // the arguments.
                args.putString("webservice_method", "/programs/getContentArchivePrograms");
                args.putStringArray("webservice_args", urlArgs);

                if (replace)
                    fm.beginTransaction().replace(R.id.archive_list_container, fragment).commitAllowingStateLoss();
                else
                    fm.beginTransaction().add(R.id.archive_list_container, fragment).commitAllowingStateLoss();

                break;
        }
    }


    /**
     * A change on any of the four spinners reloads the list with the current values.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
    {
        retrieveData(true);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent)
    {
        // Nothing need implement
    }

}
