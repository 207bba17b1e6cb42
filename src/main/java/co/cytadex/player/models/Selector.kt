/*
 * Immutable selectable option with an arbitrary payload, an active flag, a type and a size, which
 * can travel through a Parcel. writeToParcel and CREATOR must keep the same field order: id,
 * title, payload, flag, type name, height, width.
 */
package co.cytadex.player.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class Selector<T>(
    val id: String?,
    val title: String,
    val data: T,
    val isActive: Boolean,
    val selectorType: SelectorType,
    val height: Int,
    val width: Int
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(title)
        // writeValue only accepts types Parcel knows and throws for any other, so the payload must
        // be one of them.
        dest.writeValue(data)
        dest.writeInt(if (isActive) 1 else 0)
        // Stored by name and restored with valueOf, which throws if that constant no longer
        // exists.
        dest.writeString(selectorType.name)
        dest.writeInt(height)
        dest.writeInt(width)
    }

    companion object CREATOR : Parcelable.Creator<Selector<*>> {
        override fun createFromParcel(parcel: Parcel): Selector<*> {
            // Only readValue restores the payload, so its type argument is lost and callers get
            // Selector<Any?> to cast.
            return Selector<Any?>(
                parcel.readString(),
                parcel.readString()!!,
                parcel.readValue(Selector::class.java.classLoader),
                parcel.readInt() != 0,
                SelectorType.valueOf(parcel.readString()!!),
                parcel.readInt(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<Selector<*>?> {
            return arrayOfNulls(size)
        }
    }
}
