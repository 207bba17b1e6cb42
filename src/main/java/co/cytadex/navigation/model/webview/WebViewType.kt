package co.cytadex.navigation.model.webview

/** The kind of page a web view opens (`WebViewNavigationModel.type`, sent by name); a referral page gets the JS bridge. */
enum class WebViewType {
    REFERRAL,
}
