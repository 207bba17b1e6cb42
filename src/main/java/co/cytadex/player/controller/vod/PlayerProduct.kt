/*
 * Carries one playable video item, either a film or a series episode, with its tokens, titles,
 * poster, season and episode numbers and next-episode links, so it can be passed between Android
 * components as a Parcelable. writeToParcel flattens the fields in a fixed order, and the Parcel
 * constructor, reached through CREATOR.createFromParcel, reads them back in exactly that order.
 * Each nullable number, flag or int list is stored as a presence int, 0 for null or 1, followed by
 * its value. Strings, string lists and titration rely on Parcel's own null handling.
 */
package co.cytadex.player.controller.vod

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.movie.model.Titration

/**
 * Keep stops code shrinking from removing or renaming this class, so the Parcelable machinery and
 * any reflective use can still find it by name.
 */
@Keep
data class PlayerProduct(
    val contentId: String,
    val playerContentId: String,
    val contentToken: String? = null,
    val gisheToken: String? = null,
    val durationMin: Int? = null,
    val currentReadableDuration: String? = null,
    val nextEpisodeReadableDuration: String? = null,
    val isSerial: Boolean? = null,
    val isSerialPart: Boolean? = null,
    val playerTitle: String? = null,
    val poster: String? = null,
    val titration: Titration? = null,
    val motherContentId: String? = null,
    val title: String? = null,
    val serialSeason: Int? = null,
    val seasonExist: List<Int>? = null,
    val contentType: String? = null,
    val brokerParentTitle: String? = null,
    val readableProductType: String? = null,
    val serialSpecialTitle: String? = null,
    val nextEpisodeContentId: String? = null,
    val nextKidsEpisodeContentId: String? = null,
    val serialPart: Int? = null,
    val ageClassification: Int? = null,
    val brokerContentTitle: String? = null,
    val collectionIds: List<String>? = null,
    val countryIds: List<String>? = null,
    val genreIds: List<String>? = null,
    val categoryId: List<String>? = null,
    val currentEpisode: Int? = null,
    val currentSeason: Int? = null,
    val nextEpisode: Int? = null,
    val nextEpisodePoster: String? = null,
    val nextSeason: Int? = null
) : Parcelable {
    /**
     * Checks if this VOD item is a serial series or serial part.
     * Returns true if either isSerial or isSerialPart is true, false otherwise.
     */
    fun getIsSerial(): Boolean = isSerial == true || isSerialPart == true

    /**
     * Reads the values in the same sequence that writeToParcel wrote them. Any reordering, or a
     * field added to only one side, shifts every later read onto the wrong value. contentId and
     * playerContentId are asserted non-null with !!, so a parcel holding null for either throws
     * here.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else (parcel.readInt() != 0),
        if (parcel.readInt() == 0) null else (parcel.readInt() != 0),
        parcel.readString(),
        parcel.readString(),
        parcel.readParcelable(PlayerProduct::class.java.classLoader),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt().let { size ->
            ArrayList<Int>(size).apply {
                // The element count is read before the loop, so the list is pre-sized and then
                // filled by exactly that many reads. For seasonExist = [1, 2] the parcel holds 1,
                // 2, 1, 2: a presence flag, a size and two seasons.
                for (i in 0 until size) {
                    add(parcel.readInt())
                }
            }
        },
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.createStringArrayList(),
        parcel.createStringArrayList(),
        parcel.createStringArrayList(),
        parcel.createStringArrayList(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt()
    )


    /**
     * Checks if there is a next episode available.
     * Returns true if nextEpisodeContentId is not null and not empty, false otherwise.
     */
    fun hasNextEpisode(): Boolean {
        return !nextEpisodeContentId.isNullOrEmpty()
    }

    /**
     * Checks if there is a next episode kids available.
     * Returns true if nextKidsEpisodeContentId is not null and not empty, false otherwise.
     */
    fun hasNextKidsEpisode(): Boolean {
        return !nextKidsEpisodeContentId.isNullOrEmpty()
    }

    /**
     * Serialization half of the pair. Each field written here must match the read at the same
     * position in the Parcel constructor.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(contentId)
        dest.writeString(playerContentId)
        dest.writeString(contentToken)
        dest.writeString(gisheToken)
        // For durationMin = 90 this writes 1 then 90. For null it writes only 0, and the reader
        // then returns null without consuming a value slot.
        if (durationMin == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(durationMin)
        }
        dest.writeString(currentReadableDuration)
        dest.writeString(nextEpisodeReadableDuration)
        // A Boolean takes two ints. isSerial = false becomes 1, 0 and is read back as false, while
        // null becomes a single 0. This keeps false and null distinct after the round trip.
        if (isSerial == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(if (isSerial) 1 else 0)
        }
        if (isSerialPart == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(if (isSerialPart) 1 else 0)
        }
        dest.writeString(playerTitle)
        dest.writeString(poster)
        // The same flags passed into this method are forwarded to the nested Parcelable. The
        // constructor reads it back with readParcelable at the same position.
        dest.writeParcelable(titration, flags)
        dest.writeString(motherContentId)
        dest.writeString(title)
        if (serialSeason == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(serialSeason)
        }
        // Writes the size before the elements, because the reader needs the count to know how many
        // ints follow.
        if (seasonExist == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(seasonExist.size)
            seasonExist.forEach { dest.writeInt(it) }
        }
        dest.writeString(contentType)
        dest.writeString(brokerParentTitle)
        dest.writeString(readableProductType)
        dest.writeString(serialSpecialTitle)
        dest.writeString(nextEpisodeContentId)
        dest.writeString(nextKidsEpisodeContentId)
        if (serialPart == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(serialPart)
        }
        if (ageClassification == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(ageClassification)
        }
        dest.writeString(brokerContentTitle)
        // writeStringList accepts a null list, and createStringArrayList on the reading side gives
        // back null for it. Because of that pairing, these four lists need no presence flag of
        // their own.
        dest.writeStringList(collectionIds)
        dest.writeStringList(countryIds)
        dest.writeStringList(genreIds)
        dest.writeStringList(categoryId)
        if (currentEpisode == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(currentEpisode)
        }
        if (currentSeason == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(currentSeason)
        }
        if (nextEpisode == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(nextEpisode)
        }
        dest.writeString(nextEpisodePoster)
        if (nextSeason == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(nextSeason)
        }
    }

    /**
     * Returning 0 declares that the flattened contents hold no special objects such as file
     * descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Lists every constructor property in declaration order, in the same shape as the text a data
     * class generates.
     */
    override fun toString(): String {
        return "PlayerProduct(contentId=$contentId, playerContentId=$playerContentId, contentToken=$contentToken, " +
                "gisheToken=$gisheToken, durationMin=$durationMin, currentReadableDuration=$currentReadableDuration, " +
                "nextEpisodeReadableDuration=$nextEpisodeReadableDuration, isSerial=$isSerial, isSerialPart=$isSerialPart, " +
                "playerTitle=$playerTitle, poster=$poster, titration=$titration, motherContentId=$motherContentId, " +
                "title=$title, serialSeason=$serialSeason, seasonExist=$seasonExist, contentType=$contentType, " +
                "brokerParentTitle=$brokerParentTitle, readableProductType=$readableProductType, " +
                "serialSpecialTitle=$serialSpecialTitle, nextEpisodeContentId=$nextEpisodeContentId, " +
                "nextKidsEpisodeContentId=$nextKidsEpisodeContentId, serialPart=$serialPart, " +
                "ageClassification=$ageClassification, brokerContentTitle=$brokerContentTitle, " +
                "collectionIds=$collectionIds, countryIds=$countryIds, genreIds=$genreIds, categoryId=$categoryId, " +
                "currentEpisode=$currentEpisode, currentSeason=$currentSeason, nextEpisode=$nextEpisode, " +
                "nextEpisodePoster=$nextEpisodePoster, nextSeason=$nextSeason)"
    }

    /**
     * Naming the companion CREATOR exposes it as the static CREATOR field that Android looks up
     * when it rebuilds a PlayerProduct from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<PlayerProduct> {
        override fun createFromParcel(parcel: Parcel): PlayerProduct {
            return PlayerProduct(parcel)
        }

        /**
         * Returns an array of the requested length whose slots are all null until the caller fills
         * them.
         */
        override fun newArray(size: Int): Array<PlayerProduct?> {
            return arrayOfNulls(size)
        }
    }

}
