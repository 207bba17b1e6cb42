/*
 * Provides one function object that dispatches on the tag a, using b and c as captured values and
 * arg as the call's input. The branches cover several callbacks: draining a stored value into a
 * callback, placing layout children, starting a payment, selecting a season, tracking a season
 * change, cancelling a scheduled task, and declaring key/value serial elements. Every branch
 * returns Unit.
 */
package androidx.compose.foundation.gestures

import androidx.compose.ui.layout.z0_2
import co.cytadex.base.BaseActivity
import co.cytadex.product.presentation.fragments.ekran.EkranInformationFragment
import com.jalvatec.kmp.analytics.thirdparty.AnalyticsEvents
import com.jalvatec.kmp.analytics.thirdparty.AnalyticsTracker
import com.jalvatec.kmp.product.presentation.ProductViewModel
import com.jalvatec.payment.common.PaymentRequest
import app.navigation.model.EkranNavigationModel
import kotlinx.serialization.KSerializer
import scheduling.HandlerHolder
import scheduling.ScheduledTask
import app.viewstate.SeasonTabInfo
import serialdesc.SerialClassDescBuilder
import units.PackedOffset

class w0_2(
    @JvmField val a: Int,
    @JvmField val b: Any?,
    @JvmField val c: Any?,
) : (Any?) -> Any? {

    override fun invoke(arg: Any?): Any? {
        when (a) {
            0 -> {
                val n = b as x0_2
                val onFrame = c as (Any?) -> Any?
                arg as Long
                val old = n.e
                // Clearing n.e before the callback runs means the amount is handed over once, even
                // if the callback triggers another frame.
                n.e = 0.0f
                onFrame.invoke(old)
            }

            1 -> {
                val newBounds = b as List<*>?
                val oldBounds = c as List<*>?
                val scope = arg as z0_2.a_2
                // A null list is skipped. Each pair places its z0_2 at the offset packed in the
                // pair.
                newBounds?.let {
                    val size = it.size
                    for (i in 0 until size) {
                        val (select, value) = it[i] as Pair<*, *>
                        z0_2.a_2.y(scope, select as z0_2, (value as PackedOffset).packed)
                    }
                }

                // Here the offset is produced on demand by the pair's provider, and a missing
                // provider places the child at 0L.
                oldBounds?.let {
                    val size = it.size
                    for (i in 0 until size) {
                        val (select, value) = it[i] as Pair<*, *>
                        val pair = value as (() -> Any?)?
                        z0_2.a_2.y(
                            scope,
                            select as z0_2,
                            if (pair != null) (pair.invoke() as PackedOffset).packed else 0L
                        )
                    }
                }
            }

            2 -> {
                val fragment = b as EkranInformationFragment
                val ekranModel = c as EkranNavigationModel
                // Each null product field and a null argument become empty strings in the request.
                val shortNetworkIssue = arg as String?
                val request = PaymentRequest(
                    fragment.paymentSource,
                    ekranModel.productId ?: "",
                    ekranModel.productTitle ?: "",
                    shortNetworkIssue ?: ""
                )
                (fragment.l0() as BaseActivity).startPayment(request)
            }

            3 -> {
                val seasons = b as List<*>
                val onSelect = c as (Any?) -> Any?
                val index = arg as Int
                // The lookup may yield null, and then onSelect is not called.
                val season = kotlin.collections.r_2.i0(index, seasons) as SeasonTabInfo?
                if (season != null) {
                    onSelect.invoke(season.number)
                }
            }

            4 -> {
                val analytic = b as AnalyticsTracker
                val model = c as ProductViewModel
                val seasonNumber = arg as Int

                val season = seasonNumber.toString()
                val eventNames = AnalyticsEvents.eventNames

                // The event is recorded before the view model changes, with the season number as
                // text under "click_text".
                analytic.trackEvent(
                    "season_change",
                    Pair("click_text", season)
                )

                model.selectSeason(seasonNumber)

            }

            5 -> {
                val holder = b as HandlerHolder
                val it2 = c as ScheduledTask
                // The throwable is only cast; the task is removed from the handler whether or not
                // one is given.
                arg as Throwable?
                holder.handler.removeCallbacks(it2)
            }

            else -> {
                val target = b as KSerializer<*>
                val second = c as KSerializer<*>
                val scope = arg as SerialClassDescBuilder
                // Elements are added as "key" then "value", which fixes their indexes 0 and 1 in
                // the descriptor.
                SerialClassDescBuilder.element(scope, "key", target.descriptor)
                SerialClassDescBuilder.element(scope, "value", second.descriptor)
            }
        }

        return Unit
    }
}
