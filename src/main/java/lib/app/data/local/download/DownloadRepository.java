/*
 * Keeps downloaded rows keyed by episode id on top of the local source. Each change reads the
 * whole list, edits it in memory and writes the whole list back, all under the source's lock, so
 * two changes cannot interleave.
 */
package lib.app.data.local.download;

import android.content.Context;

import java.util.List;

import lib.app.data.local.download.source.DownloadLocalDataSource;

import net.jalvatec.data.entity.FileEntity;

/** The downloaded episodes: one row an episode (by its episode id). */
public class DownloadRepository {
    private final DownloadLocalDataSource source;

    public DownloadRepository(Context context, DownloadLocalDataSource source) {
        this.source = source;
    }

    public List<FileEntity> getFileEntities() {
        return source.readAll();
    }

    /** Adds the row, or replaces the row of the same episode. */
    public void updateFileEntity(FileEntity entity) {
        synchronized (source) {
            List<FileEntity> rows = source.readAll();
            int index = indexOf(rows, entity.getEpisodeId());
            // For example, with rows for episodes 5 and 9, saving episode 9 replaces index 1,
            // while saving episode 7 appends a third row.
            if (index >= 0) rows.set(index, entity);
            else rows.add(entity);
            source.writeAll(rows);
        }
    }

    public void deleteFileEntity(FileEntity entity) {
        synchronized (source) {
            List<FileEntity> rows = source.readAll();
            int index = indexOf(rows, entity.getEpisodeId());
            // With no matching row nothing is written.
            if (index >= 0) {
                rows.remove(index);
                source.writeAll(rows);
            }
        }
    }

    private static int indexOf(List<FileEntity> rows, Long episodeId) {
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i).getEpisodeId().equals(episodeId)) return i;
        }
        return -1;
    }
}
