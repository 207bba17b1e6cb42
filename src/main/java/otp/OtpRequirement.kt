/*
 * Carries a phone, a waiting value, a token and a destination for the otp step. It writes them to
 * an Android Parcel and rebuilds them from one so the value can pass between components.
 */
package otp

import android.os.Parcel
import android.os.Parcelable

data class OtpRequirement(

    val phone: String? = null,

    val waiting: Long = 0,

    val token: String? = null,

    val destination: String? = null
) : Parcelable {

    /**
     * Returns 0 because none of the fields is a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {

        // The write order String, Long, String, String must match the reads in createFromParcel.
        dest.writeString(phone)
        dest.writeLong(waiting)
        dest.writeString(token)
        dest.writeString(destination)
    }

    companion object CREATOR : Parcelable.Creator<OtpRequirement> {
        override fun createFromParcel(source: Parcel): OtpRequirement {
            return OtpRequirement(
                phone = source.readString(),
                waiting = source.readLong(),
                token = source.readString(),
                destination = source.readString()
            )
        }

        override fun newArray(size: Int): Array<out OtpRequirement?> {
            return arrayOfNulls(size)
        }
    }

}
