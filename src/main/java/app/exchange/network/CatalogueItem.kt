/*
 * Both id and code keep the same constructor value; toString returns the name, so views that
 * render the item as a string show its name.
 */
package app.exchange.network

import java.io.Serializable

/** One entry of a GetCatalogue list: its id or code (DATA, BankID) and its name (VALUE, BankName). */
class CatalogueItem(code: String, name: String) : Serializable {
    @JvmField val id: String = code
    @JvmField val code: String = code
    @JvmField val name: String = name

    fun getName(): String = name

    override fun toString(): String = name
}
