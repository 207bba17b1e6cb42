package lib.app.download.event;

import java.util.List;

import net.jalvatec.data.entity.FileEntity;

/** The stored downloads, as loaded for the downloads screen. */
public class DownloadListEvent {
    private final List<FileEntity> entities;

    public DownloadListEvent(List<FileEntity> entities) {
        this.entities = entities;
    }

    public List<FileEntity> getEntities() {
        return entities;
    }
}
