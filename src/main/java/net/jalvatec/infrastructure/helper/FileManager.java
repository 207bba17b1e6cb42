package net.jalvatec.infrastructure.helper;

import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.jalvatec.data.entity.FileEntity;

import net.jalvatec.application.App;

/** The downloaded episodes on this device: one file an episode, named by its id, in the app's movies folder. */
public class FileManager {
    private static final FileManager INSTANCE = new FileManager();

    public static FileManager getInstance() {
        return INSTANCE;
    }

    /** Where the episode's file is downloaded to, or null when the movies folder is not available. */
    public File getEpisodeFile(Long episodeId) {
        File folder = App.getContext().getExternalFilesDir(Environment.DIRECTORY_MOVIES);
        return folder == null ? null : new File(folder, episodeId + ".mp4");
    }

    /** The path the file of the download is written to. */
    public String getFilePath(FileEntity entity) {
        return getEpisodeFile(entity.getEpisodeId()).getPath();
    }

    /** The episode ids of a download queue kept apart from the downloads' rows: none is kept (their INIT rows are resumed). */
    public List<String> getQueuedEpisodeIds() {
        return new ArrayList<>();
    }

    /** The episode's downloaded file, or null when it is not on the device. */
    public File getDownloadedFile(Long episodeId) {
        File folder = App.getContext().getExternalFilesDir(Environment.DIRECTORY_MOVIES);
        File file = new File(folder, episodeId + ".mp4");
        return file.isFile() ? file : null;
    }
}
