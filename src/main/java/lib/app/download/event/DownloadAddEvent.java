package lib.app.download.event;

import net.jalvatec.data.entity.FileEntity;

/** An episode was added to the downloads. */
public class DownloadAddEvent {
    private final FileEntity entity;

    public DownloadAddEvent(FileEntity entity) {
        this.entity = entity;
    }

    public FileEntity getEntity() {
        return entity;
    }
}
