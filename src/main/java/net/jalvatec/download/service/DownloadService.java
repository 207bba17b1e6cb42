/*
 * Downloads files one at a time for a bound service, writing each into local storage with HTTP
 * range requests so that a partly written file resumes from its current length. Callers bind
 * through DownloadBinder and call enqueueDownload: with no active task a DownloadTask starts at
 * once, otherwise the entity waits in pendingQueue until onPostExecute starts the next one. Every
 * state change is posted as a DownloadStateEvent on the default EventBus, finished entities are
 * saved through DownloadRepository, and one notification with id 1 is reused for queue, progress,
 * completion and error. The service and its task share currentEntity, failureReason and the
 * notification builder.
 */
package net.jalvatec.download.service;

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
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import org.greenrobot.eventbus.EventBus;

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

import lib.app.data.local.download.DownloadRepository;
import lib.app.data.local.download.source.DownloadLocalDataSource;
import lib.app.download.event.DownloadListEvent;
import lib.app.download.event.DownloadStateEvent;
import lib.app.download.event.state.DownloadState;

import net.jalvatec.R;
import net.jalvatec.application.App;
import net.jalvatec.data.entity.FileEntity;
import net.jalvatec.infrastructure.helper.ContentHelper;
import net.jalvatec.infrastructure.helper.FileManager;
import net.jalvatec.infrastructure.helper.UiHelper;
import net.jalvatec.splash.view.SplashActivity;

public class DownloadService extends IntentService {

    /**
     * Set inside download just before showError is called, because showError reads it to pick the
     * toast and notification text; each attempt that passes the network check resets it to OTHER.
     */
    private DownloadError failureReason;
    /**
     * Entity of the running task, set before execute so that onPreExecute can read its titles, and
     * cleared in onPostExecute; enqueueDownload treats null as meaning that no download is
     * running.
     */
    private FileEntity currentEntity;
    private NotificationManager notificationManager;
    /**
     * Entities waiting for the running task to end; startNextDownload takes the last one, so the
     * most recently queued entity runs first.
     */
    private List<FileEntity> pendingQueue;
    /**
     * One builder shared by every stage, which mutates it and re-posts id 1, so a setting such as
     * the title chosen in onPreExecute carries into the progress, finished and error
     * notifications.
     */
    private NotificationCompat.Builder notificationBuilder;
    private DownloadTask downloadTask;
    private EventBus eventBus;
    private DownloadRepository repository;

    /**
     * Opens SplashActivity with the extra payload "download" when tapped; the builder uses the
     * channel id "TW_CH_ID", which must match the channel created below.
     */
    private void createNotificationBuilder() {
        Intent intent = new Intent(getApplicationContext(), SplashActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY);
        intent.putExtra("payload", "download");
        PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        notificationBuilder = new NotificationCompat.Builder(getApplicationContext(), "TW_CH_ID");
        notificationBuilder.setContentTitle(getString(R.string.download));
        notificationBuilder.setContentText("Download in progress");
        notificationBuilder.setSmallIcon(android.R.drawable.stat_sys_download);
        notificationBuilder.setLargeIcon(BitmapFactory.decodeResource(getResources(), android.R.drawable.stat_sys_download)); // Icon Large
        notificationBuilder.setContentIntent(pendingIntent);
    }

    /**
     * Channels exist only from Android O; low importance with no lights, vibration or badge keeps
     * the frequent progress re-posts quiet.
     */
    private void createNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel("TW_CH_ID", "download_channel", NotificationManager.IMPORTANCE_LOW);
            notificationChannel.setDescription("Mediaview");
            notificationChannel.enableLights(false);
            notificationChannel.enableVibration(false);
            notificationChannel.setShowBadge(false);
            notificationManager.createNotificationChannel(notificationChannel);
        }
    }

    private enum DownloadError {
        FULL_STORAGE,
        STORAGE_PERMISSION,
        WRITE_ERROR,
        NO_INTERNET,
        STOPPED,
        OTHER
    }

    /**
     * START_STICKY asks the system to recreate the service after it is killed; onHandleIntent is
     * empty, so all work arrives through binder calls rather than intents.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    protected void onHandleIntent(Intent intent) {
    }

    public DownloadService() {
        super("");
    }

    public class DownloadTask extends AsyncTask<FileEntity, Integer, FileEntity> {


        @Override
        protected FileEntity doInBackground(FileEntity... fileEntities) {
            return download(fileEntities[0]);
        }

        /**
         * Runs on the background thread: picks the URL, resolves a redirect once, sends a range
         * request from the file's current length, appends the body in 1 KB chunks and ends in
         * FINISHED or ERROR. It returns null only when cancelled mid-transfer.
         */
        public FileEntity download(FileEntity fileEntity) {
            // Without a network no connection is opened; the entity is marked ERROR with the
            // no-internet message.
            if (!ContentHelper.isNetworkAvailable(getApplicationContext())) {
                failureReason = DownloadError.NO_INTERNET;
                showError(fileEntity);
                return fileEntity;
            }
            failureReason = DownloadError.OTHER;
            InputStream result = null;
            RandomAccessFile out = null;
            HttpURLConnection urlConnection = null;
            try {
                currentEntity = fileEntity;
                currentEntity.setDownloadState(DownloadState.INIT.name());
                eventBus.post(new DownloadStateEvent(currentEntity));
                currentEntity.setDownloadState(DownloadState.DOWNLOADING.name());
                eventBus.post(new DownloadStateEvent(currentEntity));
                // Falls back to the older stored URL when the download link is empty.
                URL url = new URL(TextUtils.isEmpty(fileEntity.getDownloadLink()) ? fileEntity.getOldDbUrl() : fileEntity.getDownloadLink());
                urlConnection = (HttpURLConnection) url.openConnection();
                urlConnection.setInstanceFollowRedirects(false);
                // Redirects are followed by hand so that the target address gets encoded
                String Url = urlConnection.getHeaderField("location");
                // Spaces become %20 before encoding, and '%' plus the URL delimiters are in the
                // allowed set, so existing escapes and the address structure survive while other
                // characters are percent-encoded.
                if (Url != null) {
                    Url = Uri.encode(Url.replaceAll(" ", "%20"), "@#&=*+-_.,:!?()/~'%");
                    urlConnection.disconnect();
                    url = new URL(Url);
                }
                urlConnection.disconnect();
                // A fresh connection to the final URL is needed because request headers such as
                // Range cannot be set on a connection that has already connected.
                urlConnection = (HttpURLConnection) url.openConnection();
                long pos = 0;
                File file = new File(FileManager.getInstance().getFilePath(fileEntity));
                if (file.exists()) {
                    // Resume after the bytes already written to the file
                    pos = file.length();
                    urlConnection.disconnect();
                    urlConnection.setAllowUserInteraction(true);
                    // For example, a file already holding 3000 bytes asks for "bytes=3000-".
                    urlConnection.setRequestProperty("Range", "bytes=" + pos + "-");
                } else {
                    urlConnection.setRequestProperty("Range", "bytes=0-");
                }
                // A read that stalls beyond 20 s surfaces as an IOException and is handled by the
                // catch below.
                urlConnection.setConnectTimeout(14000);
                urlConnection.setReadTimeout(20000);
                // A refused connection reports the generic error, since failureReason is still
                // OTHER here.
                try {
                    urlConnection.connect();
                } catch (ConnectException e) {
                    showError(fileEntity);
                    return fileEntity;
                }
                // A 200 answer to a ranged request carries the whole body, so writing restarts at 0.
                if (pos > 0 && urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    pos = 0;
                }
                fileEntity.setBytesLoaded(pos);
                // Example: pos 3000 and a 206 reply of length 7000 give remain 7000 and size
                // 10000. An unknown length (-1) gives size -1, which later ends as FINISHED
                // without a size check.
                if (urlConnection.getContentLength() > 0) {
                    long remainLength = urlConnection.getContentLength();
                    fileEntity.setFileRemainLength(remainLength);
                    fileEntity.setFileSize(remainLength + pos);
                } else {
                    fileEntity.setFileRemainLength(0L);
                    fileEntity.setFileSize(-1L);
                }
                // This runs before the status check, so a zero length marks the file
                // finished without reading the body.
                if (urlConnection.getContentLength() == 0) {
                    fileEntity.setDownloadState(DownloadState.FINISHED.name());
                    repository.updateFileEntity(fileEntity);
                    eventBus.post(new DownloadStateEvent(fileEntity));
                    return fileEntity;
                }
                // Both 200 and 206 pass; any non-2xx reply is an error.
                if (urlConnection.getResponseCode() / 100 != 2) {
                    showError(fileEntity);
                    return fileEntity;
                }
                result = new BufferedInputStream(urlConnection.getInputStream());
                // seek and setLength(pos) together drop any bytes past pos, so after a 200 reset
                // to 0 the old content is truncated instead of partly overwritten.
                out = new RandomAccessFile(file, "rw");
                out.seek(pos);
                out.setLength(pos);
                byte data[] = new byte[1024];
                fileEntity.setDownloadState(DownloadState.DOWNLOADING.name());
                long lastUpdate = 0L;
                int stateTicks = 1;
                int count;
                long total = pos;
                // Cancellation is checked once per chunk; returning null skips the completion
                // logic, and AsyncTask then calls onCancelled rather than onPostExecute.
                while ((count = result.read(data, 0, 1024)) != -1) {
                    if (isCancelled()) {
                        result.close();
                        urlConnection.disconnect();
                        return null;
                    }
                    total += count;
                    out.write(data, 0, count);
                    fileEntity.setBytesLoaded(total);
                    fileEntity.setFileRemainLength((long) urlConnection.getContentLength());
                    // Percent is computed only for a known size, e.g. 512000 of 1024000 bytes
                    // gives 50.
                    if (fileEntity.getFileSize().longValue() > 0L) {
                        int progress = fileEntity.getFileSize().longValue() != 0L
                                ? (int) ((float) fileEntity.getBytesLoaded().longValue() / fileEntity.getFileSize().longValue() * 100.0F)
                                : 0;
                        // The state is posted more often than the progress, which is posted at most every 500 ms
                        long now = Calendar.getInstance().getTimeInMillis();
                        long elapsed = now - lastUpdate;
                        // The state post interval grows by 100 ms per post inside each 500 ms
                        // window; lastUpdate starts at 0, so the first chunk triggers both posts
                        // immediately.
                        if (elapsed > stateTicks * 100) {
                            stateTicks++;
                            fileEntity.setDownloadState(DownloadState.DOWNLOADING.name());
                            eventBus.post(new DownloadStateEvent(fileEntity));
                        }
                        if (elapsed > 500L) {
                            onProgressUpdate(progress);
                            eventBus.post(new DownloadStateEvent(fileEntity));
                            lastUpdate = now;
                            stateTicks = 1;
                        }
                    }
                }
                // With a known size the byte count must match exactly, e.g. a stream that ends
                // early at 9000 of 10000 is reported as an error; with an unknown size the end of
                // stream counts as success.
                if (fileEntity.getFileSize().longValue() != -1L) {
                    if (total == fileEntity.getFileSize().longValue()) {
                        fileEntity.setDownloadState(DownloadState.FINISHED.name());
                        repository.updateFileEntity(fileEntity);
                        eventBus.post(new DownloadStateEvent(fileEntity));
                    } else {
                        showError(fileEntity);
                    }
                } else {
                    fileEntity.setDownloadState(DownloadState.FINISHED.name());
                    repository.updateFileEntity(fileEntity);
                    eventBus.post(new DownloadStateEvent(fileEntity));
                }
                return fileEntity;
            } catch (FileNotFoundException e) {
                // Above Android M (API 23) a file that cannot be opened is reported as a blocked
                // storage permission, on older versions as a write error.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                    failureReason = DownloadError.STORAGE_PERMISSION;
                } else {
                    failureReason = DownloadError.WRITE_ERROR;
                }
                e.printStackTrace();
                showError(fileEntity);
            } catch (IOException e) {
                // When pauseDownload cancels the task, the resulting IOException shows no error;
                // otherwise less than 40,000,000 free bytes at the episode file's location means
                // full storage.
                if (!isCancelled()) {
                    File episodeFile = FileManager.getInstance().getEpisodeFile(fileEntity.getEpisodeId());
                    if (episodeFile == null) {
                        failureReason = DownloadError.OTHER;
                    } else if (episodeFile.getFreeSpace() < 40000000L) {
                        failureReason = DownloadError.FULL_STORAGE;
                    } else {
                        failureReason = DownloadError.WRITE_ERROR;
                    }
                    showError(fileEntity);
                }
            } catch (Exception e) {
                e.printStackTrace();
                failureReason = DownloadError.OTHER;
                showError(fileEntity);
            } finally {
                // Closes the file and stream and disconnects on every path, including the early
                // returns above.
                try {
                    if (out != null) {
                        out.close();
                    }
                    if (result != null) {
                        result.close();
                    }
                } catch (IOException ignored) {
                }
                if (urlConnection != null) {
                    urlConnection.disconnect();
                }
            }
            return fileEntity;
        }

        /**
         * Runs on the main thread after download returns. The text depends on the state of
         * currentEntity, which is the same object that was downloaded; the next queued entity then
         * starts. It is skipped after cancellation, so a pause leaves the queue idle until the
         * next enqueue.
         */
        @Override
        protected void onPostExecute(FileEntity fileEntity) {
            super.onPostExecute(fileEntity);
            notificationBuilder.setContentText(getString(DownloadState.FINISHED.name().equals(currentEntity.getDownloadState()) ? R.string.download_completed : R.string.download_error));
            notificationBuilder.setSmallIcon(android.R.drawable.stat_sys_download_done);
            notificationBuilder.setLargeIcon(BitmapFactory.decodeResource(App.getContext().getResources(), android.R.drawable.stat_sys_download_done));
            notificationBuilder.setOngoing(false);
            notificationBuilder.setAutoCancel(true);
            notificationBuilder.setProgress(0, 0, false);
            notificationManager.notify(1, notificationBuilder.build());
            currentEntity = null;
            if (pendingQueue.size() > 0) {
                startNextDownload();
            }
        }

        /**
         * Replaces the notification text with the localized percentage and fills the bar out of
         * 100.
         */
        @Override
        protected void onProgressUpdate(Integer... values) {
            notificationBuilder.setProgress(100, values[0], false);
            notificationBuilder.setContentText(ContentHelper.localizeDigits(getString(R.string.download_progress) + ": " + values[0]) + "%");
            notificationBuilder.setOngoing(false);
            notificationBuilder.setSound(null);
            notificationBuilder.setAutoCancel(true);
            notificationManager.notify(1, notificationBuilder.build());
            super.onProgressUpdate(values);
        }

        /**
         * Reads currentEntity, so the caller must set it before execute; the title joins the title
         * and the program title with "_" when both exist.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            notificationBuilder.setProgress(100, 0, true);
            if (TextUtils.isEmpty(currentEntity.getProgramTitle()))
                notificationBuilder.setContentTitle(currentEntity.getTitle());
            else
                notificationBuilder.setContentTitle(currentEntity.getTitle() + "_" + currentEntity.getProgramTitle());
            notificationBuilder.setContentText(getString(R.string.download_in_queue));
            notificationBuilder.setOngoing(false);
            notificationBuilder.setAutoCancel(true);
            notificationManager.notify(1, notificationBuilder.build());
        }

        /**
         * Marks the entity ERROR and posts it without saving it to the repository, then shows the
         * message for failureReason as a toast and in the notification.
         */
        private void showError(FileEntity fileEntity) {
            if (fileEntity != null) {
                fileEntity.setDownloadState(DownloadState.ERROR.name());
                eventBus.post(new DownloadStateEvent(fileEntity));
            }
            String message;
            switch (failureReason) {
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
                    break;
            }
            UiHelper.showToast(App.getContext(), message);
            notificationBuilder.setSmallIcon(android.R.drawable.stat_sys_download_done);
            notificationBuilder.setLargeIcon(BitmapFactory.decodeResource(App.getContext().getResources(), android.R.drawable.stat_sys_download_done));
            notificationBuilder.setOngoing(false);
            notificationBuilder.setAutoCancel(true);
            notificationBuilder.setProgress(0, 0, false);
            notificationBuilder.setContentText(message);
            notificationManager.notify(1, notificationBuilder.build());
        }
    }

    /**
     * Each bind gets a new binder whose getService returns this instance, which callers use to
     * enqueue, pause and query.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return new DownloadBinder();
    }

    /**
     * The repository and eventBus must exist before resumePendingDownloads, and the manager before
     * the channel, because each later call uses them.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        repository = new DownloadRepository(getApplicationContext(), new DownloadLocalDataSource(getApplicationContext()));
        pendingQueue = new ArrayList<>();
        eventBus = EventBus.getDefault();
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        createNotificationChannel();
        createNotificationBuilder();
        resumePendingDownloads();
    }

    @Override
    public void onDestroy() {
        eventBus.unregister(this);
        super.onDestroy();
    }

    /**
     * Saving INIT first lets collectPendingEntities find the entity after a restart. A task starts
     * when none exists, the last was cancelled or currentEntity was cleared by onPostExecute;
     * otherwise the entity is queued and shown as PAUSED.
     */
    public void enqueueDownload(FileEntity fileEntity) {
        fileEntity.setDownloadState(DownloadState.INIT.name());
        repository.updateFileEntity(fileEntity);
        eventBus.post(new DownloadStateEvent(fileEntity));
        if (downloadTask == null || downloadTask.isCancelled() || currentEntity == null) {
            currentEntity = fileEntity;
            downloadTask = new DownloadTask();
            downloadTask.execute(currentEntity);
            if (notificationBuilder != null) {
                notificationBuilder.setSmallIcon(android.R.drawable.stat_sys_download);
                notificationBuilder.setLargeIcon(BitmapFactory.decodeResource(getResources(), android.R.drawable.stat_sys_download));
            }
        } else {
            pendingQueue.add(fileEntity);
            fileEntity.setDownloadState(DownloadState.PAUSED.name());
            eventBus.post(new DownloadStateEvent(fileEntity));
        }
    }

    public class DownloadBinder extends Binder {
        public DownloadService getService() {
            return DownloadService.this;
        }
    }

    /**
     * Matches on episode id, so a different FileEntity object for the same episode also counts as
     * current.
     */
    public boolean isCurrentDownload(FileEntity fileEntity) {
        return downloadTask != null && !downloadTask.isCancelled() && currentEntity != null && currentEntity.getEpisodeId() != null && currentEntity.getEpisodeId().equals(fileEntity.getEpisodeId());
    }

    /**
     * Membership is decided by List.contains, that is by FileEntity.equals.
     */
    public boolean isQueued(FileEntity fileEntity) {
        return downloadTask != null && !downloadTask.isCancelled() && pendingQueue != null && pendingQueue.contains(fileEntity);
    }

    /**
     * cancel(true) interrupts the task, whose read loop then sees isCancelled and returns. Both
     * the given entity and the running one are marked PAUSED, even when they differ; the entity
     * stays in pendingQueue if it is there.
     */
    public void pauseDownload(FileEntity fileEntity) {
        if (currentEntity != null) {
            if (downloadTask != null) {
                downloadTask.cancel(true);
            }
            fileEntity.setDownloadState(DownloadState.PAUSED.name());
            eventBus.post(new DownloadStateEvent(fileEntity));
            currentEntity.setDownloadState(DownloadState.PAUSED.name());
            eventBus.post(new DownloadStateEvent(currentEntity));
            showStoppedNotification();
        } else {
            fileEntity.setDownloadState(DownloadState.PAUSED.name());
            eventBus.post(new DownloadStateEvent(fileEntity));
        }
    }

    interface DownloadCallback {
        void onPending();

        void onFinished();

        void onError();
    }

    /**
     * Runs the check on a new thread, so the callbacks post events off the main thread; a missing
     * state makes equals throw, which ends in onError.
     */
    private void checkDownloadState(FileEntity fileEntity, DownloadCallback callback) {
        new Thread(() -> {
            try {
                if (fileEntity.getDownloadState().equals(DownloadState.FINISHED.name())) {
                    callback.onFinished();
                    return;
                }
                callback.onPending();
            } catch (Exception e) {
                e.printStackTrace();
                callback.onError();
            }
        }).start();
    }

    /**
     * Posts the restored list first, then sets each entry to FINISHED (saved), DOWNLOADING if it
     * is the running task, INIT if it was INIT, or PAUSED otherwise.
     */
    public void resumePendingDownloads() {
        List<FileEntity> entities = collectPendingEntities();
        eventBus.post(new DownloadListEvent(entities));
        if (entities.isEmpty())
            return;

        for (FileEntity entity : entities) {
            checkDownloadState(entity, new DownloadCallback() {
                @Override
                public void onPending() {
                    if (isCurrentDownload(entity)) {
                        entity.setDownloadState(DownloadState.DOWNLOADING.name());
                        eventBus.post(new DownloadStateEvent(entity));
                    } else if (DownloadState.INIT.name().equals(entity.getDownloadState())) {
                        entity.setDownloadState(DownloadState.INIT.name());
                        eventBus.post(new DownloadStateEvent(entity));
                    } else {
                        entity.setDownloadState(DownloadState.PAUSED.name());
                        eventBus.post(new DownloadStateEvent(entity));
                    }
                }

                @Override
                public void onFinished() {
                    entity.setDownloadState(DownloadState.FINISHED.name());
                    repository.updateFileEntity(entity);
                    eventBus.post(new DownloadStateEvent(entity));
                }

                @Override
                public void onError() {
                }
            });
        }
    }

    /**
     * Builds the list with queued episode ids first in their order, then every remaining INIT
     * entity, and deletes all other entities from the repository. Example: ids ["3"] with entities
     * 3, 5 (INIT) and 9 (FINISHED) gives [3, 5] and deletes 9.
     */
    private List<FileEntity> collectPendingEntities() {
        List<FileEntity> pending = new ArrayList<>();
        List<FileEntity> all = repository.getFileEntities();
        List<String> queueIds = FileManager.getInstance().getQueuedEpisodeIds();
        if (queueIds != null && !queueIds.isEmpty()) {
            for (String episodeId : queueIds) {
                for (FileEntity entity : all) {
                    if (episodeId.equals(String.valueOf(entity.getEpisodeId()))) {
                        pending.add(entity);
                        // The break is required because removing from the list being iterated
                        // would make the next step of the for-each throw
                        // ConcurrentModificationException.
                        all.remove(entity);
                        break;
                    }
                }
            }
        }
        for (FileEntity entity : all) {
            if (DownloadState.INIT.name().equals(entity.getDownloadState())) {
                pending.add(entity);
            } else {
                repository.deleteFileEntity(entity);
            }
        }
        return pending;
    }

    /**
     * Shows the stop text with the finished icon and leaves the progress bar as it was.
     */
    private void showStoppedNotification() {
        NotificationCompat.Builder b = notificationBuilder;
        b.setContentText(getString(R.string.download_stop));
        b.setSmallIcon(android.R.drawable.stat_sys_download_done);
        b.setLargeIcon(BitmapFactory.decodeResource(App.getContext().getResources(), android.R.drawable.stat_sys_download_done));
        b.setOngoing(false);
        b.setAutoCancel(true);
        notificationManager.notify(1, notificationBuilder.build());
    }

    /**
     * Callers must check that the queue is not empty; the last element is taken, so newer entries
     * run before older ones.
     */
    private void startNextDownload() {
        FileEntity nextEntity = pendingQueue.remove(pendingQueue.size() - 1);
        currentEntity = nextEntity;
        downloadTask = new DownloadTask();
        downloadTask.execute(nextEntity);
        if (notificationBuilder != null) {
            notificationBuilder.setSmallIcon(android.R.drawable.stat_sys_download);
            notificationBuilder.setLargeIcon(BitmapFactory.decodeResource(getResources(), android.R.drawable.stat_sys_download));
        }
    }

    /**
     * Removal uses FileEntity.equals and posts no state event.
     */
    public void removeFromQueue(FileEntity fileEntity) {
        pendingQueue.remove(fileEntity);
    }
}
