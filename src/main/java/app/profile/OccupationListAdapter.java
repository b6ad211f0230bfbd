/*
 * Backs a catalogue picker sheet with one one-line row per item and sends a tap to the listener
 * held at tap time; with no listener set, a tap does nothing.
 */
package app.profile;

import java.util.ArrayList;

import app.common.adapter.TextRowAdapter;
import app.exchange.network.CatalogueItem;

/**
 * The list of a catalogue bottom sheet (occupations and other GetCatalogue lists): one row per
 * item showing its name; a tap hands the position and the item to itemClickListener.
 */
public class OccupationListAdapter extends TextRowAdapter<CatalogueItem> {
    /**
     * This is the same list object that the base class shows, so a caller can refill it and then
     * call notifyDataSetChanged.
     */
    public final ArrayList<CatalogueItem> list;
    public ItemSelectListener itemClickListener;

    public OccupationListAdapter(ArrayList<CatalogueItem> list) {
        super(list, false);
        this.list = list;
    }

    /**
     * Has the same effect as assigning itemClickListener directly; it works before or after
     * binding because the field is read only on a tap.
     */
    public void setOnItemClickListener(ItemSelectListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    protected CharSequence title(int position, CatalogueItem item) {
        return item.name;
    }

    @Override
    protected void onRowClick(int position, CatalogueItem item) {
        if (itemClickListener != null) {
            itemClickListener.onItemSelected(position, item);
        }
    }

    public interface ItemSelectListener {
        void onItemSelected(int position, CatalogueItem item);
    }
}
