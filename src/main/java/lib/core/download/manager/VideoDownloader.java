package lib.core.download.manager;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;

import androidx.core.content.ContextCompat;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import lib.app.data.local.download.DownloadRepository;
import lib.app.data.local.download.source.DownloadLocalDataSource;
import lib.app.download.event.DownloadAddEvent;
import lib.app.download.event.DownloadStateEvent;
import lib.app.download.event.state.DownloadState;

import net.jalvatec.application.App;
import net.jalvatec.data.entity.FileEntity;
import net.jalvatec.data.entity.LinkEntity;
import net.jalvatec.data.entity.VideoEntity;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * Downloads episodes into the app's movies folder (one file an episode, named by its id, where
 * FileManager finds it), keeping a row a download and posting its progress on the EventBus.
 */
public class VideoDownloader {
    private static final VideoDownloader INSTANCE = new VideoDownloader();
    private final OkHttpClient client = new OkHttpClient();
    /** The running transfers by episode id; a pause stops one. */
    private final Map<Long, Thread> transfers = new ConcurrentHashMap<>();

    public static VideoDownloader getInstance() {
        return INSTANCE;
    }

    public DownloadRepository getRepository() {
        Context context = App.getContext();
        return new DownloadRepository(context, new DownloadLocalDataSource(context));
    }

    /**
     * Starts downloading the video's download link at the index; without the storage permission the
     * host is asked for it first (it calls again once granted).
     */
    public void startDownload(DownloadCallback callback, int linkIndex, VideoEntity video) {
        Context context = App.getContext();
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            callback.requestDownload(linkIndex, video);
            return;
        }
        LinkEntity link = video.getDownloadLinks().get(linkIndex);
        FileEntity entity = new FileEntity();
        entity.setEpisodeId((long) video.getPlayableId());
        entity.setTitle(video.getVideoTitle());
        entity.setDurationMins(video.getDurationMins());
        entity.setShowTime(video.getShowTime());
        entity.setPicturePath(video.getPicturePath());
        entity.setDownloadLink(link.getUri());
        entity.setLinkTitle(link.getTitle());
        entity.setDbData(new Gson().toJson(video));
        if (video.getProgramModel() != null) {
            entity.setProgramId((long) video.getProgramModel().getId());
            entity.setProgramTitle(video.getProgramModel().getTitle());
        }
        entity.setDownloadState(DownloadState.INIT.name());
        getRepository().updateFileEntity(entity);
        EventBus.getDefault().post(new DownloadAddEvent(entity));
        download(entity);
    }

    /** Starts (or resumes, from the start) the entity's transfer. */
    public void download(FileEntity entity) {
        if (transfers.containsKey(entity.getEpisodeId())) return;
        Thread transfer = new Thread(() -> transfer(entity));
        transfers.put(entity.getEpisodeId(), transfer);
        transfer.start();
    }

    /** Stops the entity's transfer; the row keeps the bytes loaded so far. */
    public void pause(FileEntity entity) {
        Thread transfer = transfers.remove(entity.getEpisodeId());
        if (transfer != null) transfer.interrupt();
        update(entity, DownloadState.PAUSED);
    }

    public static File getFile(Long episodeId) {
        return new File(App.getContext().getExternalFilesDir(Environment.DIRECTORY_MOVIES), episodeId + ".mp4");
    }

    private void transfer(FileEntity entity) {
        File file = getFile(entity.getEpisodeId());
        File part = new File(file.getPath() + ".part");
        try (Response response = client.newCall(new Request.Builder().url(entity.getDownloadLink()).build()).execute()) {
            if (!response.isSuccessful() || response.body() == null) throw new java.io.IOException("HTTP " + response.code());
            entity.setFileSize(response.body().contentLength());
            entity.setBytesLoaded(0L);
            update(entity, DownloadState.DOWNLOADING);
            file.getParentFile().mkdirs();
            try (InputStream in = response.body().byteStream(); FileOutputStream out = new FileOutputStream(part)) {
                byte[] buffer = new byte[64 * 1024];
                long loaded = 0;
                for (int n; (n = in.read(buffer)) > 0; ) {
                    if (Thread.currentThread().isInterrupted()) return;
                    out.write(buffer, 0, n);
                    loaded += n;
                    entity.setBytesLoaded(loaded);
                    EventBus.getDefault().post(new DownloadStateEvent(entity));
                }
            }
            if (!part.renameTo(file)) throw new java.io.IOException("cannot keep " + file);
            update(entity, DownloadState.FINISHED);
        } catch (Exception e) {
            if (!Thread.currentThread().isInterrupted()) update(entity, DownloadState.ERROR);
        } finally {
            transfers.remove(entity.getEpisodeId(), Thread.currentThread());
        }
    }

    private void update(FileEntity entity, DownloadState state) {
        entity.setDownloadState(state.name());
        getRepository().updateFileEntity(entity);
        EventBus.getDefault().post(new DownloadStateEvent(entity));
    }
}
