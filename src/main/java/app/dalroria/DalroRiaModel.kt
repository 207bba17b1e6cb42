/*
 * Carries a content id, title, current season and season list through Android parcels, and
 * compares by value over all four fields. writeToParcel and CREATOR.createFromParcel must use the
 * same field order: contentId, title, then each nullable value behind a presence flag. Changing
 * the order on one side only would make the reader misread every field after it.
 */
package app.dalroria

import android.os.Parcel
import android.os.Parcelable

class DalroRiaModel(
    val currentSeason: Int?,
    val contentId: String?,
    val title: String?,
    val seasons: List<Int>?,
) : Parcelable {

    /**
     * The no-argument constructor leaves every field null.
     */
    constructor() : this(null, null, null, null)

    // ---------- Parcelable core ----------
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(contentId)
        dest.writeString(title)
        // Flag 0 marks null and flag 1 marks a following value; season 2 writes 1, then 2.
        if (currentSeason == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(currentSeason)
        }
        if (seasons == null) dest.writeInt(0) else {
            dest.writeInt(1)
            // The size prefix lets the reader rebuild the list; the list [1, 3] writes 1, 2, 1, 3.
            dest.writeInt(seasons.size)
            for (s in seasons) dest.writeInt(s)
        }
    }

    // ---------- equals / hashCode / toString ----------
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DalroRiaModel) return false

        if (contentId != other.contentId) return false
        if (title != other.title) return false
        if (currentSeason != other.currentSeason) return false
        if (seasons != other.seasons) return false

        return true
    }

    override fun hashCode(): Int {
        // Folds the fields in the order equals checks them, using multiplier 31, with null
        // counting as 0.
        var result = contentId?.hashCode() ?: 0
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (currentSeason?.hashCode() ?: 0)
        result = 31 * result + (seasons?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String = buildString {
        append("DalroRiaModel(")
        append("contentId="); append(contentId); append(", ")
        append("title="); append(title); append(", ")
        append("currentSeason="); append(currentSeason); append(", ")
        append("season="); append(seasons); append(")")
    }

    // ---------- Parcel creator ----------
    companion object CREATOR : Parcelable.Creator<DalroRiaModel> {
        override fun createFromParcel(parcel: Parcel): DalroRiaModel = DalroRiaModel(
            contentId = parcel.readString(),
            title = parcel.readString(),
            currentSeason = if (parcel.readInt() == 0) null else parcel.readInt(),
            seasons = if (parcel.readInt() == 0) null else {
                val size = parcel.readInt()
                List(size) { parcel.readInt() }
            },
        )

        override fun newArray(size: Int): Array<DalroRiaModel?> = arrayOfNulls(size)
    }
}
