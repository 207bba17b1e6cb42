package lib.core.download.manager;

import android.Manifest;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.IBinder;

import androidx.core.content.ContextCompat;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import lib.app.data.local.download.DownloadRepository;
import lib.app.data.local.download.source.DownloadLocalDataSource;
import lib.app.download.event.DownloadAddEvent;
import lib.app.download.event.state.DownloadState;

import net.jalvatec.application.App;
import net.jalvatec.data.entity.FileEntity;
import net.jalvatec.data.entity.LinkEntity;
import net.jalvatec.data.entity.VideoEntity;
import net.jalvatec.download.service.DownloadService;

import org.greenrobot.eventbus.EventBus;

/**
 * Starts the episodes' downloads: keeps a row a download and hands it to the bound DownloadService, which
 * fetches the file into the movies folder (where FileManager finds it) and posts its progress on the EventBus.
 */
public class VideoDownloader implements ServiceConnection {
    private static final VideoDownloader INSTANCE = new VideoDownloader();
    private DownloadService service;
    private boolean bound;
    /** The downloads handed on before the service is bound. */
    private final List<FileEntity> waiting = new ArrayList<>();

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

    /** Hands the entity to the service (it resumes after the bytes already in the file). */
    public void download(FileEntity entity) {
        if (service != null) {
            service.enqueueDownload(entity);
            return;
        }
        waiting.add(entity);
        bind();
    }

    /** Stops the entity's transfer, or takes it off the service's queue; the file keeps the bytes loaded so far. */
    public void pause(FileEntity entity) {
        if (service == null) {
            waiting.remove(entity);
            return;
        }
        service.removeFromQueue(entity);
        if (service.isCurrentDownload(entity)) service.pauseDownload(entity);
    }

    /** Has the service post the stored downloads for the list (its start does so too). */
    public void loadDownloads() {
        if (service != null) service.resumePendingDownloads();
        else bind();
    }

    private void bind() {
        if (bound) return;
        bound = true;
        Context context = App.getContext();
        context.bindService(new Intent(context, DownloadService.class), this, Context.BIND_AUTO_CREATE);
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        service = ((DownloadService.DownloadBinder) binder).getService();
        for (FileEntity entity : waiting) service.enqueueDownload(entity);
        waiting.clear();
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        service = null;
    }
}
