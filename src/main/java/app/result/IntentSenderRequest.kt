package app.result

import android.content.Intent
import android.content.IntentSender
import android.os.Parcel
import android.os.Parcelable

/**
 * Parcelable request wrapping an [IntentSender] with an optional intent and flags.
 */
class IntentSenderRequest(
    /**
     * The framework [IntentSender].
     */
    val sender: IntentSender,
    /**
     * Optional intent sent along with the [IntentSender].
     */
    val intent: Intent?,
    /**
     * The values of flags to be set.
     */
    val flagsValues: Int,
    /**
     * The mask of the flags values.
     */
    val flagsMask: Int
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<IntentSenderRequest> {
        override fun newArray(size: Int): Array<IntentSenderRequest?> {
            return arrayOfNulls(size)
        }

        /**
         * Reads sender, intent, flag values, flag mask in writeToParcel's order; changing one side
         * alone misreads every later field.
         */
        override fun createFromParcel(inParcel: Parcel): IntentSenderRequest {
            // The !! throws if the parcel holds a null here; writeToParcel always writes the
            // non-null sender.
            val sender: IntentSender = inParcel.readParcelable<IntentSender>(
                IntentSender::class.java
                    .getClassLoader()
            )!!
            // The intent may be null; writeParcelable records that and this read returns null.
            val intent: Intent? =
                inParcel.readParcelable(Intent::class.java.classLoader)
            val flagsValues: Int = inParcel.readInt()
            val flagsMask: Int = inParcel.readInt()
            return IntentSenderRequest(sender, intent, flagsValues, flagsMask)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The four writes must stay in the order createFromParcel reads them.
     */
    override fun writeToParcel(dest: Parcel, flags_: Int) {
        dest.writeParcelable(sender, flags_)
        dest.writeParcelable(intent, flags_)
        dest.writeInt(flagsValues)
        dest.writeInt(flagsMask)
    }
}
