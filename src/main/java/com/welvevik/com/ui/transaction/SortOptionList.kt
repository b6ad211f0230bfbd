/*
 * Holds the four sort choices for the transaction bottom sheet. Their list order matches the
 * positions 0 to 3 that TransactionListActivity turns into sort codes a to d.
 */
package com.welvevik.com.ui.transaction

import app.exchange.network.ExchangeDeliveryData
import welvevik.com.R

class SortOptionList:ArrayList<ExchangeDeliveryData>() {
    init {
        this.add(ExchangeDeliveryData(R.drawable.ic_done_black_24dp,"Date (Descending Order)","a"))
        this.add(ExchangeDeliveryData(R.drawable.ic_done_black_24dp,"Date (Ascending Order)","b"))
        this.add(ExchangeDeliveryData(R.drawable.ic_done_black_24dp,"Amount (High to Low)","c"))
        this.add(ExchangeDeliveryData(R.drawable.ic_done_black_24dp," Amount (Low to High)","d"))
    }
}
