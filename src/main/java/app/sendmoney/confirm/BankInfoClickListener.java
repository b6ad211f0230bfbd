package app.sendmoney.confirm;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import welvevik.com.R;

@kotlin.Metadata(d1 = "\0\u0010\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\u0010\0\u001a\u00020\u00012\u000e\u0010\u0002\u001a\n \u0004*\u0004\u0018\u00010\u00030\u0003H\n\u00a2\u0006\u0002\b\u0005", d2 = {"<anonymous>",
	"", "it", "Landroid/view/View;", "kotlin.jvm.PlatformType", "onClick"}, mv = {1, 1, 16})
public final class BankInfoClickListener implements View.OnClickListener {
	public final SendBeneficiaryInfoFragment fragment;
	@Override
	public final void onClick(View it) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this.fragment.requireContext());
		builder.setTitle("Message");
		builder.setMessage("To change the bank name & account number, please go to the Dashboard and update your beneficiary details.");
		builder.setCancelable(false);
		builder.setPositiveButton(this.fragment.getString(R.string.ok), AlertOkListener.INSTANCE);
		builder.show();
	}

	public BankInfoClickListener(SendBeneficiaryInfoFragment fragment) {
		this.fragment = fragment;
	}
}
