/*
 * Moves one product record, with its text, flags, image lists, serial details and an optional
 * nested episode, between Android components by flattening it into a Parcel and rebuilding it.
 * writeToParcel writes every property in a fixed sequence, and CREATOR.createFromParcel reads them
 * back in exactly that sequence, so both sides must always be changed together, because any added,
 * removed or reordered field shifts every later read. Nullable items carry a leading int presence
 * flag, lists add their size after it, and the nested episode is handled by these same two methods
 * recursively.
 */
package co.cytadex.player.models.vod.product

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import net.jalvatec.data.sharemodel.product.EkranData
import net.jalvatec.data.sharemodel.product.Factors
import net.jalvatec.data.sharemodel.product.SerialData
import net.jalvatec.data.sharemodel.product.Titration
import net.jalvatec.data.sharemodel.tag.Url

/**
 * Only the nullable properties (hasEkran, nextKidsEpisode, the six Url lists, serialData) need
 * their absence encoded in the parcel, either through a presence flag or through writeValue's own
 * null handling.
 */
@Keep
data class Product(
    val nid: Int,
    val contentId: String,
    val contentToken: String,
    val title: String,
    val serialSpecialTitle: String,
    val enTitle: String,
    val alias: String,
    val created: Int,
    val description: String,
    val body: String,
    val duration: Int,
    val ageClassification: Int,
    val imdbRank: Float,
    val isHd: Boolean,
    val isSerial: Boolean,
    val hasSubtitle: Boolean,
    val hasDownload: Boolean,
    val hasEkran: Boolean?,
    val nextKidsEpisode: Product?,
    val ekranData: EkranData,
    val poster: List<Url>?,
    val specialImagePart: List<Url>?,
    val mainAndProductSmallPoster: List<Url>?,
    val teaser: List<Url>?,
    val horizontalSmallPoster: List<Url>?,
    val gallery: List<Url>?,
    val titration: Titration,
    val serialData: SerialData?,
    val serialSeason: Int,
    val serialPart: Int,
    val factors: Factors
) : Parcelable {
    /**
     * Zero means no special objects such as file descriptors are reported for this parcelable.
     */
    override fun describeContents(): Int = 0

    /**
     * The flags argument is passed on unchanged to the nested product and to factors, so nested
     * writes behave the same as the outer one.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeInt(nid)
            writeString(contentId)
            writeString(contentToken)
            writeString(title)
            writeString(serialSpecialTitle)
            writeString(enTitle)
            writeString(alias)
            writeInt(created)
            writeString(description)
            writeString(body)
            writeInt(duration)
            writeInt(ageClassification)
            writeFloat(imdbRank)
            // Booleans are stored as ints 1 or 0, and the reader turns any nonzero int back into
            // true.
            writeInt(if (isHd) 1 else 0)
            writeInt(if (isSerial) 1 else 0)
            writeInt(if (hasSubtitle) 1 else 0)
            writeInt(if (hasDownload) 1 else 0)
            // Three-state layout: null writes [0], true writes [1, 1] and false writes [1, 0], so
            // the reader consumes a second int only after it sees 1.
            if (hasEkran == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(if(hasEkran!!) 1 else 0)
            }
            // The nested episode is written inline by this same method, so a chain of episodes is
            // flattened depth first, and the chain ends at the first 0 flag.
            if (nextKidsEpisode == null) {
                writeInt(0)
            } else {
                writeInt(1)
                nextKidsEpisode.writeToParcel(this, flags)
            }
            // writeValue stores a type tag before the data, so the reader's readValue can rebuild
            // the object without knowing its class in advance.
            writeValue(ekranData)
            // Each Url list is written as flag, size, then each element. A two-element list gives
            // 1, 2, url, url; an empty list gives 1, 0; a null list gives only 0. This keeps empty
            // and null distinct after reading. The five lists below use the same layout.
            if (poster == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(poster.size)
                for (u in poster)
                    writeValue(u)
            }

            if (specialImagePart == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(specialImagePart.size)
                for (u in specialImagePart)
                    writeValue(u)
            }

            if (mainAndProductSmallPoster == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(mainAndProductSmallPoster.size)
                for (u in mainAndProductSmallPoster)
                    writeValue(u)
            }

            if (teaser == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(teaser.size)
                for (u in teaser)
                    writeValue(u)
            }

            if (horizontalSmallPoster == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(horizontalSmallPoster.size)
                for (u in horizontalSmallPoster)
                    writeValue(u)
            }

            if (gallery == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(gallery.size)
                for (u in gallery)
                    writeValue(u)
            }
            // serialData may be null, and writeValue records that itself, so no separate presence
            // flag is written for it.
            writeValue(titration)
            writeValue(serialData)
            writeInt(serialSeason)
            writeInt(serialPart)
            // writeParcelable also records the object's class name, so readParcelable can locate
            // the matching creator through the class loader it is given.
            writeParcelable(factors, flags)

        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Product> = object : Parcelable.Creator<Product> {

            // Each value is read into a local in writer order before the constructor call. Strings
            // come back nullable and are asserted only at construction, so a parcel that holds a
            // null string throws a NullPointerException there.
            override fun createFromParcel(source: Parcel): Product {
                val nid = source.readInt()
                val contentId = source.readString()
                val contentToken = source.readString()
                val title = source.readString()
                val serialSpecialTitle = source.readString()
                val enTitle = source.readString()
                val alias = source.readString()
                val created = source.readInt()
                val description = source.readString()
                val body = source.readString()
                val duration = source.readInt()
                val ageClassification = source.readInt()
                val imdbRank = source.readFloat()
                val isHd = source.readInt() != 0
                val isSerial = source.readInt() != 0
                val hasSubtitle = source.readInt() != 0
                val hasDownload = source.readInt() != 0
                // The second int is read only when the flag is 1, which mirrors the writer's
                // three-state layout.
                val hasEkran = if (source.readInt() == 0) {
                    null
                } else {
                    source.readInt() != 0
                }
                // Here, this is the CREATOR object, so the nested product is rebuilt by this same
                // method. It consumes exactly what the recursive writeToParcel produced before
                // reading moves on to ekranData.
                val nextKidsEpisode = if (source.readInt() == 0) {
                    null
                } else {
                    this.createFromParcel(source)
                }
                // Product's class loader is passed so readValue can resolve the class recorded by
                // writeValue. The cast throws if the stored value has another type.
                val ekranData = source.readValue(Product::class.java.classLoader) as EkranData
                // The size read after the flag sets both the ArrayList capacity and how many Url
                // values are consumed. The five blocks below repeat this in the writer's order.
                val poster = if (source.readInt() == 0) {
                    null
                } else {
                    val size = source.readInt()
                    val list = ArrayList<Url>(size)

                    for (i in 0 until size) {
                        list.add(source.readValue(Product::class.java.classLoader) as Url)
                    }
                    list
                }

                val specialImagePart = if (source.readInt() == 0) {
                    null
                } else {
                    val size = source.readInt()
                    val list = ArrayList<Url>(size)

                    for (i in 0 until size) {
                        list.add(source.readValue(Product::class.java.classLoader) as Url)
                    }
                    list
                }

                val mainAndProductSmallPoster = if (source.readInt() == 0) {
                    null
                } else {
                    val size = source.readInt()
                    val list = ArrayList<Url>(size)

                    for (i in 0 until size) {
                        list.add(source.readValue(Product::class.java.classLoader) as Url)
                    }
                    list
                }
                val teaser = if (source.readInt() == 0) {
                    null
                } else {
                    val size = source.readInt()
                    val list = ArrayList<Url>(size)

                    for (i in 0 until size) {
                        list.add(source.readValue(Product::class.java.classLoader) as Url)
                    }
                    list
                }

                val horizontalSmallPoster = if (source.readInt() == 0) {
                    null
                } else {
                    val size = source.readInt()
                    val list = ArrayList<Url>(size)

                    for (i in 0 until size) {
                        list.add(source.readValue(Product::class.java.classLoader) as Url)
                    }
                    list
                }

                val gallery = if (source.readInt() == 0) {
                    null
                } else {
                    val size = source.readInt()
                    val list = ArrayList<Url>(size)

                    for (i in 0 until size) {
                        list.add(source.readValue(Product::class.java.classLoader) as Url)
                    }
                    list
                }


                val titration = source.readValue(Product::class.java.classLoader) as Titration
                // The cast to a nullable type lets a null stored by writeValue come back as null
                // instead of failing.
                val serialData = source.readValue(Product::class.java.classLoader) as SerialData?
                val serialSeason = source.readInt()
                val serialPart = source.readInt()
                // readParcelable returns null if a null was stored, and in that case the factors!!
                // assertion below throws.
                val factors = source.readParcelable<Factors>(Product::class.java.classLoader)

                // The !! assertions turn the nullable readString and readParcelable results into
                // the non-null property types the constructor requires.
                return Product(
                    nid = nid,
                    contentId = contentId!!,
                    contentToken = contentToken!!,
                    title = title!!,
                    serialSpecialTitle = serialSpecialTitle!!,
                    enTitle = enTitle!!,
                    alias = alias!!,
                    created = created,
                    description = description!!,
                    body = body!!,
                    duration = duration,
                    ageClassification = ageClassification,
                    imdbRank = imdbRank,
                    isHd = isHd,
                    isSerial = isSerial,
                    hasSubtitle = hasSubtitle,
                    hasDownload = hasDownload,
                    hasEkran = hasEkran,
                    nextKidsEpisode = nextKidsEpisode,
                    ekranData = ekranData,
                    poster = poster,
                    specialImagePart = specialImagePart,
                    mainAndProductSmallPoster = mainAndProductSmallPoster,
                    teaser = teaser,
                    horizontalSmallPoster = horizontalSmallPoster,
                    gallery = gallery,
                    titration = titration,
                    serialData = serialData,
                    serialSeason = serialSeason,
                    serialPart = serialPart,
                    factors = factors!!
                )
            }

            // The framework calls this when it needs a typed Product array, for example while
            // reading a Parcelable array, and every slot starts as null.
            override fun newArray(size: Int): Array<Product?> {
                return arrayOfNulls(size)
            }
        }
    }
}
