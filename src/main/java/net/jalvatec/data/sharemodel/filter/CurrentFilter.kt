/*
 * Holds the genre and country selections plus optional age and year bounds, and moves them through
 * a Parcel. writeToParcel and CREATOR.createFromParcel must agree on the field order: the two
 * string lists first, then each nullable Int as a 0/1 presence flag, followed by its value only
 * when the flag is 1. getCopy produces lists that can be changed without touching the original
 * filter.
 */
package net.jalvatec.data.sharemodel.filter

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import co.cytadex.general.tools.CollectionTools

@Keep
data class CurrentFilter(
    val genre: MutableList<String> = mutableListOf(),
    val country: MutableList<String> = mutableListOf(),
    val ageStart: Int? = null,
    val ageEnd: Int? = null,
    val yearStart: Int? = null,
    val yearEnd: Int? = null
): Parcelable {
    /**
     * Calling copy() alone would share the same MutableList objects, so fresh lists are filled
     * first; the Int bounds are immutable and are carried over unchanged.
     */
    fun getCopy():CurrentFilter{
        val g = mutableListOf<String>()
        g.addAll(this.genre)
        val c = mutableListOf<String>()
        c.addAll(this.country)
        return this.copy(genre = g, country = c)
    }

    // Lists are compared through CollectionTools; non-filters fall back to identity.
    override fun equals(other: Any?): Boolean {
        return if (other is CurrentFilter) {
            CollectionTools.areListsEqual(genre, other.genre) &&
                CollectionTools.areListsEqual(country, other.country) &&
                ageStart == other.ageStart &&
                ageEnd == other.ageEnd &&
                yearStart == other.yearStart &&
                yearEnd == other.yearEnd
        } else {
            super.equals(other)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeStringList(genre)
        out.writeStringList(country)
        // For example, an ageStart of 18 writes 1 and then 18, while null writes only 0, so the
        // reader must check the flag before it reads a value.
        if (ageStart == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(ageStart)
        }
        if (ageEnd == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(ageEnd)
        }
        if (yearStart == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(yearStart)
        }
        if (yearEnd == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(yearEnd)
        }
    }

    companion object CREATOR : Parcelable.Creator<CurrentFilter>{
        override fun createFromParcel(parcel: Parcel): CurrentFilter {
            return CurrentFilter(
                parcel.createStringArrayList(),
                parcel.createStringArrayList(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
            )
        }

        override fun newArray(size: Int): Array<CurrentFilter?> = arrayOfNulls(size)
    }
}
