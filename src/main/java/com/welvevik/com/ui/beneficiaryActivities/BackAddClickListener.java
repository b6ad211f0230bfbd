/*
 * Routes a click on a beneficiary-list header icon, picked by the index fixed at construction,
 * back through that screen's back handling or on to the add-beneficiary screen.
 */
package com.welvevik.com.ui.beneficiaryActivities;

import android.content.Intent;
import android.view.View;

import welvevik.com.ui.beneficiary.AddBeneficiryFragments.BeneficiaryActivity;

// index 0 goes back, index 1 opens the add-beneficiary screen.
public final class BackAddClickListener implements View.OnClickListener {
    public final int index;
    public final BeneficiaryListActivity activity;

    @Override
    public final void onClick(View view) {
        if (index != 0) {
            if (index != 1) {
                // Any index other than 0 or 1 throws a NullPointerException on click.
                throw null;
            }
            activity.startActivity(new Intent(activity, BeneficiaryActivity.class));
            return;
        }
        BeneficiaryListActivity.navigateBack(activity);
    }

    public BackAddClickListener(int index, BeneficiaryListActivity activity) {
        this.index = index;
        this.activity = activity;
    }
}
