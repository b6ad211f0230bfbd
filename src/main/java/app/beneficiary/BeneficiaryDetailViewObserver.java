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

/**
 * Fills BeneficiaryDetailActivity from a loaded BankAccount, or shows the error message in a
 * snackbar.
 */
public final class BeneficiaryDetailViewObserver<T> implements Observer<T> {
    public final BeneficiaryDetailActivity activity;

    public BeneficiaryDetailViewObserver(BeneficiaryDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * A null result, a null status, or a status other than the first two ordinals leaves the
     * screen unchanged.
     */
    @Override
    public void onChanged(T object) {
        ApiResult apiResult = (ApiResult) object;
        if (apiResult != null) {
            ApiResult.ResultStatus resultStatus = apiResult.status;
            if (resultStatus != null) {
                // ordinal 0 is success, 1 is error
                switch (resultStatus.ordinal()) {
                    case 0:
                        Object data = apiResult.data;
                        // Success data that is not a BankAccount fills nothing but still reaches
                        // the loadingDialog call below.
                        if (data != null && (data instanceof BankAccount)) {
                            BankAccount bankAccount = (BankAccount) data;
                            // receiverNo, country and receiverName are stored on the activity
                            // before any view is touched.
                            BeneficiaryDetailActivity beneficiaryDetailActivity = this.activity;
                            beneficiaryDetailActivity.receiverNo = bankAccount.receiverNo;
                            beneficiaryDetailActivity.receiverCountry = bankAccount.country;
                            beneficiaryDetailActivity.receiverName = bankAccount.receiverName;
                            // Name and receiver id are set straight from the account. The fields
                            // after them pass dashIfEmpty, a missing (null) one as an empty one.
                            TextView textView = (TextView) beneficiaryDetailActivity.findCachedView(ViewIds.txt_ProfileName);
                            textView.setText(bankAccount.receiverName);
                            TextView textView2 = (TextView) this.activity.findCachedView(ViewIds.txt_receiverId);
                            textView2.setText(bankAccount.receiverId);
                            // The full name view shows the same receiverName as the profile name
                            // view.
                            TextView textView3 = (TextView) this.activity.findCachedView(ViewIds.txt_fullName);
                            textView3.setText(bankAccount.receiverName);
                            TextView textView4 = (TextView) this.activity.findCachedView(ViewIds.txt_relation);
                            String str = Objects.toString(bankAccount.relation, "");
                            // From here each field is filled in a fixed order: relation, country,
                            // address, city, province, postal code, mobile, telephone, email, bank
                            // name, branch, account number, history. A null field reads as "", so
                            // it shows the dash and the fields after it are still filled.
                            if (str != null) {
                                textView4.setText(AppUtilsKt.dashIfEmpty(str));
                                TextView textView5 = (TextView) this.activity.findCachedView(ViewIds.txt_country);
                                String str2 = Objects.toString(bankAccount.country, "");
                                if (str2 != null) {
                                    textView5.setText(AppUtilsKt.dashIfEmpty(str2));
                                    TextView textView6 = (TextView) this.activity.findCachedView(ViewIds.txt_address);
                                    String str3 = Objects.toString(bankAccount.address, "");
                                    if (str3 != null) {
                                        textView6.setText(AppUtilsKt.dashIfEmpty(str3));
                                        TextView textView7 = (TextView) this.activity.findCachedView(ViewIds.txt_cityTown);
                                        String str4 = Objects.toString(bankAccount.city, "");
                                        if (str4 != null) {
                                            textView7.setText(AppUtilsKt.dashIfEmpty(str4));
                                            TextView textView8 = (TextView) this.activity.findCachedView(ViewIds.txt_province);
                                            String str5 = Objects.toString(bankAccount.province, "");
                                            if (str5 != null) {
                                                textView8.setText(AppUtilsKt.dashIfEmpty(str5));
                                                TextView textView9 = (TextView) this.activity.findCachedView(ViewIds.txt_province);
                                                String str6 = Objects.toString(bankAccount.province, "");
                                                if (str6 != null) {
                                                    textView9.setText(AppUtilsKt.dashIfEmpty(str6));
                                                    TextView textView10 = (TextView) this.activity.findCachedView(ViewIds.txt_postalCode);
                                                    String str7 = Objects.toString(bankAccount.postalCode, "");
                                                    if (str7 != null) {
                                                        textView10.setText(AppUtilsKt.dashIfEmpty(str7));
                                                        TextView textView11 = (TextView) this.activity.findCachedView(ViewIds.txt_mobileNo);
                                                        String str8 = Objects.toString(bankAccount.mobile, "");
                                                        if (str8 != null) {
                                                            textView11.setText(AppUtilsKt.dashIfEmpty(str8));
                                                            TextView textView12 = (TextView) this.activity.findCachedView(ViewIds.txt_telephone);
                                                            String str9 = Objects.toString(bankAccount.telephone, "");
                                                            if (str9 != null) {
                                                                textView12.setText(AppUtilsKt.dashIfEmpty(str9));
                                                                TextView textView13 = (TextView) this.activity.findCachedView(ViewIds.txt_emailAddress);
                                                                String str10 = Objects.toString(bankAccount.email, "");
                                                                if (str10 != null) {
                                                                    textView13.setText(AppUtilsKt.dashIfEmpty(str10));
                                                                    TextView textView14 = (TextView) this.activity.findCachedView(ViewIds.txt_bankName);
                                                                    String str11 = Objects.toString(bankAccount.bankName, "");
                                                                    if (str11 != null) {
                                                                        textView14.setText(AppUtilsKt.dashIfEmpty(str11));
                                                                        TextView textView15 = (TextView) this.activity.findCachedView(ViewIds.txt_branch);
                                                                        String str12 = Objects.toString(bankAccount.branch, "");
                                                                        if (str12 != null) {
                                                                            textView15.setText(AppUtilsKt.dashIfEmpty(str12));
                                                                            TextView textView16 = (TextView) this.activity.findCachedView(ViewIds.txt_accountNo);
                                                                            String str13 = Objects.toString(bankAccount.accountNo, "");
                                                                            if (str13 != null) {
                                                                                textView16.setText(AppUtilsKt.dashIfEmpty(str13));
                                                                                TextView textView17 = (TextView) this.activity.findCachedView(ViewIds.txt_history);
                                                                                String str14 = Objects.toString(bankAccount.history, "");
                                                                                if (str14 != null) {
                                                                                    // History is the last field.
                                                                                    textView17.setText(AppUtilsKt.dashIfEmpty(str14));
                                                                                } else {
                                                                                    // Not reached: a null field reads as "" above.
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
                            } else {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                        }
                        // Reached after the fields are filled, or when the data was not a
                        // BankAccount.
                        this.activity.loadingDialog.dismiss();
                        return;
                    // String.valueOf turns a null message into the text "null". Here the snackbar
                    // is shown before the loadingDialog call, the reverse of the success path.
                    case 1:
                        BeneficiaryDetailActivity beneficiaryDetailActivity2 = this.activity;
                        AppUtilsKt.showErrorSnackbar(beneficiaryDetailActivity2, (LinearLayout) beneficiaryDetailActivity2.findCachedView(ViewIds.beneficiaryDetails), String.valueOf(apiResult.message));
                        this.activity.loadingDialog.dismiss();
                        return;
                }
            }
        }
    }
}
