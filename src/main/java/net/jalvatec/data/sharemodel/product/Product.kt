/*
 * Flattens a Product, a large catalogue item record, into an Android Parcel and rebuilds it, so it
 * can be passed between components that take Parcelable values. The only contract between
 * writeToParcel and ProductCreator.createFromParcel is field order: values are written as a flat
 * stream of ints, floats, strings and nested Parcelable blocks, with no names or tags, and read
 * back in exactly that sequence. Nested types such as Tag, Url, Subtitle and Provider supply their
 * own writeToParcel and CREATOR pairs, which are called inline, so their layouts are part of this
 * stream.
 */
package net.jalvatec.data.sharemodel.product

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import net.jalvatec.data.sharemodel.tag.Tag
import net.jalvatec.data.sharemodel.tag.Url

/**
 * Keep stops the shrinker from removing or renaming the class, which matters because the CREATOR
 * field is looked up by reflection. Whether each property is nullable decides its wire shape:
 * nullable lists and objects get a leading presence int, while non-null ones are written bare.
 */
@Keep
data class Product(
    val nid: Int,
    val title: String,
    val enTitle: String,
    val alias: String,
    val created: Int,
    val description: String,
    val body: String,
    val dubbed: ArrayList<Tag>?,
    val duration: Int,
    val ageClassification: Int,
    val imdbRank: Float,
    val isHd: Boolean,
    val isSerial: Boolean,
    val hasSubtitle: Boolean,
    val Foreign: ArrayList<Tag>?,
    val movieDetailsInfo: List<MovieDetailsInfo>,
    val productStatus: ArrayList<Tag>?,
    val specialImagePart: ArrayList<Url>?,
    val serialSpecialTitle: String?,
    val providerId: ProviderId,
    val provider: Provider,
    val hasDownload: Boolean,
    val isWatchable: Boolean,
    val hasEkran: Boolean?,
    val voiceActorAgainstActor: Boolean,
    val ekranData: EkranData,
    val poster: ArrayList<Url>?,
    val background: ArrayList<Url>,
    val teaser: ArrayList<Url>?,
    val gallery: ArrayList<Url>?,
    val subtitles: ArrayList<Subtitle>?,
    val logoType: ArrayList<Url>?,
    val titration: Titration?,
    val productionYear: ProductionYear,
    val serialData: SerialData?,
    val serialSeason: Int,
    val serialPart: Int,
    val factors: Factors?,
    val salesType: ArrayList<Tag>?,
    val mainAndProductSmallPoster: ArrayList<Url>?,
    val mainAndProductBigPoster: ArrayList<Url>?,
    val horizontalSmallPoster: ArrayList<Url>?,
    val horizontalPosterColor: String?,
    val mainAndProductPosterColor: String?
) : Parcelable {
    /**
     * Writes every property in declaration order, except that each nullable list, object or
     * Boolean is preceded by a presence marker. Any property added, removed or reordered here must
     * change createFromParcel at the same spot, or every later read lands on the wrong bytes.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The five non-null strings here are read back with !!, so they must never reach the
        // parcel as null.
        dest.writeInt(nid)
        dest.writeString(title)
        dest.writeString(enTitle)
        dest.writeString(alias)
        dest.writeInt(created)
        dest.writeString(description)
        dest.writeString(body)
        // A nullable list is written as a presence int (0 means null), then, when present, its
        // size and each element in turn. For example, two tags write 1, 2, then both tag blocks,
        // while null writes a single 0. An empty list writes 1, 0 and is read back as an empty
        // list, not null.
        if (dubbed == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            val _dubbed = this.dubbed
            val _dubbed_size = _dubbed.size
            dest.writeInt(_dubbed_size)
            // The index runs over a Long range and is converted back to Int for the lookup. Each
            // element writes itself with the same flags, and the reader rebuilds it with
            // Tag.CREATOR.
            for (_dubbed_i in 0L until _dubbed_size) {
                _dubbed[_dubbed_i.toInt()].writeToParcel(dest, flags)
            }
        }
        dest.writeInt(this.duration)
        dest.writeInt(this.ageClassification)
        dest.writeFloat(this.imdbRank)
        // Booleans are stored as ints, true as 1 and false as 0. The reader treats any nonzero
        // value as true.
        dest.writeInt(if (this.isHd) 1 else 0)
        dest.writeInt(if (this.isSerial) 1 else 0)
        dest.writeInt(if (this.hasSubtitle) 1 else 0)
        if (Foreign == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            val _foreign = this.Foreign
            val _foreign_size = _foreign.size
            dest.writeInt(_foreign_size)
            for (_foreign_i in 0L until _foreign_size) {
                _foreign[_foreign_i.toInt()].writeToParcel(dest, flags)
            }
        }
        // movieDetailsInfo is non-null, so no presence int is written, only the size and then each
        // element. The reader mirrors this with a plain repeat over that size.
        dest.writeInt(movieDetailsInfo.size)
        for (element in movieDetailsInfo) {
            element.writeToParcel(dest, flags)
        }
        if (productStatus == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            val _productstatus = this.productStatus
            val _productstatus_size = _productstatus.size
            dest.writeInt(_productstatus_size)
            for (_productstatus_i in 0L until _productstatus_size) {
                _productstatus[_productstatus_i.toInt()].writeToParcel(dest, flags)
            }
        }
        if (specialImagePart == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            val _specialimagepart = this.specialImagePart
            val _specialimagepart_size = _specialimagepart.size
            dest.writeInt(_specialimagepart_size)
            for (_specialimagepart_i in 0L until _specialimagepart_size) {
                _specialimagepart[_specialimagepart_i.toInt()].writeToParcel(dest, flags)
            }
        }
        // serialSpecialTitle may be null, and writeString accepts that. Its read is the first
        // string read without !!.
        dest.writeString(serialSpecialTitle)
        // providerId and provider are non-null and written inline with no marker. The bytes they
        // add must match what their own CREATORs consume, or the Boolean that follows is misread.
        providerId.writeToParcel(dest, flags)
        provider.writeToParcel(dest, flags)
        dest.writeInt(if (hasDownload) 1 else 0)
        dest.writeInt(if (isWatchable) 1 else 0)
        // A nullable Boolean takes two ints: presence, then value. Null writes 0, false writes 1,
        // 0, and true writes 1, 1.
        if (hasEkran == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (hasEkran) 1 else 0)
        }
        dest.writeInt(if (voiceActorAgainstActor) 1 else 0)
        // ekranData is always present and written inline. hasEkran above is a separate flag, and
        // its null state does not skip this block.
        ekranData.writeToParcel(dest, flags)
        if (poster == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            val _poster = this.poster
            val _poster_size = _poster.size
            dest.writeInt(_poster_size)
            for (_poster_i in 0L until _poster_size) {
                _poster[_poster_i.toInt()].writeToParcel(dest, flags)
            }
        }
        // background is the second non-null list: size and elements with no presence marker.
        dest.writeInt(background.size)
        for (element in background) {
            element.writeToParcel(dest, flags)
        }
        if (teaser == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            val _teaser = this.teaser
            val _teaser_size = _teaser.size
            dest.writeInt(_teaser_size)
            for (_teaser_i in 0L until _teaser_size) {
                _teaser[_teaser_i.toInt()].writeToParcel(dest, flags)
            }
        }
        if (gallery == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            val _gallery = this.gallery
            val _gallery_size = _gallery.size
            dest.writeInt(_gallery_size)
            for (_gallery_i in 0L until _gallery_size) {
                _gallery[_gallery_i.toInt()].writeToParcel(dest, flags)
            }
        }
        if (subtitles == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            val _subtitles = this.subtitles
            val _subtitles_size = _subtitles.size
            dest.writeInt(_subtitles_size)
            for (_subtitles_i in 0L until _subtitles_size) {
                _subtitles[_subtitles_i.toInt()].writeToParcel(dest, flags)
            }
        }
        if (logoType == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            val _logotype = this.logoType
            val _logotype_size = _logotype.size
            dest.writeInt(_logotype_size)
            for (_logotype_i in 0L until _logotype_size) {
                _logotype[_logotype_i.toInt()].writeToParcel(dest, flags)
            }
        }
        // Nullable single objects use the same presence int as lists, but no size follows.
        // titration, serialData and factors all follow this shape.
        if (titration == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            titration.writeToParcel(dest, flags)
        }
        // productionYear is non-null, so its block always follows titration's marker or fields
        // directly.
        productionYear.writeToParcel(dest, flags)
        if (serialData == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            serialData.writeToParcel(dest, flags)
        }
        // serialSeason and serialPart are plain ints and are written even when serialData is null.
        dest.writeInt(this.serialSeason)
        dest.writeInt(this.serialPart)
        if (factors == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            factors.writeToParcel(dest, flags)
        }
        if (salesType == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            val _salestype = this.salesType
            val _salestype_size = _salestype.size
            dest.writeInt(_salestype_size)
            for (_salestype_i in 0L until _salestype_size) {
                _salestype[_salestype_i.toInt()].writeToParcel(dest, flags)
            }
        }
        if (mainAndProductSmallPoster == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            val _mainandproductsmallposter = this.mainAndProductSmallPoster
            val _mainandproductsmallposter_size = _mainandproductsmallposter.size
            dest.writeInt(_mainandproductsmallposter_size)
            for (_mainandproductsmallposter_i in 0L until _mainandproductsmallposter_size) {
                _mainandproductsmallposter[_mainandproductsmallposter_i.toInt()].writeToParcel(
                    dest,
                    flags
                )
            }
        }
        if (mainAndProductBigPoster == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            val _mainandproductbigposter = this.mainAndProductBigPoster
            val _mainandproductbigposter_size = _mainandproductbigposter.size
            dest.writeInt(_mainandproductbigposter_size)
            for (_mainandproductbigposter_i in 0L until _mainandproductbigposter_size) {
                _mainandproductbigposter[_mainandproductbigposter_i.toInt()].writeToParcel(
                    dest,
                    flags
                )
            }
        }
        if (horizontalSmallPoster == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            val _horizontalsmallposter = this.horizontalSmallPoster
            val _horizontalsmallposter_size = _horizontalsmallposter.size
            dest.writeInt(_horizontalsmallposter_size)
            for (_horizontalsmallposter_i in 0L until _horizontalsmallposter_size) {
                _horizontalsmallposter[_horizontalsmallposter_i.toInt()].writeToParcel(dest, flags)
            }
        }
        // The two colour strings close the stream. Both are nullable and are read back without !!.
        dest.writeString(horizontalPosterColor)
        dest.writeString(mainAndProductPosterColor)
    }

    /**
     * Returning 0 reports no special objects, such as file descriptors, inside the flattened data.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * JvmField exposes CREATOR as a static Java field, which is where the Android Parcelable
     * machinery looks for it when unparcelling a Product.
     */
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Product> = ProductCreator()
    }

    /**
     * Holds no state, so the single instance in the companion object is reused for every read.
     */
    class ProductCreator : Parcelable.Creator<Product> {
        /**
         * Supplies a null-filled array when the framework reads an array of Product. The slots are
         * filled afterwards by createFromParcel.
         */
        override fun newArray(size: Int): Array<Product?> {
            return arrayOfNulls(size)
        }

        /**
         * Reads values back into locals in exactly the order writeToParcel wrote them, then calls
         * the constructor once at the end. A mismatch does not fail at that field; it shifts every
         * later read and usually surfaces as a wrong value or an exception further on.
         */
        override fun createFromParcel(source: Parcel): Product {
            val _nid = source.readInt()
            // The !! throws NullPointerException if the parcel holds a null string here, rather
            // than letting a null into a non-null property.
            val _title = source.readString()!!
            val _enTitle = source.readString()!!
            val _alias = source.readString()!!
            val _created = source.readInt()
            val _description = source.readString()!!
            val _body = source.readString()!!
            // Declared first and assigned in exactly one branch of the presence check. A 0 marker
            // leaves it null and consumes no size int.
            val _dubbed: java.util.ArrayList<Tag>?
            if (source.readInt() == 0) {
                _dubbed = null
            } else {
                _dubbed = kotlin.collections.ArrayList<Tag>()
                // The loop bound calls readInt once, when the range is built, so the size is
                // consumed before the first element. For example, a size of 3 runs the loop for
                // indices 0, 1 and 2, each reading one Tag.
                for (_dubbed_i in 0 until source.readInt()) {
                    _dubbed.add(Tag.CREATOR.createFromParcel(source))
                }
            }

            val _duration = source.readInt()
            val _ageClassification = source.readInt()
            val _imdbRank = source.readFloat()
            // Any nonzero int reads as true, which accepts the 1 written by writeToParcel.
            val _isHd = source.readInt() != 0
            val _isSerial = source.readInt() != 0
            val _hasSubtitle = source.readInt() != 0
            val _Foreign: java.util.ArrayList<Tag>?
            if (source.readInt() == 0) {
                _Foreign = null
            } else {
                _Foreign = kotlin.collections.ArrayList<Tag>()
                for (_Foreign_i in 0 until source.readInt()) {
                    _Foreign.add(Tag.CREATOR.createFromParcel(source))
                }
            }

            // No presence int is read for this list, matching the bare size written for the
            // non-null movieDetailsInfo.
            val _movieDetailsInfo = ArrayList<MovieDetailsInfo>().apply {
                repeat(source.readInt()) {
                    add(MovieDetailsInfo.CREATOR.createFromParcel(source))
                }
            }
            val _productStatus: java.util.ArrayList<Tag>?
            if (source.readInt() == 0) {
                _productStatus = null
            } else {
                _productStatus = kotlin.collections.ArrayList<Tag>()
                for (_productStatus_i in 0 until source.readInt()) {
                    _productStatus.add(Tag.CREATOR.createFromParcel(source))
                }
            }

            val _specialImagePart: java.util.ArrayList<Url>?
            if (source.readInt() == 0) {
                _specialImagePart = null
            } else {
                _specialImagePart = kotlin.collections.ArrayList<Url>()
                for (_specialImagePart_i in 0 until source.readInt()) {
                    _specialImagePart.add(Url.CREATOR.createFromParcel(source))
                }
            }

            // Left nullable, because writeToParcel may have written null here.
            val _serialSpecialTitle = source.readString()
            val _providerId = ProviderId.CREATOR.createFromParcel(source)
            val _provider = Provider.CREATOR.createFromParcel(source)
            val _hasDownload = source.readInt() != 0
            val _isWatchable = source.readInt() != 0
            // Consumes one int when null and two when present, matching the write side exactly.
            val _hasEkran: kotlin.Boolean?
            if (source.readInt() == 0) {
                _hasEkran = null
            } else {
                // The second int holds the value only after a nonzero presence marker.
                _hasEkran = (source.readInt()) != 0
            }

            val _voiceActorAgainstActor = source.readInt() != 0
            // Read unconditionally, whatever hasEkran turned out to be.
            val _ekranData = EkranData.CREATOR.createFromParcel(source)
            val _poster: java.util.ArrayList<Url>?
            if (source.readInt() == 0) {
                _poster = null
            } else {
                _poster = kotlin.collections.ArrayList<Url>()
                for (_poster_i in 0 until source.readInt()) {
                    _poster.add(Url.CREATOR.createFromParcel(source))
                }
            }

            // background uses the same bare size-then-elements shape as movieDetailsInfo.
            val _background = ArrayList<Url>().apply {
                repeat(source.readInt()) {
                    add(Url.CREATOR.createFromParcel(source))
                }
            }
            val _teaser: java.util.ArrayList<Url>?
            if (source.readInt() == 0) {
                _teaser = null
            } else {
                _teaser = kotlin.collections.ArrayList<Url>()
                for (_teaser_i in 0 until source.readInt()) {
                    _teaser.add(Url.CREATOR.createFromParcel(source))
                }
            }

            val _gallery: java.util.ArrayList<Url>?
            if (source.readInt() == 0) {
                _gallery = null
            } else {
                _gallery = kotlin.collections.ArrayList<Url>()
                for (_gallery_i in 0 until source.readInt()) {
                    _gallery.add(Url.CREATOR.createFromParcel(source))
                }
            }

            val _subtitles: java.util.ArrayList<Subtitle>?
            if (source.readInt() == 0) {
                _subtitles = null
            } else {
                _subtitles = kotlin.collections.ArrayList<Subtitle>()
                for (_subtitles_i in 0 until source.readInt()) {
                    _subtitles.add(Subtitle.CREATOR.createFromParcel(source))
                }
            }

            val _logoType: java.util.ArrayList<Url>?
            if (source.readInt() == 0) {
                _logoType = null
            } else {
                _logoType = kotlin.collections.ArrayList<Url>()
                for (_logoType_i in 0 until source.readInt()) {
                    _logoType.add(Url.CREATOR.createFromParcel(source))
                }
            }

            // A nonzero marker means the Titration block follows directly, with no size int.
            val _titration: Titration?
            if (source.readInt() == 0) {
                _titration = null
            } else {
                _titration = Titration.CREATOR.createFromParcel(source)
            }

            // Always present, so there is no marker to read before it.
            val _productionYear = ProductionYear.CREATOR.createFromParcel(source)
            val _serialData: SerialData?
            if (source.readInt() == 0) {
                _serialData = null
            } else {
                _serialData = SerialData.CREATOR.createFromParcel(source)
            }

            // These two ints come after serialData whether or not it was present.
            val _serialSeason = source.readInt()
            val _serialPart = source.readInt()
            // factors is the last nullable single object. The list markers for salesType and the
            // posters follow.
            val _factors: net.jalvatec.data.sharemodel.product.Factors?
            if (source.readInt() == 0) {
                _factors = null
            } else {
                _factors = Factors.CREATOR.createFromParcel(source)
            }

            val _salesType: java.util.ArrayList<Tag>?
            if (source.readInt() == 0) {
                _salesType = null
            } else {
                _salesType = kotlin.collections.ArrayList<Tag>()
                for (_salesType_i in 0 until source.readInt()) {
                    _salesType.add(Tag.CREATOR.createFromParcel(source))
                }
            }

            val _mainAndProductSmallPoster: java.util.ArrayList<Url>?
            if (source.readInt() == 0) {
                _mainAndProductSmallPoster = null
            } else {
                _mainAndProductSmallPoster = kotlin.collections.ArrayList<Url>()
                for (_mainAndProductSmallPoster_i in 0 until source.readInt()) {
                    _mainAndProductSmallPoster.add(Url.CREATOR.createFromParcel(source))
                }
            }

            val _mainAndProductBigPoster: java.util.ArrayList<Url>?
            if (source.readInt() == 0) {
                _mainAndProductBigPoster = null
            } else {
                _mainAndProductBigPoster = kotlin.collections.ArrayList<Url>()
                for (_mainAndProductBigPoster_i in 0 until source.readInt()) {
                    _mainAndProductBigPoster.add(Url.CREATOR.createFromParcel(source))
                }
            }

            val _horizontalSmallPoster: java.util.ArrayList<Url>?
            if (source.readInt() == 0) {
                _horizontalSmallPoster = null
            } else {
                _horizontalSmallPoster = kotlin.collections.ArrayList<Url>()
                for (_horizontalSmallPoster_i in 0 until source.readInt()) {
                    _horizontalSmallPoster.add(Url.CREATOR.createFromParcel(source))
                }
            }

            // These final reads must use up exactly what writeToParcel wrote. Any leftover or
            // missing bytes belong to the next value in the enclosing parcel.
            val _horizontalPosterColor = source.readString()
            val _mainAndProductPosterColor = source.readString()
            // Arguments are positional, so this order must match the primary constructor. A swap
            // between two parameters of the same type, such as two Url lists or two ints, would
            // compile and silently misassign data.
            return Product(
                _nid, _title, _enTitle, _alias, _created, _description, _body, _dubbed, _duration,
                _ageClassification, _imdbRank, _isHd, _isSerial, _hasSubtitle, _Foreign,
                _movieDetailsInfo, _productStatus, _specialImagePart, _serialSpecialTitle,
                _providerId, _provider, _hasDownload, _isWatchable, _hasEkran,
                _voiceActorAgainstActor, _ekranData, _poster, _background, _teaser, _gallery,
                _subtitles, _logoType, _titration, _productionYear, _serialData, _serialSeason,
                _serialPart, _factors, _salesType, _mainAndProductSmallPoster, _mainAndProductBigPoster,
                _horizontalSmallPoster, _horizontalPosterColor, _mainAndProductPosterColor
            )
        }
    }
}
