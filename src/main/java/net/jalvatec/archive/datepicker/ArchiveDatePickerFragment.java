/*
 * A fragment that lets the user pick a date (year, month, day) and a live channel on four wheel
 * pickers, then opens ResultFragment for that choice. onCreateView builds a JalaliDate from
 * today's year, month and day, replaces it with the date from the ArchiveEntity argument when that
 * date is valid, and sets up the year, month, day and channel pickers. onViewCreated then fills
 * the channel wheel from AccountManager. Each picker's selection callback writes into the shared
 * selectedYear, selectedMonthIndex, selectedDay or channel fields and refreshes the date label and
 * the today button. Injection runs in onCreate before super.onCreate, so the injected helpers are
 * ready before any view is built.
 */
package net.jalvatec.archive.datepicker;

import android.content.res.Configuration;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import net.jalvatec.ui.fragment.BaseFragment;
import core.app.base.FragmentHost;

import net.jalvatec.R;
import net.jalvatec.application.App;
import net.jalvatec.archive.result.ResultFragment;
import net.jalvatec.infrastructure.helper.AccountManager;
import net.jalvatec.infrastructure.helper.UiHelper;
import net.jalvatec.common.picker.adapter.base.PickerAdapter;
import net.jalvatec.common.util.CollectionHelper;
import net.jalvatec.common.view.pickerview.widget.OnItemSelectedListener;
import net.jalvatec.common.view.pickerview.widget.PickerDecoration;
import net.jalvatec.common.view.pickerview.widget.PickerView;
import net.jalvatec.data.entity.ArchiveEntity;
import net.jalvatec.data.entity.ChannelVideoEntity;
import net.jalvatec.infrastructure.helper.JalaliDate;

public class ArchiveDatePickerFragment extends BaseFragment {

    private static final String TAG = ArchiveDatePickerFragment.class.getSimpleName();
    @BindView(R.id.picked_date_tv)
    TextView dateTextView;
    @BindView(R.id.picked_channel_tv)
    TextView channelTextView;
    @BindView(R.id.date_channel_ll)
    LinearLayout dateChannelContainer;
    @BindView(R.id.today_iv)
    ImageView todayImageView;

    private PickerView<String> yearPicker;
    private PickerView<String> monthPicker;
    private PickerView<String> dayPicker;
    private PickerView<String> channelPicker;

    private List<String> yearItems, dayItems, monthItems, channelNames;
    private List<ChannelVideoEntity> channelVideos;
    private ArchiveEntity archiveEntity;
    /**
     * selectedMonthIndex is zero-based and starts at -1, so updateDateText skips the date until a
     * month is set; day and year values are 1-based, with 0 meaning unset.
     */
    private int selectedDay, selectedMonthIndex = -1, selectedYear, todayDay, todayYear, todayMonthIndex;
    private String channelDescriptor, channelName;
    private int channelPlayableId;

    /**
     * Set by the app component in registerBus; both must be present before loadChannels runs.
     */
    AccountManager channelRepository;
    CollectionHelper collectionHelper;


    /**
     * The entity goes into the argument Bundle as a Serializable, so it stays with the fragment
     * across re-creation and is read back in onCreate.
     */
    public static ArchiveDatePickerFragment newInstance(ArchiveEntity archiveEntity) {
        Bundle args = new Bundle();
        args.putSerializable("archive", archiveEntity);

        ArchiveDatePickerFragment fragment = new ArchiveDatePickerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setupFragmentInfo() {
        fragmentTag = TAG;
        containerId = R.id.archive_rl;
    }

    @Override
    public void updateToolbarTitle() {
        if (getActivity() != null) {
            ((FragmentHost) getActivity()).setToolbarTitle(this, getString(R.string.archive_fragment_toolBar_title));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection comes first so channelRepository and collectionHelper are set before anything
        // else. Missing arguments or a value of the wrong type leave archiveEntity null, and the
        // pickers start at today.
        registerBus();
        super.onCreate(savedInstanceState);
        try {
            archiveEntity = (ArchiveEntity) getArguments().getSerializable("archive");
        } catch (Exception ex) {
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fr_date_picker_archive, container, false);
        ButterKnife.bind(this, view);
        JalaliDate todayJalalian = getToday();
        int initialYear = todayJalalian.getYear();
        int initialMonth = todayJalalian.getMonth();
        int initialDay = todayJalalian.getDay();

        int textSize;
        int largeTextSize;
        // The argument's date must split on dashes into exactly three parts; for example,
        // "1396-07-15" becomes year 1396, month 7, day 15 if isValidDate accepts it, and otherwise
        // today is kept.
        if (archiveEntity != null && archiveEntity.getDate() != null) {
            String date = archiveEntity.getDate();
            String[] dateItems = date.split("-");
            if (dateItems.length == 3) {
                int year = Integer.parseInt(dateItems[0]);
                int month = Integer.parseInt(dateItems[1]);
                int day = Integer.parseInt(dateItems[2]);
                if (isValidDate(initialYear, year, month, day)) {
                    initialYear = year;
                    initialMonth = month;
                    initialDay = day;
                }
            }

        }
        // Every picker gets the same pair of text sizes: 13 and 16 in landscape, 14 and 18
        // otherwise.
        int orientation = getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            textSize = 13;
            largeTextSize = 16;
        } else {
            textSize = 14;
            largeTextSize = 18;
        }

        PickerDecoration decoration = new PickerDecoration(getContext());
        decoration.setColor(ContextCompat.getColor(getContext(), R.color.line_separator));
        decoration.setLineWidth(0.3f);

        // updateDayItems runs only after all pickers exist, because it reads dayPicker and the
        // month index that setupMonthPicker sets.
        setupYearPicker(view, todayJalalian, initialYear, textSize, largeTextSize, decoration);
        setupMonthPicker(view, todayJalalian, initialMonth, textSize, largeTextSize, decoration);
        setupDayPicker(view, todayJalalian, initialDay, textSize, largeTextSize, decoration);
        setupChannelPicker(view, textSize, largeTextSize, decoration);
        updateDayItems();
        updateTodayButton();
        return view;
    }

    /**
     * Accepts years from 1393 up to today's year, months 1 to 12 and days 1 to 31; for example,
     * with today's year 1398, 1397-12-05 passes, while 1399-01-01 and 1392-05-05 fail.
     */
    private boolean isValidDate(int initialYear, int year, int month, int day) {
        return year <= initialYear && year >= 1393 && month >= 1 && month <= 12 && day >= 1 && day <= 31;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Channels load only after onCreateView has created channelPicker and channelNames, which
        // loadChannels refills.
        loadChannels();
        updateDateText();
    }

    // the last six months have at most 30 days
    private void updateDayItems() {
        // Months at index 6 and later drop "31" and get a fresh adapter so the wheel sees the new
        // count; a selected day 31 (position 30) moves to 30. Returning to months 0 to 5 re-adds
        // "31" only when it is missing and keeps the same position.
        if (selectedMonthIndex > 5) {
            dayItems.remove("31");
            int currentDatePosition = dayPicker.getSelectedPosition();
            dayPicker.setAdapter(new PickerAdapter<String>() {

                @Override
                public int getItemCount() {
                    return dayItems.size();
                }

                @Override
                public String getItem(int position) {
                    return dayItems.get(position);
                }
            });
            if (currentDatePosition == 30) {
                currentDatePosition--;
            }
            dayPicker.setSelectedPosition(currentDatePosition);
        } else if (!dayItems.contains("31")) {
            dayItems.add("31");
            int currentDatePosition = dayPicker.getSelectedPosition();
            dayPicker.setAdapter(new PickerAdapter<String>() {

                @Override
                public int getItemCount() {
                    return dayItems.size();
                }

                @Override
                public String getItem(int position) {
                    return dayItems.get(position);
                }
            });
            dayPicker.setSelectedPosition(currentDatePosition);
        }
    }

    /**
     * The zero-based month index plus one gives ResultFragment a 1-based month; the channel fields
     * stay at their initial values if no channel was ever selected.
     */
    @OnClick(R.id.show_result_btn)
    public void showResult(View view) {
        ((FragmentHost) getActivity()).pushFragment(ResultFragment.newInstance(selectedYear, selectedMonthIndex + 1, selectedDay,
                channelDescriptor, channelPlayableId, channelName, 200));
    }

    /**
     * Formats today in the default time zone as yyyy-MM-dd with English digits so the three parts
     * parse as integers, then builds a JalaliDate from those Gregorian year, month and day values.
     */
    private JalaliDate getToday() {
        Date todayDate = new Date();
        SimpleDateFormat sdfCurrentDate = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        String currentDate = sdfCurrentDate.format(todayDate);
        String[] splitDate = currentDate.split("-");
        return new JalaliDate(Integer.parseInt(splitDate[0]), Integer.parseInt(splitDate[1]), Integer.parseInt(splitDate[2]));
    }

    /**
     * Fills and stores the shared dayItems field with "1" to "31"; position p stands for day p +
     * 1.
     */
    private List<String> buildDayItems() {

        dayItems = new ArrayList<>();
        for (int item = 1; item <= 31; item++) {
            String day = "" + item;
            dayItems.add(day);
        }
        return dayItems;
    }

    /**
     * The twelve Persian month names in calendar order, so month index i is month i + 1.
     */
    private List<String> buildMonthItems() {

        monthItems = new ArrayList<>();
        monthItems.add("فروردین");
        monthItems.add("اردیبهشت");
        monthItems.add("خرداد");
        monthItems.add("تیر");
        monthItems.add("مرداد");
        monthItems.add("شهریور");
        monthItems.add("مهر");
        monthItems.add("آبان");
        monthItems.add("آذر");
        monthItems.add("دی");
        monthItems.add("بهمن");
        monthItems.add("اسفند");

        return monthItems;
    }

    /**
     * Lists years from 1393 through selectedYear, falling back to 1397 when no year is set; for
     * example, selectedYear 1398 gives six items, with 1393 at position 0.
     */
    private List<String> buildYearItems() {
        yearItems = new ArrayList<>();
        if (selectedYear == 0) {
            selectedYear = 1397;
        }
        for (int year = 1393; year <= selectedYear; year++) {
            String item = "" + year;
            yearItems.add(item);
        }
        return yearItems;
    }

    /**
     * Replaces the placeholder with one name per live-page item, in the same order, so a wheel
     * position indexes channelVideos directly. An empty result changes nothing, and the single
     * blank entry stays. The first selection is position 2, or the index of the argument's
     * playable entity in the list.
     */
    private void loadChannels() {
        {
            channelVideos = channelRepository.getLivePageItems();
            if (!collectionHelper.isEmpty(channelVideos)) {

                channelNames.clear();
                for (ChannelVideoEntity channelVideoEntity : channelVideos) {
                    channelNames.add(channelVideoEntity.getName());
                }
                channelPicker.setAdapter(new PickerAdapter<String>() {

                    @Override
                    public int getItemCount() {
                        return channelNames.size();
                    }

                    @Override
                    public String getItem(int position) {
                        return channelNames.get(position);
                    }
                });
                int initialPosition = 2;
                if (archiveEntity != null) {
                    initialPosition = channelVideos.indexOf(archiveEntity.getPlayableEntity());
                }
                channelPicker.setSelectedPosition(initialPosition);
                channelPicker.invalidate();
            }
        }
    }

    private void registerBus() {
        App.getAppComponent().inject(this);
    }

    /**
     * Starts with one blank name so the wheel has an item before loadChannels fills it; the
     * adapter reads channelNames on each call, so refilling the list is seen once the adapter is
     * set again.
     */
    private void setupChannelPicker(View view, int textSize, int largeTextSize, PickerDecoration decoration) {
        channelPicker = (PickerView<String>) view.findViewById(R.id.channel_pickerview);
        channelNames = new ArrayList<>();
        channelNames.add("");
        channelPicker.setAdapter(new PickerAdapter<String>() {

            @Override
            public int getItemCount() {
                return channelNames.size();
            }

            @Override
            public String getItem(int position) {
                return channelNames.get(position);
            }
        });
        channelPicker.setTextSizes(textSize, largeTextSize);
        channelPicker.setTextColors(ContextCompat.getColor(getContext(),
                R.color.light_button_text), ContextCompat.getColor(getContext(),
                R.color.gray_9a));
        channelPicker.setTypeface(UiHelper.getTypeface(getContext()));
        channelPicker.setCenterDecoration(decoration);
        channelPicker.setVisibleItemCount(5);
        channelPicker.setIsCirculation(false);
        channelPicker.setOnSelectedListener((onItemSelectedListener, position) -> onChannelSelected(onItemSelectedListener, position));
    }

    /**
     * Sets todayMonthIndex and selectedMonthIndex to today's zero-based month, then moves the
     * wheel to initialMonth - 1.
     */
    private void setupMonthPicker(View view, JalaliDate todayJalalian, int initialMonth, int textSize, int largeTextSize, PickerDecoration decoration) {
        monthPicker = (PickerView<String>) view.findViewById(R.id.month_pickerview);
        monthItems = buildMonthItems();
        todayMonthIndex = todayJalalian.getMonth() - 1;
        selectedMonthIndex = todayMonthIndex;
        monthPicker.setAdapter(new PickerAdapter<String>() {

            @Override
            public int getItemCount() {
                return monthItems.size();
            }

            @Override
            public String getItem(int position) {
                return monthItems.get(position);
            }
        });
        monthPicker.setTextSizes(textSize, largeTextSize);
        monthPicker.setTextColors(ContextCompat.getColor(getContext(),
                R.color.light_button_text), ContextCompat.getColor(getContext(),
                R.color.gray_9a));
        monthPicker.setTypeface(UiHelper.getTypeface(getContext()));
        monthPicker.setCenterDecoration(decoration);
        monthPicker.setVisibleItemCount(5);
        monthPicker.setIsCirculation(false);
        monthPicker.setOnSelectedListener((onItemSelectedListener, position) -> onMonthSelected(onItemSelectedListener, position));
        monthPicker.setSelectedPosition(initialMonth - 1);
    }

    /**
     * selectedYear must hold today's year before buildYearItems so the list ends at the current
     * year; the wheel then selects year - 1393, so 1396 is position 3.
     */
    private void setupYearPicker(View view, JalaliDate todayJalalian, int year, int textSize, int largeTextSize, PickerDecoration decoration) {
        todayYear = todayJalalian.getYear();
        selectedYear = todayYear;
        yearItems = buildYearItems();

        yearPicker = (PickerView<String>) view.findViewById(R.id.year_pickerview);
        yearPicker.setAdapter(new PickerAdapter<String>() {

            @Override
            public int getItemCount() {
                return yearItems.size();
            }

            @Override
            public String getItem(int position) {
                return yearItems.get(position);
            }
        });
        yearPicker.setTextSizes(textSize, largeTextSize);
        yearPicker.setTextColors(ContextCompat.getColor(getContext(),
                R.color.light_button_text), ContextCompat.getColor(getContext(),
                R.color.gray_9a));
        yearPicker.setTypeface(UiHelper.getTypeface(getContext()));
        yearPicker.setCenterDecoration(decoration);
        yearPicker.setVisibleItemCount(5);
        yearPicker.setIsCirculation(false);
        yearPicker.setOnSelectedListener((onItemSelectedListener, position) -> onYearSelected(onItemSelectedListener, position));
        yearPicker.setSelectedPosition(year - 1393);
    }

    /**
     * selectedDay starts at today's day, then the wheel moves to initialDay - 1.
     */
    private void setupDayPicker(View view, JalaliDate todayJalalian, int initialDay, int textSize, int largeTextSize, PickerDecoration decoration) {
        dayPicker = (PickerView<String>) view.findViewById(R.id.day_pickerview);
        todayDay = todayJalalian.getDay();
        selectedDay = todayDay;
        dayItems = buildDayItems();
        dayPicker.setAdapter(new PickerAdapter<String>() {

            @Override
            public int getItemCount() {
                return dayItems.size();
            }

            @Override
            public String getItem(int position) {
                return dayItems.get(position);
            }
        });
        dayPicker.setTextSizes(textSize, largeTextSize);
        dayPicker.setTextColors(ContextCompat.getColor(getContext(),
                R.color.light_button_text), ContextCompat.getColor(getContext(),
                R.color.gray_9a));
        dayPicker.setTypeface(UiHelper.getTypeface(getContext()));
        dayPicker.setCenterDecoration(decoration);
        dayPicker.setVisibleItemCount(5);
        dayPicker.setIsCirculation(false);
        dayPicker.setOnSelectedListener((onItemSelectedListener, position) -> onDaySelected(onItemSelectedListener, position));
        dayPicker.setSelectedPosition(initialDay - 1);
    }

    /**
     * Ignores positions with no channel, such as the blank placeholder while channelVideos is
     * still null; otherwise copies the name, descriptor and playable id that showResult passes on.
     */
    private void onChannelSelected(OnItemSelectedListener onItemSelectedListener, int position) {
        if (channelVideos != null && position < channelVideos.size() && channelVideos.get(position) != null) {
            channelName = channelVideos.get(position).getName();
            channelDescriptor = channelVideos.get(position).getDescriptor();
            channelPlayableId = channelVideos.get(position).getPlayableId();
            updateDateText();
        }
    }

    /**
     * Positions are zero-based, so position 4 means day 5.
     */
    private void onDaySelected(OnItemSelectedListener onItemSelectedListener, int position) {
        selectedDay = position + 1;
        updateDateText();
        updateTodayButton();
    }

    /**
     * updateDayItems runs before the label refresh so the day list matches the new month's length.
     */
    private void onMonthSelected(OnItemSelectedListener onItemSelectedListener, int position) {
        selectedMonthIndex = position;
        updateDayItems();
        updateDateText();
        updateTodayButton();
    }

    /**
     * The year is read from the item text rather than derived from the position.
     */
    private void onYearSelected(OnItemSelectedListener onItemSelectedListener, int position) {
        selectedYear = Integer.parseInt(yearItems.get(position));
        updateDateText();
        updateTodayButton();
    }

    /**
     * Moves all three wheels back to today's positions and greys out the today icon.
     */
    private void resetToToday(View view) {
        yearPicker.setSelectedPosition(todayYear - 1393);
        monthPicker.setSelectedPosition(todayMonthIndex);
        dayPicker.setSelectedPosition(todayDay - 1);
        todayImageView.setColorFilter(ContextCompat.getColor(getContext(), R.color.disable_light_text), PorterDuff.Mode.SRC_IN);
    }

    /**
     * The label is day, month name and year separated by spaces, written only once all three are
     * set; the channel label is refreshed on every call and may be null.
     */
    private void updateDateText() {
        if (selectedMonthIndex != -1 && selectedYear != 0 && selectedDay != 0) {
            String formattedDate = selectedDay + " " + monthItems.get(selectedMonthIndex) + " " + selectedYear;
            dateTextView.setText(formattedDate);
        }
        channelTextView.setText(channelName);
        dateChannelContainer.requestLayout();
    }

    /**
     * When the selection differs from today, the icon is tinted active and tapping it resets to
     * today; when it matches, the icon is greyed out and its click listener removed. Returns early
     * when the fragment has no context.
     */
    private void updateTodayButton() {
        if (getContext() == null) {
            return;
        }
        if (todayDay != selectedDay || todayMonthIndex != selectedMonthIndex || todayYear != selectedYear) {
            todayImageView.setColorFilter(ContextCompat.getColor(getContext(), R.color.light_text), PorterDuff.Mode.SRC_IN);

            todayImageView.setOnClickListener(view -> resetToToday(view));
        } else {
            todayImageView.setColorFilter(ContextCompat.getColor(getContext(), R.color.disable_light_text), PorterDuff.Mode.SRC_IN);
            todayImageView.setOnClickListener(null);
        }
    }


}
