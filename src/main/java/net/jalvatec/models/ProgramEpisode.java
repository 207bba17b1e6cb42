/*
 * Holds one episode as Gson reads it from the server, and also runs its UI actions and local
 * download bookkeeping. A parceled copy carries only the basic fields and the program, so a screen
 * opened through goToDetailsPage gets empty link lists. Downloads go through a Schedule kept in
 * DownloadSchedule. startDownload(context, link) and scheduleDownload create it and store the
 * episode through DataBaseHandler. startDownload(context), pauseDownload and
 * setScheduleDownloadSize expect it to be set already, and finishDownload moves on to the next
 * download. Downloaded files are named by getFileName and found again by splitting their names on
 * the underscore.
 */
package net.jalvatec.models;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import android.view.View;
import android.widget.RatingBar;

import com.google.gson.annotations.SerializedName;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.jalvatec.ProgramEpisodePage;
import net.jalvatec.R;
import net.jalvatec.TW;
import net.jalvatec.TwAnalytics;
import net.jalvatec.TwSingleton;
import net.jalvatec.Utils;
import net.jalvatec.UtilsDate;
import net.jalvatec.UtilsUi;
import net.jalvatec.db.DataBaseHandler;
import net.jalvatec.player.Playable;

public class ProgramEpisode implements Parcelable , Playable
{
    @SerializedName("id") public long ID;
    @SerializedName("title") public String Title;
    @SerializedName("show_time") public String ShowTime;
    @SerializedName("duration_mins") public String DurationMins;
    @SerializedName("description") public String Description;
    @SerializedName("picture_path") public String PicturePath;
    @SerializedName("rate") public float Rate;
    @SerializedName("user_rate") public int UserRate;
    /**
     * Boxed, so it stays null when the reply has no view count, and it is parceled with writeValue
     * so null survives.
     */
    @SerializedName("view_count") public Long ViewCount;
    @SerializedName("large_picture_path") public String LargePicturePath;
    @SerializedName("program") public Program program;
    @SerializedName("has_video") public int HasVideo;

    /**
     * getFileSize treats this as megabytes and multiplies it by 1024 * 1024 to get the bytes for
     * each download link.
     */
    @SerializedName("file_size") public long FileSize;
    @SerializedName("vod_link") public List<Link> VodLinks;
    @SerializedName("download_link") public List<Link> DownloadLinks;
    /**
     * Not exposed directly; the Playable methods getAdBank and setAdBank read and replace it.
     */
    @SerializedName("ad_bank") private AdBank adBank;
    /**
     * These view fields are transient, so Gson skips them, and writeToParcel never writes them.
     */
    public transient View episodeView = null;
    public transient View downloadView = null;
    /** The older episode player fragment's rating bar container, which updateViews fills. */
    public transient View ratingBarContainer = null;
    /** The older episode details' video address and rating count, copied from a fresh reply (no reply of this version has them). */
    public String VideoUrl;
    public int RatingCount;
    /**
     * Null until a download is started or scheduled; startDownload(context), pauseDownload and
     * setScheduleDownloadSize dereference it without a check.
     */
    public Schedule DownloadSchedule;
    /**
     * Starts as VOD and changes only through setType.
     */
    private TYPE type = TYPE.VOD;

    /**
     * Both public constructors start with empty link lists and an empty Program, so getFullTitle
     * and actionShowInfo do not hit null on a fresh object.
     */
    public ProgramEpisode()
    {
        VodLinks = new ArrayList<>();
        DownloadLinks = new ArrayList<>();
        program = new Program();
    }

    public ProgramEpisode(long id, String title)
    {
        ID = id;
        Title = title;
        VodLinks = new ArrayList<>();
        DownloadLinks = new ArrayList<>();
        program = new Program();
    }

    /**
     * Reads in exactly the order writeToParcel writes. UserRate, FileSize, HasVideo, the links,
     * adBank and DownloadSchedule are not in the parcel, so they keep their defaults, and both
     * link lists are new empty lists.
     */
    private ProgramEpisode(Parcel in)
    {
        ID = in.readLong();
        Title = in.readString();
        ShowTime = in.readString();
        DurationMins = in.readString();
        Description = in.readString();
        PicturePath = in.readString();
        Rate = in.readFloat();
        program = in.readParcelable(Program.class.getClassLoader());
        try {
            ViewCount = (Long) in.readValue(Long.class.getClassLoader());
            LargePicturePath = in.readString();
        } catch (NullPointerException e)
        {
        }
        VodLinks = new ArrayList<>();
        DownloadLinks = new ArrayList<>();

    }

    @Override
    public String toString()
    {
        // Returns the bare ID; startDownload passes this string as the analytics label.
        return String.valueOf(ID);
    }

    public String getFullTitle()
    {
        // Joins program and episode titles, e.g. program "News" and episode "Part 1" give "News:
        // Part 1"; program must not be null.
        return program.Title + ": " + Title;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeLong(ID);
        dest.writeString(Title);
        dest.writeString(ShowTime);
        dest.writeString(DurationMins);
        dest.writeString(Description);
        dest.writeString(PicturePath);
        dest.writeFloat(Rate);
        // ViewCount is written as a value, so a null count is kept and the fields after it are
        // still written.
        dest.writeParcelable(program, flags);
        try {
            dest.writeValue(ViewCount);
            dest.writeString(LargePicturePath);
        } catch (NullPointerException e)
        {
        }
    }

    @SuppressWarnings("unused")
    public static final Creator<ProgramEpisode> CREATOR = new Creator<ProgramEpisode>()
    {
        @Override
        public ProgramEpisode createFromParcel(Parcel in)
        {
            return new ProgramEpisode(in);
        }

        @Override
        public ProgramEpisode[] newArray(int size)
        {
            return new ProgramEpisode[size];
        }
    };

    public void goToDetailsPage(Context context)
    {
        if (context == null)
            return;

        Intent intent = new Intent(context, ProgramEpisodePage.class);
        // Sent as a Parcelable, so the details page receives only the parceled fields and no
        // links.
        intent.putExtra("episode", this);
        context.startActivity(intent);
    }

    public void share(Context context)
    {
        if (context == null)
            return;
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        // The text is the program label, the quoted "Program > Episode" pair, the sharing message,
        // the sharing URL, then the download line, with blank lines between the last three.
        shareIntent.putExtra(Intent.EXTRA_TEXT,
                context.getString(R.string.program) + " \"" + this.program.Title + " > " + this.Title + "\" " +
                        context.getString(R.string.sharing_message) + "\n\n" +
                        Utils.getSharingUrl(context, this) + "\n\n" +
                        context.getString(R.string.download_jalvatec_from_cafebazaar));
        context.startActivity(shareIntent);
        TwAnalytics.shareEvent(String.valueOf(this.ID), this.getFullTitle(), "Episode");
    }

    public void actionDownload(Context context)
    {
        if (context == null)
            return;

        // The context must be a FragmentActivity. The cast runs before the login check, so any
        // other Context fails even for a signed-out user.
        FragmentManager fm = ((FragmentActivity)context).getSupportFragmentManager();

        if (Utils.isUserLoggedIn()) {
            // A null DownloadLinks does nothing at all, while an empty list shows a toast and
            // stops before the dialog.
            if (this.DownloadLinks != null) {
                if (this.DownloadLinks.size() == 0) {
                    UtilsUi.showAToast(TW.resources.getString(R.string.not_exist_download_link), (Activity) context);
                    return;
                }
                UtilsUi.showDownloadDialog(this, fm);
            }

        } else {
            Utils.gotoSigninPage(context, context.getString(R.string.download_login_neccessary));
        }
    }

    public String getFileName()
    {
        // With a scheduled link the name is ID_linkTitle.ext, e.g. ID 42 with link "256k" and
        // extension mp4 gives 42_256k.mp4; without one it is 42.mp4.
        if (this.DownloadSchedule != null && this.DownloadSchedule.DownloadLink != null)
            return this.ID + "_" + this.DownloadSchedule.DownloadLink.Title + "." +
                    TwSingleton.getInstance(TW.context).getConfiguration().EpisodeFileExtension;
        else
            return this.ID + "." + TwSingleton.getInstance(TW.context).getConfiguration().EpisodeFileExtension;
    }

    public void scheduleDownload(Link link, UtilsDate.DateTime scheduleTime)
    {
        // Creates a NEW schedule for the given time and stores it; the insert result is ignored
        // here, unlike in startDownload.
        this.DownloadSchedule = new Schedule(link, scheduleTime);
        DataBaseHandler db = new DataBaseHandler(TW.context);
        db.open();
        db.insertEpisodeToDownloads(this);
        db.close();
    }

    public boolean startDownload(Context context, Link link)
    {
        // The START schedule is set before the insert so the stored row carries the chosen link.
        this.DownloadSchedule = new Schedule(link);
        DataBaseHandler db = new DataBaseHandler(TW.context);
        db.open();
        // A false insert is reported to the user as the daily download limit being exceeded, and
        // nothing is downloaded.
        if (db.insertEpisodeToDownloads(this)) {
            Utils.downloadEpisode(this);
            TwAnalytics.clickEvent(this.toString(), "Download");
        }
        else {
            UtilsUi.showAToast(TW.resources.getString(R.string.maximum_daily_download_exceeds), (Activity) context);
            db.close();
            return false;
        }
        db.close();
        return true;
    }

    public boolean startDownload(Context context)
    {
        if (context == null)
            return false;
        DataBaseHandler dataBaseHandler = new DataBaseHandler(TW.context);
        dataBaseHandler.open();

        // Resumes an already stored schedule. On success the in-memory schedule is restamped to
        // now and marked START before the download begins.
        if (dataBaseHandler.startScheduleDownload(this))
        {
            this.DownloadSchedule.ScheduleTime = UtilsDate.DateTime.Now();
            this.DownloadSchedule.Status = Schedule.DOWNLOAD_SCHEDULE_STATUS_START;
            Utils.downloadEpisode(this);
            dataBaseHandler.close();
            return true;
        }
        else
        {
            UtilsUi.showAToast(TW.resources.getString(R.string.maximum_daily_download_exceeds), context);
            dataBaseHandler.close();
            return false;
        }
    }

    public void pauseDownload()
    {
        DataBaseHandler dataBaseHandler = new DataBaseHandler(TW.context);
        dataBaseHandler.open();
        dataBaseHandler.pauseScheduleDownload(this);
        dataBaseHandler.close();
        // The in-memory status is changed only after the database call, so both end up PAUSE.
        this.DownloadSchedule.Status = Schedule.DOWNLOAD_SCHEDULE_STATUS_PAUSE;
    }

    public void finishDownload()
    {
        DataBaseHandler dataBaseHandler = new DataBaseHandler(TW.context);
        dataBaseHandler.open();
        dataBaseHandler.finishScheduleDownload(this);
        dataBaseHandler.close();
        // After this episode's schedule is marked finished, the next download is started.
        Utils.startNewDownload();
    }

    public List<Link> getDownloadedLinks()
    {
        List<Link> downloadedLinks = new ArrayList<Link>();
        try
        {
            DataBaseHandler db = new DataBaseHandler(TW.context);
            db.open();
            boolean episodeDownloaded = db.isEpisodeDownloaded(this.ID);
            db.close();
            if (episodeDownloaded)
            {
                // Scans Utils.getBaseDownloadDir(), while deleteDownload scans the configured
                // LocalEpisodeDownloadPath.
                File path = new File(Utils.getBaseDownloadDir());
                for (File file : path.listFiles())
                    if (file.isFile())
                    {
                        // Example: "42_256k.mp4" splits into "42" and "256k.mp4". For ID 42 that
                        // yields Link("256k", its absolute path).
                        String[] fileName = file.getName().split("_");
                        // A name without "_" or "." or with a non-numeric prefix throws here and
                        // that file is skipped. The outer catch only sees a null listFiles result,
                        // which gives an empty list.
                        try {
                            if (Long.valueOf(fileName[0]) == this.ID)
                            {
                                Link link = new Link(fileName[1].substring(0, fileName[1].indexOf(".")), file.getAbsolutePath());
                                downloadedLinks.add(link);
                            }
                        } catch (Exception e) {
                        }
                    }
            }
        }
        catch (ArrayIndexOutOfBoundsException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        return downloadedLinks;
    }

    public boolean deleteDownload (boolean inSchedule)
    {
        File path = new File(TwSingleton.getInstance(TW.context).getConfiguration().LocalEpisodeDownloadPath);
        // If listFiles returns null, the NullPointerException returns true without touching the
        // database.
        try
        {
            for (File file : path.listFiles())
                if (file.isFile())
                {
                    try {
                        if (! inSchedule)
                        {
                            // Deletes every file whose part before the first "_" parses to this
                            // ID. "42.mp4" gives the prefix "42.mp4", fails to parse and is kept.
                            if (Long.valueOf(file.getName().split("_")[0]) == this.ID)
                                file.delete();
                        }
                        else {
                            // In schedule mode only the file named by the current DownloadSchedule
                            // is removed, and the scan stops at the first match.
                            if (file.getName().equals(this.getFileName())) {
                                file.delete();
                                break;
                            }
                        }
                    } catch (ArrayIndexOutOfBoundsException | NumberFormatException e) {

                    }

                }
        }
        catch (NullPointerException e) { e.printStackTrace(); return true; }

        DataBaseHandler db = new DataBaseHandler(TW.context);
        db.open();
        // Removes only this schedule's row in schedule mode; otherwise it removes the episode's
        // download record by ID.
        if (inSchedule)
            db.deleteDownloadedSchedule(this);
        else
            db.deleteDownloadedEpisode(this.ID);
        db.close();
        // Returns true on every path.
        return true;
    }

    /*
    * this method sets the fileSize for download links based on available file size and link quality
    */
    public void setupDownloadLinks ()
    {
        // Needs FileSize set first, and overwrites each link's FileSize with the size estimated
        // from its title.
        for (int i=0; i<this.DownloadLinks.size(); i++)
        {
            this.DownloadLinks.get(i).FileSize = getFileSize(this.DownloadLinks.get(i).Title);
        }
    }

    private long getFileSize (String quality)
    {
        // Example: FileSize 100 gives 104857600 bytes. "256k" scales that by 256/500 to 53687091;
        // "132k" and "audio" use 132 and 32. Any other title keeps the full size, and the match
        // ignores case.
        long size = this.FileSize * 1024 * 1024;
        if (quality.toLowerCase().equals("256k"))
            size = (long)((size * 256.0) / 500.0);
        else if (quality.toLowerCase().equals("132k"))
            size = (long)((size * 132.0) / 500.0);
        else if (quality.toLowerCase().equals("audio"))
            size = (long)((size * 32.0) / 500.0);

        return size;
    }

    public void setScheduleDownloadSize(long totalSize)
    {
        // Updates the in-memory link first, then stores the same size. DownloadSchedule and its
        // link must not be null.
        DownloadSchedule.DownloadLink.FileSize = totalSize;
        DataBaseHandler dataBaseHandler = new DataBaseHandler(TW.context);
        dataBaseHandler.open();
        dataBaseHandler.setScheduleDownloadSize(this, totalSize);
        dataBaseHandler.close();

    }

    public void actionShowInfo(Context context)
    {
        // Returns when there are no VOD links, even if download links exist. The context must be a
        // FragmentActivity.
        if(this.VodLinks.size()==0)
            return;
        // Titles pair by index with the lists added below: VOD first, Download second.
        String[] titles = new String[]{"VOD", "Download"};

        List<List<Link>> lists = new ArrayList<>(2);
        lists.add(this.VodLinks);
        lists.add(this.DownloadLinks);
        FragmentManager fm = ((FragmentActivity)context).getSupportFragmentManager();
        UtilsUi.showLinkDebuggerDialogBox(fm,titles,lists);
    }

    @Override
    public List<Link> getLinks() {
        // The player sees only the VOD links; DownloadLinks stay separate.
        return VodLinks;
    }

    @Override
    public void setLinks(List<Link> links) {
        this.VodLinks = links;
    }

    @Override
    public AdBank getAdBank() {
        return adBank;
    }

    @Override
    public TYPE getType() {
        return type;
    }

    @Override
    public void setType(TYPE type) {
        this.type = type;
    }

    @Override
    public void setAdBank(AdBank adBank) {
        this.adBank = adBank;
    }

    @Override
    public Long getId() {
        return ID;
    }

    /** Shows the episode's rating on the older player fragment's rating bar: the user's own, else the average. */
    public void updateViews() {
        // A UserRate of 0 counts as unrated, so UserRate 0 with Rate 3.5 shows 3.5, and UserRate 4
        // shows 4.
        if (ratingBarContainer != null)
            ((RatingBar) ratingBarContainer.findViewById(R.id.rating_bar)).setRating(UserRate != 0 ? UserRate : Rate);
    }

    public Program getProgram() {
        return program;
    }
}
