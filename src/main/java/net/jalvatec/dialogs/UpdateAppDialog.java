/*
 * Offers ways to update the app: a direct APK download button and two store links, each shown only
 * when the matching configuration URL is non-null. A tap on download locks the dialog, queues the
 * APK with the system DownloadManager and registers a completion receiver through the hosting
 * StartPage activity. When the matching download finishes successfully, the receiver turns the
 * local file URI into a File and passes it to installApp, which launches the package installer.
 * The button and the cancelable flag saved in onCreateView are restored after every completion
 * broadcast for that download, and a caller-set callback runs after dismissal.
 */
package net.jalvatec.dialogs;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import androidx.fragment.app.DialogFragment;
import androidx.core.content.FileProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import java.io.File;

import net.jalvatec.R;
import net.jalvatec.StartPage;
import net.jalvatec.TW;
import net.jalvatec.TwSingleton;
import net.jalvatec.Utils;
import net.jalvatec.UtilsUi;
import net.jalvatec.callbacks.DialogDismissCallback;
import net.jalvatec.components.TextView;
import net.jalvatec.models.Configuration;

public class UpdateAppDialog extends DialogFragment implements View.OnClickListener {

    private TextView updateBtn;
    private Configuration mConfig;
    private BroadcastReceiver receiverDwonloadComplete;
    private DialogDismissCallback dismissCallback;
    private boolean isCancelable;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Window.requestFeature must run before the window content is set, so it comes first in
        // onCreateView.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        View view = inflater.inflate(R.layout.update_app_dialog, container);
        ((TextView) view.findViewById(R.id.dialog_title)).setText(getString(R.string.update_version));
        view.findViewById(R.id.progress_bar).setVisibility(View.GONE);
        updateBtn = (TextView) view.findViewById(R.id.download_link);
        updateBtn.setOnClickListener(this);
        view.findViewById(R.id.google_play_link).setOnClickListener(this);
        view.findViewById(R.id.cafebazaar_link).setOnClickListener(this);

        // The configuration is read once here and kept in mConfig; onClick and downloadApp both
        // read it, so they depend on onCreateView having run.
        mConfig = TwSingleton.getInstance(TW.context).getConfiguration();
        // A null URL leaves that button at the layout's own visibility; only a non-null URL makes
        // it visible.
        if (mConfig.UpdDownloadUrl !=null)
            updateBtn.setVisibility(View.VISIBLE);

        if (mConfig.BazaarUrl != null)
            view.findViewById(R.id.cafebazaar_link).setVisibility(View.VISIBLE);

         if (mConfig.GooglePlayUrl != null)
            view.findViewById(R.id.google_play_link).setVisibility(View.VISIBLE);

        // Saved before downloadApp forces the dialog non-cancelable, so the completion receiver
        // can restore the original value.
        isCancelable = isCancelable();
        return view;
    }


    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.download_link:
                // Any exception thrown while building or queuing the request is reported as a
                // toast that points the user to another update route.
                try {
                    downloadApp();
                } catch (Exception ex) {
                    UtilsUi.showAToast(getString(R.string.update_failed_try_another_way), TW.context);

                }
                break;
            case R.id.google_play_link:
                Utils.openUrl(getActivity(),mConfig.GooglePlayUrl);
                break;
            case R.id.cafebazaar_link:
                Utils.gotoMarketPage(getActivity(), mConfig.BazaarUrl ,false);
                break;
        }
    }

    /**
     * May be left null; onDismiss checks for null before calling it.
     */
    public void setDismissCallback(DialogDismissCallback mCallback) {
        this.dismissCallback = mCallback;
    }


    @Override
    public void onDismiss(DialogInterface dialog) {

        // The fragment's own dismissal runs first, then the optional callback is notified.
        super.onDismiss(dialog);
        if (dismissCallback != null)
            dismissCallback.onDismiss();

    }


    /**
     * Locks the UI, queues the download, and registers a receiver that installs the APK when this
     * download completes.
     */
    public void downloadApp() {

        // Blocks dismissal and greys out the button so the download cannot be queued twice while
        // it is running.
        setCancelable(false);
        updateBtn.setEnabled(false);
        updateBtn.setText(getString(R.string.download_in_progress));
        updateBtn.setBackgroundResource(R.drawable.focus_grey_back);

        DownloadManager downloadManager;
        final DownloadManager finalDownloadManager;
        downloadManager = (DownloadManager) getActivity().getSystemService(Context.DOWNLOAD_SERVICE);

        Uri uri = Uri.parse(mConfig.UpdDownloadUrl);

        DownloadManager.Request request = new DownloadManager.Request(uri);

        request.setDescription(getString(R.string.wait_download)).setTitle(getString(R.string.update_app));

        // Saves into the app's external files Downloads directory, named after the app_name string
        // plus ".apk".
        request.setDestinationInExternalFilesDir(getActivity(), Environment.DIRECTORY_DOWNLOADS, getString(R.string.app_name) + ".apk");

        // The id returned by enqueue is the only link between this request and the completion
        // broadcast.
        final long downloadReference = downloadManager.enqueue(request);

        // Final copies are needed because the anonymous receiver can only capture final locals.
        finalDownloadManager = downloadManager;
        final String action = DownloadManager.ACTION_DOWNLOAD_COMPLETE;

        IntentFilter filter = new IntentFilter(action);
        receiverDwonloadComplete = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {

                //check if the broadcast message is for our Enqueued download
                long referenceId = intent.getLongExtra(
                        DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                // The broadcast covers every download on the system, so any id other than the one
                // from enqueue is ignored.
                if (referenceId == downloadReference) {
                    DownloadManager.Query query = new DownloadManager.Query();
                    query.setFilterById(referenceId);
                    Cursor cursor = finalDownloadManager.query(query);

                    // The query filters by a single id, so the first row is the download's record.
                    cursor.moveToFirst();

                    //column for status
                    int columnIndex = cursor
                            .getColumnIndex(DownloadManager.COLUMN_STATUS);
                    // Only a successful status leads to install; a failed download skips straight
                    // to re-enabling the button below.
                    if (cursor.getInt(columnIndex) == DownloadManager.STATUS_SUCCESSFUL) {
                        //---- yes this is complete -------------
                        String uriString = cursor
                                .getString(cursor
                                        .getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));

                        //Remove the file scheme
                        if (uriString.substring(0, 7).matches("file://"))
                            uriString = uriString.substring(7);

                        File installingFile = new File(uriString);
                        installApp(installingFile);

                    }
                    // Closed whether or not the install branch ran.
                    cursor.close();


                    //enable the update button to let the user to check for missed at the applying stage
                    try {
                        //to prevent app crash

                        updateBtn.setEnabled(true);
                        updateBtn.setText(getString(R.string.jalvatec_download));
                        updateBtn.setBackgroundResource(R.drawable.focus_primary_back);
                        // Restores the cancelable value captured in onCreateView, undoing the lock
                        // from downloadApp.
                        setCancelable(isCancelable);

                    } catch (NullPointerException e) {
                    }


                }

            }
        };
        ((StartPage)getActivity()).registerDownloadReceiver(receiverDwonloadComplete, filter);


    }

    protected void installApp(File installingFile) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

            // getUriForFile only accepts an authority that belongs to a FileProvider declared for
            // this app.
            Uri fileProvider_uri = FileProvider.getUriForFile(getActivity(), "net.jalvatec.provider", installingFile);

            Intent installApp = new Intent(Intent.ACTION_INSTALL_PACKAGE);
            installApp.setData(fileProvider_uri);
            // Grants the installer temporary read access to the content URI; setFlags replaces any
            // flags set earlier.
            installApp.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            startActivity(installApp);

        } else {

            Uri uri = Uri.fromFile(installingFile);

            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            // NEW_TASK lets the installer start as its own task.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            startActivity(intent);

        }
    }
}
