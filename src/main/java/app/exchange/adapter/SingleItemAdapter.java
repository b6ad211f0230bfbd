/*
 * Shows each catalogue item's name on a one-line row and sends a tap to whatever callback is set
 * at that moment; while itemClickListener is null, taps do nothing.
 */
package app.exchange.adapter;

import java.util.ArrayList;

import app.common.adapter.TextRowAdapter;
import app.exchange.network.CatalogueItem;

/**
 * Bottom-sheet list of catalogue items, one name a row. Tapping a row hands its position and item
 * to itemClickListener, which each picker sets before the sheet opens.
 */
public class SingleItemAdapter extends TextRowAdapter<CatalogueItem> {
    /** Told which item was picked. */
    public interface PurposeSelectCallback {
        void onPurposeSelected(int position, CatalogueItem item);
    }

    /**
     * This is the same list object that the base class displays, so a picker can refill it and
     * then notify the adapter.
     */
    public final ArrayList<CatalogueItem> items;
    public PurposeSelectCallback itemClickListener;

    public SingleItemAdapter(ArrayList<CatalogueItem> items) {
        super(items, false);
        this.items = items;
    }

    @Override
    protected CharSequence title(int position, CatalogueItem item) {
        return item.name;
    }

    @Override
    protected void onRowClick(int position, CatalogueItem item) {
        if (itemClickListener != null) {
            itemClickListener.onPurposeSelected(position, item);
        }
    }
}
