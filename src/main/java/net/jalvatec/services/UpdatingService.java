/*
 * Runs two self-repeating jobs on a Handler while the service lives. One fetches the remote
 * configuration and stores it through Utils; the other calls Utils.doRouting. Each job re-posts
 * itself with a delay read from the configuration held by TwSingleton. Both stop once onDestroy
 * clears mIsLive. Each start command also checks the download state in the database.
 */
package net.jalvatec.services;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import net.jalvatec.TwSingleton;
import net.jalvatec.Utils;
import net.jalvatec.callbacks.ResultApiCallback;
import net.jalvatec.models.ApiDto;
import net.jalvatec.models.Configuration;
import net.jalvatec.webservices.UpdatingApis;

public class UpdatingService extends Service {

    /**
     * Cleared in onDestroy; a job that is already posted then returns without re-posting itself.
     */
    private boolean mIsLive = true;
    private Handler mHandler;

    private Runnable doUpdating = new Runnable() {
        @Override
        public void run() {
            if (!mIsLive)
                return;

            new UpdatingApis().getConfiguration(null,
                    new ResultApiCallback<Configuration>() {
                        @Override
                        public void onSuccess(ApiDto<Configuration> res) {
                            if (res.isSuccess() && res.getData().size() != 0) {
                                Configuration config = res.getData().get(0);
                                // Only a successful reply with at least one entry is marked as set
                                // and stored; errors are ignored and the next run tries again.
                                config.isSet = true;
                                Utils.updateConfig(config);
                            }
                        }

                        @Override
                        public void onError(int errorCode, String message) {
                        }
                    });
            // Re-posted whether or not the request succeeds, with the delay taken from the
            // configuration held at this moment.
            mHandler.postDelayed(this, TwSingleton.getInstance(getBaseContext()).getConfiguration().ConfigUpdDuration);
        }
    };

    private Runnable doRouting = new Runnable() {
        @Override
        public void run() {
            if (!mIsLive)
                return;

            Utils.doRouting();
            mHandler.postDelayed(this, TwSingleton.getInstance(getBaseContext()).getConfiguration().RoutingDuration);
        }
    };

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Only the first start creates the handler, bound to the calling thread's Looper, and runs
        // both jobs, so later starts add no duplicate loops.
        if (mHandler == null) {
            mHandler = new Handler();
            doRouting.run();
            doUpdating.run();
        }
        Utils.checkDownloadStateInDB(getBaseContext());
        // START_STICKY asks the system to recreate the service after it is killed.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mIsLive = false;
        mHandler = null;
        doRouting = null;
        doUpdating = null;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
