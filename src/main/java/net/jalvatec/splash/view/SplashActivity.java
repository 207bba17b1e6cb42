/*
 * Runs the launch screen. It starts UpdatingService, waits 2 or 4 seconds, then either shows a
 * forced-update panel or moves through a chain that loads update info, then live page data, then
 * opens MainActivity. updateInfo, refreshed from UpdateRepository, decides each stage, and
 * continueToNextScreen is the single entry point that is re-entered after every load, back press
 * and retry. The forced-update panel offers two store links and a direct APK download. That
 * download is tracked by downloadId and completed by an inner receiver, which checks the package
 * name and signatures before launching the installer; the receiver is unregistered on completion
 * or in onDestroy.
 */
package net.jalvatec.splash.view;

import android.annotation.SuppressLint;
import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.FileProvider;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.button.MaterialButton;

import java.io.File;
import java.net.URI;
import java.util.Arrays;
import java.util.HashSet;

import javax.inject.Inject;

import core.app.base.FragmentHost;
import core.app.presentation.splash.SplashViewModel;
import core.app.presentation.splash.SplashViewModelFactory;
import lib.core.data.UpdateRepository;
import lib.core.data.remote.model.config.AppUpdateInfo;

import net.jalvatec.R;
import net.jalvatec.application.App;
import net.jalvatec.common.AnalyticsTracker;
import net.jalvatec.common.resource.ErrorResource;
import net.jalvatec.common.resource.Resource;
import net.jalvatec.common.resource.SuccessResource;
import net.jalvatec.data.entity.LivePageEntity;
import net.jalvatec.infrastructure.helper.AccountManager;
import net.jalvatec.infrastructure.helper.UiHelper;
import net.jalvatec.infrastructure.service.UpdatingService;
import net.jalvatec.ui.activity.MainActivity;

/**
 * The suppressed lint warning concerns the fixed orientation requested in lockOrientationByDevice.
 */
@SuppressLint("SourceLockedOrientationActivity")
public class SplashActivity extends FragmentHost {
    private static final String TAG = SplashActivity.class.getSimpleName();
    @Inject
    SplashViewModelFactory viewModelFactory;

    @Inject
    UpdateRepository updateRepository;
    @Inject
    AnalyticsTracker referralTracker;
    /**
     * These views are set by ButterKnife.bind in onCreate, so they stay null until then, and the
     * binding's unbind clears them again.
     */
    @BindView(R.id.logo_container)
    FrameLayout logoContainerLayout;
    @BindView(R.id.force_update_cl)
    ConstraintLayout forcedUpdateLayout;
    @BindView(R.id.downloadFromCafeBazaarButton)
    MaterialButton cafeBazaarButton;
    @BindView(R.id.downloadFromGooglePlayButton)
    MaterialButton googlePlayButton;
    @BindView(R.id.directDownloadButton)
    MaterialButton directDownloadButton;
    @BindView(R.id.error_tv)
    TextView errorTextView;
    @BindView(R.id.error_cl)
    ConstraintLayout errorLayout;

    private SplashViewModel splashViewModel;
    /**
     * Holds the last known update info. It is reloaded from updateRepository before each decision
     * that depends on it, and replaced by fresh server data in handleUpdateInfoSuccess.
     */
    private AppUpdateInfo updateInfo;
    private DownloadManager downloadManager;
    /**
     * Non-null only while a direct download is in flight. It is set to null after the receiver
     * unregisters itself, so onDestroy does not unregister it a second time.
     */
    private BroadcastReceiver downloadReceiver;
    /**
     * Created on the main thread, so its delayed tasks run there. onBackPressed clears its queue
     * to cancel the pending checkForcedUpdate.
     */
    private final Handler splashHandler = new Handler();
    /**
     * Holds the id returned by enqueueDownload, which is compared against each completion
     * broadcast to pick out this screen's update download.
     */
    private long downloadId;
    /**
     * True for two seconds after the first back press, when exiting needs a double press.
     */
    private boolean exitPending;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate so the factory and repository are set before any
        // lifecycle work uses them.
        injectDependencies();
        configureStatusBar();
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because bind looks the views up in it.
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);
        lockOrientationByDevice();
        splashViewModel = new ViewModelProvider(this, viewModelFactory)
                .get(SplashViewModel.class);
        Intent updatingService = new Intent(getBaseContext(), UpdatingService.class);
        startService(updatingService);
        updateInfo = updateRepository.getUpdateInfo();
        // A cached copy shortens the wait: if the update info is already loaded the check runs
        // after 2000 ms, otherwise after 4000 ms.
        splashHandler.postDelayed(this::checkForcedUpdate, updateInfo.isLoaded() ? 2000 : 4000);
    }

    @Override
    public void onBackPressed() {
        updateInfo = updateRepository
                .getUpdateInfo();
        // Update type 1 keeps the user on this screen, so back only counts toward the double-press
        // exit.
        if (updateInfo.getUpdateType() == 1) {
            handleExitPress();
            return;
        }

        logoContainerLayout.setVisibility(View.VISIBLE);
        forcedUpdateLayout.setVisibility(View.GONE);
        // Removing all callbacks stops the delayed checkForcedUpdate from running after the user
        // has already moved on.
        splashHandler.removeCallbacksAndMessages(null);
        continueToNextScreen();
    }

    /**
     * The app exits on a second press within two seconds, or at once when fragments are on the
     * back stack. Otherwise the first press arms exitPending, shows a hint toast and schedules
     * resetExitFlag.
     */
    private void handleExitPress() {
        if (exitPending || getSupportFragmentManager().getBackStackEntryCount() != 0) {
            finish();
            android.os.Process.killProcess(android.os.Process.myPid());
        }
        else {
            exitPending = true;
            UiHelper.showToast(this, getString(R.string.dbl_click_to_exit_txt), 0);
            new Handler().postDelayed(this::resetExitFlag, 2000);
        }
    }

    @OnClick(R.id.directDownloadButton)
    public void downloadDirect(View v) {
        try {
            // Disabled so a second tap cannot enqueue another download and register a second
            // receiver. It is enabled again when the matching completion arrives, or at once if
            // enqueueing fails.
            directDownloadButton.setEnabled(false);
            directDownloadButton.setText(getString(R.string.download_in_progress));
            directDownloadButton.setBackgroundColor(getResources().getColor(R.color.disable_bg));
            // If enqueueing or receiver registration throws, the catch below puts the button back
            // to its idle text and colour.
            downloadId = enqueueDownload();

            IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
            downloadReceiver = new DownloadCompleteReceiver();

            // A new receiver is registered per download, and it unregisters itself once the
            // broadcast for its download arrives.
            registerReceiver(downloadReceiver, filter);
        }
        catch (Exception e) {
            directDownloadButton.setEnabled(true);
            directDownloadButton.setText(getString(R.string.start_updating_app));
            directDownloadButton.setBackgroundColor(getResources().getColor(R.color.tw_red));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This guard is needed because the receiver exists only between a tap on the direct
        // download button and the matching completion.
        if (downloadReceiver != null) {
            unregisterReceiver(downloadReceiver);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent lets onStart and continueToNextScreen read the extras and
        // data of the newest launch instead of the first one.
        setIntent(intent);
    }

    @Override
    public void onStart() {
        super.onStart();
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Only a substring test is used, so any payload containing "download" matches. A
            // missing payload leaves the account flag untouched.
            String payload = extras.getString("payload");
            if (payload != null && payload.contains("download")) {
                AccountManager.getInstance().setOpenDownloads(true);
            }
        }
    }

    private DownloadManager.Request createUpdateDownloadRequest() {
        // The APK is named after the app and saved in this app's external files Downloads folder;
        // the receiver later reads that path back from the finished download.
        Uri uri = Uri.parse(updateInfo.getDirectDownloadUrl());
        String fileName = getString(R.string.app_name) + ".apk";
        return new DownloadManager.Request(uri)
                .setDescription(getString(R.string.wait_download))
                .setTitle(getString(R.string.update_app))
                .setDestinationInExternalFilesDir(this, Environment.DIRECTORY_DOWNLOADS, fileName);
    }

    private long enqueueDownload() {
        downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        // Returns -1000 when no DownloadManager service is available, so downloadId then holds
        // that value instead of a real id.
        long downloadId = -1000L;
        if (downloadManager != null) {
            DownloadManager.Request request = createUpdateDownloadRequest();
            downloadId = downloadManager.enqueue(request);
        }
        return downloadId;
    }

    /**
     * CLEAR_TOP plus finish removes the splash from the task, so pressing back from MainActivity
     * does not return here. A null or empty url adds no openUrl extra.
     */
    private void openMainActivity(String url) {
        Intent mainActivity = new Intent(this, MainActivity.class);
        if (!TextUtils.isEmpty(url)) {
            mainActivity.putExtra("openUrl", url);
        }
        mainActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(mainActivity);
        finish();
    }

    /**
     * Any Resource that is neither a success nor an error is ignored, and the current layout stays
     * as it is.
     */
    private void handleLivePageResult(Resource<LivePageEntity> livePageResource) {
        if (livePageResource instanceof SuccessResource) {
            SuccessResource<LivePageEntity> successResource = (SuccessResource<LivePageEntity>) livePageResource;
            handleLivePageSuccess(successResource);
        }
        else if (livePageResource instanceof ErrorResource) {
            handleError((ErrorResource<LivePageEntity>) livePageResource);
        }
    }

    private void handleLivePageSuccess(SuccessResource<LivePageEntity> livePageResource) {
        // A null result leaves previously stored live page items in place, so the emptiness check
        // below decides the outcome in both cases.
        if (livePageResource != null && livePageResource.getData() != null) {
            LivePageEntity livePageInfo = livePageResource.getData();
            AccountManager.getInstance().setLivePage(livePageInfo);
        }
        // An answer with no live page items counts as a failure, so the request is not repeated
        // endlessly.
        if (AccountManager.getInstance().getLivePageItems().isEmpty()) {
            showErrorLayout(getString(R.string.error_data));
            return;
        }
        continueToNextScreen();
    }

    private void handleUpdateInfoResult(Resource<AppUpdateInfo> updateResource) {
        if (updateResource instanceof SuccessResource) {
            SuccessResource<AppUpdateInfo> successResource = (SuccessResource<AppUpdateInfo>) updateResource;
            handleUpdateInfoSuccess(successResource);
        }
        else if (updateResource instanceof ErrorResource) {
            handleError((ErrorResource<AppUpdateInfo>) updateResource);
        }
    }

    private void handleUpdateInfoSuccess(SuccessResource<AppUpdateInfo> updateResource) {
        if (updateResource != null && updateResource.getData() != null) {
            // The info is marked loaded and saved, so later repository reads see it and the next
            // continueToNextScreen pass moves on to the live page stage.
            updateInfo = updateResource.getData();
            updateInfo.setLoaded(true);
            updateRepository.saveUpdateInfo(updateInfo);
        }
        else {
            showErrorLayout(getString(R.string.error_data));
            return;
        }
        continueToNextScreen();
    }

    /**
     * Shows the error's message unchanged; a null message leaves the text view empty.
     */
    private <T> void handleError(ErrorResource<T> errorResource) {
        String errorMessage = errorResource.getMessage();
        showErrorLayout(errorMessage);
    }

    /**
     * Advances one stage per call. Missing update info starts that request, missing live page
     * items start that request, and only when both are present does it route onward. Each success
     * handler calls back here, so a cold start passes through three times.
     */
    private void continueToNextScreen() {
        if (!updateInfo.isLoaded()) {
            splashViewModel.getUpdateInfo().observe(
                    this,
                    this::handleUpdateInfoResult);
        }
        else if (AccountManager.getInstance().getLivePageItems().isEmpty()) {
            splashViewModel.getLivePage().observe(
                    this,
                    this::handleLivePageResult);
        }
        else {
            Uri uri = getIntent().getData();
            // A plain launch, with no VIEW action and no data URI, opens MainActivity without a
            // URL. A deep link passes its URI on as the openUrl extra.
            if (!Intent.ACTION_VIEW.equals(getIntent().getAction()) && (uri == null)) {
                openMainActivity(null);
            }
            else {
                Bundle extras = getIntent().getExtras();
                if (extras != null) {
                    // The referrer is tracked only when the launching browser supplied its
                    // application id and a data URI exists.
                    String callerId = (String) extras.get("com.android.browser.application_id");
                    if (callerId != null && uri != null) {
                        referralTracker.trackReferrer(callerId, uri.toString());
                    }
                }
                openMainActivity(uri != null ? uri.toString() : null);
            }
        }
    }

    private void injectDependencies() {
        App.getAppComponent().inject(this);
    }

    private void resetExitFlag() {
        exitPending = false;
    }

    private void checkForcedUpdate() {
        // Read again instead of using the copy from onCreate, since the repository may have
        // changed during the delay.
        updateInfo = updateRepository.getUpdateInfo();
        // an update is forced when the required version is above 155
        if (155 < updateInfo.getMinVersionCode()) {
            showForcedUpdateLayout(updateInfo);
        }
        else {
            continueToNextScreen();
        }
    }

    private void lockOrientationByDevice() {
        // The flag comes from resources, so its value depends on which configuration qualifiers
        // the device matches.
        boolean isTablet = getResources().getBoolean(R.bool.isTablet);
        if (isTablet) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    private void configureStatusBar() {
        // setStatusBarColor exists from API 21 on; older devices keep the theme's bar colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.tw_red));
        }
    }

    /**
     * Hides the other two panels so only the error panel shows. Its try-again button re-enters
     * continueToNextScreen at whichever stage still lacks data.
     */
    private void showErrorLayout(String errorMessage) {
        forcedUpdateLayout.setVisibility(View.GONE);
        logoContainerLayout.setVisibility(View.GONE);

        errorLayout.setVisibility(View.VISIBLE);
        errorTextView.setText(errorMessage);
    }

    private void showForcedUpdateLayout(AppUpdateInfo updateInfo) {
        // Each button is shown only when its URL is non-empty. For example, if only a direct
        // download URL is set, only the direct button appears.
        if (TextUtils.isEmpty(updateInfo.getGooglePlayUrl())) {
            googlePlayButton.setVisibility(View.GONE);
        }
        else {
            googlePlayButton.setVisibility(View.VISIBLE);
        }

        if (TextUtils.isEmpty(updateInfo.getCafeBazaarUrl())) {
            cafeBazaarButton.setVisibility(View.GONE);
        }
        else {
            cafeBazaarButton.setVisibility(View.VISIBLE);
        }

        if (TextUtils.isEmpty(updateInfo.getDirectDownloadUrl())) {
            directDownloadButton.setVisibility(View.GONE);
        }
        else {
            directDownloadButton.setVisibility(View.VISIBLE);
        }

        logoContainerLayout.setVisibility(View.GONE);
        forcedUpdateLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Listens for DownloadManager completions while the direct download runs and hands a finished
     * file to the installer.
     */
    private class DownloadCompleteReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // get the refid from the download manager
            long referenceId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);

            // Broadcasts for other download ids are ignored, and the receiver stays registered.
            if (referenceId == downloadId) {
                // look up the finished download
                DownloadManager.Query query = new DownloadManager.Query();
                query.setFilterById(referenceId);

                Cursor cursor = downloadManager.query(query);

                // The query filters on one id, so the first row is the only row.
                cursor.moveToFirst();
                int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));

                if (status == DownloadManager.STATUS_SUCCESSFUL) {
                    // get the path to the apk file
                    String filePath = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_FILENAME));

                    installApk(filePath);
                }
                cursor.close();

                // The button reset and self-unregistration happen whatever the status, so after a
                // failed download the user can tap again.
                directDownloadButton.setEnabled(true);
                directDownloadButton.setText(getString(R.string.start_updating_app));
                directDownloadButton.setBackgroundColor(getResources().getColor(R.color.tw_red));

                unregisterReceiver(downloadReceiver);
                downloadReceiver = null;
            }
        }

        /**
         * Launches the installer only for an existing file that passes matchesInstalledApp. Any
         * exception, such as no activity handling the intent, is dropped, so the splash keeps
         * running.
         */
        private void installApk(String filePath) {
            try {
                File file = new File(filePath);
                if (!file.exists() || !matchesInstalledApp(file)) {
                    return;
                }

                Intent install = createInstallIntent(file);
                startActivity(install);
            }
            catch (Exception e) {
            }
        }

        /**
         * Returns true only when the archive's package name equals this app's and its signature
         * set equals the installed app's. Comparing HashSets ignores signature order, and any
         * lookup failure gives false.
         */
        private boolean matchesInstalledApp(File file) {
            try {
                PackageManager packageManager = getPackageManager();
                PackageInfo archive = packageManager.getPackageArchiveInfo(
                        file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
                if (archive == null || archive.signatures == null
                        || !getPackageName().equals(archive.packageName)) {
                    return false;
                }
                PackageInfo installed = packageManager.getPackageInfo(
                        getPackageName(), PackageManager.GET_SIGNATURES);
                return installed.signatures != null
                        && new HashSet<>(Arrays.asList(archive.signatures))
                        .equals(new HashSet<>(Arrays.asList(installed.signatures)));
            }
            catch (Exception e) {
                return false;
            }
        }

        private Intent createInstallIntent(File file) {
            Intent install;
            // From API 24 on, a FileProvider content URI with the authority package name plus
            // ".provider" is used, and the installer is granted read access. Older versions view a
            // file URI with the APK MIME type.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Uri uri = FileProvider.getUriForFile(
                        getApplicationContext(),
                        getPackageName() + ".provider",
                        file
                                           );
                install = new Intent(Intent.ACTION_INSTALL_PACKAGE);
                install.setData(uri);
                install.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
            else {
                Uri uri = Uri.fromFile(file);
                install = new Intent(Intent.ACTION_VIEW);
                install.setDataAndType(uri, "application/vnd.android.package-archive");
                install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            return install;
        }
    }

    /**
     * Retries after an error by resuming the chain at whichever stage has no data yet.
     */
    @OnClick(R.id.try_again_button)
    public void configError(View v) {
        continueToNextScreen();
    }

    @OnClick(R.id.downloadFromCafeBazaarButton)
    public void openCafeBazaar(View view) {
        String link = updateInfo.getCafeBazaarUrl();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        try {
            // The store app id is the third element of the link's path split on "/". For a path
            // "/app/com.example" the parts are "", "app", "com.example", giving "com.example". A
            // missing store app or a path that is too short lands in the catch.
            Uri uri = Uri.parse("bazaar://details?id=" + new URI(link).getPath().split("/")[2]);

            intent.setData(uri);
            intent.setPackage("com.jaldatia.bazaar");
            startActivity(intent);
        }
        catch (Exception e) {
            try {
                // The fallback opens the link in any handler, but only for that one host; any
                // other host, or a null host, does nothing.
                String host = new URI(link).getHost();

                if (host.equals("cafebazaar.ir")) {
                    Uri uriUrl = Uri.parse(link);
                    intent.setData(uriUrl);
                    intent.setPackage(null);
                    startActivity(intent);
                }
            }
            catch (Exception e1) {
            }
        }
    }

    @OnClick(R.id.downloadFromGooglePlayButton)
    public void openGoogle(View view) {
        String appPackageName = getPackageName();
        try {
            // Tries the market scheme first and falls back to a web details page when no app
            // handles it. If neither is handled, nothing happens.
            startActivity(new Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + appPackageName)
            ));
        }
        catch (ActivityNotFoundException anfe) {
            try {
                startActivity(new Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://init.google.com/store/apps/details?id=" + appPackageName)
                ));
            }
            catch (ActivityNotFoundException e) {
            }
        }
    }
}
