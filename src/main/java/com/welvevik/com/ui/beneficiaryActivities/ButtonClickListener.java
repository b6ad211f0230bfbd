/*
 * Handles the three buttons of BeneficiaryDetailActivity, with index choosing the action. 0 goes
 * back with a slide animation, and 1 opens EditBenefeciaryActivity with the sender number,
 * receiver id and name. 2 opens SendMoneyActivity if KYC is complete, and otherwise explains why
 * sending is blocked. All data comes from the owner's public fields at click time, so later
 * changes to those fields are picked up.
 */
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
    public final BeneficiaryDetailActivity owner;

    public ButtonClickListener(int index, BeneficiaryDetailActivity owner) {
        this.index = index;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        if (index != 0) {
            if (index != 1) {
                if (index == 2) {
                    // The comparison is case-sensitive and only exactly "y" passes. "Y", an empty
                    // string or null shows the alert.
                    if (!StringsKt.equals(this.owner.kycCompleted, "y", false)) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(this.owner);
                        builder.setTitle("Important!!");
                        builder.setMessage("We need to verify your details before you can start sending money. You may contact our Customer Services for help.");
                        builder.setCancelable(false);
                        builder.setPositiveButton(this.owner.getString(R.string.ok),
                                SimpleDismissListener.instance);
                        builder.show();
                        return;
                    }
                    // The receiver name goes under "Name" and the receiver id under
                    // "ReceiverName", while "from" carries a fixed marker value.
                    Intent intent = new Intent(this.owner, SendMoneyActivity.class);
                    intent.putExtra("Name",
                            this.owner.receiverName);
                    intent.putExtra("ReceiverName",
                            this.owner.receiverId);
                    intent.putExtra("ReceiverCountry",
                            this.owner.receiverCountry);
                    intent.putExtra("from", "from");
                    this.owner.startActivity(intent);
                    return;
                } else {
                    // Any index other than 0, 1 or 2 ends here, and throw null raises a
                    // NullPointerException.
                    throw null;
                }
            } else {
                // Uses the same extras keys the owner read in onCreate, so the edit screen
                // receives the same identifiers.
                Intent editIntent = new Intent(this.owner,
                        EditBenefeciaryActivity.class);
                editIntent.putExtra("CusNo",
                        this.owner.senderNo);
                editIntent.putExtra("ReceiverId",
                        this.owner.receiverId);
                editIntent.putExtra("Name",
                        this.owner.name);
                this.owner.startActivity(editIntent);
                return;
            }
        }
        BeneficiaryDetailActivity.goBack(this.owner);
        this.owner.overridePendingTransition(R.anim.push_left_in,
                R.anim.push_left_out);
    }
}
