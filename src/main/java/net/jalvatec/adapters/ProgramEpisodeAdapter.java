/*
 * Shows program episodes in a ListView and serves as its click and long-click listener, in a plain
 * mode and, when downloading is set, with per-row download progress and controls. A check mode
 * adds a toggle to each row. Checked rows are tracked by position in checkedItemIndices, which
 * checkChangeListener fills and deleteDownloadCheckedItems consumes. programmaticToggle lets
 * onItemClick's own toggles pass the listener's guard, while setChecked calls made during getView
 * are ignored. Methods that change the list or the mode call notifyDataSetChanged so rows are
 * rebuilt.
 */
package net.jalvatec.adapters;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import androidx.fragment.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ToggleButton;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.jalvatec.DownloadsPage;
import net.jalvatec.R;
import net.jalvatec.TW;
import net.jalvatec.Utils;
import net.jalvatec.UtilsUi;
import net.jalvatec.components.SeekBar;
import net.jalvatec.components.TextView;
import net.jalvatec.dialogs.ProgramAndEpisodeItemOptionsDialog;
import net.jalvatec.listeners.downloadChangeListener;
import net.jalvatec.models.ProgramEpisode;

public class ProgramEpisodeAdapter extends BaseAdapter
        implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {
    List<Object> mItems;
    Context mContext;
    /**
     * downloading turns on each row's download section, downloaded is passed only to the options
     * dialog, and checkMode shows the per-row delete toggles.
     */
    boolean downloading, downloaded, checkMode;
    /**
     * Holds list positions, not episode ids, so the entries match rows only while mItems keeps its
     * order.
     */
    List<Integer> checkedItemIndices;
    /**
     * True only during onItemClick's toggle, so checkChangeListener can tell that change apart
     * from setChecked calls made while binding.
     */
    boolean programmaticToggle;

    LayoutInflater inflater;

    public ProgramEpisodeAdapter(
            Context context, List<Object> items, boolean downloading, boolean downloaded) {
        mItems = items;
        mContext = context;
        this.downloading = downloading;
        this.downloaded = downloaded;
        checkedItemIndices = new ArrayList<Integer>();
        programmaticToggle = false;
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public ProgramEpisodeAdapter(Context context, List<Object> items) {
        mItems = items;
        mContext = context;
        this.downloading = false;
        this.downloaded = false;
        checkMode = false;
        checkedItemIndices = new ArrayList<Integer>();
        programmaticToggle = false;
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Switches mode and leaves check mode, without notifying the list and without clearing
     * checkedItemIndices.
     */
    public void setEpisodeType(boolean downloading, boolean downloaded) {
        this.downloading = downloading;
        this.downloaded = downloaded;
        checkMode = false;
    }

    public View getView(final int position, View view, ViewGroup parent) {
        View rowView = view;

        if (rowView == null) {
            rowView = inflater.inflate(R.layout.episode_row_rtl, parent, false);
        }

        // A position past the end of mItems is caught here, and the row is then returned unbound.
        ProgramEpisode episode = null;
        try {
            episode = (ProgramEpisode) mItems.get(position);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
        if (episode != null) {
            ((TextView) rowView.findViewById(R.id.episode_title_row))
                    .setText(episode.program.Title);

            if (episode.program.IsSingleton != 1)
                ((TextView) rowView.findViewById(R.id.episode_title2_row)).setText(episode.Title);

            if (episode.ShowTime != null) {
                TextView showTime =
                        ((TextView) rowView.findViewById(R.id.episode_show_time_row));
                showTime.setText(
                        episode.ShowTime.replace("-", "/") + "   " + episode.DurationMins);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
                    showTime.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
            } else
                ((TextView) rowView.findViewById(R.id.episode_show_time_row)).setText("");

            ImageView imgv = (ImageView) rowView.findViewById(R.id.episode_pic_row);
            UtilsUi.loadImage(mContext, imgv, episode.PicturePath);

            if (episode.ViewCount != null) {
                rowView.findViewById(R.id.view_count_container_row).setVisibility(View.VISIBLE);
                ((TextView) rowView.findViewById(R.id.episode_view_count_row))
                        .setText(UtilsUi.digitDivider(episode.ViewCount));
            } else {
                rowView.findViewById(R.id.view_count_container_row).setVisibility(View.GONE);
            }


            ToggleButton checkButton =
                    (ToggleButton) rowView.findViewById(R.id.delete_check);
            // A focusable child in a ListView row takes the touch, so without this the row would
            // not receive item clicks.
            checkButton.setFocusable(false);

            if (checkMode) {
                checkButton.setVisibility(View.VISIBLE);
                // The listener is attached before setChecked runs. The callback that setChecked
                // triggers is neither pressed nor programmatic, so it leaves checkedItemIndices
                // unchanged.
                checkButton.setOnCheckedChangeListener(new checkChangeListener(position));
                // A row shows as checked when its position is in checkedItemIndices.
                checkButton.setChecked(checkedItemIndices.indexOf(position) != -1);
            } else {
                // Unchecking here can also fire a listener left over from check mode, which
                // ignores the change for the same reason.
                checkButton.setChecked(false);
                checkButton.setVisibility(View.INVISIBLE);
            }
            if (downloading) {
                rowView.findViewById(R.id.download_container).setVisibility(View.VISIBLE);
                SeekBar seekBar = (SeekBar) rowView.findViewById(R.id.download_status_sb);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
                    seekBar.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
                seekBar.setFocusable(false);
                TextView statusText =
                        (TextView) rowView.findViewById(R.id.download_status_tv);
                TextView infoText = (TextView) rowView.findViewById(R.id.download_info);
                // The suffix reads "quality: " plus the link title, or "file: audio" when the link
                // title is "audio".
                String additionInfo = TW.resources.
                        getString(R.string.quality) + ": " + episode.DownloadSchedule.DownloadLink.Title;
                if (episode.DownloadSchedule.DownloadLink.Title.equals("audio"))
                    additionInfo = TW.resources.
                            getString(R.string.file) + ": " + episode.DownloadSchedule.DownloadLink.Title;
                // File size and suffix are separated by eight spaces.
                infoText.setText(
                        TW.resources.getString(R.string.file_size) + ": " +
                                Utils.formatFileSize(episode.DownloadSchedule.DownloadLink.FileSize) +
                                "        " + additionInfo
                );
                ToggleButton statusToggleButton =
                        (ToggleButton) rowView.findViewById(R.id.download_status_tb);
                statusToggleButton.setFocusable(false);
                // A fresh listener bound to this episode replaces the one a recycled row carried.
                statusToggleButton.setOnCheckedChangeListener(
                        new downloadChangeListener(episode, mContext));
                // Lookups use the episode's file name. A completed download takes precedence over
                // an error, and an error over the scheduled status.
                if (DownloadsPage.recentlyDownloaded.indexOf(episode.getFileName()) != -1) {
                    seekBar.setProgress(100);
                    statusText.setTextColor(TW.resources.getColor(R.color.dark_red));
                    statusText.setText(TW.resources.getString(R.string.download_completed));
                    // Completed rows hide the status toggle.
                    statusToggleButton.setVisibility(View.GONE);
                } else if (DownloadsPage.recentlyDownloadErrored
                        .indexOf(episode.getFileName()) != -1) {
                    statusText.setTextColor(TW.resources.getColor(R.color.dark_red));
                    statusText.setText(TW.resources.getString(R.string.download_error));
                    infoText.setText(
                            TW.resources.getString(R.string.file_size) + ": " +
                                    TW.resources.getString(R.string.unspecified) +
                                    "        " + additionInfo
                    );
                    statusToggleButton.setChecked(false);
                } else {
                    // Status 0 shows as queued, and status 1 shows as queued only while the
                    // episode is in the download queue. Every other value, and status 1 outside
                    // the queue, falls through to the paused display.
                    switch (episode.DownloadSchedule.Status) {
                        case 0: // in queue
                            statusText.setText(TW.resources.getString(R.string.download_in_queue));
                            break;
                        case 1: // downloading
                            if (Utils.existsEpisodeInDownloadQueue(episode)) {
                                statusToggleButton.setChecked(true);
                                statusText.setText(TW.resources.getString(R.string.download_in_queue));
                                // An indeterminate bar marks a queued episode that the running
                                // task is not currently downloading.
                                if (TW.downloadTask != null &&
                                        !TW.downloadTask.isDownloading(episode)) {
                                    seekBar.setIndeterminate(true);
                                }
                                break;
                            }
                            // not queued: shown as paused
                        default:
                            // The size check avoids dividing by zero. For example, with 2,500,000
                            // of 10,000,000 bytes downloaded, progress is 2,500,000 * 100 /
                            // 10,000,000 = 25 and the text ends in " : 25%".
                            if (episode.DownloadSchedule.DownloadLink.FileSize != 0) {
                                int progress = (int) (episode.DownloadSchedule.DownloadedBytes * 100 /
                                        episode.DownloadSchedule.DownloadLink.FileSize);
                                seekBar.setProgress(progress);
                                statusText.setText(
                                        TW.resources.getString(R.string.download_paused) + " : " + progress + "%"
                                );
                            } else
                                statusText.setText(TW.resources.getString(R.string.download_paused));
                    }
                }

                // These run after the status text and bar above are set, with the episode and its
                // download container.
                UtilsUi.setDownloadView(episode, rowView.findViewById(R.id.download_container));

                if (TW.downloadTask != null)
                    TW.downloadTask.refreshProgressUI(episode);
            }
        }
        return rowView;
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public Object getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return ((ProgramEpisode) mItems.get(position)).ID;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // In check mode a tap toggles the row's checkbox instead of opening the details page.
        if (!checkMode) {
            ((ProgramEpisode) mItems.get(position)).goToDetailsPage(mContext);
        } else {
            // Raised just around toggle() so checkChangeListener accepts this unpressed change,
            // then lowered again so later setChecked calls from getView stay ignored.
            programmaticToggle = true;
            ((ToggleButton) view.findViewById(R.id.delete_check))
                    .toggle();
            programmaticToggle = false;
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        if (!checkMode) {
            // The dialog receives this adapter along with the current downloading and downloaded
            // flags.
            ProgramAndEpisodeItemOptionsDialog itemOptionsDialog = new ProgramAndEpisodeItemOptionsDialog(
                    getItem(position), this, downloading, downloaded);
            itemOptionsDialog.show(
                    ((FragmentActivity) mContext).getSupportFragmentManager(),
                    "itemOptionsDialog");
        }
        // The long press is consumed in both modes, so it never also produces a click.
        return true;
    }

    public void deleteItem(ProgramEpisode episode, boolean byId) {
        // byId matches by file name and removes only the first match; otherwise List.remove drops
        // the first element equal to the episode.
        if (byId) {
            for (int i = 0; i < mItems.size(); ++i) {
                if (((ProgramEpisode) mItems.get(i)).getFileName()
                        .equals(episode.getFileName())) {
                    mItems.remove(i);
                    break;
                }
            }
        } else mItems.remove(episode);
        notifyDataSetChanged();
    }

    public void setCheckMode(boolean checkMode) {
        this.checkMode = checkMode;
        notifyDataSetChanged();
    }

    /**
     * Pauses and deletes the download of each checked episode, removing it from the list only when
     * deleteDownload reports success. It then shows a toast with the count, or a failure message
     * if nothing was deleted.
     */
    public void deleteDownloadCheckedItems() {
        int index;
        int deleteEpisodes = 0;
        if (checkedItemIndices.size() == 0) {
            return;
        }
        index = checkedItemIndices.size() - 1;
        // Sorting ascending and walking from the end removes higher positions first, so earlier
        // positions stay valid. For example, checked [5, 2] sorts to [2, 5]; 5 is removed first,
        // and 2 still points at the same episode. Sorting does not change the size, so the
        // starting index taken above still holds.
        Collections.sort(checkedItemIndices);
        for (; index >= 0; --index) {
            ProgramEpisode episode = (ProgramEpisode) mItems.get(checkedItemIndices.get(index));
            Utils.pauseDownload(episode);
            if (episode.deleteDownload(downloading)) {
                // intValue() selects remove(int), which removes by position; passing the Integer
                // would call remove(Object) and search for an equal element instead.
                mItems.remove(checkedItemIndices.get(index).intValue());
                deleteEpisodes++;
            }
        }
        // With three deletions, for example, the toast reads "3 " followed by the success text.
        if (deleteEpisodes != 0)
            UtilsUi.showAToast(
                    deleteEpisodes +
                            " " + TW.resources.getString(R.string.success_delete_episode),
                    (Activity) mContext);
        else
            UtilsUi.showAToast(
                    TW.resources.getString(R.string.failed_delete_download), (Activity) mContext);

        notifyDataSetChanged();
    }

    /**
     * Clears the selection before leaving check mode; setCheckMode then refreshes the list so the
     * toggles are hidden.
     */
    public void uncheckCheckedItems() {
        checkedItemIndices.clear();
        setCheckMode(false);
    }

    /**
     * Records one row's position in checkedItemIndices whenever that row's toggle changes.
     */
    class checkChangeListener implements CompoundButton.OnCheckedChangeListener {

        Integer pos;

        public checkChangeListener(Integer pos) {

            this.pos = pos;
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Only a user press or onItemClick's toggle counts; setChecked calls made during
            // binding return here.
            if (!programmaticToggle && !buttonView.isPressed()) {
                return;
            }
            // pos is an Integer, so the removal below calls remove(Object) and drops that value
            // rather than the element at index pos.
            if (isChecked)
                checkedItemIndices.add(pos);
            else
                checkedItemIndices.remove(pos);
        } // end of onCheckedChange
    } // end of checkChangeListener class

}
