/*
 * Adds no behaviour to OccupationListAdapter: it passes the list straight to its constructor. Its
 * ItemSelectListener only extends the parent's, so an implementation of it can be given wherever
 * the parent's listener is expected.
 */
package app.signup.model.adapters;

import java.util.ArrayList;

import app.exchange.network.CatalogueItem;
import app.profile.OccupationListAdapter;

/**
 * The list of the "how did you hear about us" bottom sheet: the catalogue list of
 * OccupationListAdapter under the name its callers use.
 */
public final class HowItemListAdapter extends OccupationListAdapter {
    public HowItemListAdapter(ArrayList<CatalogueItem> list) {
        super(list);
    }

    public interface ItemSelectListener extends OccupationListAdapter.ItemSelectListener {
    }
}
