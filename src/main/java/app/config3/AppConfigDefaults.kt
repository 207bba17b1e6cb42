/*
 * Declares every setting the app can configure as a typed Setting value, grouped by feature under
 * section comments, each pairing a default with a string key. Settings come in five kinds: Bool,
 * String, Int, Double and List. The list defaults come from DomainDefaults, ChannelCodeDefaults
 * and ParentalControlDefaults, so those objects are initialized when this one is. As a Kotlin
 * object it is created once, on first access, and its properties are set in declaration order. It
 * has no methods and no mutable state, since every member is a val.
 */
package app.config3

import com.jalvatec.kmp.appconfigcommon.data.model.ParentalControlAgeRestriction

/**
 * Defines all properties for the application's configuration,
 * each with its default value and its remote config key.
 */
object AppConfigDefaults {
    // Application
    val isEmergency = Setting.BoolSetting(false, "is_emergency")
    /**
     * Both switches in this group default to false, and each has a URL setting beside it; only
     * surveyUrl has a non-empty default.
     */
    val emergencyUrl = Setting.StringSetting("", "emergency_url")
    val isShowSurvey = Setting.BoolSetting(false, "is_show_survey")
    val surveyUrl = Setting.StringSetting("https://survey.porsline.ir/s/SURVEY_ID", "survey_url")

    // Player
    val playerConnectionTimeout = Setting.IntSetting(2000, "player_connection_timeout")
    /**
     * This shares the default 2000 with playerConnectionTimeout. Neither name states a unit, so a
     * new value here should use the same scale as the connection timeout.
     */
    val playerReadTimeout = Setting.IntSetting(2000, "player_read_timeout")
    /**
     * The default list is DomainDefaults.defaultAllowedDomains, so the first access to this object
     * also initializes DomainDefaults.
     */
    val playerAllowedDomains = Setting.ListSetting(DomainDefaults.defaultAllowedDomains, "player_allowed_domains")

    // Ads
    val isArchiveAdsForbidden = Setting.BoolSetting(true, "is_archive_ads_forbidden")
    /**
     * The two plain-ad flags default to true, while the two custom-ad flags below default to
     * false, so the two groups start with opposite values.
     */
    val isVodAdsForbidden = Setting.BoolSetting(true, "is_vod_ads_forbidden")
    /**
     * The plain and custom forbidden-channel settings take two separate lists from
     * ChannelCodeDefaults, so either one can be changed without touching the other.
     */
    val forbiddenAdChannels = Setting.ListSetting(ChannelCodeDefaults.defaultAdChannelIds, "forbidden_ad_channels")
    val isArchiveCustomAdsForbidden = Setting.BoolSetting(false, "is_archive_custom_ads_forbidden")
    val isVodCustomAdsForbidden = Setting.BoolSetting(false, "is_vod_custom_ads_forbidden")
    val forbiddenCustomAdChannels = Setting.ListSetting(ChannelCodeDefaults.defaultCustomAdChannelIds, "forbidden_custom_ad_channels")
    /**
     * The VAST load timeout of 1000 is a quarter of the 4000 media load timeout. VAST is the IAB
     * video ad-serving XML format.
     */
    val customAdsVastLoadTimeout = Setting.IntSetting(1000, "custom_ads_vast_load_timeout")
    val customAdsMediaLoadTimeout = Setting.IntSetting(4000, "custom_ads_media_load_timeout")
    /**
     * Read as seconds, as the names say, 30 is half a minute, 300 is five minutes and 1200 is
     * twenty minutes, so the shorts ad interval is ten times the general one.
     */
    val adsIntervalSeconds = Setting.IntSetting(30, "ads_interval_seconds")
    val shortsAdsIntervalSeconds = Setting.IntSetting(300, "shorts_ads_interval_seconds")
    val shortsBannerRefreshIntervalSeconds = Setting.IntSetting(1200, "shorts_banner_refresh_interval_seconds")
    /**
     * By its name this is 60 seconds, one minute.
     */
    val shortsSwipeOnboardingDelaySeconds = Setting.IntSetting(60, "shorts_swipe_onboarding_delay_seconds")

    // Observability
    val isSentryActive = Setting.BoolSetting(true, "is_sentry_active")
    /**
     * This is a Double, unlike the Int settings around it. Taken as a fraction, 0.001 is one in a
     * thousand, while the playback and search rates below default to 1.0.
     */
    val sentryCrashSampleRate = Setting.DoubleSetting(0.001, "sentry_crash_sample_rate")
    val sentryDsn = Setting.StringSetting("https://SENTRY_PUBLIC_KEY@hadeseh.media.example/71", "sentry_dsn")

    // Events
    val isSelfHostEventsActive = Setting.BoolSetting(true, "is_self_host_events_active")
    /**
     * The four event switches default to true and sit under separate keys, so turning one off
     * leaves the other three unchanged.
     */
    val isFirebaseEventsActive = Setting.BoolSetting(true, "is_firebase_events_active")
    val isBrokerEventsActive = Setting.BoolSetting(true, "is_broker_events_active")
    val isYandexEventsActive = Setting.BoolSetting(true, "is_yandex_events_active")
    /**
     * The playback and search groups have matching defaults: enable true, rate 1.0, interval 5 and
     * batch count 1. Each group has its own keys, so remote values can make them diverge.
     */
    val playbackEventsEnable = Setting.BoolSetting(true, "playback_events_enable")
    val playbackEventsRate = Setting.DoubleSetting(1.0, "playback_events_rate")
    val playbackEventsInterval = Setting.IntSetting(5, "playback_events_interval")
    val playbackEventsBatchCount = Setting.IntSetting(1, "playback_events_batch_count")
    val searchEventsEnable = Setting.BoolSetting(true, "search_events_enable")
    val searchEventsRate = Setting.DoubleSetting(1.0, "search_events_rate")
    val searchEventsInterval = Setting.IntSetting(5, "search_events_interval")
    val searchEventsBatchCount = Setting.IntSetting(1, "search_events_batch_count")

    // VOD Continue Watch
    val vodMelneNiaSavePoint = Setting.IntSetting(1, "vod_continue_watch_save_point")
    /**
     * ExpiryDate holds the Int 90, not a date value, and its name gives no unit.
     */
    val vodMelneNiaExpiryDate = Setting.IntSetting(90, "vod_continue_watch_expiry_date")
    /**
     * Min and max watch percent default to 0 and 90. The same pair appears for movie and serial
     * here, and again in the kids and program groups.
     */
    val vodMelneNiaMovieMinWatchPercent = Setting.IntSetting(0, "vod_continue_watch_movie_min_watch_percent")
    val vodMelneNiaMovieMaxWatchPercent = Setting.IntSetting(90, "vod_continue_watch_movie_max_watch_percent")
    val vodMelneNiaSerialMinWatchPercent = Setting.IntSetting(0, "vod_continue_watch_serial_min_watch_percent")
    val vodMelneNiaSerialMaxWatchPercent = Setting.IntSetting(90, "vod_continue_watch_serial_max_watch_percent")
    /**
     * The defaults of 100 saved items and 24 rows are repeated unchanged in the kids and program
     * groups.
     */
    val vodMelneNiaTotalSavedItems = Setting.IntSetting(100, "vod_continue_watch_total_saved_items")
    val vodMelneNiaTotalRowNumber = Setting.IntSetting(24, "vod_continue_watch_total_row_number")

    // Kids Continue Watch
    val kidsMelneNiaSavePoint = Setting.IntSetting(1, "kids_continue_watch_save_point")
    val kidsMelneNiaExpiryDate = Setting.IntSetting(90, "kids_continue_watch_expiry_date")
    val kidsMelneNiaMovieMinWatchPercent = Setting.IntSetting(0, "kids_continue_watch_movie_min_watch_percent")
    val kidsMelneNiaMovieMaxWatchPercent = Setting.IntSetting(90, "kids_continue_watch_movie_max_watch_percent")
    val kidsMelneNiaSerialMinWatchPercent = Setting.IntSetting(0, "kids_continue_watch_serial_min_watch_percent")
    val kidsMelneNiaSerialMaxWatchPercent = Setting.IntSetting(90, "kids_continue_watch_serial_max_watch_percent")
    val kidsMelneNiaTotalSavedItems = Setting.IntSetting(100, "kids_continue_watch_total_saved_items")
    val kidsMelneNiaTotalRowNumber = Setting.IntSetting(24, "kids_continue_watch_total_row_number")

    // Program Continue Watch
    val programMelneNiaSavePoint = Setting.IntSetting(1, "program_continue_watch_save_point")
    val programMelneNiaExpiryDate = Setting.IntSetting(90, "program_continue_watch_expiry_date")
    val programMelneNiaMinWatchPercent = Setting.IntSetting(0, "program_continue_watch_min_watch_percent")
    val programMelneNiaMaxWatchPercent = Setting.IntSetting(90, "program_continue_watch_max_watch_percent")
    val programMelneNiaTotalSavedItems = Setting.IntSetting(100, "program_continue_watch_total_saved_items")
    val programMelneNiaTotalRowNumber = Setting.IntSetting(24, "program_continue_watch_total_row_number")

    // Other
    val emailType = Setting.StringSetting("message/rfc822", "email_type")
    /**
     * The value is a tel: URI rather than a bare number. This key and the ones after it use a tw_
     * prefix that the property names do not carry.
     */
    val supportPhone = Setting.StringSetting("tel:02100000000", "tw_phone")
    val supportEmail = Setting.StringSetting("support@media.example", "tw_email")
    val linkedinUrl = Setting.StringSetting("http://www.linkedin.com/company/example-company", "tw_linkedin_url")
    /**
     * This key has an uppercase I, and blogUrl's key has an uppercase B. Kotlin string equality is
     * case-sensitive, so a lowercased key would be a different string.
     */
    val instagramUrl = Setting.StringSetting("https://www.instagram.com/examplecompany", "tw_Instagram_url")
    val baleUrl = Setting.StringSetting("https://ble.ir/examplecompany", "tw_bale_url")
    val blogUrl = Setting.StringSetting("https://media.example/blog", "tw_Blog_url")
    val goftinoUrl = Setting.StringSetting("https://www.goftino.com/c/WIDGET_ID", "goftino_url")
    val termsUrl = Setting.StringSetting("https://media.example/terms", "tw_terms_url")
    val privacyUrl = Setting.StringSetting("https://media.example/privacy", "tw_privacy_url")
    val deleteAccountUrl = Setting.StringSetting("https://media.example/profile/account/delete", "tw_delete_account")
    /**
     * baseUrl and baseUrlBeat share one default value but have separate keys, so remote config can
     * give them different values.
     */
    val baseUrl = Setting.StringSetting("https://media.example", "base_url_tw")
    /**
     * This holds a bare host with no scheme. baseUrlGatewayHttps below holds the same host with
     * https, so pick the setting whose form the caller expects.
     */
    val baseUrlGateway = Setting.StringSetting("gateway.media.example", "base_url_gateway_tw")
    val baseUrlBeat = Setting.StringSetting("https://media.example", "base_url_beat_tw")
    val baseUrlStatic = Setting.StringSetting("https://static.media.example", "base_url_static_tw")
    val baseUrlDl = Setting.StringSetting("https://dl.media.example", "base_url_dl_tw")
    val baseUrlAdEngine = Setting.StringSetting("https://adengine.media.example", "base_url_ad_engine_tw")
    val baseUrlSpace = Setting.StringSetting("https://space.media.example", "base_url_space_tw")
    val baseUrlCdn = Setting.StringSetting("https://cdn.media.example", "base_url_cdn_tw")
    val baseUrlCdnA = Setting.StringSetting("https://cdna.media.example", "base_url_cdn_a_tw")
    /**
     * The value starts with a dot and has no scheme, which is the form of a domain suffix rather
     * than a full address.
     */
    val baseUrlUgcIr = Setting.StringSetting(".media.example", "base_url_tw_ugc_ir")
    val baseUrlGatewayHttps = Setting.StringSetting("https://gateway.media.example", "base_url_gateway_tw_https")
    /**
     * baseUrlData and baseUrlRahyab are bare hosts too. growthBookApiHostUrl at the end of the
     * object holds a full https URL on the same data host.
     */
    val baseUrlData = Setting.StringSetting("data.media.example", "base_url_data_tw")
    val baseUrlRahyab = Setting.StringSetting("rahyab.media.example", "base_url_rahyab_tw")
    val minCharsToSearch = Setting.IntSetting(2, "min_chars_to_search")
    val kidsAgeLimit = Setting.IntSetting(12, "kids_age_limit")
    /**
     * The kids and main offsets differ, 11 against 4. Both keys spell resent as written here.
     */
    val kidsResentSearchedOffset = Setting.IntSetting(11, "kids_resent_searched_offset")
    val mainResentSearchedOffset = Setting.IntSetting(4, "main_resent_searched_offset")

    // Pagination Phone
    val paginationLogicAppendSizePhone = Setting.IntSetting(15, "pagination_logic_append_size_phone")
    val paginationBookmarkSizePhone = Setting.IntSetting(15, "pagination_bookmark_size_phone")
    val paginationWatchedVideoSizePhone = Setting.IntSetting(15, "pagination_watched_video_size_phone")
    val paginationProductTagSizePhone = Setting.IntSetting(15, "pagination_product_tag_size_phone")
    /**
     * WellaLio keys say episode_tag. The size is 20 on phone, 30 on tablet and 20 again on TV, so
     * sizes do not always grow with the device.
     */
    val paginationWellaLioSizePhone = Setting.IntSetting(20, "pagination_episode_tag_size_phone")
    /**
     * ValbeNix keys say kids_collection_tab, and MelneNia keys say continue_watch.
     */
    val paginationValbeNixTabSizePhone = Setting.IntSetting(15, "pagination_kids_collection_tab_size_phone")
    val paginationSearchResultSizePhone = Setting.IntSetting(15, "pagination_search_result_size_phone")
    val paginationEpisodeUnderPlayerSizePhone = Setting.IntSetting(8, "pagination_episode_under_player_size_phone")
    /**
     * At 30, the archive-under-player size on phone equals the tablet value, unlike the other
     * under-player sizes, which grow from phone to tablet.
     */
    val paginationArchiveUnderPlayerSizePhone = Setting.IntSetting(30, "pagination_archive_under_player_size_phone")
    val paginationLiveUnderPlayerSizePhone = Setting.IntSetting(8, "pagination_live_under_player_size_phone")
    val paginationLiveEventUnderPlayerSizePhone = Setting.IntSetting(15, "pagination_live_event_under_player_size_phone")
    /**
     * The live event base fragment size follows the same 20, 30, 20 pattern across phone, tablet
     * and TV as the episode tag size.
     */
    val paginationLiveEventBaseFragmentPhone = Setting.IntSetting(20, "pagination_live_event_base_fragment_phone")
    val paginationMelneNiaPhone = Setting.IntSetting(15, "pagination_continue_watch_phone")
    val paginationProductEpisodePhone = Setting.IntSetting(8, "pagination_product_episode_phone")
    /**
     * Only the phone and tablet groups define a shorts clip size, 10 in both, so the TV group has
     * 14 settings against 15.
     */
    val paginationShortsClipSizePhone = Setting.IntSetting(10, "pagination_shorts_clip_size_phone")

    // Pagination Tablet
    val paginationLogicAppendSizeTablet = Setting.IntSetting(30, "pagination_logic_append_size_tablet")
    val paginationBookmarkSizeTablet = Setting.IntSetting(30, "pagination_bookmark_size_tablet")
    val paginationWatchedVideoSizeTablet = Setting.IntSetting(30, "pagination_watched_video_size_tablet")
    val paginationProductTagSizeTablet = Setting.IntSetting(30, "pagination_product_tag_size_tablet")
    val paginationWellaLioSizeTablet = Setting.IntSetting(30, "pagination_episode_tag_size_tablet")
    val paginationValbeNixTabSizeTablet = Setting.IntSetting(30, "pagination_kids_collection_tab_size_tablet")
    val paginationSearchResultSizeTablet = Setting.IntSetting(30, "pagination_search_result_size_tablet")
    val paginationEpisodeUnderPlayerSizeTablet = Setting.IntSetting(12, "pagination_episode_under_player_size_tablet")
    val paginationArchiveUnderPlayerSizeTablet = Setting.IntSetting(30, "pagination_archive_under_player_size_tablet")
    val paginationLiveUnderPlayerSizeTablet = Setting.IntSetting(12, "pagination_live_under_player_size_tablet")
    val paginationLiveEventUnderPlayerSizeTablet = Setting.IntSetting(30, "pagination_live_event_under_player_size_tablet")
    val paginationLiveEventBaseFragmentTablet = Setting.IntSetting(30, "pagination_live_event_base_fragment_tablet")
    val paginationMelneNiaTablet = Setting.IntSetting(30, "pagination_continue_watch_tablet")
    val paginationProductEpisodeTablet = Setting.IntSetting(12, "pagination_product_episode_tablet")
    val paginationShortsClipSizeTablet = Setting.IntSetting(10, "pagination_shorts_clip_size_tablet")

    // Pagination TV
    val paginationLogicAppendSizeTv = Setting.IntSetting(50, "pagination_logic_append_size_tv")
    val paginationBookmarkSizeTv = Setting.IntSetting(50, "pagination_bookmark_size_tv")
    val paginationWatchedVideoSizeTv = Setting.IntSetting(50, "pagination_watched_video_size_tv")
    val paginationProductTagSizeTv = Setting.IntSetting(50, "pagination_product_tag_size_tv")
    val paginationWellaLioSizeTv = Setting.IntSetting(20, "pagination_episode_tag_size_tv")
    val paginationValbeNixTabSizeTv = Setting.IntSetting(50, "pagination_kids_collection_tab_size_tv")
    val paginationSearchResultSizeTv = Setting.IntSetting(50, "pagination_search_result_size_tv")
    val paginationEpisodeUnderPlayerSizeTv = Setting.IntSetting(16, "pagination_episode_under_player_size_tv")
    val paginationArchiveUnderPlayerSizeTv = Setting.IntSetting(50, "pagination_archive_under_player_size_tv")
    val paginationLiveUnderPlayerSizeTv = Setting.IntSetting(16, "pagination_live_under_player_size_tv")
    val paginationLiveEventUnderPlayerSizeTv = Setting.IntSetting(50, "pagination_live_event_under_player_size_tv")
    val paginationLiveEventBaseFragmentTv = Setting.IntSetting(20, "pagination_live_event_base_fragment_tv")
    val paginationMelneNiaTv = Setting.IntSetting(50, "pagination_continue_watch_tv")
    val paginationProductEpisodeTv = Setting.IntSetting(16, "pagination_product_episode_tv")

    // Parental Control
    val parentalControlAgeRestrictions: Setting.ListSetting<ParentalControlAgeRestriction> =
        Setting.ListSetting(ParentalControlDefaults.defaultParentalControlAgeRestrictions, "parental_control_age_restrictions")
    /**
     * This holds an icon name as a plain string, not a URL.
     */
    val parentalControlIcon = Setting.StringSetting("shield", "parental_control_icon")
    /**
     * The key mixes the camelCase maxImpressionsPer into snake case and must be kept with that
     * exact spelling and case.
     */
    val parentalControlTooltipMaxImpressionsPer = Setting.IntSetting(1, "parental_control_tooltip_maxImpressionsPer")
    /**
     * The default tooltip text is a Persian right-to-left literal stored directly in source.
     */
    val parentalControlTooltipText = Setting.StringSetting("کنترل والدین", "parental_control_tooltip_text")

    // Other
    val defaultLiveChannelStartToPlay = Setting.StringSetting("tv1", "default_live_channel_start_to_play")

    // Version Config
    val versionConfigUpdatedType = Setting.StringSetting("", "version_config_updated_type")
    /**
     * All four version strings default to empty, and versionConfigIsNeedToUpdate defaults to
     * false.
     */
    val versionConfigVersionName = Setting.StringSetting("", "version_config_version_name")
    val versionConfigUrlForWeb = Setting.StringSetting("", "version_config_url_for_web")
    val versionConfigMessage = Setting.StringSetting("", "version_config_message")
    val versionConfigIsNeedToUpdate = Setting.BoolSetting(false, "version_config_is_need_to_update")

    // Sazeh
    val sazehFirstDomain = Setting.StringSetting("gateway.first.example", "sazeh_first_domain")
    /**
     * These are ten numbered domain slots holding bare hosts with no scheme. Only the first three
     * have defaults, and the fourth key keeps the spelling forth.
     */
    val sazehSecondDomain = Setting.StringSetting("gateway.second.example", "sazeh_second_domain")
    val sazehThirdDomain = Setting.StringSetting("gateway.third.example", "sazeh_third_domain")
    val sazehForthDomain = Setting.StringSetting("", "sazeh_forth_domain")
    val sazehFifthDomain = Setting.StringSetting("", "sazeh_fifth_domain")
    val sazehSixthDomain = Setting.StringSetting("", "sazeh_sixth_domain")
    val sazehSeventhDomain = Setting.StringSetting("", "sazeh_seventh_domain")
    val sazehEighthDomain = Setting.StringSetting("", "sazeh_eighth_domain")
    val sazehNinthDomain = Setting.StringSetting("", "sazeh_ninth_domain")
    val sazehTenthDomain = Setting.StringSetting("", "sazeh_tenth_domain")

    // Sport
    val sportSpaceLogo = Setting.StringSetting("https://space.media.example/namayeh/files/sport_world_cup.gif", "sport_space_logo")
    /**
     * The logo flag defaults to false, while sportSpaceLogo above holds a full gif URL.
     */
    val sportLogoIsEnable = Setting.BoolSetting(false, "sport_logo_is_enable")

    // GrowthBook
    val growthBookApiHostUrl = Setting.StringSetting("https://data.media.example/experiments/", "growth_book_api_host_url")
}
