// Stand-in for Myket's in-app billing helper (the client library's IabHelper, not served by the registry), under the name the
// app gives it. There is no store here: setup succeeds, and nothing is ever paid. The inventory holds no purchase and a purchase
// flow answers that the user cancelled, unless a test's own call (purchaseForTest) put a purchase in the store; consuming
// takes a purchase out of the inventory.
package billing

import android.app.Activity
import android.content.Context
import ir.myket.billingclient.util.IabResult
import ir.myket.billingclient.util.Inventory
import ir.myket.billingclient.util.Purchase
import java.util.concurrent.CopyOnWriteArrayList

class BillingHelper(val context: Context) {
    class Logger { var enabled: Boolean = true }

    fun interface OnIabSetupFinishedListener { fun onIabSetupFinished(result: IabResult) }
    fun interface QueryInventoryFinishedListener { fun onQueryInventoryFinished(result: IabResult, inventory: Inventory?) }
    fun interface OnIabPurchaseFinishedListener { fun onIabPurchaseFinished(result: IabResult, purchase: Purchase?) }
    fun interface OnConsumeFinishedListener { fun onConsumeFinished(purchase: Purchase, result: IabResult) }

    val logger = Logger()

    fun initialize() {}

    fun startSetup(listener: OnIabSetupFinishedListener) =
        listener.onIabSetupFinished(IabResult(IabResult.BILLING_RESPONSE_RESULT_OK, "Setup successful."))

    fun queryInventoryAsync(listener: QueryInventoryFinishedListener) =
        listener.onQueryInventoryFinished(IabResult(IabResult.BILLING_RESPONSE_RESULT_OK, "Inventory refresh successful."), Inventory(owned.toList()))

    fun launchPurchaseFlow(activity: Activity, sku: String, listener: OnIabPurchaseFinishedListener, payload: String = "") {
        val purchase = store.remove(sku)
            ?: return listener.onIabPurchaseFinished(IabResult(IabResult.BILLING_RESPONSE_RESULT_USER_CANCELED, "User canceled."), null)
        owned += purchase
        listener.onIabPurchaseFinished(IabResult(IabResult.BILLING_RESPONSE_RESULT_OK, "Success"), purchase)
    }

    /** The store app is on the device and up to date, so there is never a dialog asking to install or update it. */
    fun shouldShowDialog(): Boolean = false

    fun consumeAsync(purchase: Purchase, listener: OnConsumeFinishedListener) {
        owned.remove(purchase)
        listener.onConsumeFinished(purchase, IabResult(IabResult.BILLING_RESPONSE_RESULT_OK, "Successful consume of sku " + purchase.sku))
    }

    companion object {
        private val store = java.util.concurrent.ConcurrentHashMap<String, Purchase>()
        private val owned = CopyOnWriteArrayList<Purchase>()

        /** For tests only: the store makes [purchase] at the next purchase flow for its sku. */
        fun purchaseForTest(purchase: Purchase) { store[purchase.sku] = purchase }
    }
}
