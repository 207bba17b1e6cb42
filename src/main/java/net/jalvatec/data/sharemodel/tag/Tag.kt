/*
 * Tag record with an id, a name and an optional avatar Url list, made Parcelable by hand.
 * writeToParcel writes the fields in a fixed order and CREATOR reads them back in that same order,
 * so both sides must change together.
 */
package net.jalvatec.data.sharemodel.tag

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import java.util.ArrayList

@Keep
data class Tag(
    val tid: String,
    val name: String,
    val avatar: ArrayList<Url>?
): Parcelable{

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(tid)
        parcel.writeString(name)
        // 0 marks a null list; otherwise 1, the size, then each element
        val avatar = this.avatar
        if (avatar == null) {
            parcel.writeInt(0)
            return
        }
        parcel.writeInt(1)
        parcel.writeInt(avatar.size)
        for (url in avatar) {
            url.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

     companion object CREATOR : Parcelable.Creator<Tag> {
        override fun createFromParcel(parcel: Parcel): Tag {
            // The non-null assertions hold because tid and name are non-null, so writeString
            // always wrote a value for them.
            val tid = parcel.readString()!!
            val name = parcel.readString()!!
            val avatar: ArrayList<Url>?
            if (parcel.readInt() == 0) {
                avatar = null
            } else {
                val size = parcel.readInt()
                avatar = ArrayList(size)
                var i = 0
                while (i != size) {
                    // Each Url is read straight from the stream with no marker of its own,
                    // matching url.writeToParcel; with two avatars the stream after name is 1, 2,
                    // url, url.
                    avatar.add(Url.CREATOR.createFromParcel(parcel))
                    i++
                }
            }
            return Tag(tid, name, avatar)
        }

        override fun newArray(size: Int): Array<Tag?> {
            return arrayOfNulls(size)
        }
    }
}
