/*
 * Carries a result code and an optional Intent, and can travel through a Parcel. writeToParcel
 * writes the code, then a 0 or 1 flag for whether data is present, then the Intent itself.
 * createFromParcel reads the fields back in that same order, so the two methods must change
 * together.
 */
package app.result

import android.app.Activity.RESULT_CANCELED
import android.app.Activity.RESULT_OK
import android.content.Intent
import android.os.Parcel
import android.os.Parcelable

/**
 * A container for a result code and optional result data.
 */
class ActivityResult(
    /**
     * The integer result code.
     */
    val resultCode: Int,
    /**
     * Optional data returned with the result.
     */
    @JvmField val data: Intent?
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<ActivityResult> {
        override fun newArray(size: Int): Array<ActivityResult?> {
            return arrayOfNulls(size)
        }

        override fun createFromParcel(source: Parcel): ActivityResult {
            return ActivityResult(
                source.readInt(),
                if (source.readInt() == 0) null else Intent.CREATOR.createFromParcel(
                    source
                )
            )
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(resultCode)
        // The flag lets the reader tell a missing Intent from a present one; 0 means no Intent
        // bytes follow.
        dest.writeInt(if (data == null) 0 else 1)
        data?.writeToParcel(dest, flags)
    }

    override fun toString(): String {
        val resultCodeString: String
        // RESULT_OK and RESULT_CANCELED print by name, and any other code prints as its number, so
        // a code of 5 gives resultCode=5.
        resultCodeString = when (resultCode) {
            RESULT_OK -> "RESULT_OK"
            RESULT_CANCELED -> "RESULT_CANCELED"
            else -> resultCode.toString()
        }
        return "ActivityResult{" +
                "resultCode=" + resultCodeString +
                ", data=" + data +
                '}'
    }
}
