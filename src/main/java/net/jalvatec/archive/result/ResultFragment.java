/*
 * Shows one day's archive for one channel as two tabs, a content list and an hourly list, and
 * swaps a child fragment inside frame_container between them. newInstance packs the date, channel
 * and default tab into arguments. onCreate turns these into archiveDate and the toolbar's
 * persianDate, falling back to today and channel "tv3"/3 when there are no arguments. onCreateView
 * picks the starting tab from defaultTab, and onResume loads the child for the current hourlyMode.
 * Tab taps flip hourlyMode, restyle the tabs and load the other child; both children receive the
 * same date, channel_desc and channel_id arguments.
 */
package net.jalvatec.archive.result;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import net.jalvatec.ui.fragment.BaseFragment;
import core.app.base.FragmentHost;

import net.jalvatec.R;
import net.jalvatec.archive.result.hourlyArchive.HourlyArchiveFragment;
import net.jalvatec.generallist.view.ObjectRecyclerFragment;
import net.jalvatec.infrastructure.helper.ContentHelper;
import net.jalvatec.infrastructure.helper.UiHelper;
import net.jalvatec.infrastructure.helper.JalaliDate;

public class ResultFragment extends BaseFragment
{
    private static final String TAG = ResultFragment.class.getSimpleName();
    private String persianDate;
    private String archiveDate;
    private String channelDescriptor;
    private int channelId;
    private String selectedChannelName;
    @BindView(R.id.archive_hourly_tv)
    TextView hourlyArchiveTextView;
    @BindView(R.id.archive_content_tv)
    TextView contentArchiveTextView;
    @BindView(R.id.frame_container)
    FrameLayout fragmentContainer;
    private boolean hourlyMode;
    private int defaultTab;

    /**
     * Values go into the arguments Bundle under fixed keys that onCreate reads back, so a renamed
     * key must change in both places.
     */
    public static ResultFragment newInstance(int year, int month, int day, String channelDescriptor, int channelId, String selectedChannelName, int defaultTab)
    {
        Bundle arguments = new Bundle();
        arguments.putInt("ARCHIVE_YEAR", year);
        arguments.putInt("ARCHIVE_MONTH", month);
        arguments.putInt("ARCHIVE_DAY", day);
        arguments.putString("ARCHIVE_CHANNEL_DESCRIPTOR", channelDescriptor);
        arguments.putInt("ARCHIVE_CHANNEL_ID", channelId);
        arguments.putString("ARCHIVE_SELECTED_CHANNEL_NAME", selectedChannelName);
        arguments.putInt("ARCHIVE_DEFAULT_TAB", defaultTab);
        ResultFragment fragment = new ResultFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void setupFragmentInfo()
    {
        fragmentTag = TAG;
        containerId = R.id.archive_rl;
    }

    @Override
    public void updateToolbarTitle()
    {
        // Skips the title until the fragment is attached and persianDate is non-empty. Spaces
        // inside the date become the half_space string, and two plain spaces separate the date
        // from the channel name.
        if (getActivity() != null && !TextUtils.isEmpty(persianDate)) {
            String persianDateWithAlif = persianDate.replace(" ", getString(R.string.half_space));
            ((FragmentHost) getActivity()).setToolbarTitle(this, selectedChannelName + "  " + persianDateWithAlif);
        }
    }

    @Override
    public boolean isTopLevel()
    {
        return false;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        setPageUrl("?_escaped_fragment_=/category/112/&webview_mobileapp=true");
        if (getActivity() != null) {
            // Builds the same title as updateToolbarTitle but without the empty check, so
            // persianDate must already be set; onCreate sets it earlier in the lifecycle.
            String persianDateWithAlif = persianDate.replace(" ", getString(R.string.half_space));
            ((FragmentHost) getActivity()).setToolbarTitle(this, selectedChannelName + "  " + persianDateWithAlif);
        }
    }

    private void onContentArchiveClick(View view)
    {
        // Acts only when switching away from the hourly tab, so tapping the tab that is already
        // active does not load its list again.
        if (hourlyMode) {
            showContentArchive();
            hourlyMode = false;
            setHourlyTabState(false);
            setContentTabState(true);
        }
    }

    private void onHourlyArchiveClick(View view)
    {
        if (!hourlyMode) {
            showHourlyArchive();
            hourlyMode = true;
            setHourlyTabState(true);
            setContentTabState(false);
        }
    }

    /**
     * Selected state and text colour move together: main_bg for the active tab, light_text for the
     * inactive one. Tab clicks set one tab active and the other inactive; onCreateView only marks
     * the starting tab.
     */
    private void setContentTabState(boolean active)
    {
        if (active) {
            contentArchiveTextView.setSelected(true);
            contentArchiveTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.main_bg));
        } else {
            contentArchiveTextView.setSelected(false);
            contentArchiveTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.light_text));
        }
    }

    private void setHourlyTabState(boolean active)
    {
        if (active) {
            hourlyArchiveTextView.setSelected(true);
            hourlyArchiveTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.main_bg));
        } else {
            hourlyArchiveTextView.setSelected(false);
            hourlyArchiveTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.light_text));
        }
    }

    private void showContentArchive()
    {
        // channel_id is sent as a string because the request map holds only strings; channelId 3
        // becomes "3".
        HashMap<String, String> args = new HashMap<>();
        args.put("date", archiveDate);
        args.put("channel_desc", channelDescriptor);
        args.put("channel_id", String.valueOf(channelId));

        ObjectRecyclerFragment.ObjectRecyclerFragmentBuilder builder = new ObjectRecyclerFragment.ObjectRecyclerFragmentBuilder();
        builder.setWebServiceMethod("/episodes/content-archive");
        builder.setWebServiceArgs(args);
        builder.setTag("ArchiveFragment");

        ObjectRecyclerFragment archiveFragment = builder.build();
        // Both show methods target frame_container in the child fragment manager with the same
        // tag, "dynamic_archive_list".
        UiHelper.replaceFragment(R.id.frame_container, getChildFragmentManager(), archiveFragment, false, false, "dynamic_archive_list");
        fragmentContainer.setVisibility(View.VISIBLE);
    }

    private void showHourlyArchive()
    {
        HashMap<String, String> args = new HashMap<>();
        args.put("date", archiveDate);
        args.put("channel_desc", channelDescriptor);
        args.put("channel_id", String.valueOf(channelId));
        // The hourly list gets the same three arguments but makes its own request through
        // HourlyArchiveFragment instead of the content-archive web method.
        HourlyArchiveFragment hourlyArchiveFragment = HourlyArchiveFragment.newInstance(args);
        UiHelper.replaceFragment(R.id.frame_container, getChildFragmentManager(), hourlyArchiveFragment, false, false, "dynamic_archive_list");
        fragmentContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        //showing today's date as default
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        String[] currentDate = sdf.format(new Date()).split("-");
        // Today's year, month and day go to JalaliDate, and its toDateString becomes archiveDate;
        // this is the value used when no arguments were passed.
        JalaliDate jalaliDate = new JalaliDate(Integer.parseInt(currentDate[0]), Integer.parseInt(currentDate[1]), Integer.parseInt(currentDate[2]));
        archiveDate = jalaliDate.toDateString();
        // These defaults apply without arguments; selectedChannelName has no default and stays
        // null in that case.
        channelDescriptor = "tv3";
        channelId = 3;
        Bundle args = getArguments();
        if (args != null) {
            // Bundle.getInt returns 0 for a missing key, so a Bundle without ARCHIVE_DEFAULT_TAB
            // gives defaultTab 0 and opens the hourly tab.
            int selectedYear = args.getInt("ARCHIVE_YEAR");
            int selectedMonth = args.getInt("ARCHIVE_MONTH");
            int selectedDay = args.getInt("ARCHIVE_DAY");
            channelDescriptor = args.getString("ARCHIVE_CHANNEL_DESCRIPTOR");
            channelId = args.getInt("ARCHIVE_CHANNEL_ID");
            selectedChannelName = args.getString("ARCHIVE_SELECTED_CHANNEL_NAME");

            // The same JalaliDate object is reset to the chosen date, so persianDate below comes
            // from the selected day when arguments exist and from today otherwise.
            jalaliDate.setDate(selectedYear, selectedMonth, selectedDay);
            archiveDate = jalaliDate.toDateString();
            defaultTab = args.getInt("ARCHIVE_DEFAULT_TAB");
        }
        persianDate = ContentHelper.getPersianDate(jalaliDate.getYear(), jalaliDate.getMonth(), jalaliDate.getDay()).format();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fr_archive_result, container, false);
        ButterKnife.bind(this, view);
        // hourlyMode is set here, and onResume reads it to load the first child list.
        contentArchiveTextView.setOnClickListener(v -> onContentArchiveClick(v));
        hourlyArchiveTextView.setOnClickListener(v -> onHourlyArchiveClick(v));
        // 200 opens the content archive tab, anything else the hourly one
        if (defaultTab == 200) {
            hourlyMode = false;
            setContentTabState(true);
        } else {
            hourlyMode = true;
            setHourlyTabState(true);
        }
        return view;
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Runs on every resume, not just the first, so the list for the current tab is loaded
        // again each time the fragment returns to the foreground.
        if (hourlyMode)
            showHourlyArchive();
        else
            showContentArchive();
    }
}
