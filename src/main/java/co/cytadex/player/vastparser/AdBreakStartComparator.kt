package co.cytadex.player.vastparser

import java.util.Comparator

/**
 * Orders ad breaks by their time offset.
 */
class AdBreakStartComparator : Comparator<TWAdBreak> {
    /**
     * Equal offsets compare as zero; sortedWith is stable, keeping input order.
     */
    override fun compare(o1: TWAdBreak, o2: TWAdBreak): Int {
        return compareValues(o1.timeOffsetMs, o2.timeOffsetMs)
    }
}
