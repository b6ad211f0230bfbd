/*
 * Shows each LookUpDetail as a row drawn by TextRowAdapter, titled with the item's subtitle field
 * and with its value as the second line. A tap goes through this adapter's own
 * OnItemClickListener.
 */
package app.signup.model.adapter;

import java.util.ArrayList;

import app.common.adapter.TextRowAdapter;
import app.signup.model.LookUpDetail;

/**
 * The addresses found for a postal code: one row per result with its text and description; a tap
 * hands the position and the row to itemClickListener.
 */
public final class ZipCodeListAdapter extends TextRowAdapter<LookUpDetail> {
    public final ArrayList<LookUpDetail> list;
    public OnItemClickListener itemClickListener;

    public ZipCodeListAdapter(ArrayList<LookUpDetail> list) {
        super(list, true);
        this.list = list;
    }

    @Override
    protected CharSequence title(int position, LookUpDetail item) {
        // The title comes from the item's subtitle field, not from a field named title.
        return item.subtitle;
    }

    @Override
    protected CharSequence subtitle(int position, LookUpDetail item) {
        return item.value;
    }

    @Override
    protected void onRowClick(int position, LookUpDetail item) {
        // Taps made before itemClickListener is set are dropped.
        if (itemClickListener != null) {
            itemClickListener.onItemClick(position, item);
        }
    }

    /**
     * Receives the tapped row's position and its LookUpDetail.
     */
    public interface OnItemClickListener {
        void onItemClick(int position, LookUpDetail item);
    }
}
