/*
 * Splash screen that starts the updating service, waits one or three seconds, and makes sure
 * configuration and local lists exist before opening FirstPage. Every pending network fetch adds a
 * ticket to a static list (1 configuration, 11 channels, 33 categories, 44 promotions); each
 * success removes its own ticket, and an empty list opens FirstPage. A failure reports -1, which
 * leaves the tickets in place and shows a try-again button, plus an offline button when local
 * channels, promotions and categories all exist. A deep link from the intent, or the canonical URL
 * the Branch session reports in onStart, is forwarded as FirstPage's open_url extra.
 */
package net.jalvatec;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import androidx.appcompat.app.AppCompatActivity;
import android.util.Log;
import android.view.View;

import io.branch.referral.Branch;

import java.util.ArrayList;
import java.util.List;

import net.jalvatec.callbacks.ResultApiCallback;
import net.jalvatec.components.Button;
import net.jalvatec.models.ApiDto;
import net.jalvatec.models.Channel;
import net.jalvatec.models.Configuration;
import net.jalvatec.models.ModelUtils;
import net.jalvatec.models.ProgramCategory;
import net.jalvatec.models.Promotion;
import net.jalvatec.services.UpdatingService;
import net.jalvatec.webservices.GeneralApis;
import net.jalvatec.webservices.UpdatingApis;

public class StartPage extends AppCompatActivity {
    /**
     * Static, so it outlives this instance; initilizeApp clears it before adding tickets for a new
     * attempt.
     */
    private static List<Integer> initializationTaskTickets = new ArrayList<>();
    private boolean offlineUsage;
    private BroadcastReceiver receiverDwonloadComplete;
    private final Handler startHandler = new Handler();
    String branchUrl = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.start_page);

        // Start updating service
        startService(new Intent(getBaseContext(), UpdatingService.class));

        // The wait is one second when configuration is already stored, otherwise three. An
        // "AppUpdated" flag set to false for this version code shows the update dialog first,
        // which then starts initialization.
        startHandler.postDelayed(new Runnable() {

            @Override
            public void run() {
                if (TW.settings.getBoolean("AppUpdated" + Utils.getVersionCode(TW.context), true)){
                    initilizeApp();
                } else {
                    UtilsUi.showUpdateAppDialog(getSupportFragmentManager(), () -> initilizeApp());
                }
            }
        }, TwSingleton.getInstance(getApplicationContext()).getConfiguration().isSet ? 1000L : 3000L);
    }

    /**
     * Also run again from the try-again button, so it resets the buttons and tickets each time.
     */
    private void initilizeApp() {
        offlineUsage = true;
        boolean online = Utils.isOnline();

        findViewById(R.id.try_again_btn).setVisibility(View.INVISIBLE);
        findViewById(R.id.offline_use_btn).setVisibility(View.INVISIBLE);

        // Asign check tickets
        initializationTaskTickets.clear();

        // Update app config
        if (!TwSingleton.getInstance(getApplicationContext()).getConfiguration().isSet) {
            // The ticket is added before the request so its callback always finds it to remove.
            initializationTaskTickets.add(1);

            new UpdatingApis().getConfiguration(this, new ResultApiCallback<Configuration>() {
                @Override
                public void onSuccess(ApiDto<Configuration> webServiceDto) {
                    if (webServiceDto.isSuccess() && webServiceDto.getData().size() != 0) {
                        Configuration config = webServiceDto.getData().get(0);
                        config.isSet = true;
                        Utils.updateConfig(config);
                        updateInitialTaskTickets(1);
                    } else {
                        updateInitialTaskTickets(-1);
                    }
                }

                @Override
                public void onError(int statusCode, String message) {
                    updateInitialTaskTickets(-1);
                }
            });
        }

        // Recomputed from the local database; the true set above only lasts until this line.
        offlineUsage = canOfflineUse();
        if (online) checkLocalDB();

        // Check deep linking
        Uri data = getIntent().getData();
        // A deep link opens FirstPage right away, without waiting for tickets, but only when local
        // data is complete. branchUrl is filled asynchronously by the Branch callback, so it may
        // still be null, in which case the intent URI is used.
        if ((Intent.ACTION_VIEW.equals(getIntent().getAction()) || data != null) && offlineUsage) {
            Bundle b = getIntent().getExtras();
            if (b != null) {
                String referer = (String) b.get("com.android.browser.application_id");
                if (referer != null && data != null) TwAnalytics.referrerEvent(referer, data.toString());
            }
            gotoFirstPage(branchUrl != null ? branchUrl : (data != null ? data.toString() : null));
        } else if ((!online && offlineUsage) || (online && initializationTaskTickets.size() == 0)) {
            gotoFirstPage();
        }

        TW.isExited = false;
    }

    /**
     * Fetches only when some local list is empty, and then only the lists whose "Updated" setting
     * is not yet true, each under its own ticket.
     */
    private void checkLocalDB() {
        offlineUsage = canOfflineUse();

        if (!offlineUsage) {
            if (!TW.settings.getBoolean("ChannelListUpdated", false)) {
                initializationTaskTickets.add(11);

                new GeneralApis().getChannels(this, new ResultApiCallback<Channel>() {
                    @Override
                    public void onSuccess(ApiDto<Channel> webServiceDto) {
                        Utils.updateChannels(webServiceDto.getData());
                        updateInitialTaskTickets(11);
                    }

                    @Override
                    public void onError(int statusCode, String message) {
                        updateInitialTaskTickets(-1);
                    }
                });
            }

            if (!TW.settings.getBoolean("CategoryGenresUpdated", false)) {
                initializationTaskTickets.add(33);
                new GeneralApis().getCategoryAndGenre(this, new ResultApiCallback<ProgramCategory>() {
                    @Override
                    public void onSuccess(ApiDto<ProgramCategory> webServiceDto) {
                        Utils.updateProgramCategoryAndGenres(webServiceDto.getData());
                        updateInitialTaskTickets(33);
                    }

                    @Override
                    public void onError(int statusCode, String message) {
                        updateInitialTaskTickets(-1);
                    }
                });
            }

            if (!TW.settings.getBoolean("PromotionListUpdated", false)) {
                initializationTaskTickets.add(44);

                new UpdatingApis().getPromotions(null, new ResultApiCallback<Promotion>() {
                    @Override
                    public void onSuccess(ApiDto<Promotion> webServiceDto) {
                        Utils.updatePromotions(webServiceDto.getData());
                        updateInitialTaskTickets(44);
                    }

                    @Override
                    public void onError(int statusCode, String message) {
                        updateInitialTaskTickets(-1);
                    }
                });
            }
        }
    }

    /**
     * True only when channels, promotions and program categories each have at least one stored
     * row.
     */
    private boolean canOfflineUse() {
        List<Channel> channels = ModelUtils.getAllChannels(false);
        List<Promotion> promotions = ModelUtils.getAllPromotions();
        List<ProgramCategory> categories = ModelUtils.getAllProgramCategories();
        return !(channels.size() == 0 || promotions.size() == 0 || categories.size() == 0);
    }

    public void updateInitialTaskTickets(int ticket) {
        try {
            if (ticket != -1) {
                // Removes by the position indexOf finds, so the Integer ticket is matched by
                // value, not used as an index.
                initializationTaskTickets.remove(initializationTaskTickets.indexOf(ticket));
            } else {
                Button tryAgain = (Button) findViewById(R.id.try_again_btn);
                tryAgain.setVisibility(View.VISIBLE);
                tryAgain.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        initilizeApp();
                    }
                });
                // The offline button is offered only when stored data is enough to run without the
                // network.
                if (offlineUsage) {
                    Button offline = (Button) findViewById(R.id.offline_use_btn);
                    offline.setVisibility(View.VISIBLE);
                    offline.setOnClickListener(view -> gotoFirstPage());
                }
            }

            // Runs after both branches, so a failure that happens to leave no tickets still opens
            // FirstPage.
            if (initializationTaskTickets.size() == 0) gotoFirstPage();
        } catch (NullPointerException npe) {
            finish();
        } catch (ArrayIndexOutOfBoundsException aioobe) {
            // Clears all remaining tickets, so a later success cannot reach an empty list through
            // this path.
            initializationTaskTickets.clear();
        }
    }

    private void gotoFirstPage() {
        gotoFirstPage(null);
    }

    private void gotoFirstPage(String deepLink) {
        // Several callbacks may reach this; the isFinishing check keeps a second FirstPage from
        // being started.
        if (StartPage.this.isFinishing()) return;
        Intent first = new Intent(StartPage.this, FirstPage.class);
        if (deepLink != null) first.putExtra("open_url", deepLink);
        StartPage.this.startActivity(first);
        StartPage.this.finish();
    }

    @Override
    public void onStart() {
        super.onStart();

        Branch branch = Branch.getInstance();
        // Stores the canonical URL of the Branch link for the deep-link check in initilizeApp.
        branch.initSession((referringParams, linkProperty, error) -> {
            if (error == null) {
                if (referringParams != null) {
                    Log.i("TW", "Branch CanonicalUrl: " + referringParams.getCanonicalUrl());
                    branchUrl = referringParams.getCanonicalUrl();
                }
            } else Log.e("TW", error.getMessage());
        }, getIntent().getData(), this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        // Replaces the stored intent so later getIntent calls see the new data.
        setIntent(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the pending delayed start so initialization does not run after the activity is
        // destroyed.
        startHandler.removeCallbacksAndMessages(null);

        if (receiverDwonloadComplete != null) {
            unregisterReceiver(receiverDwonloadComplete);
            receiverDwonloadComplete = null;
        }
    }

    /**
     * Only the latest receiver is kept; onDestroy unregisters that one.
     */
    public void registerDownloadReceiver(BroadcastReceiver broadcastReceiver, IntentFilter completeFilter) {
        receiverDwonloadComplete = broadcastReceiver;
        registerReceiver(broadcastReceiver, completeFilter);
    }
}
