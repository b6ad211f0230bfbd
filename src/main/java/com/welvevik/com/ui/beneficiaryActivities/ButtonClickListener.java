package com.welvevik.com.ui.beneficiaryActivities;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.beneficiary.SimpleDismissListener;

import com.welvevik.com.ui.send_money.SendMoneyActivity;

import kotlin.text.StringsKt;

import welvevik.com.R;
import welvevik.com.ui.beneficiary.EditBeneficiaryFragments.EditBenefeciaryActivity;

public final class ButtonClickListener implements View.OnClickListener {
    public final int index;
    public final Object owner;

    public ButtonClickListener(int index, Object owner) {
        this.index = index;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        if (index != 0) {
            if (index != 1) {
                if (index == 2) {
                    if (!StringsKt.equals(((BeneficiaryDetailActivity) this.owner).kycCompleted, "y", false)) {
                        BeneficiaryDetailActivity detailActivity = (BeneficiaryDetailActivity) this.owner;
                        AlertDialog.Builder builder = new AlertDialog.Builder(detailActivity);
                        builder.setTitle("Important!!");
                        builder.setMessage("We need to verify your details before you can start sending money. You may contact our Customer Services for help.");
                        builder.setCancelable(false);
                        builder.setPositiveButton(((BeneficiaryDetailActivity) this.owner).getString(R.string.ok),
                                SimpleDismissListener.instance);
                        builder.show();
                        return;
                    }
                    Intent intent = new Intent((BeneficiaryDetailActivity)
                            this.owner, SendMoneyActivity.class);
                    intent.putExtra("Name",
                            ((BeneficiaryDetailActivity) this.owner).receiverName);
                    intent.putExtra("ReceiverName",
                            ((BeneficiaryDetailActivity) this.owner).receiverId);
                    intent.putExtra("ReceiverCountry",
                            ((BeneficiaryDetailActivity)
                                    this.owner).receiverCountry);
                    intent.putExtra("from", "from");
                    ((BeneficiaryDetailActivity) this.owner).startActivity(intent);
                    return;
                } else {
                    throw null;
                }
            } else {
                Intent editIntent = new Intent((BeneficiaryDetailActivity) this.owner,
                        EditBenefeciaryActivity.class);
                editIntent.putExtra("CusNo",
                        ((BeneficiaryDetailActivity) this.owner).senderNo);
                editIntent.putExtra("ReceiverId",
                        ((BeneficiaryDetailActivity) this.owner).receiverId);
                editIntent.putExtra("Name",
                        ((BeneficiaryDetailActivity) this.owner).name);
                ((BeneficiaryDetailActivity) this.owner).startActivity(editIntent);
                return;
            }
        }
        BeneficiaryDetailActivity.goBack((BeneficiaryDetailActivity) this.owner);
        ((BeneficiaryDetailActivity) this.owner).overridePendingTransition(R.anim.push_left_in,
                R.anim.push_left_out);
    }
}
