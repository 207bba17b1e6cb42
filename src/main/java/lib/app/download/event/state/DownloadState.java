package lib.app.download.event.state;

/** The state of a downloaded episode, stored by its name in FileEntity's downloadState. */
public enum DownloadState {
    INIT, DOWNLOADING, PAUSED, FINISHED, ERROR
}
