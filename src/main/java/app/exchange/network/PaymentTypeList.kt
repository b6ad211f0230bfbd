/*
 * Exposes one ArrayList of Details under three field names, so a change made through any one shows
 * in the others.
 */
package app.exchange.network

import app.model.Details

/**
 * The payment methods of GetServiceFee flag "a": Details(label = id, value = name, code = label,
 * note = image). Its readers name the list list, items or paymentTypes.
 */
class PaymentTypeList(@JvmField val list: ArrayList<Details>) {
    @JvmField val items: ArrayList<Details> = list
    @JvmField val paymentTypes: ArrayList<Details> = list
}
