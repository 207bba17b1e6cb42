package net.jalvatec.download.fragment;

import lib.core.download.manager.VideoDownloader;

import net.jalvatec.data.entity.FileEntity;
import net.jalvatec.infrastructure.helper.FileManager;

/** The downloads screen's actions on the stored downloads and their transfers. */
public class DownloadPresenter {
    private final DownloadView view;
    private final VideoDownloader downloader = VideoDownloader.getInstance();

    public DownloadPresenter(DownloadView view) {
        this.view = view;
    }

    /** Has the downloads service post the stored downloads for the list. */
    public void loadDownloads() {
        downloader.loadDownloads();
    }

    public void startDownload(FileEntity entity) {
        downloader.download(entity);
    }

    public void pauseDownload(FileEntity entity) {
        downloader.pause(entity);
    }

    public void resumeDownload(FileEntity entity) {
        downloader.download(entity);
    }

    public void retryDownload(FileEntity entity) {
        downloader.download(entity);
    }

    /** A finished download about to be played is marked as watched. */
    public void handleFinishedDownload(FileEntity entity) {
        entity.setDownloaded(1);
        downloader.getRepository().updateFileEntity(entity);
    }

    /** Stops the transfer, deletes the file and the row, and takes it off the list. */
    public void deleteDownload(int adapterPosition, FileEntity entity) {
        downloader.pause(entity);
        FileManager.getInstance().getEpisodeFile(entity.getEpisodeId()).delete();
        downloader.getRepository().deleteFileEntity(entity);
        view.removeItem(adapterPosition);
    }
}
