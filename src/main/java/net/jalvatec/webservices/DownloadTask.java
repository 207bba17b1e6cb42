/*
 * Downloads the episode at the head of TW.downloadQueue into the base download directory on a
 * background thread, resuming from the bytes already on disk with an HTTP Range request. Progress
 * is shown in notification 1 and in the episode's download row views. The constructor builds the
 * notification and finds the row views, and onPreExecute takes a partial wake lock. doInBackground
 * follows at most one redirect, streams into a RandomAccessFile and publishes percentages, which
 * onProgressUpdate throttles before updateUI. Every method reads the episode through
 * TW.downloadQueue.peek(), so the queue head must stay the same episode for the task's lifetime.
 */
package net.jalvatec.webservices;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.PowerManager;
import androidx.core.app.NotificationCompat;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.SocketException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.Calendar;

import net.jalvatec.DownloadsPage;
import net.jalvatec.R;
import net.jalvatec.TW;
import net.jalvatec.Utils;
import net.jalvatec.components.SeekBar;
import net.jalvatec.models.ProgramEpisode;

/**
 * The String parameters are not read; the URL comes from the queue head. The String result is the
 * text of a caught exception, or null on success or cancellation.
 */
public class DownloadTask extends AsyncTask<String, Integer, String> {

    /**
     * Status codes understood only by updateUI's switch.
     */
    final int STATUS_IN_PROGRESS = 0;
    final int STATUS_COMPLETE = 1;
    final int STATUS_ERROR = 2;
    final int STATUS_PAUSE = 3;
    boolean isPaused, isCompleted;
    /**
     * Byte count of the target file and the write offset. It starts at the on-disk length when
     * resuming and grows by each chunk written.
     */
    long downloaded;
    SeekBar statusSb;
    TextView statusTv;
    ToggleButton statusTb;
    NotificationManager notifyManager;
    NotificationCompat.Builder notifyBuilder;
    /**
     * Expected total size. When the server sends no length it is replaced by the real count after
     * the loop, so onPostExecute's equality check can pass.
     */
    private long fileLength;
    private error errorType;
    /**
     * Throttle state for onProgressUpdate: the time of the last UI refresh and the percentage it
     * showed.
     */
    private long time_previous_progress;
    private int download_progress;
    private PowerManager.WakeLock mWakeLock;
    /**
     * The file name is appended without a separator, so this value must already end in one.
     */
    private String BASE_DOWNLOAD_PATH;

    /**
     * Any exception, such as an empty queue, is printed and swallowed, leaving the notification
     * and view fields unset from that point on.
     */
    public DownloadTask() {
        isPaused = false;
        isCompleted = false;
        time_previous_progress = Calendar.getInstance().getTimeInMillis();
        download_progress = 0;
        try {
            ProgramEpisode programEpisode = TW.downloadQueue.peek();
            notifyManager = (NotificationManager) TW.context.getSystemService(Context.NOTIFICATION_SERVICE);
            // updateUI also posts with id 1, so every state replaces this same notification.
            final int id = 1;
            // The notification starts as ongoing and indeterminate with the queued text until the
            // first progress update.
            notifyBuilder = new NotificationCompat.Builder(TW.context, (String) null)
                    .setContentTitle(programEpisode.Title)
                    .setContentText(TW.resources.getString(R.string.download_in_queue))
                    .setSmallIcon(R.drawable.ic_stat_onesignal_default)
                    .setDefaults(0)
                    .setAutoCancel(true)
                    .setOngoing(true)
                    .setProgress(0, 0, true)
                    .setTicker(TW.resources.getString(R.string.download) + " " + programEpisode.getFullTitle());
            notifyManager.notify(id, notifyBuilder.build());
            Intent resultIntent = new Intent(TW.context, DownloadsPage.class);
            resultIntent.putExtra("selected_tab", 1);
            resultIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY);
            PendingIntent resultPendingIntent = PendingIntent.getActivity(TW.context, 0, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            notifyBuilder.setContentIntent(resultPendingIntent);
            downloaded = 0;
            // Views are looked up only when the episode has a row. updateUI checks downloadView
            // again before touching them.
            if (programEpisode.downloadView != null) {
                statusSb = (SeekBar) programEpisode.downloadView.findViewById(R.id.download_status_sb);
                statusTv = (TextView) programEpisode.downloadView.findViewById(R.id.download_status_tv);
                statusTb = (ToggleButton) programEpisode.downloadView.findViewById(R.id.download_status_tb);
            }
            BASE_DOWNLOAD_PATH = Utils.getBaseDownloadDir();
            initDirs(BASE_DOWNLOAD_PATH);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * mkdirs failures are ignored here. They show up later as a FileNotFoundException when the
     * output file is opened.
     */
    private void initDirs(String... dirs) {
        for (String d : dirs) {
            File imagesDir = new File(d);
            if (!imagesDir.exists()) imagesDir.mkdirs();
        }
    }

    @Override
    protected String doInBackground(String... sUrl) {

        InputStream input = null;
        RandomAccessFile output = null;
        HttpURLConnection connection = null;
        String result = null;
        try {
            Log.i("tw", "Download URL: " + TW.downloadQueue.peek().DownloadSchedule.DownloadLink.URL);
            // This first connection only reads the Location header. Disabling redirects keeps a
            // 3xx response visible, and only one hop is followed.
            URL url = new URL(TW.downloadQueue.peek().DownloadSchedule.DownloadLink.URL);
            connection = (HttpURLConnection) url.openConnection();
            connection.setConnectTimeout(14000);
            connection.setReadTimeout(20000);
            connection.setInstanceFollowRedirects(false);
            String fullDownloadLink = connection.getHeaderField("location");
            if (fullDownloadLink != null) {
                // Spaces become %20 first. Uri.encode then leaves % and the listed URL characters
                // alone, so existing escapes such as %20 are not encoded twice.
                fullDownloadLink = fullDownloadLink.replaceAll(" ", "%20");
                fullDownloadLink = Uri.encode(fullDownloadLink, "@#&=*+-_.,:!?()/~'%");
                connection.disconnect();
                Log.i("tw", "Download link: " + fullDownloadLink);
                url = new URL(fullDownloadLink);
            }
            connection.disconnect();
            // A fresh connection is required because the Range header must be set before the
            // request is sent.
            connection = (HttpURLConnection) url.openConnection();
            long remainedLength, downloadSize;
            File file = new File(BASE_DOWNLOAD_PATH + TW.downloadQueue.peek().getFileName());
            if (file.exists()) {
                // resume from the bytes already on disk
                downloaded = file.length();
                connection.setAllowUserInteraction(true);
                Log.i("tw", "setRequestProperty Range: bytes=" + downloaded + "-");
                connection.setRequestProperty("Range", "bytes=" + downloaded + "-");
            } else {
                connection.setRequestProperty("Range", "bytes=0-");
            }

            connection.setConnectTimeout(14000);
            connection.setReadTimeout(20000);
            connection.connect();
            // A 200 answer to a ranged request carries the whole body, so writing restarts at 0.
            if (downloaded > 0 && connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                downloaded = 0;
            }
            // getContentLength gives the byte count of this response, or -1 when unknown. Example:
            // 1000 bytes on disk plus a 206 answer of 4000 bytes gives downloadSize 5000.
            remainedLength = connection.getContentLength();// remaining download size
            Log.i("tw", "remainedLength: " + remainedLength);
            downloadSize = remainedLength + downloaded;
            fileLength = downloadSize;
            // Nothing left to fetch counts as success. The exception skips streaming, and
            // onPostExecute still reports completion because isCompleted is set.
            if (remainedLength == 0) {
                isCompleted = true;
                TW.downloadQueue.peek().DownloadSchedule.DownloadedBytes = downloaded;
                throw new Exception("File already has downloaded!");
            }

            // expect a 2xx response, so we don't mistakenly save error report
            // instead of the file
            Log.i("download ResponseCode", connection.getResponseCode() + "");
            if (connection.getResponseCode() / 100 != 2) {
                throw new Exception("Invalid response code!");
            }

            // download the file
            input = new BufferedInputStream(connection.getInputStream());
            // Seeking and truncating to downloaded drops any bytes past the resume point. After a
            // 200 reset to 0, this empties the file.
            output = new RandomAccessFile(file, "rw");
            output.seek(downloaded);//start byte
            output.setLength(downloaded);
            TW.downloadQueue.peek().DownloadSchedule.DownloadedBytes = downloaded;
            TW.downloadQueue.peek().setScheduleDownloadSize(downloadSize);
            byte data[] = new byte[1024];
            int count;
            // cancel(false) does not interrupt the thread, so this per-chunk isCancelled check is
            // how a pause stops the transfer. Returning from here still runs the finally block.
            while ((count = input.read(data, 0, 1024)) != -1) {
                // stop if the task was cancelled
                if (isCancelled()) {
                    input.close();
                    connection.disconnect();
                    return null;
                }
                downloaded += count;
                output.write(data, 0, count);
                // Example: 2500 of 5000 bytes publishes 50. When the size is not positive, nothing
                // is published.
                if (downloadSize > 0)
                    publishProgress((int) (downloaded * 100 / downloadSize));
            }
            if (remainedLength < 0) fileLength = downloaded;

        } catch (FileNotFoundException ex) {
            // FileNotFoundException is a subclass of IOException, so it must be caught before the
            // IOException branch below. The SDK check decides whether it reads as a permission
            // block or as a write error.
            if (Build.VERSION.SDK_INT > 23)
                errorType = error.STORAGE_PERMISSION;
            else errorType = error.WRITE_ERROR;
            ex.printStackTrace();
            result = ex.toString();
        } catch (IOException ex) {
            // Network failures get the generic error; every other IOException is reported as full storage.
            errorType = (ex instanceof SocketException || ex instanceof InterruptedIOException
                    || ex instanceof UnknownHostException) ? error.OTHER : error.FULL_STORAGE;
            ex.printStackTrace();
            result = ex.toString();
        } catch (Exception ex) {
            errorType = error.OTHER;
            ex.printStackTrace();
            result = ex.toString();
        } finally {
            try {
                if (output != null)
                    output.close();
                if (input != null)
                    input.close();
            } catch (IOException ignored) {
            }

            if (connection != null)
                connection.disconnect();
        }
        // Callers do not branch on this string. onPostExecute decides the outcome from the byte
        // counts and flags.
        return result;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // take CPU lock to prevent CPU from going off if the user
        // presses the power button during download
        PowerManager pm = (PowerManager) TW.context.getSystemService(Context.POWER_SERVICE);
        // The tag is the class name. The lock keeps the CPU running, not the screen.
        mWakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK,
                getClass().getName());
        // Reference counting is switched off after acquiring, so the single release in
        // onPostExecute or onCancelled frees the lock.
        if (!mWakeLock.isHeld()) {
            mWakeLock.acquire();
            mWakeLock.setReferenceCounted(false);
        }
    }

    @Override
    protected void onProgressUpdate(Integer... progress) {
        Long time_current = Calendar.getInstance().getTimeInMillis();
        // At most one refresh per 500 ms, and only for a changed value from 0 to 100. Example:
        // after showing 35 at t=0, a 37 at t=300 is dropped, and a 38 at t=600 is shown.
        if (time_current - time_previous_progress >= 500 && progress[0] >= 0 && progress[0] <= 100
                && !progress[0].equals(download_progress)) {
            time_previous_progress = time_current;
            download_progress = progress[0];
            updateUI(STATUS_IN_PROGRESS);
        }
    }

    /**
     * Touches views and the notification, so it must run on the main thread. onProgressUpdate and
     * onPostExecute do; pauseDownload and refreshProgressUI run on the caller's thread. If the
     * queue is empty it returns without doing anything.
     */
    private void updateUI(int status) {
        ProgramEpisode programEpisode = TW.downloadQueue.peek();
        if (programEpisode == null) return;
        switch (status) {
            case STATUS_IN_PROGRESS:
                final String message = TW.resources.getString(R.string.download_in_progress) + " : " + download_progress + "%";
                notifyBuilder
                        .setProgress(100, download_progress, false)
                        .setContentText(message)
                        .setTicker(null);
                notifyManager.notify(1, notifyBuilder.build());
                // The status fields must match the current downloadView, which refreshProgressUI
                // keeps true when a row is rebound.
                if (programEpisode.downloadView != null) {
                    statusSb.setProgress(download_progress);
                    statusTv.setText(message);
                    statusSb.setIndeterminate(false);
                    // flag lets the text color be set once per view binding. refreshProgressUI
                    // clears it.
                    if (!flag) {
                        statusTv.setTextColor(TW.resources.getColor(R.color.dark_red));
                        flag = true;
                    }
                }
                break;
            case STATUS_COMPLETE: {
                final String text = TW.resources.getString(R.string.download_completed);
                notifyBuilder
                        .setContentText(text)
                        .setProgress(0, 0, false)
                        .setOngoing(false)
                        .setTicker(null);
                // Request code 0 with FLAG_UPDATE_CURRENT updates the PendingIntent that the
                // constructor created, replacing its extras with this intent's extras.
                Intent downloadsIntent = new Intent(TW.context, DownloadsPage.class);
                downloadsIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY);
                PendingIntent p = PendingIntent.getActivity(TW.context, 0, downloadsIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                notifyBuilder.setContentIntent(p);
                notifyManager.notify(1, notifyBuilder.build());
                if (programEpisode.downloadView != null) {
                    statusSb.setProgress(100);
                    statusTv.setText(text);
                    statusTv.setTextColor(TW.resources.getColor(R.color.dark_red));
                    statusTb.setVisibility(View.GONE);
                }
            }
            break;
            case STATUS_ERROR: {
                String text = TW.resources.getString(R.string.download_error);
                // A null errorType, meaning no exception but a byte-count mismatch, and OTHER both
                // keep the generic error text.
                if (errorType != null) {
                    switch (errorType) {
                        case OTHER:
                            break;
                        case WRITE_ERROR:
                            text = TW.resources.getString(R.string.write_storage_error);
                            break;
                        case FULL_STORAGE:
                            text = TW.resources.getString(R.string.full_storage_error);
                            break;
                        case STORAGE_PERMISSION:
                            text = TW.resources.getString(R.string.blocked_storage_permission);
                            break;
                    }
                }
                notifyBuilder
                        .setContentText(text)
                        .setProgress(0, 0, false)
                        .setOngoing(false)
                        .setTicker(null);
                notifyManager.notify(1, notifyBuilder.build());
                if (programEpisode.downloadView != null) {
                    statusTv.setText(text);
                    statusTv.setTextColor(TW.resources.getColor(R.color.dark_red));
                    statusTb.setChecked(false);
                    statusSb.setIndeterminate(false);
                }


            }
            break;
            case STATUS_PAUSE: {
                String text = TW.resources.getString(R.string.download_paused);
                // No setProgress call here, so the notification keeps the last progress bar while
                // paused.
                notifyBuilder
                        .setContentText(text)
                        .setOngoing(false)
                        .setTicker(null);
                notifyManager.notify(1, notifyBuilder.build());
                if (programEpisode.downloadView != null) {
                    statusTv.setText(text);
                }
            }
            break;
        }
    }

    @Override
    protected void onPostExecute(String result) {

        // Reference counting was turned off when the lock was acquired, so this single release
        // frees it.
        if (mWakeLock != null) {
            mWakeLock.release();
            mWakeLock = null;
        }
        // Once paused, nothing is marked finished or errored.
        if (isPaused) return;
        ProgramEpisode programEpisode = TW.downloadQueue.peek();
        if (programEpisode == null) return;
        // && binds tighter than ||, so this reads isCompleted || (known length && downloaded ==
        // fileLength && downloaded != 0). Example: 5000 of 5000 completes, while a drop at 3000 of
        // 5000 falls to the error branch.
        if (isCompleted || (fileLength != -1 && downloaded == fileLength) && downloaded != 0)//for finished downloads to not shown error
        {
            DownloadsPage.recentlyDownloaded.add(programEpisode.getFileName());
            updateUI(STATUS_COMPLETE);
            programEpisode.finishDownload();
            // Registers the new file with the media scanner so media apps can see it.
            MediaScannerConnection.scanFile(TW.context, new String[]{BASE_DOWNLOAD_PATH + programEpisode.getFileName()}, null, null);
        } else {
            DownloadsPage.recentlyDownloadErrored.add(programEpisode.getFileName());
            updateUI(STATUS_ERROR);
            Utils.errorDownload(programEpisode);
        }
    }

    /**
     * Cancellation only frees the wake lock. The paused UI was already shown by pauseDownload, and
     * the queue is left untouched.
     */
    @Override
    protected void onCancelled(String result) {
        if (mWakeLock != null) {
            mWakeLock.release();
            mWakeLock = null;
        }
    }

    /**
     * Call this when the episode's row view is recreated, so later updates go to the new views.
     */
    public void refreshProgressUI(ProgramEpisode programEpisode) {
        if (isDownloading(programEpisode)) {
            statusSb = (SeekBar) programEpisode.downloadView.findViewById(R.id.download_status_sb);
            statusTv = (TextView) programEpisode.downloadView.findViewById(R.id.download_status_tv);
            statusTb = (ToggleButton) programEpisode.downloadView.findViewById(R.id.download_status_tb);
            statusSb.setIndeterminate(false);
            flag = false;
            updateUI(STATUS_IN_PROGRESS);
        }
    }

    boolean flag = false;

    /**
     * Returns the count at the moment of the call. The background loop may write one more chunk
     * before it notices the cancellation, and a later task resumes from the file's length on disk,
     * not from this value.
     */
    public long pauseDownload() {
        isPaused = true;
        updateUI(STATUS_PAUSE);
        this.cancel(false);
        return downloaded;
    }

    /**
     * Episodes are matched to the queue head by file name, not by identity.
     */
    public boolean isDownloading(ProgramEpisode programEpisode) {
        return programEpisode.getFileName().equals(TW.downloadQueue.peek().getFileName());
    }

    /**
     * Chooses the message in updateUI's error branch; set only in doInBackground's catch blocks.
     */
    private enum error {
        FULL_STORAGE,
        STORAGE_PERMISSION,
        WRITE_ERROR,
        OTHER
    }

    public long getDownloadedBytes() {
        return downloaded;
    }
}
