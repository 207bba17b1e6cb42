/*
 * Decides how far a continue-watch item has been watched and which playback position to keep. An
 * item's position and duration become a percentage, which resolveWatchType compares with a low/end
 * threshold pair from the lazily resolved MelneNiaConfigProvider. A positive lastTitrationStart
 * adds a fixed completion point. getLastPosition chooses the threshold set by item type.
 * setUpMelneNia resolves RemoveExpiredContinueWatchesUseCase lazily and runs it in a child
 * coroutine. Koin must be started before the first access to either service.
 */
package config

import com.jalvatec.kmp.room.enums.MelneNiaType
import player.koin.KoinAccess
import enums.ContinueWatchPercentageType
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import app.evdetix.MelneNiaItem
import melnenia.RemoveExpiredContinueWatchesUseCase
import utility.MelneNiaConfigProvider

/**
 * Classifies continue-watch progress as not watched, partly watched or completed,
 * using the thresholds from [MelneNiaConfigProvider].
 */
class MelneNiaManager : KoinAccess {

    companion object {

        /**
         * Resolved on first access to value, through a factory that is given a new MelneNiaManager
         * to choose the Koin scope.
         */
        val melneNiaServiceLazy: Lazy<RemoveExpiredContinueWatchesUseCase> =
            lazy(MelneNiaServiceFactory(MelneNiaManager()))

        /**
         * Passing CoroutineExceptionHandler, its companion key, puts this element in the
         * exception-handler slot of any context it joins.
         */
        val exceptionHandler = MelneNiaExceptionHandler(CoroutineExceptionHandler)

        val utilityConfigLazy: Lazy<MelneNiaConfigProvider> =
            lazy(UtilityServiceFactory(MelneNiaManager()))

        fun getUtilityConfig(): MelneNiaConfigProvider {
            return utilityConfigLazy.value
        }

        fun resolveWatchType(
            percent: Double,
            hasTitrationStart: Boolean,
            thresholds: Pair<Number, Number>
        ): ContinueWatchPercentageType {
            // Branch order matters. With a titration start, any pct above the low threshold
            // becomes MIDDLE_WATCH before the completion test runs. For example, with thresholds
            // (5, 90), pct 95 gives COMPLETED_WATCH without a titration start but MIDDLE_WATCH
            // with one. Pct 5 gives NOT_WATCH because the low test is strict.
            return when {
                hasTitrationStart && percent > thresholds.first.toDouble() -> ContinueWatchPercentageType.MIDDLE_WATCH
                percent >= thresholds.second.toDouble() -> ContinueWatchPercentageType.COMPLETED_WATCH
                percent > thresholds.first.toDouble() -> ContinueWatchPercentageType.MIDDLE_WATCH
                else -> ContinueWatchPercentageType.NOT_WATCH
            }
        }

        /**
         * A null item gives a null type, which is not COMPLETED_WATCH, so the result falls back to
         * 0. A completed item also returns 0.
         */
        fun getLastPosition(item: MelneNiaItem?): Long {
            // Types with ordinals 2 and 3 use the kids thresholds, ordinal 4 the tertiary thresholds
            val type = when (item?.type?.ordinal) {
                2, 3 -> item?.resolveKidsWatchType()
                4 -> item?.resolveLiveWatchType()
                else -> item?.resolveSeriesWatchType() // default case
            }

            return if (type != ContinueWatchPercentageType.COMPLETED_WATCH) {
                item?.position ?: 0L
            } else 0L
        }

        suspend fun setUpMelneNia() {
            coroutineScope {
                // coroutineScope suspends until this child finishes. The use case is resolved on
                // first access and then invoked inside the child.
                launch(exceptionHandler) {
                    melneNiaServiceLazy.value()
                }
            }
        }

        fun MelneNiaItem.resolveLiveWatchType(): ContinueWatchPercentageType {
            val startTitAt = this.lastTitrationStart

            // Live items use the tertiary pair whatever their type, and both values pass through
            // toLong().
            val thresholds = Pair(
                getUtilityConfig().tertiaryLowThreshold.toLong(),
                getUtilityConfig().tertiaryEndThreshold.toLong()
            )

            // A missing or non-positive duration or position returns NOT_WATCH early, which also
            // keeps the division below from dividing by zero.
            val total = this.duration ?: return ContinueWatchPercentageType.NOT_WATCH
            if (total <= 0) return ContinueWatchPercentageType.NOT_WATCH
            val position = this.position ?: return ContinueWatchPercentageType.NOT_WATCH
            if (position <= 0) return ContinueWatchPercentageType.NOT_WATCH

            // For example, position 4500 and duration 6000 give 75.0.
            val pct = (position.toDouble() / total) * 100.0

            return if (startTitAt != null && startTitAt > 0) {
                // lastTitrationStart is multiplied by 1000 before the comparison. A value of 120
                // marks the item completed once position reaches 120000, whatever the percentage.
                if (position >= startTitAt * 1000) {
                    ContinueWatchPercentageType.COMPLETED_WATCH
                } else {
                    resolveWatchType(pct, true, thresholds)
                }
            } else {
                resolveWatchType(pct, false, thresholds)
            }
        }

        fun MelneNiaItem.resolveKidsWatchType(): ContinueWatchPercentageType {
            val startTitAt = this.lastTitrationStart

            // KIDS_SERIAL uses the secondary extra/final pair and other kids types use the
            // secondary low/end pair. The first value is the started bound and the second the
            // completed bound.
            val thresholds = Pair(
                if (this.type == MelneNiaType.KIDS_SERIAL) {
                    getUtilityConfig().secondaryExtraThreshold
                } else {
                    getUtilityConfig().secondaryLowThreshold
                },
                if (this.type == MelneNiaType.KIDS_SERIAL) {
                    getUtilityConfig().secondaryFinalThreshold
                } else {
                    getUtilityConfig().secondaryEndThreshold
                }
            )

            val total = this.duration ?: return ContinueWatchPercentageType.NOT_WATCH
            if (total <= 0) return ContinueWatchPercentageType.NOT_WATCH
            val position = this.position ?: return ContinueWatchPercentageType.NOT_WATCH
            if (position <= 0) return ContinueWatchPercentageType.NOT_WATCH

            val pct = (position.toDouble() / total) * 100.0

            return if (startTitAt != null && startTitAt > 0) {
                if (position >= startTitAt * 1000) {
                    ContinueWatchPercentageType.COMPLETED_WATCH
                } else {
                    resolveWatchType(pct, true, thresholds)
                }
            } else {
                resolveWatchType(pct, false, thresholds)
            }
        }

        /**
         * Explicit JVM names are needed because these wrappers and the extension functions would
         * otherwise compile to the same static signature taking a MelneNiaItem.
         */
        @JvmName("resolveSeriesWatchTypeOf") fun resolveSeriesWatchType(item: MelneNiaItem): ContinueWatchPercentageType = item.resolveSeriesWatchType()
        @JvmName("resolveKidsWatchTypeOf") fun resolveKidsWatchType(item: MelneNiaItem): ContinueWatchPercentageType = item.resolveKidsWatchType()

        fun MelneNiaItem.resolveSeriesWatchType(): ContinueWatchPercentageType {
            val startTitAt = this.lastTitrationStart

            // VOD_SERIAL uses the primary extra/final pair. Every other type reaching here,
            // including each ordinal other than 2, 3 or 4 through getLastPosition, uses the
            // primary low/end pair.
            val thresholds = Pair(
                if (this.type == MelneNiaType.VOD_SERIAL) {
                    getUtilityConfig().primaryExtraThreshold
                } else {
                    getUtilityConfig().primaryLowThreshold
                },
                if (this.type == MelneNiaType.VOD_SERIAL) {
                    getUtilityConfig().primaryFinalThreshold
                } else {
                    getUtilityConfig().primaryEndThreshold
                }
            )

            val total = this.duration ?: return ContinueWatchPercentageType.NOT_WATCH
            if (total <= 0) return ContinueWatchPercentageType.NOT_WATCH
            val position = this.position ?: return ContinueWatchPercentageType.NOT_WATCH
            if (position <= 0) return ContinueWatchPercentageType.NOT_WATCH

            val pct = (position.toDouble() / total) * 100.0

            return if (startTitAt != null && startTitAt > 0) {
                if (position >= startTitAt * 1000) {
                    ContinueWatchPercentageType.COMPLETED_WATCH
                } else {
                    resolveWatchType(pct, true, thresholds)
                }
            } else {
                resolveWatchType(pct, false, thresholds)
            }
        }
    }

    // Uses the default Koin instance.
    override fun getKoin() = KoinAccess.KoinProvider.requireKoin()
}
