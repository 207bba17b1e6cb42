package net.jalvatec.data.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class VideoEntity extends PlayableEntity implements Serializable {

    @SerializedName("id")
    private int id;

    @SerializedName("page_description")
    private String description;

    @SerializedName("descriptor")
    private String descriptor;

    /**
     * enable arrives as a string here, unlike the int enable on PromotionEntity, and equals
     * compares it as text without parsing it.
     */
    @SerializedName("enable")
    private String enable;

    @SerializedName("image_name")
    private String imageName;

    @SerializedName("picture_path")
    private String picturePath;

    @SerializedName("large_picture_path")
    private String largePicturePath;

    @SerializedName("name")
    private String name;

    @SerializedName("title")
    private String title;

    @SerializedName("title_english")
    private String titleEnglish;

    @SerializedName("body")
    private String body;

    /**
     * length comes from video_length and durationMins from duration_mins as separate strings, and
     * only durationMins feeds getDuration.
     */
    @SerializedName("video_length")
    private String length;

    @SerializedName("duration_mins")
    private String durationMins;

    @SerializedName("program")
    private ProgramEntity programEntity;

    @SerializedName("program_genres")
    private List<GenreEntity> programGenres;

    @SerializedName("program_types")
    private List<ProgramTypeEntity> programTypes;

    /**
     * vod_link fills links, which backs getLinks and getLinksAsArray, while download_link fills a
     * separate list.
     */
    @SerializedName("vod_link")
    private List<LinkEntity> links;

    @SerializedName("download_link")
    private List<LinkEntity> downloadLinks;

    /**
     * hasVideo is a raw int from has_video, and nothing here checks its value.
     */
    @SerializedName("has_video")
    private int hasVideo;

    @SerializedName("channel")
    private ChannelVideoEntity channelVideoEntity;

    @SerializedName("file_size")
    private double fileSize;

    @SerializedName("show_time")
    private String showTime;

    /**
     * ad_bank maps to a VastEntity, whose equals compares only tag_url.
     */
    @SerializedName("ad_bank")
    private VastEntity vastModel;

    @SerializedName("view_count")
    private int viewCount;

    @SuppressWarnings("unused")
    public VideoEntity() {
    }

    /**
     * The partial constructors leave every other field null or 0, so getFullTitle returns null and
     * getDuration returns 0 until those fields are set.
     */
    @SuppressWarnings("unused")
    public VideoEntity(int id, String description) {
        this.id = id;
        this.description = description;
    }

    @SuppressWarnings("unused")
    public VideoEntity(int id) {
        this.id = id;
    }

    /**
     * Sets the listed content fields but no id, program or counts, so id stays 0 until
     * setPlayableId is called.
     */
    @SuppressWarnings("unused")
    public VideoEntity(String description, String descriptor, String enable, String imageName, String title, String body, String length, List<LinkEntity> links, int hasVideo) {
        this.description = description;
        this.descriptor = descriptor;
        this.enable = enable;
        this.imageName = imageName;
        this.title = title;
        this.body = body;
        this.length = length;
        this.links = links;
        this.hasVideo = hasVideo;
    }

    /**
     * Compares every field declared here except largePicturePath, checking primitives first, then
     * strings with null matching only null. Lists and nested entities are compared through their
     * own equals, so list order matters.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        VideoEntity that = (VideoEntity) o;

        if (id != that.id) return false;
        if (viewCount != that.viewCount) return false;
        if (hasVideo != that.hasVideo) return false;
        // Double.compare treats two NaN sizes as equal and treats 0.0 and -0.0 as different,
        // unlike ==.
        if (Double.compare(that.fileSize, fileSize) != 0) return false;
        if (description != null ? !description.equals(that.description) : that.description != null)
            return false;
        if (descriptor != null ? !descriptor.equals(that.descriptor) : that.descriptor != null)
            return false;
        if (enable != null ? !enable.equals(that.enable) : that.enable != null) return false;
        if (imageName != null ? !imageName.equals(that.imageName) : that.imageName != null)
            return false;
        if (picturePath != null ? !picturePath.equals(that.picturePath) : that.picturePath != null)
            return false;
        if (name != null ? !name.equals(that.name) : that.name != null) return false;
        if (title != null ? !title.equals(that.title) : that.title != null) return false;
        if (titleEnglish != null ? !titleEnglish.equals(that.titleEnglish) : that.titleEnglish != null)
            return false;
        if (body != null ? !body.equals(that.body) : that.body != null) return false;
        if (length != null ? !length.equals(that.length) : that.length != null) return false;
        if (durationMins != null ? !durationMins.equals(that.durationMins) : that.durationMins != null)
            return false;
        if (links != null ? !links.equals(that.links) : that.links != null) return false;
        if (downloadLinks != null ? !downloadLinks.equals(that.downloadLinks) : that.downloadLinks != null)
            return false;
        if (programEntity != null ? !programEntity.equals(that.programEntity) : that.programEntity != null)
            return false;
        if (vastModel != null ? !vastModel.equals(that.vastModel) : that.vastModel != null) return false;
        if (channelVideoEntity != null ? !channelVideoEntity.equals(that.channelVideoEntity) : that.channelVideoEntity != null)
            return false;
        if (programGenres != null ? !programGenres.equals(that.programGenres) : that.programGenres != null)
            return false;
        if (programTypes != null ? !programTypes.equals(that.programTypes) : that.programTypes != null)
            return false;
        return !(showTime != null ? !showTime.equals(that.showTime) : that.showTime != null);

    }

    public ChannelVideoEntity getChannelVideoModel() {
        return channelVideoEntity;
    }

    public String getDescription() {
        return description;
    }

    public String getDescriptor() {
        return descriptor;
    }

    public List<LinkEntity> getDownloadLinks() {
        return downloadLinks;
    }

    /**
     * Drops apostrophes from durationMins, splits it on colons, and weights the segment at index i
     * by 60 raised to the segment count minus i, so the last segment is multiplied by 60. For
     * example, 12:30 gives 12*3600 + 30*60 = 45000, and 45' gives 45*60 = 2700.
     */
    public long getDuration() {
        long total = 0;
        // A null durationMins, an empty segment or any non-numeric text throws inside the try, and
        // the method then returns 0.
        try {
            String duration = getDurationMins().replace("'", "");
            String[] durations = duration.split(":");
            for (int i = 0; i < durations.length; i++) {
                double power = Math.pow(60, durations.length - i);
                // The compound assignment narrows the double product back to long, truncating any
                // fraction.
                total += power * Long.parseLong(durations[i]);
            }
            return total;
        } catch (Exception e) {
            // missing or malformed duration yields 0
        }
        return 0;
    }

    public String getDurationMins() {
        return durationMins;
    }

    public double getFileSize() {
        return fileSize;
    }

    /**
     * Returns null when no program is attached, and otherwise joins the program title and video
     * title, so News and Episode 4 give News: Episode 4, with a null title printed as null.
     */
    public String getFullTitle() {
        if (getProgramModel() == null)
            return null;
        return getProgramModel().getTitle() + ": " + getVideoTitle();
    }

    public String getLargePicturePath() {
        return largePicturePath;
    }

    @Override
    public List<LinkEntity> getLinks() {
        return links;
    }

    /**
     * Copies links into a new array, so links must be non-null or this throws
     * NullPointerException.
     */
    public LinkEntity[] getLinksAsArray() {
        return links.toArray(new LinkEntity[]{});
    }

    public String getName() {
        return name;
    }

    public String getPicturePath() {
        return picturePath;
    }

    /**
     * The playable id is this class's own id field, which setPlayableId and the constructors also
     * write.
     */
    @Override
    public int getPlayableId() {
        return id;
    }

    /**
     * Joins the English genre names with commas, so Drama and Comedy give Drama,Comedy, and a null
     * list yields an empty string.
     */
    public String getProgramGenresDescriptor() {
        StringBuilder result = new StringBuilder();
        if (null != programGenres) {
            for (GenreEntity model : programGenres) {
                // The separator is added only once the builder holds text, so the result never
                // starts with a comma, and a null name is appended as the text null.
                if (!result.toString().equals(""))
                    result.append(",");
                result.append(model.getNameEnglish());
            }
        }
        return result.toString();
    }

    public List<GenreEntity> getProgramGenresModels() {
        return programGenres;
    }

    public ProgramEntity getProgramModel() {
        return programEntity;
    }

    public List<ProgramTypeEntity> getProgramTypeModels() {
        return programTypes;
    }

    /**
     * Uses the same joining as the genre descriptor but over each program type's descriptor, so
     * series and kids give series,kids.
     */
    public String getProgramTypesDescriptor() {
        StringBuilder result = new StringBuilder();
        if (null != programTypes) {
            for (ProgramTypeEntity model : programTypes) {
                if (!result.toString().equals(""))
                    result.append(",");
                result.append(model.getDescriptor());
            }
        }
        return result.toString();
    }

    public String getShowTime() {
        return showTime;
    }

    public VastEntity getVastEntity() {
        return vastModel;
    }

    public String getVideoTitle() {
        return title;
    }

    public String getVideoTitleEn() {
        return titleEnglish;
    }

    @Override
    public int getViewCount() {
        return viewCount;
    }

    public void setChannelVideoModel(ChannelVideoEntity channelVideoEntity) {
        this.channelVideoEntity = channelVideoEntity;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDescriptor(String descriptor) {
        this.descriptor = descriptor;
    }

    public void setDownloadLinks(List<LinkEntity> downloadLinks) {
        this.downloadLinks = downloadLinks;
    }

    public void setDurationMins(String durationMins) {
        this.durationMins = durationMins;
    }

    public void setFileSize(double fileSize) {
        this.fileSize = fileSize;
    }

    public void setLargePicturePath(String largePicturePath) {
        this.largePicturePath = largePicturePath;
    }

    @Override
    public void setLinks(List<LinkEntity> links) {
        this.links = links;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPicturePath(String picturePath) {
        this.picturePath = picturePath;
    }

    @Override
    public void setPlayableId(int id) {
        this.id = id;
    }

    public void setProgramGenresModels(List<GenreEntity> programGenres) {
        this.programGenres = programGenres;
    }

    public void setProgramModel(ProgramEntity programEntity) {
        this.programEntity = programEntity;
    }

    public void setProgramTypeModels(List<ProgramTypeEntity> programTypes) {
        this.programTypes = programTypes;
    }

    public void setShowTime(String showTime) {
        this.showTime = showTime;
    }

    public void setVastEntity(VastEntity vastModel) {
        this.vastModel = vastModel;
    }

    public void setVideoTitle(String title) {
        this.title = title;
    }

    public void setVideoTitleEn(String titleEnglish) {
        this.titleEnglish = titleEnglish;
    }

    @Override
    public void setViewCount(int viewCount) {
        this.viewCount = viewCount;
    }

    /**
     * Prints only the id, so instances with equal ids but different content look the same in logs.
     */
    @Override
    public String toString() {
        return String.valueOf(id);
    }

}
