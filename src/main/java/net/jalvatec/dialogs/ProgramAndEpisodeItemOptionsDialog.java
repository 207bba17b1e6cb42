/*
 * Shows a titled list of actions for one item, which may be a Program or a ProgramEpisode. The
 * actions are share and open details, plus delete the download when the episode is downloading or
 * has been downloaded. The dialog passes its constructor arguments straight into
 * ItemsOptionsAdapter, which both draws the rows and handles taps. A tap first dismisses the
 * dialog and then calls the item's own method. A successful delete also removes the episode from
 * the ProgramEpisodeAdapter the caller supplied.
 */
package net.jalvatec.dialogs;

import android.annotation.SuppressLint;
import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import net.jalvatec.R;
import net.jalvatec.TW;
import net.jalvatec.Utils;
import net.jalvatec.UtilsUi;
import net.jalvatec.adapters.ProgramEpisodeAdapter;
import net.jalvatec.components.TextView;
import net.jalvatec.models.Program;
import net.jalvatec.models.ProgramEpisode;

/**
 * This dialog provides different option that user can choose in a list view modal that shows up
 */
public class ProgramAndEpisodeItemOptionsDialog extends DialogFragment {
    /**
     * The item the options act on. It is typed as Object so one dialog serves both programs and
     * episodes.
     */
    Object object;
    ProgramEpisodeAdapter programEpisodeAdapter;
    /**
     * True while the episode is downloading. It chooses the delete-downloading wording and is
     * passed on to the delete calls.
     */
    boolean download;
    boolean downloaded;

    /**
     * Through this constructor every field stays null or false. The list then shows two rows, and
     * both do nothing, because null fails every instanceof test.
     */
    @SuppressLint("ValidFragment")
    public ProgramAndEpisodeItemOptionsDialog() {
        // Empty constructor is required for DialogFragment
    }

    @SuppressLint("ValidFragment")
    public ProgramAndEpisodeItemOptionsDialog(Object item,
                                              ProgramEpisodeAdapter programEpisodeAdapter,
                                              boolean isDownloading, boolean isDownloaded) {
        this.object = item;
        this.programEpisodeAdapter = programEpisodeAdapter;
        this.download = isDownloading;
        this.downloaded = isDownloaded;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        View view = null;
        try {
            view = inflater.inflate(R.layout.listview_with_title_dialog, container);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            dismiss();
            return super.onCreateView(inflater, container, savedInstanceState);
        }
        TextView title = (TextView) view.findViewById(R.id.dialog_title);
        title.setText(R.string.select_item_options);
        ListView listView = (ListView) view.findViewById(R.id.dialog_listview);
        ItemsOptionsAdapter adapter = new ItemsOptionsAdapter(object, this, programEpisodeAdapter,
                download, downloaded);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(adapter);
        return view;
    }

    /**
     * This adapter has the purpose of showing the options to the user and act in response of user
     * selecting an option
     */
    static class ItemsOptionsAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {
        /**
         * Row positions double as option ids, since getView and onItemClick both switch on the
         * position. The order of these constants is therefore the order of the rows.
         */
        private static final int OPTION_SHARE = 0;
        private static final int OPTION_DETAILS_PAGE = 1;
        private static final int OPTION_DELETE_DOWNLOAD = 2;
        /**
         * The delete option is last, so getCount can drop it by returning one fewer.
         */
        private static final int OPTION_COUNT = 3;
        Object object;
        DialogFragment dialog;
        boolean downloading;
        boolean downloaded;
        ProgramEpisodeAdapter programEpisodeAdapter;

        /**
         * Sets the class properties
         *
         * @param item                  the object for which this options are provided
         * @param dialog                the dialog that contains the listview
         * @param programEpisodeAdapter the adapter to which the item belongs to
         * @param isDownloading         if it is downloading and we should present delete
         *                              downloading option instead of delete downloaded option
         * @param isDownloaded          if the item has downloaded file and should present delete
         *                              downloaded file option
         */
        public ItemsOptionsAdapter(Object item, DialogFragment dialog,
                                   ProgramEpisodeAdapter programEpisodeAdapter,
                                   boolean isDownloading, boolean isDownloaded) {
            object = item;
            this.dialog = dialog;
            downloading = isDownloading;
            downloaded = isDownloaded;
            this.programEpisodeAdapter = programEpisodeAdapter;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Each row uses the RTL icon-and-title layout, with text and icon chosen by position.
            View view = View.inflate(TW.context,
                    R.layout.list_item_with_pic_rtl, null);
            TextView tw = (TextView) view.findViewById(R.id.item_title);
            ImageView imageView = (ImageView) view.findViewById(R.id.item_icon);

            switch (position) {
                case OPTION_SHARE:
                    tw.setText(TW.resources.getString(R.string.action_share));
                    imageView.setImageResource(R.drawable.ic_share_white_24dp);
                    break;
                case OPTION_DETAILS_PAGE:
                    tw.setText(TW.resources.getString(R.string.goto_detail));
                    imageView.setImageResource(R.drawable.ic_action_view_as_list);
                    break;
                case OPTION_DELETE_DOWNLOAD:
                    // One row covers both delete cases: it reads "delete downloading" while a
                    // download runs and "delete download" otherwise.
                    tw.setText(TW.resources.getString(downloading ? R.string.delete_downloading :
                            R.string.delete_download));
                    imageView.setImageResource(R.drawable.ic_delete_white_24dp);
                    break;
            }
            return view;
        }

        @Override
        public int getCount() {
            // With downloading and downloaded both false this gives 2 rows, share and details. If
            // either flag is true it gives 3 rows, with delete last.
            return downloading || downloaded ? OPTION_COUNT : OPTION_COUNT - 1;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            // The dialog is dismissed before any action runs, whichever row was tapped.
            dialog.dismiss();
            switch (position) {
                case OPTION_SHARE:
                    // The type checks are independent, so an object that is neither type makes the
                    // tap only close the dialog.
                    if (object instanceof Program)
                        ((Program) object).share(dialog.getActivity());
                    if (object instanceof ProgramEpisode)
                        ((ProgramEpisode) object).share(dialog.getActivity());
                    break;
                case OPTION_DETAILS_PAGE:
                    if (object instanceof Program)
                        ((Program) object).goToDetailsPage(dialog.getActivity());
                    if (object instanceof ProgramEpisode)
                        ((ProgramEpisode) object).goToDetailsPage(dialog.getActivity());
                    break;
                case OPTION_DELETE_DOWNLOAD:
                    // Delete applies only to episodes. For a Program the tap just closes the
                    // dialog.
                    if (object instanceof ProgramEpisode) {
                        // Pause the download before deleting it
                        Utils.pauseDownload((ProgramEpisode) object);

                        // The downloading flag goes to both deleteDownload and the adapter's
                        // deleteItem. The adapter is updated only when deleteDownload reports
                        // success.
                        if (((ProgramEpisode) object).deleteDownload(downloading)) {
                            UtilsUi.showAToast(TW.resources.getString(
                                    R.string.success_delete_download), dialog.getActivity());
                            programEpisodeAdapter.deleteItem((ProgramEpisode) object, downloading);
                        } else {
                            UtilsUi.showAToast(TW.resources.getString(
                                    R.string.failed_delete_download), dialog.getActivity());
                        }
                    }
                    break;
            }
        }
    }
}
