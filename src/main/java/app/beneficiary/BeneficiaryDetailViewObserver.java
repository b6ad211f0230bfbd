/*
 * Fills the beneficiary detail screen from an ApiResult whose payload is a BankAccount. For status
 * ordinal 0, it first copies the receiver number, country and name into fields of the activity. It
 * then writes each account field into a TextView found with findCachedView, passing most of them
 * through Objects.toString and dashIfEmpty, and finally closes the activity's loading dialog. For
 * ordinal 1, it shows the result message in an error snackbar on the details layout and then
 * closes that dialog. A null result, a null status or any other ordinal changes nothing.
 */
package app.beneficiary;

import android.widget.LinearLayout;
import android.widget.TextView;

import app.beneficiary.network.BankAccount;
import app.common.ApiResult;
import app.ids.ViewIds;
import app.network.AppUtilsKt;

import com.welvevik.com.ui.beneficiaryActivities.BeneficiaryDetailActivity;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.Observer;

import java.util.Objects;

public final class BeneficiaryDetailViewObserver<T> implements Observer<T> {
    /**
     * Every view lookup, the stored receiver fields and the loading dialog are reached through
     * this activity. The code below therefore depends on that activity's layout containing every
     * view id it uses.
     */
    public final BeneficiaryDetailActivity activity;

    public BeneficiaryDetailViewObserver(BeneficiaryDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(T value) {
        // A value that is not an ApiResult throws ClassCastException here, while a null value
        // passes the cast and is dropped by the check below.
        ApiResult apiResult = (ApiResult) value;
        // A null result or a null status returns without closing the loading dialog, so the dialog
        // stays up in that case.
        if (apiResult != null) {
            ApiResult.ResultStatus resultStatus = apiResult.status;
            if (resultStatus != null) {
                // ordinal 0 is success, 1 is error
                switch (resultStatus.ordinal()) {
                    // Cases are picked by ResultStatus.ordinal(), so the declaration order of that
                    // enum decides which branch runs. Reordering its constants would send results
                    // to the other case.
                    case 0:
                        Object data = apiResult.data;
                        // A missing payload, or one of another type, fails this test and goes
                        // straight to closing the loading dialog. Every view then keeps whatever
                        // text it showed before.
                        if (data != null && (data instanceof BankAccount)) {
                            BankAccount bankAccount = (BankAccount) data;
                            // receiverNo, country and receiverName are stored on the activity
                            // before any view is touched.
                            BeneficiaryDetailActivity beneficiaryDetailActivity = this.activity;
                            // These copies are the raw account values, taken before any
                            // empty-string default is applied. A null country in the account
                            // therefore stays null on the activity, even though its view is later
                            // filled from an empty string.
                            beneficiaryDetailActivity.receiverNo = bankAccount.receiverNo;
                            beneficiaryDetailActivity.receiverCountry = bankAccount.country;
                            beneficiaryDetailActivity.receiverName = bankAccount.receiverName;
                            // Name and receiver id are set straight from the account. The fields
                            // after them pass dashIfEmpty, a missing (null) one as an empty one.
                            TextView profileNameView = (TextView) beneficiaryDetailActivity.findCachedView(ViewIds.txt_ProfileName);
                            profileNameView.setText(bankAccount.receiverName);
                            TextView receiverIdView = (TextView) this.activity.findCachedView(ViewIds.txt_receiverId);
                            receiverIdView.setText(bankAccount.receiverId);
                            TextView fullNameView = (TextView) this.activity.findCachedView(ViewIds.txt_fullName);
                            // receiverName fills both the profile header and the full-name row, so
                            // the two views always show the same text.
                            fullNameView.setText(bankAccount.receiverName);
                            TextView relationView = (TextView) this.activity.findCachedView(ViewIds.txt_relation);
                            // Objects.toString(value, "") returns the value's own toString() when
                            // it is non-null and the default otherwise. For example, a BankAccount
                            // whose relation is null gives "" here, and dashIfEmpty then receives
                            // "".
                            String relation = Objects.toString(bankAccount.relation, "");
                            // From here each field is filled in a fixed order: relation, country,
                            // address, city, province, postal code, mobile, telephone, email, bank
                            // name, branch, account number, history. A null field reads as "", so
                            // it shows the dash and the fields after it are still filled.
                            if (relation != null) {
                                relationView.setText(AppUtilsKt.dashIfEmpty(relation));
                                // Each findCachedView result is cast to TextView. If one of these
                                // ids names another widget type, ClassCastException is thrown
                                // partway through the chain: the earlier views stay filled, the
                                // later ones stay untouched, and the loading dialog is left open.
                                TextView countryView = (TextView) this.activity.findCachedView(ViewIds.txt_country);
                                String country = Objects.toString(bankAccount.country, "");
                                if (country != null) {
                                    countryView.setText(AppUtilsKt.dashIfEmpty(country));
                                    TextView addressView = (TextView) this.activity.findCachedView(ViewIds.txt_address);
                                    String address = Objects.toString(bankAccount.address, "");
                                    if (address != null) {
                                        addressView.setText(AppUtilsKt.dashIfEmpty(address));
                                        TextView cityView = (TextView) this.activity.findCachedView(ViewIds.txt_cityTown);
                                        String city = Objects.toString(bankAccount.city, "");
                                        if (city != null) {
                                            cityView.setText(AppUtilsKt.dashIfEmpty(city));
                                            TextView provinceView = (TextView) this.activity.findCachedView(ViewIds.txt_province);
                                            String province = Objects.toString(bankAccount.province, "");
                                            if (province != null) {
                                                provinceView.setText(AppUtilsKt.dashIfEmpty(province));
                                                // The province view is looked up and written a
                                                // second time with the same text, so its final
                                                // content matches the first write.
                                                TextView provinceViewAgain = (TextView) this.activity.findCachedView(ViewIds.txt_province);
                                                String provinceAgain = Objects.toString(bankAccount.province, "");
                                                if (provinceAgain != null) {
                                                    provinceViewAgain.setText(AppUtilsKt.dashIfEmpty(provinceAgain));
                                                    TextView postalCodeView = (TextView) this.activity.findCachedView(ViewIds.txt_postalCode);
                                                    String postalCode = Objects.toString(bankAccount.postalCode, "");
                                                    if (postalCode != null) {
                                                        postalCodeView.setText(AppUtilsKt.dashIfEmpty(postalCode));
                                                        // Mobile and telephone come from separate account
                                                        // fields into separate views, and neither falls back
                                                        // on the other when it is empty.
                                                        TextView mobileView = (TextView) this.activity.findCachedView(ViewIds.txt_mobileNo);
                                                        String mobile = Objects.toString(bankAccount.mobile, "");
                                                        if (mobile != null) {
                                                            mobileView.setText(AppUtilsKt.dashIfEmpty(mobile));
                                                            TextView telephoneView = (TextView) this.activity.findCachedView(ViewIds.txt_telephone);
                                                            String telephone = Objects.toString(bankAccount.telephone, "");
                                                            if (telephone != null) {
                                                                telephoneView.setText(AppUtilsKt.dashIfEmpty(telephone));
                                                                TextView emailView = (TextView) this.activity.findCachedView(ViewIds.txt_emailAddress);
                                                                String email = Objects.toString(bankAccount.email, "");
                                                                if (email != null) {
                                                                    emailView.setText(AppUtilsKt.dashIfEmpty(email));
                                                                    TextView bankNameView = (TextView) this.activity.findCachedView(ViewIds.txt_bankName);
                                                                    String bankName = Objects.toString(bankAccount.bankName, "");
                                                                    if (bankName != null) {
                                                                        bankNameView.setText(AppUtilsKt.dashIfEmpty(bankName));
                                                                        TextView branchView = (TextView) this.activity.findCachedView(ViewIds.txt_branch);
                                                                        String branch = Objects.toString(bankAccount.branch, "");
                                                                        if (branch != null) {
                                                                            branchView.setText(AppUtilsKt.dashIfEmpty(branch));
                                                                            TextView accountNoView = (TextView) this.activity.findCachedView(ViewIds.txt_accountNo);
                                                                            String accountNo = Objects.toString(bankAccount.accountNo, "");
                                                                            if (accountNo != null) {
                                                                                accountNoView.setText(AppUtilsKt.dashIfEmpty(accountNo));
                                                                                TextView historyView = (TextView) this.activity.findCachedView(ViewIds.txt_history);
                                                                                String history = Objects.toString(bankAccount.history, "");
                                                                                if (history != null) {
                                                                                    // History is the last field.
                                                                                    historyView.setText(AppUtilsKt.dashIfEmpty(history));
                                                                                } else {
                                                                                    // Not reached: a null field reads as "" above.
                                                                                    Intrinsics.throwNpe();
                                                                                    throw null;
                                                                                }
                                                                            } else {
                                                                                // Like every other else branch in this chain, this
                                                                                // one would throw a NullPointerException through
                                                                                // Kotlin's Intrinsics.throwNpe. Objects.toString
                                                                                // with a non-null default does not return null, so
                                                                                // none of these branches runs.
                                                                                Intrinsics.throwNpe();
                                                                                throw null;
                                                                            }
                                                                        } else {
                                                                            Intrinsics.throwNpe();
                                                                            throw null;
                                                                        }
                                                                    } else {
                                                                        Intrinsics.throwNpe();
                                                                        throw null;
                                                                    }
                                                                } else {
                                                                    Intrinsics.throwNpe();
                                                                    throw null;
                                                                }
                                                            } else {
                                                                Intrinsics.throwNpe();
                                                                throw null;
                                                            }
                                                        } else {
                                                            Intrinsics.throwNpe();
                                                            throw null;
                                                        }
                                                    } else {
                                                        Intrinsics.throwNpe();
                                                        throw null;
                                                    }
                                                } else {
                                                    Intrinsics.throwNpe();
                                                    throw null;
                                                }
                                            } else {
                                                Intrinsics.throwNpe();
                                                throw null;
                                            }
                                        } else {
                                            Intrinsics.throwNpe();
                                            throw null;
                                        }
                                    } else {
                                        Intrinsics.throwNpe();
                                        throw null;
                                    }
                                } else {
                                    Intrinsics.throwNpe();
                                    throw null;
                                }
                            } else {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                        }
                        // Reached after the fields are filled, or when the data was not a
                        // BankAccount.
                        this.activity.loadingDialog.dismiss();
                        // This return keeps control from falling through into the ordinal-1 case,
                        // which would also show the error snackbar after a successful fill.
                        return;
                    case 1:
                        // The snackbar is anchored on the beneficiaryDetails view cast to
                        // LinearLayout, so that id must be a LinearLayout in this layout. A null
                        // message shows as the text "null" because of String.valueOf.
                        BeneficiaryDetailActivity beneficiaryDetailActivity = this.activity;
                        AppUtilsKt.showErrorSnackbar(beneficiaryDetailActivity, (LinearLayout) beneficiaryDetailActivity.findCachedView(ViewIds.beneficiaryDetails), String.valueOf(apiResult.message));
                        // The dialog closes only after the snackbar is requested, which is the
                        // reverse of the order used by the result observer for the same status.
                        this.activity.loadingDialog.dismiss();
                        return;
                }
            }
        }
    }
}
