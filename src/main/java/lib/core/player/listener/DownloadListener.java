package lib.core.player.listener;

import net.jalvatec.data.entity.FileEntity;

/** The host of the downloads: plays a downloaded file, and is told when the signed-in account changes. */
public interface DownloadListener {
    void playDownloadedFile(FileEntity video);

    void onAccountChanged();
}
