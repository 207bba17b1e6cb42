/*
 * Holds one home banner, read by Gson from the JSON names in the SerializedName annotations, and
 * lets it pass between Android components as a Parcelable. writeToParcel and
 * CREATOR.createFromParcel must handle the fields in the same order, because Parcel values are
 * read by position, not by name. Nullable Booleans and the enum are preceded by a presence int,
 * while Strings and Dates rely on Parcel's own null handling.
 */
package net.jalvatec.data.sharemodel.home

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import java.util.Date

/**
 * Model for a home banner.
 */
@Keep
data class Banner(
    @com.google.gson.annotations.SerializedName("BannerID")
    val bannerID: String? = null,
    @com.google.gson.annotations.SerializedName("image_path")
    val imagePath: String,
    val link: String? = null,
    val order: Int,
    val title: String? = null,
    val subtitle: String? = null,
    @com.google.gson.annotations.SerializedName("play_time")
    val playTime: String? = null,
    val playTimeConverted: Date? = null,
    val playTimeConvertedPersianDateTime: String? = null,
    @com.google.gson.annotations.SerializedName("expire_date")
    val expireDate: String? = null,
    val expireDateConverted: Date? = null,
    @com.google.gson.annotations.SerializedName("start_date")
    val startDate: String? = null,
    val startDateConverted: Date? = null,
    @com.google.gson.annotations.SerializedName("is_live")
    var isLive: Boolean? = null,
    @com.google.gson.annotations.SerializedName("is_new")
    var isNew: Boolean? = null,
    @com.google.gson.annotations.SerializedName("is_exclusive")
    var isExclusive: Boolean? = null,
    @com.google.gson.annotations.SerializedName("event_type")
    var eventType: EventType? = null,
    var visible: Boolean = true
) : Parcelable {

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * flags is not used; each field is written in the order createFromParcel reads it back.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(bannerID)
        out.writeString(imagePath)
        out.writeString(link)
        out.writeInt(order)
        out.writeString(title)
        out.writeString(subtitle)
        out.writeString(playTime)
        // Date is Serializable, so it is stored with writeSerializable, including null, and cast
        // back to Date? on read.
        out.writeSerializable(playTimeConverted)
        out.writeString(playTimeConvertedPersianDateTime)
        out.writeString(expireDate)
        out.writeSerializable(expireDateConverted)
        out.writeString(startDate)
        out.writeSerializable(startDateConverted)
        // Nullable values are written as a presence flag followed by the value.
        if (isLive == null) out.writeInt(0) else {
            out.writeInt(1)
            // For example, isLive = false writes 1 then 0, while null writes only 0, so the reader
            // takes one or two ints.
            out.writeInt(if (isLive!!) 1 else 0)
        }
        if (isNew == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeInt(if (isNew!!) 1 else 0)
        }
        if (isExclusive == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeInt(if (isExclusive!!) 1 else 0)
        }
        if (eventType == null) out.writeInt(0) else {
            out.writeInt(1)
            // The enum is stored by name, so valueOf on read throws if that constant no longer
            // exists.
            out.writeString(eventType!!.name)
        }
        // visible is non-null and needs no flag: true is written as 1 and false as 0.
        out.writeInt(if (visible) 1 else 0)
    }

    /**
     * Named CREATOR so that Android finds the Parcelable creator under that field name.
     */
    companion object CREATOR : Parcelable.Creator<Banner> {
        override fun createFromParcel(parcel: Parcel): Banner {
            // Arguments are read in the order writeToParcel wrote them, and imagePath is forced
            // non-null with !!, so a null there throws.
            return Banner(
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readSerializable() as Date?,
                parcel.readString(),
                parcel.readString(),
                parcel.readSerializable() as Date?,
                parcel.readString(),
                parcel.readSerializable() as Date?,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else EventType.valueOf(parcel.readString()!!),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<Banner?> {
            return arrayOfNulls(size)
        }
    }
}
