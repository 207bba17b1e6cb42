/*
 * Background service that keeps three kinds of remote data current. Router configuration and app
 * update info are fetched again on a repeating schedule whose intervals come from the repository
 * settings, while live pages are fetched once per start. Each fetch observes the repository's
 * LiveData with a one-shot observer that stores the first item of a successful, non-empty response
 * and then unregisters itself. onStartCommand resets the Handler and starts all three tasks;
 * onDestroy clears isRunning so tasks still pending return without fetching or rescheduling.
 */
package net.jalvatec.infrastructure.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import java.util.List;

import lib.core.data.ApiResponse;
import lib.core.data.UpdateRepository;
import lib.core.data.remote.model.config.AppUpdateInfo;
import lib.core.data.remote.model.config.RouterConfig;
import lib.core.data.remote.repository.PageRepository;

import net.jalvatec.application.App;
import net.jalvatec.common.util.CollectionHelper;
import net.jalvatec.data.entity.LivePageEntity;
import net.jalvatec.infrastructure.helper.AccountManager;

public class UpdatingService extends Service {

    /**
     * Injected in onCreate; supplies the intervals and stores the fetched router and app update
     * data.
     */
    UpdateRepository routerRepository;
    PageRepository pageRepository;
    CollectionHelper emptyChecker;
    private Handler handler;
    /**
     * Read at the start of every task; once onDestroy sets it to false, a task already posted
     * returns without fetching or reposting, which ends both loops.
     */
    private boolean isRunning = true;

    private final Runnable channelUpdateTask = new Runnable() {
        @Override
        public void run() {
            if (!isRunning)
                return;
            final LiveData<ApiResponse<List<AppUpdateInfo>>> liveData = pageRepository.getAppUpdates();
            liveData.observeForever(new ChannelObserver(liveData));
            final long delay = routerRepository.getSettings().getAppUpdateInterval();
            // Reposts itself through the handler field, so after a restart it lands on the new
            // Handler; the delay is read on every run, so a changed interval applies from the next
            // cycle.
            handler.postDelayed(channelUpdateTask, delay);
        }
    };
    private final Runnable routerUpdateTask = new Runnable() {
        @Override
        public void run() {
            if (!isRunning)
                return;
            final LiveData<ApiResponse<List<RouterConfig>>> liveData = pageRepository.getRouterConfigs();
            liveData.observeForever(new RouterObserver(liveData));
            final long delay = routerRepository.getSettings().getRouterUpdateInterval();
            handler.postDelayed(routerUpdateTask, delay);
        }
    };
    /**
     * This task never reschedules itself, so live pages refresh only when the service is started
     * or restarted.
     */
    private final Runnable liveUpdateTask = () -> fetchLivePages();

    private void injectDependencies() {
        App.getAppComponent().injectUpdatingService(this);
    }

    private void fetchLivePages() {
        if (!isRunning)
            return;
        final LiveData<ApiResponse<List<LivePageEntity>>> liveData = pageRepository.getLivePages();
        liveData.observeForever(new LivePageObserver(liveData));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        injectDependencies();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        isRunning = false;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Removes callbacks still queued on the previous Handler so that a repeated start does not
        // leave a second chain of each repeating task running.
        if (handler != null)
            handler.removeCallbacksAndMessages(null);
        // The no-argument Handler binds to the calling thread's Looper, which is the main thread
        // in onStartCommand, so every task runs there.
        handler = new Handler();
        // Each task fetches at once instead of waiting one interval first.
        routerUpdateTask.run();
        channelUpdateTask.run();
        liveUpdateTask.run();
        // START_STICKY asks the system to recreate the service after it is killed; this method
        // never reads the intent, so a null intent on recreation does not matter.
        return Service.START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Started-only service; binding is not supported.
        return null;
    }

    /**
     * Keeps the LiveData it was registered on so it can call removeObserver(this) on it after a response.
     */
    private class RouterObserver implements Observer<ApiResponse<List<RouterConfig>>> {

        private final LiveData<ApiResponse<List<RouterConfig>>> liveData;

        RouterObserver(LiveData<ApiResponse<List<RouterConfig>>> liveData) {
            this.liveData = liveData;
        }

        @Override
        public void onChanged(ApiResponse<List<RouterConfig>> response) {
            // Failed or null responses store nothing but still remove the observer below.
            if (response != null && response.getStatus() == ApiResponse.Status.SUCCESS) {
                List<RouterConfig> items = response.getData();
                if (!emptyChecker.isEmpty(items)) {
                    // Only the first config in the list is applied.
                    RouterConfig update = items.get(0);
                    if(update != null) {
                        routerRepository.setRouterConfig(update);
                        String s = "** Router ** " + routerRepository.getRouterConfig();
                    }
                }
            }
            // Removing the observer after its first callback makes it one-shot, so observeForever
            // stops holding it, and the service, after the fetch.
            liveData.removeObserver(this);
        }
    }

    private class LivePageObserver implements Observer<ApiResponse<List<LivePageEntity>>> {

        private final LiveData<ApiResponse<List<LivePageEntity>>> liveData;

        LivePageObserver(LiveData<ApiResponse<List<LivePageEntity>>> liveData) {
            this.liveData = liveData;
        }

        @Override
        public void onChanged(ApiResponse<List<LivePageEntity>> response) {
            if (response != null && response.getStatus() == ApiResponse.Status.SUCCESS) {
                List<LivePageEntity> items = response.getData();
                if (!emptyChecker.isEmpty(items)) {
                    // Only the first page in the list is stored, on the AccountManager singleton.
                    LivePageEntity page = items.get(0);
                    AccountManager.getInstance().setLivePage(page);
                }
            }
            liveData.removeObserver(this);
        }
    }

    private class ChannelObserver implements Observer<ApiResponse<List<AppUpdateInfo>>> {

        private final LiveData<ApiResponse<List<AppUpdateInfo>>> liveData;

        ChannelObserver(LiveData<ApiResponse<List<AppUpdateInfo>>> liveData) {
            this.liveData = liveData;
        }

        @Override
        public void onChanged(ApiResponse<List<AppUpdateInfo>> response) {
            if (response != null && response.getStatus() == ApiResponse.Status.SUCCESS) {
                List<AppUpdateInfo> items = response.getData();
                if (!emptyChecker.isEmpty(items)) {
                    AppUpdateInfo channel = items.get(0);
                    if (channel != null) {
                        // The info is flagged as updated before it is stored in the repository.
                        channel.setUpdated(true);
                        routerRepository.setAppUpdate(channel);
                    }
                }
            }
            liveData.removeObserver(this);
        }
    }
}
