/*
 * Maps four nullable inputs onto eight fields: id, name and image each fill several aliases, and
 * label fills url. Screens can read whichever name they use, and Serializable lets the object go
 * into an Intent or Bundle.
 */
package app.exchange.network

import java.io.Serializable

/** A payment method as the screens show it: id, name, label (or page address) and image. */
class ServiceChargeDataModel(id: String?, name: String?, label: String?, image: String?) : Serializable {
    @JvmField val paymentMethodId: String? = id
    @JvmField val paymentTypeId: String? = id
    @JvmField val title: String? = name
    @JvmField val typeName: String? = name
    @JvmField val paymentMethod: String? = name
    @JvmField val url: String? = label
    @JvmField val image: String? = image
    @JvmField val imageUrl: String? = image
}
