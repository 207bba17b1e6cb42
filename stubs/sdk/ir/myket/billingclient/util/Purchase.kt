// Stand-in for Myket's in-app billing client (ir.myket.billingclient, not served by the registry): a purchase the store made.
package ir.myket.billingclient.util

class Purchase(val sku: String, val orderId: String, val purchaseTime: Long, val token: String, val developerPayload: String = "")
