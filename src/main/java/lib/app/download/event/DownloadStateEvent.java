package lib.app.download.event;

import net.jalvatec.data.entity.FileEntity;

/** A download's state or progress changed (the entity carries both). */
public class DownloadStateEvent {
    private final FileEntity entity;

    public DownloadStateEvent(FileEntity entity) {
        this.entity = entity;
    }

    public FileEntity getEntity() {
        return entity;
    }
}
