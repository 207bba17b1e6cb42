/*
 * Holds the app's settings under the server's snake_case JSON keys. The constructor fills
 * defaults, which stay in place for any key the JSON leaves out, because Gson runs a no-argument
 * constructor when one exists. Durations are in milliseconds, several yes/no settings are ints,
 * and the list and ad-bank version counters start at 0.
 */
package net.jalvatec.models;

import com.google.gson.annotations.SerializedName;

import net.jalvatec.TW;

public class Configuration {
	/**
	 * Has no JSON key and starts false; nothing in this class sets it.
	 */
	public boolean isSet = false;

	@SerializedName("route_url")
	public String RouteURL;

	/**
	 * Milliseconds, as are ConfigUpdDuration and SoapTimeout.
	 */
	@SerializedName("routing_checking_millis")
	public int RoutingDuration;

	@SerializedName("config_update_millis")
	public int ConfigUpdDuration;

	@SerializedName("google_analytics_property")
	public String GaPropertyID;

	@SerializedName("analytics_downsample")
	public double AnalyticsDownSample;

	@SerializedName("flurry_analytics_property")
	public String FlurryPropertyID;

	@SerializedName("default_download_token")
	public String DefaultDownloadToken;

	@SerializedName("local_episode_download_path")
	public String LocalEpisodeDownloadPath;

	@SerializedName("max_user_download_count")
	public int MaxUserDownloadCount;

	@SerializedName("episode_file_extension")
	public String EpisodeFileExtension;

	@SerializedName("channels_list_version")
	public int ChannelsListVersion;

	@SerializedName("public_favorite_list_version")
	public int PublicFavoriteListVersion;

	@SerializedName("category_genre_version")
	public int CategoryGenreVersion;

	@SerializedName("promotion_version")
	public int PromotionVersion;

	@SerializedName("ad_bank_version")
	public int AdBankVersion;

	@SerializedName("android_download_url")
	public String UpdDownloadUrl;

	@SerializedName("bazaar_url")
	public String BazaarUrl;

	@SerializedName("gplay_url")
	public String GooglePlayUrl;

	@SerializedName("android_version_name")
	public String VersionName;

	@SerializedName("android_version_code")
	public int VersionCode;

	/**
	 * This and the int settings below are set to 0 or 1 by the constructor.
	 */
	@SerializedName("android_version_isforce")
	public int VersionIsForce;

	@SerializedName("enable_alexa_webview")
	public int AlexaSupport;

	@SerializedName("signin_startup_prob")
	public int SigninStartup;

	@SerializedName("signin_skippable")
	public int SigninSkippable;

	/** The SOAP service the commands of webservices.SoapCommand post to, and their timeout in milliseconds. */
	@SerializedName("default_php_services_url")
	public String DefaultPhpServicesURL;

	@SerializedName("soap_timeout")
	public int SoapTimeout;

	public Configuration() {
		RouteURL = "http://router.example/route";
		// 3 * 60 * 1000 = 180000 ms.
		RoutingDuration = 3 * 60 * 1000; // 3m
		ConfigUpdDuration = 10 * 60 * 1000; // 10m
		GaPropertyID = null;
		AnalyticsDownSample = 100;
		FlurryPropertyID = "YOUR_FLURRY_API_KEY";

		DefaultDownloadToken = "";
		LocalEpisodeDownloadPath = "/sdcard/Jalvatec/";
		MaxUserDownloadCount = 20;
		EpisodeFileExtension = "mp4";

		ChannelsListVersion = 0;
		PublicFavoriteListVersion = 0;
		CategoryGenreVersion = 0;
		PromotionVersion = 0;
		AdBankVersion = 0;

		UpdDownloadUrl = null;
		BazaarUrl = "http://cafebazaar.ir/app/net.jalvatec";
		GooglePlayUrl = null;
		// The built-in version name comes from TW, while the code starts at 0.
		VersionName = TW.versionName;
		VersionCode = 0;
		VersionIsForce = 0;

		AlexaSupport = 1;

		SigninStartup = 1;
		SigninSkippable = 0;
	}
}
