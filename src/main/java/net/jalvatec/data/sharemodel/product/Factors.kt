/*
 * Factors carries nineteen nullable lists of Tag and moves them through an Android Parcel.
 * writeToParcel writes each list in declaration order as a flag (0 for null, 1 otherwise), then
 * the list size, then each tag through Tag's own writeToParcel. CREATOR.createFromParcel reads the
 * same sequence back, reading one flag per field and calling readTagList when it is nonzero. The
 * byte layout exists only as the matching order of these two methods, so adding, removing or
 * reordering a field means changing the constructor, the write sequence and the read sequence
 * together.
 */
package net.jalvatec.data.sharemodel.product

import android.os.BadParcelableException
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import net.jalvatec.data.sharemodel.tag.Tag

/**
 * The androidx Keep annotation stops code shrinking from removing or renaming this class.
 */
@Keep
data class Factors(
    val director:ArrayList<Tag>?,
    val faces:ArrayList<Tag>?,
    val cast:ArrayList<Tag>?,
    val cameraman:ArrayList<Tag>?,
    val format:ArrayList<Tag>?,
    val genre:ArrayList<Tag>?,
    val owner:ArrayList<Tag>?,
    val composer:ArrayList<Tag>?,
    val country:ArrayList<Tag>?,
    val editor:ArrayList<Tag>?,
    val interviewees:ArrayList<Tag>?,
    val language:ArrayList<Tag>?,
    val narrator:ArrayList<Tag>?,
    val presenter:ArrayList<Tag>?,
    val producer:ArrayList<Tag>?,
    val text_speaker:ArrayList<Tag>?,
    val writer:ArrayList<Tag>?,
    val translator:ArrayList<Tag>?,
    val dubbingManager:ArrayList<Tag>?,
):Parcelable{
    companion object{
        // Reads the element count followed by that many tags.
        private fun readTagList(source: Parcel): ArrayList<Tag> {
            val count = source.readInt()
            // This bounds the count by the unread bytes, so a corrupted count such as 2,000,000
            // with 400 bytes left throws BadParcelableException before the ArrayList below
            // reserves capacity for it.
            if (count < 0 || count > source.dataAvail()) {
                throw BadParcelableException("Invalid tag count: $count")
            }
            // Capacity is presized to the validated count so the list does not grow while tags are
            // added.
            val list = ArrayList<Tag>(count)
            var index = 0
            // The count is non-negative here, so the loop ends when index reaches it. A count of 0
            // yields an empty list, which stays distinct from the null a zero flag produces.
            while (index != count) {
                // Tag.CREATOR must consume exactly the bytes Tag.writeToParcel produced, or every
                // later tag and field is read from the wrong offset.
                list.add(Tag.CREATOR.createFromParcel(source))
                index++
            }
            return list
        }

        @JvmField
        val CREATOR: Parcelable.Creator<Factors> =
            object : Parcelable.Creator<Factors> {
                // Kotlin evaluates constructor arguments left to right, so the parcel is read in
                // parameter order, director first and dubbingManager last. For example, director
                // null and faces with one tag were written as 0, 1, 1, then that tag's bytes;
                // reading gives null for director and a one-element list for faces.
                override fun createFromParcel(source: Parcel): Factors{
                    return Factors(
                        if(source.readInt()!=0)readTagList(source) else  null,
                        if(source.readInt()!=0)readTagList(source) else  null,
                        if(source.readInt()!=0)readTagList(source) else  null,
                        if(source.readInt()!=0)readTagList(source) else  null,
                        if(source.readInt()!=0)readTagList(source) else  null,
                        if(source.readInt()!=0)readTagList(source) else  null,
                        if(source.readInt()!=0)readTagList(source) else  null,
                        if(source.readInt()!=0)readTagList(source) else  null,
                        if(source.readInt()!=0)readTagList(source) else  null,
                        if(source.readInt()!=0)readTagList(source) else  null,
                        if(source.readInt()!=0)readTagList(source) else  null,
                        if(source.readInt()!=0)readTagList(source) else  null,
                        if(source.readInt()!=0)readTagList(source) else  null,
                        if(source.readInt()!=0)readTagList(source) else  null,
                        if(source.readInt()!=0)readTagList(source) else  null,
                        if(source.readInt()!=0)readTagList(source) else  null,
                        if(source.readInt()!=0)readTagList(source) else  null,
                        if(source.readInt()!=0)readTagList(source) else  null,
                        if(source.readInt()!=0)readTagList(source) else  null
                    )
                }

                // The platform uses this to allocate typed arrays when unparcelling arrays of
                // Factors.
                override fun newArray(size: Int): Array<Factors?> {
                    return arrayOfNulls<Factors>(size)
                }

            }
    }


    /**
     * Returning 0 declares that the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each present list is written as 1, its size, then its tags. An empty list therefore writes 1
     * then 0 and reads back as an empty list, not as null.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if(director==null)dest.writeInt(0)
        else {
            // The size goes before the elements because readTagList reads it first to know how
            // many tags to read.
            dest.writeInt(1);dest.writeInt(director.size);director!!.forEach{it.writeToParcel(dest,flags)}
        }

        if(faces==null)dest.writeInt(0)
        else {
            dest.writeInt(1);dest.writeInt(faces.size);faces!!.forEach{it.writeToParcel(dest,flags)}
        }
        if(cast==null)dest.writeInt(0)
        else {
            dest.writeInt(1);dest.writeInt(cast.size);cast!!.forEach{it.writeToParcel(dest,flags)}
        }
        if(cameraman==null)dest.writeInt(0)
        else {
            dest.writeInt(1);dest.writeInt(cameraman.size);cameraman!!.forEach{it.writeToParcel(dest,flags)}
        }
        if(format==null)dest.writeInt(0)
        else {
            dest.writeInt(1);dest.writeInt(format.size);format!!.forEach{it.writeToParcel(dest,flags)}
        }
        if(genre==null)dest.writeInt(0)
        else {
            dest.writeInt(1);dest.writeInt(genre.size);genre!!.forEach{it.writeToParcel(dest,flags)}
        }
        if(owner==null)dest.writeInt(0)
        else {
            dest.writeInt(1);dest.writeInt(owner.size);owner!!.forEach{it.writeToParcel(dest,flags)}
        }
        if(composer==null)dest.writeInt(0)
        else {
            dest.writeInt(1);dest.writeInt(composer.size);composer!!.forEach{it.writeToParcel(dest,flags)}
        }
        if(country==null)dest.writeInt(0)
        else {
            dest.writeInt(1);dest.writeInt(country.size);country!!.forEach{it.writeToParcel(dest,flags)}
        }
        if(editor==null)dest.writeInt(0)
        else {
            dest.writeInt(1);dest.writeInt(editor.size);editor!!.forEach{it.writeToParcel(dest,flags)}
        }
        if(interviewees==null)dest.writeInt(0)
        else {
            dest.writeInt(1);dest.writeInt(interviewees.size);interviewees!!.forEach{it.writeToParcel(dest,flags)}
        }
        if(language==null)dest.writeInt(0)
        else {
            dest.writeInt(1);dest.writeInt(language.size);language!!.forEach{it.writeToParcel(dest,flags)}
        }
        if(narrator==null)dest.writeInt(0)
        else {
            dest.writeInt(1);dest.writeInt(narrator.size);narrator!!.forEach{it.writeToParcel(dest,flags)}
        }

        if(presenter==null)dest.writeInt(0)
        else {
            dest.writeInt(1);dest.writeInt(presenter.size);presenter!!.forEach{it.writeToParcel(dest,flags)}
        }
        if(producer==null)dest.writeInt(0)
        else {
            dest.writeInt(1);dest.writeInt(producer.size);producer!!.forEach{it.writeToParcel(dest,flags)}
        }
        if(text_speaker==null)dest.writeInt(0)
        else {
            dest.writeInt(1);dest.writeInt(text_speaker.size);text_speaker!!.forEach{it.writeToParcel(dest,flags)}
        }
        if(writer==null)dest.writeInt(0)
        else {
            dest.writeInt(1);dest.writeInt(writer.size);writer!!.forEach{it.writeToParcel(dest,flags)}
        }
        if(translator==null)dest.writeInt(0)
        else {
            dest.writeInt(1);dest.writeInt(translator.size);translator!!.forEach{it.writeToParcel(dest,flags)}
        }
        if(dubbingManager==null)dest.writeInt(0)
        else {
            // This block must stay last to match the final argument that createFromParcel reads.
            dest.writeInt(1);dest.writeInt(dubbingManager.size);dubbingManager!!.forEach{it.writeToParcel(dest,flags)}
        }

    }
}
