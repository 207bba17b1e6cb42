/*
 * Reports a finished consume as success through the configured callback, when one is set.
 */
package com.jalvatec.payment

internal fun InAppPurchaseImpl.onConsumeFinished() {
    purchaseConfig?.callback?.onSuccess()
}
