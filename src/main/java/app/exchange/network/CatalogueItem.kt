package app.exchange.network

import java.io.Serializable

/** One entry of a GetCatalogue list: its id or code (DATA, BankID) and its name (VALUE, BankName). */
class CatalogueItem(description: String, value: String) : Serializable {
    @JvmField val id: String = description
    @JvmField val code: String = description
    @JvmField val name: String = value

    fun getName(): String = name

    override fun toString(): String = name
}
