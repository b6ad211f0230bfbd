/*
 * Handles clicks on the success screen's controls; the index fixed at construction picks one
 * branch, which starts a new screen and then closes the success activity.
 */
package com.welvevik.com.ui.beneficiaryActivities;

import android.content.Intent;
import android.view.View;

import welvevik.com.ui.beneficiary.AddBeneficiryFragments.BeneficiaryActivity;
import welvevik.com.ui.mainPage.Dashboard;

// index 0 opens the dashboard, 1 the beneficiary list, 2 the add-beneficiary screen.
public final class SuccessNavClickListener implements View.OnClickListener {
    public final int index;
    public final BeneficiarySuccessActivity activity;

    @Override
    public final void onClick(View view) {
        if (index != 0) {
            if (index != 1) {
                if (index != 2) {
                    // Indexes outside 0 to 2 throw a NullPointerException on click.
                    throw null;
                }
                Intent intent = new Intent(activity, BeneficiaryActivity.class);
                activity.startActivity(intent);
                // Finishing after the start removes the success screen from the back stack, so
                // back from the new screen does not return to it.
                activity.finish();
                return;
            }
            Intent intent = new Intent(activity, BeneficiaryListActivity.class);
            activity.startActivity(intent);
            activity.finish();
            return;
        }
        Intent intent = new Intent(activity, Dashboard.class);
        activity.startActivity(intent);
        activity.finish();
    }

    public SuccessNavClickListener(int index, BeneficiarySuccessActivity activity) {
        this.index = index;
        this.activity = activity;
    }
}
