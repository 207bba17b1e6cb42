/*
 * Moves a title, image, amount, two optional numbers, a tracking code and an order id between
 * Android components through a Parcel. Strings are written directly, but the nullable Int and Long
 * are each preceded by a presence flag. createFromParcel must read the fields in exactly the order
 * that writeToParcel wrote them.
 */
package app.navigation.model

import android.os.Parcel
import android.os.Parcelable

data class EkranResultNavigationModel(
    val title: String?,
    val image: String?,
    val payableAmountInToman: String?,
    val validityTime: Int?,
    val expireTime: Long?,
    val trackingCode: String?,
    val orderId: String?
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(image)
        parcel.writeString(payableAmountInToman)
        // Primitive Parcel writes cannot hold null, so a 0 flag on its own marks a missing value
        // and a 1 flag is followed by the value; for validityTime = 30 and expireTime = null the
        // parcel gets the ints 1, 30 and then 0.
        if (validityTime == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(validityTime)
        }
        if (expireTime == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(expireTime)
        }
        parcel.writeString(trackingCode)
        parcel.writeString(orderId)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "EkranResultNavigationModel(" +
                "title=$title, " +
                "image=$image, " +
                "payableAmountInToman=$payableAmountInToman, " +
                "validityTime=$validityTime, " +
                "expireTime=$expireTime, " +
                "trackingCode=$trackingCode, " +
                "orderId=$orderId" +
                ")"
    }

    companion object CREATOR : Parcelable.Creator<EkranResultNavigationModel> {
        override fun createFromParcel(parcel: Parcel): EkranResultNavigationModel {
            return EkranResultNavigationModel(
                title = parcel.readString(),
                image = parcel.readString(),
                payableAmountInToman = parcel.readString(),
                validityTime = if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt()
                },
                expireTime = if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readLong()
                },
                trackingCode = parcel.readString(),
                orderId = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<EkranResultNavigationModel?> {
            return arrayOfNulls(size)
        }
    }
}
