/*
 * Drives start-up: after a delay it either shows a force-update panel with store and
 * direct-download options, or calls navigateNext. navigateNext fetches the config and then the
 * live pages when either is missing, re-running itself after each success, and finally opens
 * MainActivity with any deep link. Each failure shows an error panel whose tap retries. onStart
 * records the intent's data URI and asks Branch for a canonical URL, which routing prefers. The
 * direct download enqueues an APK with DownloadManager, waits for its completion broadcast and
 * installs it only if it is signed like this app.
 */
package net.jalvatec.ui.activity;

import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.provider.Browser;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pnikosis.materialishprogress.ProgressWheel;

import io.branch.indexing.BranchUniversalObject;
import io.branch.referral.Branch;
import io.branch.referral.BranchError;
import io.branch.referral.util.LinkProperties;

import java.io.File;
import java.net.URI;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import net.jalvatec.R;
import net.jalvatec.data.source.remote.model.AppConfig;
import net.jalvatec.data.source.remote.model.ListResponse;
import net.jalvatec.download.manager.DownloadConnector;
import net.jalvatec.download.service.DownloadService;
import net.jalvatec.infrastructure.api.ConfigFetcher;
import net.jalvatec.infrastructure.api.LivePageFetcher;
import net.jalvatec.infrastructure.api.ResponseCallback;
import net.jalvatec.infrastructure.helper.AnalyticsTracker;
import net.jalvatec.infrastructure.helper.ConnectionUtils;
import net.jalvatec.infrastructure.helper.DeepLinkHelper;
import net.jalvatec.infrastructure.helper.UiHelper;
import net.jalvatec.infrastructure.model.live.LivePageModel;
import net.jalvatec.infrastructure.service.UpdatingService;

/**
 * Splash screen.
 * Loads the config and the live pages, shows the force update options when needed
 * and then opens the main page, passing along any deep link.
 */
public class SplashActivity extends BaseActivity implements ServiceConnection {

    private static final String TAG = SplashActivity.class.getSimpleName();

    @BindView(R.id.force_update_cl)
    ConstraintLayout mForceUpdateCl;

    @BindView(R.id.cafebazaar_badge_fl)
    FrameLayout mCafeBazaar;

    @BindView(R.id.error_tv)
    TextView mErrorTv;

    @BindView(R.id.error_cl)
    ConstraintLayout mErrorCl;

    @BindView(R.id.logo_container)
    FrameLayout mLogoContainer;

    @BindView(R.id.splash_progress_wheel)
    ProgressWheel mProgressWheel;

    @BindView(R.id.google_play_badge_fl)
    FrameLayout mGooglePlay;

    @BindView(R.id.download_direct_badge_fl)
    FrameLayout mDownloadDirect;

    /**
     * Id returned by enqueue. The completion receiver ignores broadcasts for any other download.
     */
    private long downloadId;
    /**
     * Receiver for the current direct download. It is replaced on each new download and
     * unregistered on success or in onDestroy.
     */
    private BroadcastReceiver downloadReceiver;
    private DownloadManager downloadManager;
    /**
     * Holds the delayed start-up check so that onBackPressed can cancel it before routing on its
     * own.
     */
    private final Handler splashHandler = new Handler();


    private AppConfig config;
    /**
     * Set by the Branch session callback. When non-null it replaces the raw data URI as the URL
     * handed to MainActivity.
     */
    String canonicalUrl = null;
    /**
     * Data URI of the launching intent, recorded in onStart.
     */
    String launchUri = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        setupStatusBar();

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        ButterKnife.bind(SplashActivity.this);

        if (getResources().getBoolean(R.bool.isTablet)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // UpdatingService is only started, while DownloadService is bound with this activity as
        // the connection. onServiceConnected passes the service on, and onDestroy unbinds.
        startService(new Intent(getBaseContext(), UpdatingService.class));
        Intent intent = new Intent(this, DownloadService.class);
        bindService(intent, this, Context.BIND_AUTO_CREATE);

        config = AnalyticsTracker.getInstance().getConfig();
        // The delay is 2000 ms when the config was already loaded and 4000 ms otherwise. The
        // runnable reads the config again because it may have loaded during the wait.
        splashHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                config = AnalyticsTracker.getInstance().getConfig();
                // A required update stops the flow on the store badge panel; otherwise navigation
                // continues.
                if (ConnectionUtils.isUpdateRequired(getApplicationContext(), config.getForceUpdateVersion())) {
                    showStoreBadges(config);
                } else {
                    navigateNext();
                }
            }
        }, config.isLoaded() ? 2000L : 4000L);
    }

    private void setupStatusBar() {
        // The status bar colour can only be set from Lollipop on; older versions keep the default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window w = this.getWindow();
            w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            w.setStatusBarColor(getResources().getColor(R.color.tw_red));
        }
    }

    /*
     * Checking to see if we already have any preconditions for submitting data to main page.
     * if we have it all ready so far just navigate user.
     * else we fetch the config object or the live pages first.
     * */
    private void navigateNext() {

        if (!config.isLoaded()) {
            ConfigFetcher configFetcher = new ConfigFetcher();
            configFetcher.fetchConfig(this, new ResponseCallback<AppConfig>() {
                @Override
                public void onSuccess(ListResponse<AppConfig> obj) {

                    // An empty list counts as a failure and shows the error panel. On success the
                    // config is stored globally and navigateNext runs again to reach the live
                    // pages step.
                    if (obj.getList().size() > 0) {

                        config = obj.getList().get(0);
                        if (config != null) {
                            AnalyticsTracker.getInstance().setConfig(config);
                        }

                        navigateNext();
                    } else {
                        onFailure(500, getString(R.string.error_data));
                    }
                }

                @Override
                public void onFailure(int statusCode, String message) {
                    showError(message);
                }
            });


        } else if (AnalyticsTracker.getInstance().getLivePages().isEmpty()) {
            LivePageFetcher livePageFetcher = new LivePageFetcher();
            livePageFetcher.fetchLivePages(this, new ResponseCallback<LivePageModel>() {
                @Override
                public void onSuccess(ListResponse<LivePageModel> o) {
                    List<LivePageModel> models = o.getList();
                    // A null or empty result leaves the stored pages untouched and counts as a
                    // failure.
                    if (models != null && !models.isEmpty()) {
                        AnalyticsTracker.getInstance().setLivePages(models);
                        navigateNext();
                    } else {
                        onFailure(500, getString(R.string.error_data));
                    }
                }

                @Override
                public void onFailure(int statusCode, String message) {
                    showError(message);
                }
            });
        } else {
            // Both preconditions are met, so routing happens here. A VIEW action or any data URI
            // is handled as a deep link.
            Uri data = getIntent().getData();
            if ("android.intent.action.VIEW".equals(getIntent().getAction()) || data != null) {
                String callerPackageName = null;
                Bundle extras = getIntent().getExtras();
                if (extras != null) {
                    // The browser's application-id extra names the sending app. Tracking happens
                    // only when both it and the data URI are present.
                    callerPackageName = (String) extras.get(Browser.EXTRA_APPLICATION_ID);
                    if (callerPackageName != null)
                        if (data != null) {
                            DeepLinkHelper.trackDeepLink(this, callerPackageName, data.toString());
                        }
                }

                // The URL is the Branch canonical URL if set, otherwise the raw data URI,
                // otherwise null, which adds no openUrl extra.
                openMainActivity(canonicalUrl == null ? (data == null ? null : data.toString()) : canonicalUrl);

            } else {
                // launchUri is assigned only in onStart and only when the intent carries data, so
                // here it stays null unless an earlier intent set it.
                openMainActivity(launchUri);
            }

        }

    }


    /**
     * Adds the URL as the openUrl extra only when it is non-empty, then finishes so the splash
     * screen leaves the task.
     */
    private void openMainActivity(String url) {
        Intent intent = new Intent(this, MainActivity.class);
        if (!TextUtils.isEmpty(url)) {
            intent.putExtra("openUrl", url);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    @Override
    public void onStart() {
        super.onStart();

        // The Branch session starts only for intents with data. canonicalUrl is used only if its
        // callback has set it by the time navigateNext routes.
        if (getIntent().getData() != null) {
            launchUri = String.valueOf(getIntent().getData());
            Branch.getInstance().initSession((linkData, linkProperties, error) -> onBranchLinkResult(linkData, linkProperties, error), getIntent().getData(), this);
        }

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Any payload containing download sets the tracker's openDownloads flag. A null
            // payload stays an empty string and sets nothing.
            if (bundle.containsKey("payload")) {
                String payload = "";
                if (bundle.getString("payload") != null) {
                    payload = bundle.getString("payload");
                }
                if (payload != null && payload.contains("download")) {
                    AnalyticsTracker.getInstance().setOpenDownloads(true);
                }
            }
        }

    }

    private void onBranchLinkResult(BranchUniversalObject linkData, LinkProperties linkProperties, BranchError error) {

        // Only a successful result with link data updates canonicalUrl; errors are logged and
        // leave it unchanged.
        if (error == null) {
            if (linkData != null) {

                Log.i("TW", "Branch CanonicalUrl: " + linkData.a());

                canonicalUrl = linkData.a();

            }
        } else {
            Log.e("TW", error.getMessage());
        }

    }


    @Override
    public void onServiceConnected(ComponentName className, IBinder service) {
        // The cast relies on the bound service being DownloadService, whose instance is handed to
        // DownloadConnector.
        DownloadService.DownloadBinder binder = (DownloadService.DownloadBinder) service;
        DownloadConnector.getInstance().setDownloadService(binder.getService());
    }

    @Override
    public void onServiceDisconnected(ComponentName arg0) {
    }

    /*
     * Retries loading after an error and shows the progress wheel meanwhile.
     * */
    @OnClick(R.id.error_view)
    public void configError(View v) {
        // Restarts from whichever precondition is still missing while the progress wheel replaces
        // the error panel.
        navigateNext();
        showLoading();
    }


    @OnClick(R.id.cafebazaar_badge_fl)
    public void openCafeBazaar(View v) {
        String cafeBazaarUrl = config.getCafeBazaarUrl();
        Intent sendIntent = new Intent(Intent.ACTION_VIEW);
        // With the store package installed, the link is rewritten to its own details scheme.
        // Otherwise the web URL opens only when its host matches the fixed store host.
        boolean isCafeBazaarInstalled = isPackageInstalled("com.jaldatia.bazaar");

        try {
            if (isCafeBazaarInstalled) {
                URI cafeBazaarUri = new URI(cafeBazaarUrl);
                String pathOfUri = cafeBazaarUri.getPath();

                // The app id is the third element of the split path. For the path
                // /app/com.example.x the split gives an empty string, app and com.example.x, so
                // parts[2] is com.example.x. A shorter path throws, and the catch below swallows
                // it.
                String[] parts = pathOfUri.split("/");

                cafeBazaarUrl = "bazaar://details?id=" + parts[2];
                sendIntent.setData(Uri.parse(cafeBazaarUrl));
                sendIntent.setPackage("com.jaldatia.bazaar");
                startActivity(sendIntent);

            } else {
                URI myURI = new URI(cafeBazaarUrl);
                // Any other host, or a URL without a host, opens nothing.
                if (myURI.getHost().equals("cafebazaar.ir")) {
                    sendIntent.setData(Uri.parse(cafeBazaarUrl));
                    startActivity(sendIntent);
                }
            }

        } catch (Exception exception) {
            // Ignore
        }
    }

    private boolean isPackageInstalled(String packagename) {
        PackageManager pm = getPackageManager();
        try {
            // getPackageInfo throws NameNotFoundException for a package that is not installed,
            // which maps to false.
            pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "** getPackageInfo :", e);
        }
        return false;
    }


    @OnClick(R.id.google_play_badge_fl)
    public void openGoogle(View v) {
        final String appPackageName = getPackageName();
        try {
            // The market scheme is tried first. If no app handles it, the web store page is
            // opened, and a failure there is only logged.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
        } catch (ActivityNotFoundException anfe) {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://init.google.com/store/apps/details?id=" + appPackageName)));
            } catch (ActivityNotFoundException e) {
                Log.e(TAG, "** open web store :", e);
            }
        }
    }

    @OnClick(R.id.download_direct_badge_fl)
    public void downloadDirect(View view) {

        try {

            // The badge is disabled and relabelled so a second download cannot start meanwhile.
            // The receiver and the outer catch restore it.
            mDownloadDirect.setEnabled(false);
            TextView download_direct_badge_title = (TextView) mDownloadDirect.findViewById(R.id.download_direct_badge_tv);
            download_direct_badge_title.setText(getString(R.string.download_in_progress));
            mDownloadDirect.setBackgroundColor(getResources().getColor(R.color.disable_bg));


            Uri uri = Uri.parse(config.getDirectDownloadUrl());
            DownloadManager.Request downloadRequest = new DownloadManager.Request(uri);
            downloadRequest.setDescription(getString(R.string.wait_download))
                    .setTitle(getString(R.string.update_app));
            // The file goes into this app's external Downloads folder, named after app_name with
            // an .apk suffix.
            downloadRequest.setDestinationInExternalFilesDir(this, Environment.DIRECTORY_DOWNLOADS, getString(R.string.app_name) + ".apk");

            // get download service and enqueue file
            downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);

            if (downloadManager != null) {
                downloadId = downloadManager.enqueue(downloadRequest);
            }

            // set BroadcastReceiver to install app when .apk is downloaded
            IntentFilter intentFilter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
            // A receiver from an earlier tap is unregistered first. It may already be gone after a
            // successful install, which is why IllegalArgumentException is caught.
            if (downloadReceiver != null) {
                try {
                    unregisterReceiver(downloadReceiver);
                } catch (IllegalArgumentException e) {
                    Log.e(TAG, "** unregister download receiver :", e);
                }
            }
            downloadReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // The completion broadcast fires for every finished download. -1 is the
                    // default when no id is present, and only the id saved from enqueue is
                    // handled.
                    long referenceId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                    if (referenceId == downloadId) {

                        DownloadManager.Query downloadQuery = new DownloadManager.Query();
                        downloadQuery.setFilterById(referenceId);
                        // The query filters by that single id, so the first row holds its status
                        // and local file name.
                        Cursor c = downloadManager.query(downloadQuery);
                        c.moveToFirst();
                        int columnIndex = c.getColumnIndex(DownloadManager.COLUMN_STATUS);
                        int status = c.getInt(columnIndex);

                        int fileUriIdx = c.getColumnIndex(DownloadManager.COLUMN_LOCAL_FILENAME);
                        String fileUri = c.getString(fileUriIdx);
                        c.close();

                        // Installation runs only on success, and the receiver is then
                        // unregistered. On failure it stays registered, but the badge is
                        // re-enabled either way so the user can retry.
                        if (status == DownloadManager.STATUS_SUCCESSFUL) {
                            installApk(fileUri);
                            unregisterReceiver(downloadReceiver);
                        }

                        try {
                            // After download completed changing again
                            mDownloadDirect.setEnabled(true);
                            TextView download_direct_badge_title = (TextView) mDownloadDirect.findViewById(R.id.download_direct_badge_tv);
                            download_direct_badge_title.setText(getString(R.string.start_updating_app));
                            mDownloadDirect.setBackgroundColor(getResources().getColor(R.color.tw_red));
                        } catch (NullPointerException e) {
                            Log.e(TAG, "** mDownloadDirect :", e);
                        }
                    }
                }
            };

            // register receiver for when .apk download is complete
            registerReceiver(downloadReceiver, intentFilter);

        } catch (Exception ex) {
            Log.e(TAG, "** direct download app :", ex);
            // Any failure while setting up the download returns the badge to its clickable state.
            mDownloadDirect.setEnabled(true);
            TextView download_direct_badge_title = (TextView) mDownloadDirect.findViewById(R.id.download_direct_badge_tv);
            download_direct_badge_title.setText(getString(R.string.start_updating_app));
            mDownloadDirect.setBackgroundColor(getResources().getColor(R.color.tw_red));
        }
    }

    private void showLoading() {
        // Only the progress wheel stays visible; the logo, update panel and error panel are
        // hidden.
        mForceUpdateCl.setVisibility(View.GONE);
        mErrorCl.setVisibility(View.GONE);
        mProgressWheel.setVisibility(View.VISIBLE);
        mLogoContainer.setVisibility(View.GONE);
    }

    private void showError(String msg) {
        mLogoContainer.setVisibility(View.GONE);
        mForceUpdateCl.setVisibility(View.GONE);
        mProgressWheel.setVisibility(View.GONE);
        mErrorCl.setVisibility(View.VISIBLE);
        mErrorTv.setText(msg);
    }


    private void showStoreBadges(AppConfig config) {
        // If google play url exists
        if (!TextUtils.isEmpty(config.getGooglePlayUrl())) {
            mGooglePlay.setVisibility(config.getGooglePlayUrl().length() == 0 ? View.GONE : View.VISIBLE);
        }

        // If cafe bazaar url exists
        if (!TextUtils.isEmpty(config.getCafeBazaarUrl())) {
            mCafeBazaar.setVisibility(config.getCafeBazaarUrl().length() == 0 ? View.GONE : View.VISIBLE);
        }
        // If direct download link exists
        if (!TextUtils.isEmpty(config.getDirectDownloadUrl())) {
            mDownloadDirect.setVisibility(config.getDirectDownloadUrl().length() == 0 ? View.GONE : View.VISIBLE);
        }

        mLogoContainer.setVisibility(View.GONE);
        mProgressWheel.setVisibility(View.GONE);
        mForceUpdateCl.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBackPressed() {
        // check force close from config
        config = AnalyticsTracker.getInstance().getConfig();
        // With forceClose 1, quitting needs a double press. Otherwise back skips the update panel
        // and routes at once.
        if (config.getForceClose() == 1) {
            confirmExit();
        } else {
            mLogoContainer.setVisibility(View.VISIBLE);
            mForceUpdateCl.setVisibility(View.GONE);
            // Removing all callbacks drops the delayed start-up runnable so that it cannot route a
            // second time.
            splashHandler.removeCallbacksAndMessages(null);
            navigateNext();
        }
    }


    /**
     * True for 2000 ms after a first back press in confirmExit.
     */
    private boolean backPressedOnce = false;

    private void confirmExit() {
        // Exits when back was already pressed within the last 2000 ms or when fragments are on the
        // back stack. Killing the process after finish ends the app outright.
        if (backPressedOnce || getSupportFragmentManager().getBackStackEntryCount() != 0) {
            finish();
            android.os.Process.killProcess(android.os.Process.myPid());
        } else {
            backPressedOnce = true;
            UiHelper.showToast(this, getString(R.string.dbl_click_to_exit_txt), Toast.LENGTH_SHORT);
            SplashActivity instance = this;
            // Clears the flag after 2000 ms, so a later single press starts a new countdown.
            new Handler().postDelayed(() -> instance.resetBackPressed(), 2000);
        }

    }

    private void resetBackPressed() {
        backPressedOnce = false;
    }

    protected void installApk(final String fileUri) {

        try {

            File file = new File(fileUri);
            // Installation goes ahead only for an existing file that names this package and
            // carries its signatures.
            if (!file.exists()) return;
            if (!isSignedAsThisApp(file)) {
                Log.e(TAG, "** install app : package does not match the installed app");
                return;
            }

            // From Android N a file URI may not be passed to another app. The APK is therefore
            // shared as a content URI from the package's .provider FileProvider with read
            // permission granted. Older versions use the file URI with the APK MIME type.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Uri uri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", file);
                Intent intent = new Intent(Intent.ACTION_INSTALL_PACKAGE);
                intent.setData(uri);
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                // install it
                startActivity(intent);
            } else {

                Uri uri = Uri.fromFile(file);
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(uri, "application/vnd.android.package-archive");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                startActivity(intent);

            }
        } catch (Exception ex) {
            Log.e(TAG, "** install app :", ex);
        }
    }

    private boolean isSignedAsThisApp(File file) {
        PackageManager pm = getPackageManager();
        // True only when the archive parses, names this package and has the same signature set as
        // the installed app. Set equality ignores order: archive {A, B} against installed {B, A}
        // matches, while {A} against {A, B} does not.
        PackageInfo archive = pm.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null || !getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            // An installed app with no signatures never matches any archive.
            if (installed.signatures == null || installed.signatures.length == 0) {
                return false;
            }
            return new HashSet<Signature>(Arrays.asList(archive.signatures))
                    .equals(new HashSet<Signature>(Arrays.asList(installed.signatures)));
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "** getPackageInfo :", e);
            return false;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The receiver may already be unregistered after a successful install, and unbindService
        // throws if the binding is not held. Both failures are only logged.
        if (downloadReceiver != null) {
            try {
                unregisterReceiver(downloadReceiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        try {
            unbindService(this);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent makes later getIntent calls in onStart and navigateNext read
        // the new link data and extras.
        setIntent(intent);
    }
}
