// Stand-in for Myket's in-app billing client (ir.myket.billingclient, not served by the registry): the result of a billing call.
package ir.myket.billingclient.util

class IabResult(val response: Int, val message: String) {
    val isSuccess: Boolean get() = response == BILLING_RESPONSE_RESULT_OK
    val isFailure: Boolean get() = !isSuccess

    companion object {
        const val BILLING_RESPONSE_RESULT_OK = 0
        const val BILLING_RESPONSE_RESULT_USER_CANCELED = 1
    }
}
