/*
 * Orders ad breaks by their millisecond time offset, earliest first.
 */
package co.cytadex.player.vastparser

import java.util.Comparator

class AdBreakTimeComparator : Comparator<TWAdBreak> {
    override fun compare(o1: TWAdBreak, o2: TWAdBreak): Int {
        return compareValues(o1.timeOffsetMs, o2.timeOffsetMs)
    }
}
