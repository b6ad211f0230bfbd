/*
 * Fills the beneficiary edit screen from a loaded BankAccount when a load result arrives. On
 * ordinal 0 with BankAccount data, the first name, last name and relation inputs are set, the view
 * model's formData is filled, and then the activity's lf is dismissed. On ordinal 1, lf is only
 * dismissed. The observer reads the activity's benefViewModel and lf fields, so both must be
 * assigned before a result arrives, or an UninitializedPropertyAccessException is thrown. Any
 * other ordinal, or data that is not a BankAccount, changes nothing.
 */
package app.beneficiary.edit;

import androidx.lifecycle.Observer;

import app.ids.ViewIds;
import app.network.AppUtilsKt;

import app.util.FormUtils;

import com.google.android.material.textfield.TextInputLayout;

import java.util.Objects;

import welvevik.com.ui.beneficiary.EditBeneficiaryFragments.EditBenefeciaryActivity;

import kotlin.jvm.internal.Intrinsics;

import app.common.ApiResult;
import app.beneficiary.network.AddBeneficiaryViewModel;
import app.beneficiary.network.BankAccount;
import app.beneficiary.network.BeneficiaryData;

/**
 * Observer for the beneficiary load result. It copies a loaded BankAccount into the name inputs
 * and into the view model's form data.
 */
public final class BeneficiaryStateObserver implements Observer {
    /**
     * This is the edit screen whose cached views, benefViewModel and lf the observer reads and
     * changes on every result.
     */
    public final EditBenefeciaryActivity activity;

    public BeneficiaryStateObserver(EditBenefeciaryActivity editBenefeciaryActivity) {
        this.activity = editBenefeciaryActivity;
    }

    @Override
    public void onChanged(Object value) {
        // The cast expects the observed source to send ApiResult values, and anything else throws
        // ClassCastException. A null result or a null status returns with nothing changed and lf
        // not dismissed.
        ApiResult apiResult = (ApiResult) value;
        if (apiResult != null) {
            ApiResult.ResultStatus status = apiResult.status;
            if (status != null) {
                // Ordinal 0 reads result.data and ordinal 1 only dismisses lf. Any other ordinal
                // returns without doing anything. Reordering ResultStatus constants changes which
                // branch runs.
                int ordinal = status.ordinal();
                if (ordinal == 0) {
                    Object data = apiResult.data;
                    // Data that is not a BankAccount falls through with no UI change, and lf is
                    // not dismissed.
                    if (data != null && (data instanceof BankAccount)) {
                        // findCachedView looks the input up by id. The Intrinsics check throws if
                        // it returns null, so the screen's layout must contain etFirstName,
                        // etLastName and etRelation, or the load fails here before formData is
                        // touched.
                        TextInputLayout layout = (TextInputLayout) this.activity.findCachedView(ViewIds.etFirstName);
                        Intrinsics.checkExpressionValueIsNotNull(layout, "etFirstName");
                        BankAccount beneficiary = (BankAccount) data;
                        // Only these three inputs are written on screen. Every other loaded field
                        // below goes only into formData, not into any view.
                        FormUtils.setText(layout, beneficiary.firstName);
                        layout = (TextInputLayout) this.activity.findCachedView(ViewIds.etLastName);
                        Intrinsics.checkExpressionValueIsNotNull(layout, "etLastName");
                        FormUtils.setText(layout, beneficiary.lastName);
                        layout = (TextInputLayout) this.activity.findCachedView(ViewIds.etRelation);
                        Intrinsics.checkExpressionValueIsNotNull(layout, "etRelation");
                        FormUtils.setText(layout, beneficiary.relation);
                        // benefViewModel is a late-set field on the activity. Reading it before
                        // assignment fails here with a named exception, after the three inputs
                        // have already been filled.
                        AddBeneficiaryViewModel viewModel = this.activity.benefViewModel;
                        if (viewModel == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("benefViewModel");
                            throw null;
                        }
                        BeneficiaryData formData = viewModel.formData;
                        // One idNumber feeds both idNumber and receiverSno, so the two are equal
                        // after a load. A null idNumber makes both null.
                        formData.idNumber = formData.receiverSno = beneficiary.idNumber;
                        // country is always set to the fixed value "PHILIPPINES", whatever the
                        // account holds. address is copied as is, without the empty-to-null step
                        // used for the fields after it.
                        formData.country = "PHILIPPINES";
                        formData.address = beneficiary.address;
                        // The fields from city to bankAccountNo are copied in this order. A null
                        // one reads as "", which nullIfEmpty turns into null, as for an empty one.
                        String text = Objects.toString(beneficiary.city, "");
                        if (text != null) {
                            // For example, a city of "Cebu" is stored as "Cebu", while "" and a
                            // null city are both stored as null.
                            formData.city = AppUtilsKt.nullIfEmpty(text);
                            text = Objects.toString(beneficiary.state, "");
                            if (text != null) {
                                formData.state = AppUtilsKt.nullIfEmpty(text);
                                text = Objects.toString(beneficiary.zipcode, "");
                                if (text != null) {
                                    formData.zipcode = AppUtilsKt.nullIfEmpty(text);
                                    text = Objects.toString(beneficiary.mobile, "");
                                    if (text != null) {
                                        formData.mobile = AppUtilsKt.nullIfEmpty(text);
                                        text = Objects.toString(beneficiary.phone, "");
                                        if (text != null) {
                                            formData.phone = AppUtilsKt.nullIfEmpty(text);
                                            text = Objects.toString(beneficiary.email, "");
                                            if (text != null) {
                                                formData.email = AppUtilsKt.nullIfEmpty(text);
                                                text = Objects.toString(beneficiary.bankName, "");
                                                if (text != null) {
                                                    formData.bankName = AppUtilsKt.nullIfEmpty(text);
                                                    text = Objects.toString(beneficiary.bankId, "");
                                                    if (text != null) {
                                                        formData.bankId = AppUtilsKt.nullIfEmpty(text);
                                                        text = Objects.toString(beneficiary.bankBranch, "");
                                                        if (text != null) {
                                                            formData.bankBranch = AppUtilsKt.nullIfEmpty(text);
                                                            text = Objects.toString(beneficiary.bankAccountNo, "");
                                                            if (text != null) {
                                                                formData.bankAccountNo = AppUtilsKt.nullIfEmpty(text);
                                                                // lf.dismiss() runs only after every field has
                                                                // been copied.
                                                                if (this.activity.lf == null) {
                                                                    // lf must be assigned on the activity, otherwise
                                                                    // this throws after the inputs and formData are
                                                                    // already filled.
                                                                    Intrinsics.throwUninitializedPropertyAccessException("lf");
                                                                    throw null;
                                                                }
                                                                this.activity.lf.dismiss();
                                                                return;
                                                            }
                                                            Intrinsics.throwNpe();
                                                            throw null;
                                                        }
                                                        Intrinsics.throwNpe();
                                                        throw null;
                                                    }
                                                    Intrinsics.throwNpe();
                                                    throw null;
                                                }
                                                Intrinsics.throwNpe();
                                                throw null;
                                            }
                                            Intrinsics.throwNpe();
                                            throw null;
                                        }
                                        Intrinsics.throwNpe();
                                        throw null;
                                    }
                                    Intrinsics.throwNpe();
                                    throw null;
                                }
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        Intrinsics.throwNpe();
                        throw null;
                    }
                } else if (ordinal == 1) {
                    // Ordinal 1 touches neither the inputs nor formData. It only needs lf to be
                    // assigned and dismisses it.
                    if (this.activity.lf == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("lf");
                        throw null;
                    }
                    this.activity.lf.dismiss();
                    return;
                }
                // This is reached for any ordinal other than 0 or 1, and for ordinal 0 whose data
                // is null or not a BankAccount. In these cases lf stays undismissed.
                return;
            }
        }
    }
}
