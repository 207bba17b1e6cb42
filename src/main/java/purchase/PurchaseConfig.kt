package purchase

import android.app.Activity
import android.content.Context

/**
 * One ticket purchase through the store: the product (sku) bought from [activity], the content token it is for ([name],
 * sent as the purchase's payload and in the receipt), and who hears the outcome.
 */
class PurchaseConfig(
    val context: Context,
    val activity: Activity,
    val sku: String,
    val name: String,
    val callback: Callback?,
) {
    interface Callback {
        fun onError(message: String)
        fun onSuccess()
    }
}
