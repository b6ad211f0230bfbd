/*
 * Exposes one list under three field names, all pointing at the same ArrayList object.
 */
package app.exchange.network

/** A GetCatalogue list; its readers name the list items, list or deliveries. */
class DeliveryListResponse(@JvmField val items: ArrayList<CatalogueItem>) {
    @JvmField val list: ArrayList<CatalogueItem> = items
    @JvmField val deliveries: ArrayList<CatalogueItem> = items

    fun getItems(): ArrayList<CatalogueItem> = items
}
