// Stand-in for Myket's in-app billing client (ir.myket.billingclient, not served by the registry): the user's unconsumed purchases.
package ir.myket.billingclient.util

class Inventory(private val purchases: List<Purchase>) {
    fun getPurchase(sku: String): Purchase? = purchases.firstOrNull { it.sku == sku }
    fun hasPurchase(sku: String): Boolean = getPurchase(sku) != null
}
