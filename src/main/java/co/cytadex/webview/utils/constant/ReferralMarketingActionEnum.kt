package co.cytadex.webview.utils.constant

/** What a referral page asks of its code (written from its callers, the referral handler and `ShareAction`'s case 1). */
enum class ReferralMarketingActionEnum {
    COPY,
    SHARE,
}
