package lib.core.download.manager;

import net.jalvatec.data.entity.VideoEntity;

/** The host a download starts from: asked for the storage permission a download needs. */
public interface DownloadCallback {
    void requestDownload(int pendingIndex, VideoEntity video);
}
