package parcel

import android.os.Parcel
import net.jalvatec.domain.download.model.DownloadInformation

/** The download information a media3 download request carries as its data (written with writeParcelable). */
fun ByteArray.toDownloadInformationData(): DownloadInformation.Data {
    val parcel = Parcel.obtain()
    try {
        parcel.unmarshall(this, 0, size)
        parcel.setDataPosition(0)
        @Suppress("DEPRECATION")
        return parcel.readParcelable(DownloadInformation.Data::class.java.classLoader)!!
    } finally {
        parcel.recycle()
    }
}
