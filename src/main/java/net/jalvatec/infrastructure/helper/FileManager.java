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

    /** The path the file of the download is written to, or null when the movies folder is not available. */
    public String getFilePath(FileEntity entity) {
        File file = getEpisodeFile(entity.getEpisodeId());
        return file == null ? null : file.getPath();
    }

    /** The episode ids of the files in the movies folder (finished or part-loaded downloads), whose rows the service keeps. */
    public List<String> getQueuedEpisodeIds() {
        List<String> ids = new ArrayList<>();
        File folder = App.getContext().getExternalFilesDir(Environment.DIRECTORY_MOVIES);
        String[] names = folder == null ? null : folder.list();
        if (names == null) return ids;
        for (String name : names) {
            if (name.endsWith(".mp4")) ids.add(name.substring(0, name.length() - 4));
        }
        return ids;
    }

    /** The episode's downloaded file, or null when it is not on the device. */
    public File getDownloadedFile(Long episodeId) {
        File folder = App.getContext().getExternalFilesDir(Environment.DIRECTORY_MOVIES);
        File file = new File(folder, episodeId + ".mp4");
        return file.isFile() ? file : null;
    }
}
