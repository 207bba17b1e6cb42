package purchase

import billing.BillingHelper
import com.jalvatec.payment.common.InAppPurchaseImpl
import com.jalvatec.payment.common.PaymentRequest
import ir.myket.billingclient.util.IabResult
import ir.myket.billingclient.util.Purchase

/**
 * The store's answer to a ticket's purchase flow: a purchase it made is registered with the ticket office and consumed; the
 * user's cancelling reaches the request's listener as onCancelled, any other failure as the store's message.
 */
class PurchaseFinishedListener(
    val purchaseImpl: InAppPurchaseImpl,
    val paymentRequest: PaymentRequest
) : BillingHelper.OnIabPurchaseFinishedListener {
    override fun onIabPurchaseFinished(result: IabResult, purchase: Purchase?) {
        when {
            result.isSuccess && purchase != null -> purchaseImpl.consumeLastPurchase(purchase, paymentRequest)
            result.response == IabResult.BILLING_RESPONSE_RESULT_USER_CANCELED -> paymentRequest.listener?.onCancelled()
            else -> paymentRequest.listener?.onError(result.message)
        }
    }
}
