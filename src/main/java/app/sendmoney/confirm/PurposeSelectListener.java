/*
 * Callback for the purpose picker on SendMoneyInfoFragment. It writes the chosen item's name into
 * etpurpose and closes the shared bottom sheet before toggling the other-purpose field.
 */
package app.sendmoney.confirm;

import android.view.View;

import com.google.android.material.textfield.TextInputLayout;

import app.exchange.adapter.SingleItemAdapter;
import app.exchange.network.CatalogueItem;
import app.ids.ViewIds;
import kotlin.jvm.internal.Intrinsics;
import app.util.FormUtils;
import kotlin.text.StringsKt;

public final class PurposeSelectListener implements SingleItemAdapter.PurposeSelectCallback {

	public final SendMoneyInfoFragment fragment;

	@Override
	public void onPurposeSelected(int position, CatalogueItem item) {
		FormUtils.setText((TextInputLayout) this.fragment.findViewCached(ViewIds.etpurpose), item.name);
		SendMoneyInfoFragment.getBottomSheetDialog(this.fragment).dismiss();
		// Choosing the item named "Others" shows etOther_purpose. Any other choice hides it.
		if (StringsKt.equals(item.name, "Others", false)) {
			// Reached only on an exact, case-sensitive match, because ignoreCase is false.
			// "others", "OTHERS" and a null name all take the GONE path below.
			View otherPurposeView = this.fragment.findViewCached(ViewIds.etOther_purpose);
			Intrinsics.checkExpressionValueIsNotNull(otherPurposeView, "etOther_purpose");
			otherPurposeView.setVisibility(View.VISIBLE);
			return;
		}
		// GONE also removes the field from the layout, unlike INVISIBLE, which keeps its space.
		View otherPurposeView = this.fragment.findViewCached(ViewIds.etOther_purpose);
		Intrinsics.checkExpressionValueIsNotNull(otherPurposeView, "etOther_purpose");
		otherPurposeView.setVisibility(View.GONE);
	}

	public PurposeSelectListener(SendMoneyInfoFragment sendMoneyInfoFragment){
		fragment = sendMoneyInfoFragment;
	}
}
