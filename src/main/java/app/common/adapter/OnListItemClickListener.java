/*
 * An adapter calls this with the tapped row's position and its catalogue entry.
 */
package app.common.adapter;

import app.exchange.network.CatalogueItem;

/** Told which delivery method was picked in a DeliveryMethodListItemAdapter list. */
public interface OnListItemClickListener {
    void onMethodSelected(int position, CatalogueItem catalogueItem);
}
