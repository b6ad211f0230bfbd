/*
 * Shows each CatalogueItem as one row titled with its name, drawn through TextRowAdapter, and
 * passes a tapped row's position and item to an optional listener. It hands false to the
 * superclass where the adapters with a second line hand true.
 */
package app.signup.model;

import java.util.ArrayList;

import app.common.adapter.OnListItemClickListener;
import app.common.adapter.TextRowAdapter;
import app.exchange.network.CatalogueItem;

/**
 * The delivery methods of the send-money bottom sheet (a GetCatalogue "PTY" list): one row per
 * method showing its name; a tap hands the position and the method to clickListener.
 */
public final class DeliveryMethodListItemAdapter extends TextRowAdapter<CatalogueItem> {
    public final ArrayList<CatalogueItem> list;
    /**
     * Optional and settable after construction; with none set, taps do nothing.
     */
    public OnListItemClickListener clickListener;

    public DeliveryMethodListItemAdapter(ArrayList<CatalogueItem> list) {
        super(list, false);
        this.list = list;
    }

    @Override
    protected CharSequence title(int position, CatalogueItem item) {
        return item.name;
    }

    @Override
    protected void onRowClick(int position, CatalogueItem item) {
        // Read at tap time, so a listener set after binding still gets later taps.
        if (clickListener != null) {
            clickListener.onMethodSelected(position, item);
        }
    }
}
