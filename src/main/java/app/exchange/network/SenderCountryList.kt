package app.exchange.network

import app.registration.country.CountryItem

/** The sender countries of GetCatalogue flag "wo" (or the countries of "PC"). */
class SenderCountryList(@JvmField val countries: ArrayList<CountryItem>)
