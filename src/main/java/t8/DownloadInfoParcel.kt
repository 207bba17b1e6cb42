/*
 * Decodes a byte array holding a marshalled Parcel into a DownloadInformation.Data; if nothing is
 * read, it returns a placeholder with -1 ids, empty strings, TYPE.NONE and an empty list.
 */
package t8

import android.os.Parcel
import net.jalvatec.domain.download.model.DownloadInformation

fun ByteArray.parseDownloadData(): DownloadInformation.Data {
    val parcel = Parcel.obtain()
    parcel.unmarshall(this, 0, this.size)
    // unmarshall leaves the read position at the end, so it must be rewound before reading.
    parcel.setDataPosition(0)
    val parcelableDownloadDataHead =
        parcel.readParcelable<DownloadInformation.Data?>(
            DownloadInformation.Data::class.java.getClassLoader(),
        )
    parcel.recycle()
    return parcelableDownloadDataHead ?: DownloadInformation.Data(
        -1,
        "",
        "",
        0,
        0,
        false,
        0,
        null,
        null,
        "",
        "",
        "",
        "",
        "",
        -1,
        "",
        "",
        "",
        DownloadInformation.TYPE.NONE,
        null,
        arrayListOf(),
    )
}
