/*
 * Implemented by the picker. The position is the row index, counting from 0.
 */
package app.billpay.adapter;

import app.beneficiary.ResponseInfo;

/** Told which beneficiary was picked in a BeneficiarySelectAdapter list. */
public interface OnItemSelectListener {
    void onItemSelected(int position, ResponseInfo beneficiary);
}
