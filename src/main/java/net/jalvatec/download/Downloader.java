package net.jalvatec.download;

import android.app.DownloadManager;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;

import java.util.HashMap;
import java.util.Map;

// The download bridge of the Flutter shell (MainActivity's "net.jalvatec/download" channel) over Android's
// DownloadManager: files go to the public Downloads folder, ids are DownloadManager's.
public final class Downloader {
    private final DownloadManager downloadManager;

    public Downloader(Context context) {
        this.downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
    }

    // Returns the download id, or -1 when the request cannot be queued.
    public long enqueueDownload(String url, String fileName, String title) {
        if (url.isEmpty() || fileName.isEmpty()) return -1L;
        try {
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url))
                    .setTitle(title.isEmpty() ? fileName : title)
                    .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                    .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
            return downloadManager.enqueue(request);
        } catch (RuntimeException e) {
            return -1L;
        }
    }

    // Status, bytes downloaded and total size of a download, or null when there is no such id.
    public Map<String, Object> queryTask(long id) {
        Cursor cursor = downloadManager.query(new DownloadManager.Query().setFilterById(id));
        if (cursor == null) return null;
        try {
            if (!cursor.moveToFirst()) return null;
            Map<String, Object> task = new HashMap<>();
            task.put("id", id);
            task.put("status", cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS)));
            task.put("downloaded", cursor.getLong(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR)));
            task.put("total", cursor.getLong(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES)));
            return task;
        } finally {
            cursor.close();
        }
    }

    // True when a download with this id was removed.
    public boolean cancel(long id) {
        return downloadManager.remove(id) > 0;
    }
}
