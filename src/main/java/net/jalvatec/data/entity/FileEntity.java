/*
 * ORMLite row of the "download_program_episodes" table describing one episode file: its extension
 * and url, progress counters, deleted and downloaded markers, and the episode's descriptive
 * metadata. Fields are boxed and may be null, except isProgramSingleton, a NOT NULL int. The
 * no-argument constructor serves ORMLite, and the two filling constructors differ in which
 * metadata they take and in how the view count arrives, as a string to parse or as an Integer.
 */
package net.jalvatec.data.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "download_program_episodes")
public class FileEntity {

	/**
	 * Declared with id = true rather than generatedId, so ORMLite does not generate it; neither
	 * filling constructor sets it, so it stays null until setId is called.
	 */
	@DatabaseField(columnName = "_id", id = true)
	private Integer id;

	@DatabaseField(columnName = "ext")
	private String ext;

	/**
	 * Exposed through getOldDbUrl and setOldDbUrl rather than accessors named after the field.
	 */
	@DatabaseField(columnName = "url")
	private String url;

	@DatabaseField(columnName = "db_data")
	private String mDbData;

	/**
	 * Together with remain_length and file_size this holds download progress as Long values;
	 * nothing in this class keeps the three consistent with each other.
	 */
	@DatabaseField(columnName = "bytes_loaded")
	private Long bytesLoaded;

	@DatabaseField(columnName = "remain_length")
	private Long fileRemainLength;

	@DatabaseField(columnName = "file_size")
	private Long fileSize;

	/**
	 * deleted and downloaded are Integer markers rather than booleans, so each can also be null
	 * for rows that never set them.
	 */
	@DatabaseField(columnName = "deleted")
	private Integer deleted;

	@DatabaseField(columnName = "downloaded")
	private Integer downloaded;

	@DatabaseField(columnName = "episode_id")
	private Long episodeId;

	@DatabaseField(columnName = "program_id")
	private Long programId;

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
	 * Primitive int backing a NOT NULL column; the Integer accepted by setProgramSingleton and the
	 * second constructor is unboxed here, so passing null throws NullPointerException.
	 */
	@DatabaseField(columnName = "is_program_singleton", canBeNull = false)
	private int isProgramSingleton;

	@DatabaseField(columnName = "rate")
	private Float rate;

	@DatabaseField(columnName = "channel_id")
	private Long channelId;

	@DatabaseField(columnName = "view_count")
	private Integer viewCount;

	@DatabaseField(columnName = "large_picture_path")
	private String largePicturePath;

	@DatabaseField(columnName = "user_rate")
	private Integer userRate;

	@DatabaseField(columnName = "download_link")
	private String downloadLink;

	@DatabaseField(columnName = "download_state")
	private String downloadState;

	/**
	 * ORMLite builds rows through a no-argument constructor before filling the fields.
	 */
	public FileEntity() {
		// empty constructor
	}

	public Long getBytesLoaded() {
		return bytesLoaded;
	}

	public Long getChannelId() {
		return channelId;
	}

	public String getDbData() {
		return mDbData;
	}

	public Integer getDeleted() {
		return deleted;
	}

	public String getDescription() {
		return description;
	}

	public String getDownloadLink() {
		return downloadLink;
	}

	public String getDownloadState() {
		return downloadState;
	}

	public Integer getDownloaded() {
		return downloaded;
	}

	public String getDurationMins() {
		return durationMins;
	}

	public Long getEpisodeId() {
		return episodeId;
	}

	public String getExt() {
		return ext;
	}

	public Long getFileRemainLength() {
		return fileRemainLength;
	}

	public Long getFileSize() {
		return fileSize;
	}

	public Integer getId() {
		return id;
	}

	public String getLargePicturePath() {
		return largePicturePath;
	}

	public String getLinkTitle() {
		return linkTitle;
	}

	public String getOldDbUrl() {
		return url;
	}

	public String getPicturePath() {
		return picturePath;
	}

	public Long getProgramId() {
		return programId;
	}

	public String getProgramTitle() {
		return programTitle;
	}

	public Float getRate() {
		return rate;
	}

	public String getShowTime() {
		return showTime;
	}

	public String getTitle() {
		return title;
	}

	public String getTitleEn() {
		return titleEn;
	}

	public Integer getUserRate() {
		return userRate;
	}

	public Integer getViewCount() {
		return viewCount;
	}

	/**
	 * Returns the int field boxed, so the result is never null even though the return type is
	 * Integer.
	 */
	public Integer isProgramSingleton() {
		return isProgramSingleton;
	}

	public void setBytesLoaded(Long bytesLoaded) {
		this.bytesLoaded = bytesLoaded;
	}

	public void setChannelId(Long channelId) {
		this.channelId = channelId;
	}

	public void setDbData(String mDbData) {
		this.mDbData = mDbData;
	}

	public void setDeleted(Integer deleted) {
		this.deleted = deleted;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setDownloadLink(String downloadLink) {
		this.downloadLink = downloadLink;
	}

	public void setDownloadState(String downloadState) {
		this.downloadState = downloadState;
	}

	public void setDownloaded(Integer downloaded) {
		this.downloaded = downloaded;
	}

	public void setDurationMins(String durationMins) {
		this.durationMins = durationMins;
	}

	public void setEpisodeId(Long episodeId) {
		this.episodeId = episodeId;
	}

	public void setExt(String ext) {
		this.ext = ext;
	}

	public void setFileRemainLength(Long fileRemainLength) {
		this.fileRemainLength = fileRemainLength;
	}

	public void setFileSize(Long fileSize) {
		this.fileSize = fileSize;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public void setLargePicturePath(String largePicturePath) {
		this.largePicturePath = largePicturePath;
	}

	public void setLinkTitle(String linkTitle) {
		this.linkTitle = linkTitle;
	}

	public void setOldDbUrl(String url) {
		this.url = url;
	}

	public void setPicturePath(String picturePath) {
		this.picturePath = picturePath;
	}

	public void setProgramId(Long programId) {
		this.programId = programId;
	}

	public void setProgramSingleton(Integer isProgramSingleton) {
		this.isProgramSingleton = isProgramSingleton;
	}

	public void setProgramTitle(String programTitle) {
		this.programTitle = programTitle;
	}

	public void setRate(Float rate) {
		this.rate = rate;
	}

	public void setShowTime(String showTime) {
		this.showTime = showTime;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setTitleEn(String titleEn) {
		this.titleEn = titleEn;
	}

	public void setUserRate(Integer userRate) {
		this.userRate = userRate;
	}

	public void setViewCount(Integer viewCount) {
		this.viewCount = viewCount;
	}

	/**
	 * Builds a row from mostly string input; ext, url, progress counters, rate, channel id, large
	 * picture path and user rate stay unset, and isProgramSingleton stays 0.
	 */
	public FileEntity(Long episodeId, Long programId, String title, String titleEn, String linkTitle, String programTitle,
					  String description, String picturePath, String durationMins, String viewCount, String showTime, String downloadLink,
					  String downloadState) {
		this.episodeId = episodeId;
		this.programId = programId;
		this.title = title;
		this.titleEn = titleEn;
		this.linkTitle = linkTitle;
		this.programTitle = programTitle;
		this.description = description;
		this.picturePath = picturePath;
		this.durationMins = durationMins;
		// "42" becomes 42; null or non-numeric text such as "1.2k" throws, the stack trace is
		// printed and viewCount stays null, but construction still completes.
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
	 * Fuller variant taking the rate, channel id, large picture path, user rate and an
	 * already-numeric view count; like the other constructor it leaves id, ext, url, database data
	 * and progress fields unset.
	 */
	public FileEntity(Long episodeId, Long programId, String title, String titleEn, String linkTitle, String programTitle, String showTime,
					  String durationMins, String description, String picturePath, Integer isProgramSingleton, Float rate, Long channelId,
					  Integer viewCount, String largePicturePath, Integer userRate, String downloadLink, String downloadState) {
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
		this.isProgramSingleton = isProgramSingleton;
		this.rate = rate;
		this.channelId = channelId;
		this.viewCount = viewCount;
		this.largePicturePath = largePicturePath;
		this.userRate = userRate;
		this.downloadLink = downloadLink;
		this.downloadState = downloadState;
	}
}
