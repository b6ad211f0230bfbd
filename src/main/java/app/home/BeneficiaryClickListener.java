/*
 * Routes taps on the home screen's beneficiary strip: position 0 opens the add-beneficiary screen,
 * and any other position opens the detail screen for the tapped entry. It reaches the host
 * fragment through the observer that built the list, and reads the customer number and name fields
 * from that fragment.
 */
package app.home;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.welvevik.com.ui.beneficiaryActivities.BeneficiaryDetailActivity;

import kotlin.jvm.internal.Intrinsics;

import app.adapter.BeneficiaryListAdapter;
import app.beneficiary.ResponseInfo;
import welvevik.com.ui.beneficiary.AddBeneficiryFragments.BeneficiaryActivity;

public final class BeneficiaryClickListener implements BeneficiaryListAdapter.OnItemClickListener {
    public final BeneficiaryStateObserver observer;

    public BeneficiaryClickListener(BeneficiaryStateObserver observer) {
        this.observer = observer;
    }

    @Override
    public void onItemClick(int index, ResponseInfo item) {
        if (item != null) {
            // Index 0 is the entry the observer puts ahead of the real beneficiaries, so no
            // receiver id is read for it.
            if (index == 0) {
                Fragment fragment = this.observer.fragment;
                androidx.fragment.app.FragmentActivity activity = this.observer.fragment.getActivity();
                fragment.startActivity(new Intent(activity, BeneficiaryActivity.class));
                return;
            }
            HomeFragment homeFragment = this.observer.fragment;
            // The fragment's own first and last names are joined with no separator, so "A" and "B"
            // give "AB"; the tapped item's data plays no part in this name.
            String name = homeFragment.firstName + homeFragment.lastName;
            Context context = this.observer.fragment.getContext();
            if (context != null) {
                Intent intent = new Intent(context, BeneficiaryDetailActivity.class);
                intent.putExtra("CusNo", this.observer.fragment.customerNo);
                intent.putExtra("ReceiverId", item.receiverId);
                intent.putExtra("Name", name);
                this.observer.fragment.startActivity(intent);
                return;
            }
            // A fragment with no context, because it is not attached, throws a null-pointer
            // exception here and opens nothing.
            Intrinsics.throwNpe();
            throw null;
        }
        // A null item throws a null-pointer exception before any screen opens.
        Intrinsics.checkNotNullParameter(item, "list");
        throw null;
    }
}
