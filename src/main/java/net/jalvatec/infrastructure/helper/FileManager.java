package net.jalvatec.infrastructure.helper;

import android.os.Environment;

import java.io.File;

import net.jalvatec.application.App;

/** The downloaded episodes on this device: one file an episode, named by its id, in the app's movies folder. */
public class FileManager {
    private static final FileManager INSTANCE = new FileManager();

    public static FileManager getInstance() {
        return INSTANCE;
    }

    /** The episode's downloaded file, or null when it is not on the device. */
    public File getDownloadedFile(Long episodeId) {
        File folder = App.getContext().getExternalFilesDir(Environment.DIRECTORY_MOVIES);
        File file = new File(folder, episodeId + ".mp4");
        return file.isFile() ? file : null;
    }
}
