/*
 * Runs file downloads one at a time for components that bind to the service. Partial files are
 * resumed with HTTP Range requests, and progress goes both to a DownloadCoordinator and to a
 * single status-bar notification. Callers get the instance through DownloadBinder and call
 * enqueue. A file starts an AsyncTask at once when nothing is running; otherwise it waits in a
 * list until onDownloadComplete pulls the next one. The public methods and the task share
 * currentFile, downloadTask, queue, errorReason and the notification builder, which onCreate must
 * create before any other call, and every notify call uses id 1, so each state replaces the
 * previous notification.
 */
package net.jalvatec.infrastructure.service;

import android.app.IntentService;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import net.jalvatec.R;
import net.jalvatec.application.App;
import net.jalvatec.infrastructure.helper.AppUtils;
import net.jalvatec.infrastructure.helper.DownloadCoordinator;
import net.jalvatec.infrastructure.helper.FileLocator;
import net.jalvatec.infrastructure.helper.UiHelper;
import net.jalvatec.infrastructure.model.Consts;
import net.jalvatec.infrastructure.model.FileModel;
import net.jalvatec.ui.activity.SplashActivity;

public class DownloadService extends IntentService {

    private static final String LOG_TAG = "DownloadService";
    private DownloadCoordinator coordinator;
    private DownloadTask downloadTask;
    private FileModel currentFile;
    private List<FileModel> queue;
    private NotificationCompat.Builder notificationBuilder;
    private NotificationManager notificationManager;
    /**
     * Set before each showErrorNotification call and read there to pick the message. It is reset
     * to OTHER at the start of every attempt that has network, so refused connections and bad
     * status codes report the generic error.
     */
    private DownloadError errorReason;

    public DownloadService() {
        // The name given to IntentService only labels its worker thread, which this service never
        // feeds because onStartCommand skips super.
        super("");
    }

    public DownloadService(String name) {
        super(name);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        coordinator = DownloadCoordinator.getInstance();
        queue = new ArrayList<>();

        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        // Android 8.0 and later drop notifications whose channel does not exist, so the channel is
        // created under the same TW_CH_ID the builder below uses; low importance keeps updates
        // silent.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("TW_CH_ID", "download_channel",
                    NotificationManager.IMPORTANCE_LOW);
            channel.setDescription("Jalvatec");
            channel.enableLights(false);
            channel.enableVibration(false);
            channel.setShowBadge(false);
            notificationManager.createNotificationChannel(channel);
        }


        notificationBuilder = new NotificationCompat.Builder(getApplicationContext(), "TW_CH_ID")
                .setContentTitle(getString(R.string.download))
                .setContentText("Download in progress")
                .setSmallIcon(android.R.drawable.stat_sys_download)
                .setLargeIcon(BitmapFactory.decodeResource(this.getResources(), android.R.drawable.stat_sys_download));

        // Tapping the notification opens SplashActivity with a payload extra of "download".
        // FLAG_UPDATE_CURRENT lets a later PendingIntent with request code 0 replace the extras of
        // the existing one.
        Intent notificationIntent = new Intent(getApplicationContext(), SplashActivity.class);
        notificationIntent.setFlags(269484032);
        notificationIntent.putExtra("payload", "download");
        PendingIntent intent = PendingIntent.getActivity(getApplicationContext(), 0, notificationIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        notificationBuilder.setContentIntent(intent);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return new DownloadBinder();
    }

    @Override
    protected void onHandleIntent(Intent intent) {
    }

    /**
     * Returning START_STICKY without calling super means start intents never reach onHandleIntent,
     * and the system may recreate the service after killing it; all work arrives through the
     * binder methods.
     */
    @Override
    public int onStartCommand(@Nullable Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    /**
     * Reports only files waiting behind a live download. While no task exists or the task was
     * cancelled, for example after pauseDownload, it returns false even if the queue still holds
     * the file; matching uses FileModel.equals.
     */
    public boolean isQueued(FileModel file) {
        if (downloadTask == null || downloadTask.isCancelled()) {
            return false;
        }
        return queue != null && queue.contains(file);
    }

    /**
     * Matches by episode id rather than object identity, so a different FileModel instance for the
     * same episode counts, while a null id on the current file never matches.
     */
    public boolean isDownloadingEpisode(FileModel file) {
        if (downloadTask == null || downloadTask.isCancelled()) {
            return false;
        }
        return currentFile != null && currentFile.getEpisodeId() != null
                && currentFile.getEpisodeId().equals(file.getEpisodeId());
    }

    /**
     * Cancelling the AsyncTask makes performDownload leave its read loop at the next chunk and
     * return null. AsyncTask then skips onPostExecute, so onDownloadComplete does not run and
     * queued files stay waiting. Both the passed file and currentFile are marked PAUSED because
     * they may be separate instances; with no current file the call does nothing.
     */
    public void pauseDownload(FileModel file) {
        if (currentFile != null) {
            if (downloadTask != null) {
                downloadTask.cancel(true);
            }
            file.setDownloadState(Consts.DownloadState.PAUSED.name());
            file.save();
            currentFile.setDownloadState(Consts.DownloadState.PAUSED.name());
            currentFile.save();
            coordinator.notifyPaused(currentFile);

            notificationBuilder
                    .setContentText(getString(R.string.download_stop))
                    .setSmallIcon(android.R.drawable.stat_sys_download_done)
                    .setLargeIcon(BitmapFactory.decodeResource(App.getInstance().getContext().getResources(), android.R.drawable.stat_sys_download_done));
            notificationBuilder.setOngoing(false);
            notificationBuilder.setAutoCancel(true);
            notificationManager.notify(1, notificationBuilder.build());
        }
    }

    public void removeFromQueue(FileModel file) {
        if (queue.contains(file)) {
            queue.remove(file);
        }
    }

    /**
     * Starts the file at once when no task exists, the last task was cancelled, or currentFile was
     * cleared after a completion; otherwise it appends the file, marks it INIT and tells the
     * coordinator. A started file only gets DOWNLOADING inside performDownload. The icons are
     * reset because a finished or paused notification left the done icon.
     */
    public void enqueue(FileModel file) {
        if (downloadTask == null || downloadTask.isCancelled() || currentFile == null) {
            currentFile = file;
            downloadTask = new DownloadTask();
            downloadTask.execute(currentFile);
            if (notificationBuilder != null) {
                notificationBuilder
                        .setSmallIcon(android.R.drawable.stat_sys_download)
                        .setLargeIcon(BitmapFactory.decodeResource(this.getResources(), android.R.drawable.stat_sys_download));
            }
        } else {
            queue.add(file);
            file.setDownloadState(Consts.DownloadState.INIT.name());
            file.save();
            coordinator.notifyStateChanged(file);
        }
    }

    /**
     * Takes the last element, so the most recently queued file runs first. The list must be
     * non-empty, which onDownloadComplete checks before calling.
     */
    public void startNextInQueue() {
        currentFile = queue.remove(queue.size() - 1);
        downloadTask = new DownloadTask();
        downloadTask.execute(currentFile);
        if (notificationBuilder != null) {
            notificationBuilder
                    .setSmallIcon(android.R.drawable.stat_sys_download)
                    .setLargeIcon(BitmapFactory.decodeResource(this.getResources(), android.R.drawable.stat_sys_download));
        }
    }

    /**
     * performDownload picks one of these before each error notification, and showErrorNotification
     * maps each to a message string, with OTHER falling to the generic download_error.
     */
    private enum DownloadError {
        FULL_STORAGE, STORAGE_PERMISSION, WRITE_ERROR, NO_INTERNET, STOPPED, OTHER
    }

    /**
     * Returned from onBind so a bound client can call the queue and pause methods on this same
     * service instance.
     */
    public class DownloadBinder extends Binder {
        public DownloadService getService() {
            return DownloadService.this;
        }
    }

    /**
     * onPreExecute, onPostExecute and onProgressUpdate run on the main thread and doInBackground
     * on a worker. currentFile must be set before execute because onPreExecute reads its title.
     */
    public class DownloadTask extends AsyncTask<FileModel, Integer, FileModel> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Shows an indeterminate bar until the first real percentage arrives from
            // updateProgress.
            notificationBuilder.setProgress(100, 0, true);
            notificationBuilder.setContentTitle(currentFile.getTitle());
            notificationBuilder.setContentText(getString(R.string.download_in_queue));
            notificationBuilder.setOngoing(false);
            notificationBuilder.setAutoCancel(true);
            notificationManager.notify(1, notificationBuilder.build());
        }

        @Override
        protected FileModel doInBackground(FileModel... params) {
            return startDownload(params);
        }

        @Override
        protected void onPostExecute(FileModel fileModel) {
            onDownloadComplete(fileModel);
        }

        /**
         * Chooses the message from currentFile rather than the returned model; both refer to the
         * file passed to execute. Clearing currentFile before the queue check lets a later enqueue
         * start its file directly when the queue is empty.
         */
        protected void onDownloadComplete(FileModel fileModel) {
            super.onPostExecute(fileModel);
            notificationBuilder
                    .setContentText(
                            getString(Consts.DownloadState.FINISHED.name().equals(currentFile.getDownloadState()) ?
                                    R.string.download_completed : R.string.download_error))
                    .setSmallIcon(android.R.drawable.stat_sys_download_done)
                    .setLargeIcon(BitmapFactory.decodeResource(App.getInstance().getContext().getResources(), android.R.drawable.stat_sys_download_done));
            notificationBuilder.setOngoing(false);
            notificationBuilder.setAutoCancel(true);
            // setProgress(0, 0, false) removes the bar from the finished notification.
            notificationBuilder.setProgress(0, 0, false);
            notificationManager.notify(1, notificationBuilder.build());
            currentFile = null;
            if (queue.size() > 0) {
                startNextInQueue();
            }
        }

        protected FileModel startDownload(FileModel... params) {
            return performDownload(params[0]);
        }

        /**
         * Called directly from the read loop on the worker thread as well as through
         * onProgressUpdate. For a value of 25 the text is the localized progress label plus ":
         * 25", passed through convertDigits, with "%" appended afterwards.
         */
        protected void updateProgress(Integer... values) {
            notificationBuilder
                    .setProgress(100, values[0], false)
                    .setContentText(AppUtils.convertDigits(getString(R.string.download_progress) + ": " + values[0]) + "%")
                    .setOngoing(false)
                    .setTicker(null)
                    .setAutoCancel(true);

            notificationManager.notify(1, notificationBuilder.build());
            super.onProgressUpdate(values);
        }

        protected void onProgressUpdate(Integer... values) {
            updateProgress(values);
        }

        /**
         * Returns the model it was given on every path except cancellation inside the read loop,
         * which returns null. FileNotFoundException is caught before the general IOException so
         * that a missing file gets its own error reason.
         */
        public FileModel performDownload(FileModel p_file) {
            HttpURLConnection l_myConnection = null;

            URL url = null;
            String destination;
            InputStream stream = null;
            byte[] buffer;
            RandomAccessFile randomAccessFile = null;

            File file;
            int bufferLength = 0;
            long offset = 0;

            // Fails before any connection, marking the file ERROR through showErrorNotification
            // without changing currentFile.
            if (!AppUtils.isNetworkAvailable()) {
                errorReason = DownloadError.NO_INTERNET;
                showErrorNotification(p_file);
                return p_file;
            }
            errorReason = DownloadError.OTHER;

            try {
                FileModel lc_file = p_file;

                currentFile = lc_file;
                lc_file.setDownloadState(Consts.DownloadState.DOWNLOADING.name());
                coordinator.notifyStateChanged(lc_file);

                // Follow a redirect by hand so the target URL can be re-encoded
                url = new URL(lc_file.getDownloadLink());
                l_myConnection = (HttpURLConnection) url.openConnection();
                l_myConnection.setInstanceFollowRedirects(false);
                // Reading a header sends the request, so this first connection only probes for a
                // redirect with automatic following turned off. Without a Location header the same
                // URL is simply opened again below.
                String secondUrl = l_myConnection.getHeaderField("location");
                if (secondUrl != null) {
                    // Spaces become %20 first, then Uri.encode escapes everything outside letters,
                    // digits and the listed characters. Because % is listed, the %20 just added
                    // and any escapes the server sent are not encoded a second time.
                    secondUrl = secondUrl.replaceAll(" ", "%20");
                    String encoded = Uri.encode(secondUrl, "@#&=*+-_.,:!?()/~'%");
                    l_myConnection.disconnect();
                    url = new URL(encoded);
                }
                l_myConnection.disconnect();
                l_myConnection = (HttpURLConnection) url.openConnection();

                // Resume from the bytes already written to disk
                destination = FileLocator.getInstance(getApplicationContext()).getFilePath(lc_file);
                file = new File(destination);
                // The length on disk is the resume point: with 300 bytes already written the
                // request asks for bytes=300- and writing later continues at position 300.
                if (file.exists()) {
                    offset = file.length();
                    l_myConnection.setAllowUserInteraction(true);
                    String property = "bytes=" + offset + "-";
                    l_myConnection.setRequestProperty("Range", property);
                } else {
                    String property = "bytes=0-";
                    l_myConnection.setRequestProperty("Range", property);
                }

                try {
                    l_myConnection.setConnectTimeout(14000);
                    l_myConnection.setReadTimeout(20000);
                    l_myConnection.connect();
                } catch (ConnectException ignored) {
                    showErrorNotification(lc_file);
                    return lc_file;
                }

                // A 200 answer to a ranged request carries the whole body, so writing restarts at 0.
                if (offset > 0 && l_myConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    offset = 0;
                }
                // getContentLength covers only this response body, so the total is that plus the
                // offset: a 700-byte partial reply after 300 bytes on disk gives a file size of
                // 1000. An unknown length of -1 stores size -1, which later skips percentage
                // progress and the final size check.
                lc_file.setBytesLoaded(offset);
                if (l_myConnection.getContentLength() > 0) {
                    lc_file.setFileRemainLength((long) l_myConnection.getContentLength());
                    lc_file.setFileSize((long) l_myConnection.getContentLength() + offset);
                    lc_file.save();
                } else {
                    lc_file.setFileRemainLength(0L);
                    lc_file.setFileSize(-1L);
                    lc_file.save();
                }

                // A zero remaining length marks the file finished here. This happens
                // before the status code is checked, and no body is read.
                if (l_myConnection.getContentLength() == 0) {
                    lc_file.setDownloadState(Consts.DownloadState.FINISHED.name());
                    lc_file.save();
                    coordinator.notifyFinished(lc_file);
                    return lc_file;
                }

                // Any status outside 200 to 299 is reported with the generic error reason set at
                // the start.
                if (l_myConnection.getResponseCode() / 100 != 2) {
                    showErrorNotification(lc_file);
                    return lc_file;
                }

                stream = new BufferedInputStream(l_myConnection.getInputStream());
                randomAccessFile = new RandomAccessFile(file, "rw");
                // setLength(offset) cuts off anything past the resume point, and truncates the
                // file to empty when a 200 reply reset the offset to 0.
                randomAccessFile.seek(offset);
                randomAccessFile.setLength(offset);
                buffer = new byte[1024];
                lc_file.setDownloadState(Consts.DownloadState.DOWNLOADING.name());
                int readBytes;
                long lastProgressTime = 0;

                int value = 0;
                while ((readBytes = stream.read(buffer, 0, buffer.length)) != -1) {
                    // Cancellation is checked once per 1024-byte chunk, so a pause takes effect
                    // after the current read returns.
                    if (!isCancelled()) {
                        offset += readBytes;
                        randomAccessFile.write(buffer, 0, readBytes);
                        lc_file.setBytesLoaded(offset);
                        lc_file.setFileRemainLength((long) l_myConnection.getContentLength());
                        if (lc_file.getFileSize() > 0) {
                            coordinator.notifyProgress(lc_file, offset, lc_file.getFileSize());
                            // With 500,000 of 2,000,000 bytes loaded the ratio is 0.25 and value
                            // is 25. The coordinator hears about every chunk, but the notification
                            // is refreshed at most once per 500 ms.
                            value = lc_file.getFileSize() != 0 ? (int) ((lc_file.getBytesLoaded() / (float) lc_file.getFileSize()) * 100) : (int) 0;
                            Long time = Calendar.getInstance().getTimeInMillis();
                            boolean canProgressChange = time - lastProgressTime > 500;
                            if (canProgressChange) {
                                lastProgressTime = time;
                                updateProgress(value);
                            }
                        } else {
                            // With an unknown total the coordinator receives a fixed 20 of 100 for
                            // every chunk.
                            coordinator.notifyProgress(lc_file, 20L, 100L);
                        }
                    } else {
                        stream.close();
                        l_myConnection.disconnect();
                        try {
                            randomAccessFile.close();
                            stream.close();
                        } catch (IOException ignored) {
                        }
                        if (l_myConnection != null) {
                            l_myConnection.disconnect();
                        }
                        // Returning null here still runs the outer finally, which closes the
                        // streams and disconnects again.
                        return null;
                    }
                }
                // A known size must exactly equal the bytes now on disk. A stream that ends early
                // leaves the partial file in place for the next Range resume and reports an error.
                // An unknown size counts as finished whenever the stream ends.
                if (lc_file.getFileSize() != -1) {
                    if (offset == lc_file.getFileSize()) {
                        lc_file.setDownloadState(Consts.DownloadState.FINISHED.name());
                        lc_file.save();
                        coordinator.notifyFinished(lc_file);
                    } else {
                        showErrorNotification(lc_file);
                    }
                } else {
                    lc_file.setDownloadState(Consts.DownloadState.FINISHED.name());
                    lc_file.save();
                    coordinator.notifyFinished(lc_file);
                }
                return lc_file;
            } catch (FileNotFoundException fe) {
                try {
                    // Above Android 6.0 a missing file is treated as a denied storage permission,
                    // on older versions as a write error.
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M)
                        errorReason = DownloadError.STORAGE_PERMISSION;
                    else errorReason = DownloadError.WRITE_ERROR;
                    fe.printStackTrace();
                    p_file.save();
                    showErrorNotification(p_file);
                } finally {
                    try {
                        if (randomAccessFile != null)
                            randomAccessFile.close();
                        if (stream != null)
                            stream.close();
                    } catch (IOException ignored) {
                    }

                    if (l_myConnection != null) {
                        l_myConnection.disconnect();
                    }
                }
                return p_file;
            } catch (IOException e) {
                try {
                    if (!isCancelled()) {
                        // A cancelled task gets no error. Otherwise a null download directory
                        // gives OTHER, free space below 40,000,000 bytes counts as a full disk,
                        // and anything else as a write error.
                        File downPath = FileLocator.getInstance(getApplicationContext()).getDownloadDirectory(p_file.getEpisodeId());
                        if (downPath == null)
                            errorReason = DownloadError.OTHER;
                        else if (downPath.getFreeSpace() >= 40000000L)
                            errorReason = DownloadError.WRITE_ERROR;
                        else errorReason = DownloadError.FULL_STORAGE;
                        p_file.save();
                        showErrorNotification(p_file);
                    }
                } finally {
                    try {
                        if (randomAccessFile != null)
                            randomAccessFile.close();
                        if (stream != null)
                            stream.close();
                    } catch (IOException ignored) {
                    }

                    if (l_myConnection != null) {
                        l_myConnection.disconnect();
                    }
                }
                return p_file;
            } catch (Exception ex) {
                try {
                    FileModel lc_file = (FileModel) p_file;
                    errorReason = DownloadError.OTHER;
                    p_file.save();
                    showErrorNotification(lc_file);
                } finally {
                    try {
                        if (randomAccessFile != null)
                            randomAccessFile.close();
                        if (stream != null)
                            stream.close();
                    } catch (IOException ignored) {
                    }

                    if (l_myConnection != null) {
                        l_myConnection.disconnect();
                    }
                }
                return p_file;
            } finally {
                try {
                    if (randomAccessFile != null)
                        randomAccessFile.close();
                    if (stream != null)
                        stream.close();
                } catch (IOException ignored) {
                }

                if (l_myConnection != null) {
                    l_myConnection.disconnect();
                }
            }
        }

        /**
         * Sets ERROR on the model in memory and notifies the coordinator without saving it here.
         * The message follows errorReason, so every caller sets that field first. The toast and
         * the final notification both show the same text.
         */
        private void showErrorNotification(FileModel lc_file) {
            if (coordinator != null && lc_file != null) {
                lc_file.setDownloadState(Consts.DownloadState.ERROR.name());
                coordinator.notifyError(lc_file);
            }
            String message;
            switch (errorReason) {
                case WRITE_ERROR:
                    message = getString(R.string.write_storage_error);
                    break;
                case STORAGE_PERMISSION:
                    message = getString(R.string.blocked_storage_permission);
                    break;
                case FULL_STORAGE:
                    message = getString(R.string.full_storage_error);
                    break;
                case NO_INTERNET:
                    message = getString(R.string.no_internet_access_message);
                    break;
                case STOPPED:
                    message = getString(R.string.download_stopped);
                    break;
                default:
                    message = getString(R.string.download_error);
            }

            UiHelper.showToast(coordinator.getContext(), message);

            notificationBuilder
                    .setSmallIcon(android.R.drawable.stat_sys_download_done)
                    .setLargeIcon(BitmapFactory.decodeResource(App.getInstance().getContext().getResources(), android.R.drawable.stat_sys_download_done))
                    .setOngoing(false)
                    .setAutoCancel(true)
                    .setProgress(0, 0, false)
                    .setContentText(message);

            notificationManager.notify(1, notificationBuilder.build());
        }
    }
}
