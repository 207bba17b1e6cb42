/*
 * Holds one episode's download schedule: the link, start time, status and downloaded bytes. The
 * status is one of the three constants, 0 for NEW, 1 for START and 2 for PAUSE.
 */
package net.jalvatec.models;

import net.jalvatec.UtilsDate;

public class Schedule
{
    public static final int DOWNLOAD_SCHEDULE_STATUS_NEW = 0;
    public static final int DOWNLOAD_SCHEDULE_STATUS_START = 1;
    public static final int DOWNLOAD_SCHEDULE_STATUS_PAUSE = 2;

    public Link DownloadLink;
    public UtilsDate.DateTime ScheduleTime;
    public int Status;
    public long DownloadedBytes;

    /**
     * The default starts NEW, now, with an empty Link. The link-only form starts as START now, as
     * an immediate download uses it. The link-and-time form starts NEW at the given time.
     */
    public Schedule() {
        this.DownloadLink = new Link();
        this.ScheduleTime = UtilsDate.DateTime.Now();
        this.Status = DOWNLOAD_SCHEDULE_STATUS_NEW;
        this.DownloadedBytes = 0;
    }

    public Schedule(Link downloadLink) {
        this.DownloadLink = downloadLink;
        this.ScheduleTime = UtilsDate.DateTime.Now();
        this.Status = DOWNLOAD_SCHEDULE_STATUS_START;
        this.DownloadedBytes = 0;
    }

    public Schedule(Link downloadLink, UtilsDate.DateTime scheduleTime) {
        this.DownloadLink = downloadLink;
        this.ScheduleTime = scheduleTime;
        this.Status = DOWNLOAD_SCHEDULE_STATUS_NEW;
        this.DownloadedBytes = 0;
    }

    /**
     * Sets all four fields exactly as given, with no check that status is one of the constants.
     */
    public Schedule(Link downloadLink, UtilsDate.DateTime scheduleTime, int status, long downloadedBytes) {
        this.DownloadLink = downloadLink;
        this.ScheduleTime = scheduleTime;
        this.Status = status;
        this.DownloadedBytes = downloadedBytes;
    }
}
