/*
 * Turns an untyped three-argument click into a typed one, logs it as a content click, then
 * forwards the content id to onClick.
 */
package co.cytadex.product.presentation.fragments.actors

import com.jalvatec.kmp.analytics.thirdparty.AnalyticsTracker
import com.jalvatec.kmp.analytics.thirdparty.logContentClick

class ActorClickLambda : (Any?, Any?, Any?) -> Unit {
    private val analytics: AnalyticsTracker
    private val onClick: (String) -> Unit

    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        val contentId = p1 as String
        val contentTitle = p2 as String?
        val num = p3 as Int
        // Only the id, title and position are reported and the other fields go as null. Logging
        // runs before onClick.
        analytics.logContentClick(contentId, contentTitle, null, null, num, null)
        onClick.invoke(contentId)
    }

    constructor (analytics : AnalyticsTracker, onClick: (String) -> Unit) {
        this.analytics = analytics
        this.onClick = onClick
    }
}
