/*
 * Gson-mapped programme record with titles, summary, images, channel id and embedded channel, type
 * and genre lists, a singleton flag, view count and tags. Two helpers flatten the genre and type
 * lists into comma-separated strings, and equals compares every field through the getters, so
 * getViewCount's "0" fallback also applies during comparison.
 */
package net.jalvatec.data.entity;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ProgramEntity implements Serializable {

    /**
     * Kept as a string, unlike the numeric id below and the int id inside ChannelVideoEntity.
     */
    @SerializedName(value = "channel_id") private String channelId;
    @SerializedName(value = "id") private int id;
    @SerializedName(value = "title") private String title;
    @SerializedName(value = "title_english") private String titleEnglish;
    /**
     * Read from the JSON key "summary_fa" and exposed as getSummary.
     */
    @SerializedName(value = "summary_fa") private String summary;
    @SerializedName(value = "cover_image_name") private String coverImageName;
    @SerializedName(value = "background_image_name") private String backgroundImageName;
    @SerializedName(value = "program_types") private List<ProgramTypeEntity> types;
    @SerializedName(value = "program_genres") private List<GenreEntity> genres;
    @SerializedName(value = "channel_obj") private ChannelVideoEntity channel;
    @SerializedName(value = "is_singleton") private int isSingleton;
    /**
     * String as received; read it through getViewCount, which turns null or empty into "0".
     */
    @SerializedName(value = "view_count") private String viewCount;
    @SerializedName(value = "tags") private String tags;

    /**
     * No-argument constructor, which Gson also uses to create instances before filling fields.
     */
    public ProgramEntity() {
    }

    /**
     * Creates an instance with only the id set, other fields left null or 0.
     */
    public ProgramEntity(int id) {
        this.id = id;
    }

    /**
     * Compares through getters, so a null viewCount and an empty one both read as "0" and count as
     * equal. Channel equality uses ChannelVideoEntity.equals, and the genre and type lists use
     * List.equals, element by element in order.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ProgramEntity entity = (ProgramEntity) o;
        return getId() == entity.getId() &&
                (getCoverImageName() == null ? entity.getCoverImageName() == null :
                        getCoverImageName().equals(entity.getCoverImageName())) &&
                (getTitle() == null ? entity.getTitle() == null :
                        getTitle().equals(entity.getTitle())) &&
                (getTitleEnglish() == null ? entity.getTitleEnglish() == null :
                        getTitleEnglish().equals(entity.getTitleEnglish())) &&
                getIsSingleton() == entity.getIsSingleton() &&
                (getChannelId() == null ? entity.getChannelId() == null :
                        getChannelId().equals(entity.getChannelId())) &&
                (getBackgroundImageName() == null ? entity.getBackgroundImageName() == null :
                        getBackgroundImageName().equals(entity.getBackgroundImageName())) &&
                (getChannel() == null ? entity.getChannel() == null :
                        getChannel().equals(entity.getChannel())) &&
                (getGenres() == null ? entity.getGenres() == null :
                        getGenres().equals(entity.getGenres())) &&
                (getViewCount() == null ? entity.getViewCount() == null :
                        getViewCount().contentEquals(entity.getViewCount())) &&
                (getTypes() == null ? entity.getTypes() == null :
                        getTypes().equals(entity.getTypes())) &&
                (getSummary() == null ? entity.getSummary() == null :
                        getSummary().equals(entity.getSummary())) &&
                (getTags() == null ? entity.getTags() == null :
                        getTags().equals(entity.getTags()));
    }

    public String getBackgroundImageName() {
        return backgroundImageName;
    }

    public ChannelVideoEntity getChannel() {
        return channel;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getCoverImageName() {
        return coverImageName;
    }

    public List<GenreEntity> getGenres() {
        return genres;
    }

    public int getId() {
        return id;
    }

    public int getIsSingleton() {
        return isSingleton;
    }

    /**
     * Joins each genre's English name in list order with commas and no spaces; genres "Drama" and
     * "Comedy" give "Drama,Comedy", and a null or empty list gives "".
     */
    public String getProgramGenresDescriptor() {
        final StringBuilder genresDescriptorBuilder = new StringBuilder();
        if (getGenres() != null) for (GenreEntity genre : getGenres()) {
            // A comma is added only once the builder already holds text, so the first name gets no
            // leading separator.
            if (!genresDescriptorBuilder.toString().equals(""))
                genresDescriptorBuilder.append(",");
            genresDescriptorBuilder.append(genre.getNameEnglish());
        }
        return genresDescriptorBuilder.toString();
    }

    /**
     * Same joining as the genre descriptor, using each type's descriptor; a null types list yields
     * "".
     */
    public String getProgramTypesDescriptor() {
        final StringBuilder typeDescriptorBuilder = new StringBuilder();
        if (getTypes() != null) for (ProgramTypeEntity programType : getTypes()) {
            if (!typeDescriptorBuilder.toString().equals(""))
                typeDescriptorBuilder.append(",");
            typeDescriptorBuilder.append(programType.getDescriptor());
        }
        return typeDescriptorBuilder.toString();
    }

    public String getSummary() {
        return summary;
    }

    public String getTags() {
        return tags;
    }

    public String getTitle() {
        return title;
    }

    public String getTitleEnglish() {
        return titleEnglish;
    }

    public List<ProgramTypeEntity> getTypes() {
        return types;
    }

    /**
     * TextUtils.isEmpty covers both null and "", so callers always get a non-null string; "15"
     * stays "15".
     */
    public String getViewCount() {
        return TextUtils.isEmpty(viewCount) ? "0" : viewCount;
    }

    public void setBackgroundImageName(String backgroundImageName) {
        this.backgroundImageName = backgroundImageName;
    }

    public void setChannel(ChannelVideoEntity channel) {
        this.channel = channel;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setCoverImageName(String coverImageName) {
        this.coverImageName = coverImageName;
    }

    public void setGenres(List<GenreEntity> genres) {
        this.genres = genres;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsSingleton(int isSingleton) {
        this.isSingleton = isSingleton;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleEnglish(String titleEnglish) {
        this.titleEnglish = titleEnglish;
    }

    public void setTypes(List<ProgramTypeEntity> types) {
        this.types = types;
    }

    public void setViewCount(String viewCount) {
        this.viewCount = viewCount;
    }
}
