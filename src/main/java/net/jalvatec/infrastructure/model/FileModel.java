/*
 * Describes one downloaded or downloading program episode as a row of the
 * download_program_episodes table, mapped by ORMLite through the field annotations. Besides
 * episode metadata such as titles, show time, duration and picture paths, it tracks download
 * progress in bytes_loaded, file_size and remain_length, and state in download_state, downloaded
 * and deleted. Two constructors fill the metadata, one from mostly string values and one from
 * typed values. The progress and state flag fields are then set through setters. ORMLite uses the
 * no-argument constructor when it reads rows back.
 */
package net.jalvatec.infrastructure.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "download_program_episodes")
public class FileModel {
    /**
     * The key is declared with id rather than generatedId, so the database does not assign it;
     * neither value constructor sets it, so it stays null until setId is called.
     */
    @DatabaseField(columnName = "_id", id = true)
    private Integer id;

    /**
     * Read and written only through getOldDbUrl and setOldDbUrl; no constructor fills it.
     */
    @DatabaseField(columnName = "url")
    private String url;

    @DatabaseField(columnName = "ext")
    private String ext;

    /**
     * bytes_loaded, file_size and remain_length are left null by both constructors and are set
     * only through their setters.
     */
    @DatabaseField(columnName = "bytes_loaded")
    private Long bytesLoaded;

    @DatabaseField(columnName = "file_size")
    private Long fileSize;

    /**
     * ORMLite creates objects for rows read from the table through this no-argument constructor
     * and then fills the fields by reflection, so it must stay.
     */
    public FileModel() {

    }

    @DatabaseField(columnName = "remain_length")
    private Long fileRemainLength;

    @DatabaseField(columnName = "episode_id")
    private Long episodeId;

    @DatabaseField(columnName = "program_id")
    private Long programId;

    @DatabaseField(columnName = "channel_id")
    private Long channelId;

    @DatabaseField(columnName = "title")
    private String title;

    @DatabaseField(columnName = "title_english")
    private String titleEn;

    @DatabaseField(columnName = "link_title")
    private String linkTitle;

    @DatabaseField(columnName = "program_title")
    private String programTitle;

    @DatabaseField(columnName = "show_time")
    private String showTime;

    @DatabaseField(columnName = "duration_mins")
    private String durationMins;

    @DatabaseField(columnName = "description")
    private String description;

    @DatabaseField(columnName = "picture_path")
    private String picturePath;

    /**
     * Declared non-null and held as a primitive int, so a newly built object stores 0. The Integer
     * getter boxes the value, and setProgramSingleton(null) throws NullPointerException when it
     * unboxes.
     */
    @DatabaseField(canBeNull = false, columnName = "is_program_singleton")
    private int isProgramSingleton;

    @DatabaseField(columnName = "rate")
    private Float rate;

    @DatabaseField(columnName = "view_count")
    private Integer viewCount;

    @DatabaseField(columnName = "large_picture_path")
    private String largePicturePath;

    @DatabaseField(columnName = "user_rate")
    private Integer userRate;

    /**
     * Like deleted, this column is not set by either constructor and stays null until its setter
     * runs.
     */
    @DatabaseField(columnName = "downloaded")
    private Integer downloaded;

    @DatabaseField(columnName = "download_link")
    private String downloadLink;

    @DatabaseField(columnName = "download_state")
    private String downloadState;

    @DatabaseField(columnName = "deleted")
    private Integer deleted;

    /**
     * A free text column with no constructor argument; only setDbData fills it.
     */
    @DatabaseField(columnName = "db_data")
    private String mDbData;

    /**
     * Short constructor that takes the view count as text. It leaves rate, channelId,
     * largePicturePath, userRate, the progress fields and the flags unset, with isProgramSingleton
     * at 0.
     */
    public FileModel(
            Long episodeId, Long programId, String title, String titleEn,
            String linkTitle, String programTitle, String description,
            String picturePath, String durationMins, String viewCount, String showTime,
            String downloadLink, String downloadState
    ) {
        this.episodeId = episodeId;
        this.programId = programId;
        this.title = title;
        this.titleEn = titleEn;

        this.linkTitle = linkTitle;
        this.programTitle = programTitle;
        this.description = description;

        this.picturePath = picturePath;
        this.durationMins = durationMins;

        // A missing or non-numeric count, such as null or "1,200", makes parseInt throw. The stack
        // trace is printed and viewCount stays null, while the remaining fields below are still
        // set.
        try {
            this.viewCount = Integer.parseInt(viewCount);
        } catch (Exception e) {
            e.printStackTrace();
        }

        this.showTime = showTime;

        this.downloadLink = downloadLink;
        this.downloadState = downloadState;
    }

    /**
     * Full constructor taking typed values, including rate, channelId and largePicturePath. The
     * program singleton value is unboxed into the int field, so passing null throws
     * NullPointerException.
     */
    public FileModel(Long episodeId, Long programId,
                     String title, String titleEn,
                     String linkTitle, String programTitle,
                     String showTime, String durationMins,
                     String description, String picturePath,
                     Integer programSingleton, Float rate, Long channelId, Integer viewCount,
                     String largePicturePath, Integer userRate, String downloadLink, String downloadState) {
        this.episodeId = episodeId;
        this.programId = programId;
        this.title = title;
        this.titleEn = titleEn;

        this.linkTitle = linkTitle;
        this.programTitle = programTitle;


        this.showTime = showTime;
        this.durationMins = durationMins;

        this.description = description;

        this.picturePath = picturePath;
        this.isProgramSingleton = programSingleton;

        this.rate = rate;
        this.channelId = channelId;

        this.viewCount = viewCount;
        this.largePicturePath = largePicturePath;

        this.userRate = userRate;

        this.downloadLink = downloadLink;
        this.downloadState = downloadState;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Long getEpisodeId() {
        return episodeId;
    }

    public void setEpisodeId(Long episodeId) {
        this.episodeId = episodeId;
    }

    public Long getProgramId() {
        return programId;
    }

    public void setProgramId(Long programId) {
        this.programId = programId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitleEn() {
        return titleEn;
    }

    public void setTitleEn(String titleEn) {
        this.titleEn = titleEn;
    }

    public String getLinkTitle() {
        return linkTitle;
    }

    public void setLinkTitle(String linkTitle) {
        this.linkTitle = linkTitle;
    }

    public String getProgramTitle() {
        return programTitle;
    }

    public void setProgramTitle(String programTitle) {
        this.programTitle = programTitle;
    }

    public String getShowTime() {
        return showTime;
    }

    public void setShowTime(String showTime) {
        this.showTime = showTime;
    }

    public String getDurationMins() {
        return durationMins;
    }

    public void setDurationMins(String durationMins) {
        this.durationMins = durationMins;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getPicturePath() {
        return picturePath;
    }

    public void setPicturePath(String picturePath) {
        this.picturePath = picturePath;
    }


    /**
     * Returns the int column boxed as an Integer; despite the "is" prefix it is a number, not a
     * boolean.
     */
    public Integer isProgramSingleton() {
        return isProgramSingleton;
    }

    public void setProgramSingleton(Integer programSingleton) {
        isProgramSingleton = programSingleton;
    }

    public Float getRate() {
        return rate;
    }

    public void setRate(Float rate) {
        this.rate = rate;
    }

    public Long getChannelId() {
        return channelId;
    }

    public void setChannelId(Long channelId) {
        this.channelId = channelId;
    }

    public Integer getViewCount() {
        return viewCount;
    }

    public void setViewCount(Integer viewCount) {
        this.viewCount = viewCount;
    }

    public String getLargePicturePath() {
        return largePicturePath;
    }

    public void setLargePicturePath(String largePicturePath) {
        this.largePicturePath = largePicturePath;
    }

    public Integer getUserRate() {
        return userRate;
    }

    public void setUserRate(Integer userRate) {
        this.userRate = userRate;
    }

    public Integer getDownloaded() {
        return downloaded;
    }

    public void setDownloaded(Integer downloaded) {
        this.downloaded = downloaded;
    }

    public Integer getDeleted() {
        return deleted;
    }

    public void setDeleted(Integer deleted) {
        this.deleted = deleted;
    }

    public String getExt() {
        return ext;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public String getDownloadLink() {
        return downloadLink;
    }

    public void setDownloadLink(String downloadLink) {
        this.downloadLink = downloadLink;
    }

    public Long getBytesLoaded() {
        return bytesLoaded;
    }

    public void setBytesLoaded(Long bytesLoaded) {
        this.bytesLoaded = bytesLoaded;
    }

    public Long getFileSize() {
        return fileSize;
    }

    public void setFileSize(Long fileSize) {
        this.fileSize = fileSize;
    }

    /**
     * remain_length is stored apart from file_size and bytes_loaded; nothing here derives it from
     * the other two, so callers must keep the three consistent.
     */
    public Long getFileRemainLength() {
        return fileRemainLength;
    }

    public void setFileRemainLength(Long fileRemainLength) {
        this.fileRemainLength = fileRemainLength;
    }

    /**
     * The state is a free string, and this class does not check it against any set of allowed
     * values.
     */
    public String getDownloadState() {
        return downloadState;
    }

    public void setDownloadState(String downloadState) {
        this.downloadState = downloadState;
    }

    public String getDbData() {
        return mDbData;
    }

    public void setDbData(String dbData) {
        mDbData = dbData;
    }

    /**
     * Maps to the url column even though the accessor name differs from the field and column name.
     */
    public String getOldDbUrl() {
        return url;
    }

    public void setOldDbUrl(String url) {
        this.url = url;
    }
}
