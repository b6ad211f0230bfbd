/*
 * Keeps one constructor code under the names paymentType, deliveryType and code, next to an Int
 * icon and the text.
 */
package app.exchange.network

/** A delivery type or sort option in a spinner: its icon, its text and its code. */
class ExchangeDeliveryData(@JvmField val imageUrl: Int, @JvmField val text: String, code: String) {
    @JvmField val paymentType: String = code
    @JvmField val deliveryType: String = code
    @JvmField val code: String = code
}
