// Stand-in for Myket's in-app billing client (ir.myket.billingclient, not served by the registry): the screen that asks the
// user to install or update the store app. The stand-in store never asks (BillingHelper.shouldShowDialog), so it only closes.
package ir.myket.billingclient.util

import android.app.Activity
import android.os.Bundle

class DialogActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        finish()
    }
}
