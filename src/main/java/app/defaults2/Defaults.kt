/*
 * Builds a default app configuration once and exposes it as a ModuleRegistry on a singleton
 * object. Kotlin initializes an object on first access, so the also block runs a single time and
 * defaults keeps that one registry instance. The block assembles a SwitchFunction from four nested
 * groups (local context, feature toggles, Firebase key names and font resources) and calls add()
 * on it.
 */
package app.defaults2

import app.di.SwitchFunction
import registry.ModuleRegistry

object Defaults {
    /**
     * also returns its receiver, so defaults holds the ModuleRegistry(0) itself, not the
     * SwitchFunction built inside the block.
     */
    val defaults = ModuleRegistry(0).also {
        // featureToggle sets all 18 flags explicitly, 8 true and 10 false. firebaseConfig supplies
        // key name strings rather than values. fonResDimen pairs a dimension resource with a font
        // resource for each of the fa and en groups.
        SwitchFunction(
            app = BuildConfig.APP_NAME,
            baseUrl = "",
            localContext = SwitchFunction.LocalContext(
                context = null,
                mainColorHexCode = null,
                secondaryColorHexCode = null,
                appVersion = "1",
                agent = "mardomtv",
                weather = ""
            ),
            featureToggle = SwitchFunction.FeatureToggle(
                stopwatchFullPlayer = true,
                closeButtonVisibilityInPipForTv = true,
                customTabsFailedError = true,
                cancelSubscription = true,
                navigateToBillingSuccessOnExit = false,
                askNotificationPermissionFromUser = false,
                sheypoorEnable = false,
                isZoomOutPlayerDefaultEnable = false,
                fullScreenZoomOutEnable = true,
                spaceLogoEnable = true,
                isNewSplashEnable = true,
                cafebazaarEnable = false,
                isUseWebViewForInApp = false,
                isForceDisablePopupAvailable = false,
                isFixLauncherCategoryNameDisplay = false,
                isUseWebViewForPurchase = false,
                isEnableUserAgentModification = false,
                isChromecastEnable = true
            ),
            firebaseConfig = SwitchFunction.FirebaseConfig(
                keyShareContent = "share_title_android_update",
                keyDescriptionImageUrl = "descriptionImageUrl",
                keySupportedFactor = "supportedFactor",
                keyProductGuid = "productGuid",
                keyIsSplashVoteEnable = "isSplashVoteEnable",
                keyUserInfracture = "isEnableInfraction",
                keyInfracturePage = "infracturePageUrl",
                keyLiveContent = "liveContent",
                keyShortCutsJson = "shortsList",
                keyLcp = "largest_content_paint",
                keyUseLcpInsteadFcp = "largest_contentful_paint_enable",
                keyFilters = "filters",
                keyBanners = "bannerJsons",
                keyPullToRefresh = "pullToRefresh",
                keyTab = "tab",
                keyReportCategory = "repoertCategory"
            ),
            fonResDimen = SwitchFunction.FontResDimen(
                faDimen = R.dimen.font_size_14,
                faResId = R.font.f_iransans,
                enDimen = R.dimen.font_size_12,
                enResId = R.font.raleway
            )
        ).add()
    }

}
