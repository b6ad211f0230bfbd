/*
 * Handles a choice in the document-type bottom sheet. It writes the chosen name into the
 * document-type field and shows or hides the back-side capture area depending on whether the type
 * is a passport. It then closes the sheet. The activity's cached views and its bottom sheet are
 * shared with the activity.
 */
package app.kyc.ui;

import android.view.View;
import android.widget.LinearLayout;

import com.google.android.material.textfield.TextInputEditText;

import app.profile.OccupationListAdapter;
import app.exchange.network.CatalogueItem;
import app.ids.ViewIds;

import welvevik.com.ui.kycVerification.KycUpdateActivity;

public final class SelectDocTypeListener implements OccupationListAdapter.ItemSelectListener {
    public final KycUpdateActivity activity;

    public SelectDocTypeListener(KycUpdateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(int position, CatalogueItem item) {
        ((TextInputEditText) this.activity.findCachedView(ViewIds.doc_type)).setText(item.name);
        // a document type without an id is rejected
        if (item.id == null) {
            // The field has already been set when this exception is thrown, so the field shows the
            // name but the back-side area and the sheet stay as they were.
            throw new NullPointerException();
        }
        // String.valueOf turns a null name into "null". Lower-casing means "Passport" and
        // "PASSPORT" both match below.
        String docType = String.valueOf(item.name).toLowerCase();

        // Passports hide linear_back (GONE); any other type shows it (VISIBLE).
        if (docType.contains("passport")) {
            LinearLayout layout = (LinearLayout) this.activity.findCachedView(ViewIds.linear_back);
            layout.setVisibility(View.GONE);
        } else {
            LinearLayout layout = (LinearLayout) this.activity.findCachedView(ViewIds.linear_back);
            layout.setVisibility(View.VISIBLE);
        }

        // The sheet is dismissed only after a selection has been fully applied.
        KycUpdateActivity.getBottomSheetDialog(this.activity).dismiss();
    }
}
