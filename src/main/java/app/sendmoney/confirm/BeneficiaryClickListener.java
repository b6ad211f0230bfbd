/*
 * Handles the four taps of the beneficiary screen in one switch on the which code. The next tap
 * clears old field errors and checks the fields that the form's delivery method needs. If they
 * pass, it either submits bank details through the beneficiary view model and waits on
 * updateResult, or copies the entered fields into the shared SendMoneyForm and swaps in
 * SendMoneyInfoFragment. The beneficiary tap loads the beneficiary list into the fragment's bottom
 * sheet, and the delivery method tap requests the payment method catalogue once a beneficiary is
 * set. Results arrive in observer classes built around the same fragment, which holds all the
 * state these branches share.
 */
package app.sendmoney.confirm;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;

import java.util.Objects;

import app.billpay.tasks.PaymentMethod;
import app.billpay.tasks.SendMoneyForm;
import app.common.SingleLiveEvent;
import welvevik.com.R;
import app.util.FormUtils;
import kotlin.text.StringsKt;

/**
 * Click handler of the beneficiary screen; which: 0 next button, 1 back button,
 * 2 beneficiary field, 3 delivery method field.
 */
public final class BeneficiaryClickListener implements View.OnClickListener {
    /**
     * Picks the switch branch in onClick; a value outside 0 to 3 reaches the default branch, and
     * throwing null there raises a NullPointerException.
     */
    public final int which;
    /**
     * Every branch reads and writes this fragment's views, view models and public fields; the
     * listener keeps no state of its own.
     */
    public final SendBeneficiaryInfoFragment fragment;

    public BeneficiaryClickListener(int which, SendBeneficiaryInfoFragment fragment) {
        this.which = which;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.which) {
            // Errors from an earlier attempt are cleared first, so after this pass only the field
            // that failed, if any, shows an error.
            case 0: {
                ((TextInputLayout) fragment._$_findCachedViewById(R.id.etDeliveryMethod)).setError(null);
                ((TextInputLayout) fragment._$_findCachedViewById(R.id.etpayoutlocation)).setError(null);
                ((TextInputLayout) fragment._$_findCachedViewById(R.id.etSuscribeNumber)).setError(null);
                ((TextInputLayout) fragment._$_findCachedViewById(R.id.etAddress)).setError(null);
                ((TextInputLayout) fragment._$_findCachedViewById(R.id.etCity)).setError(null);
                ((TextInputLayout) fragment._$_findCachedViewById(R.id.etBankName)).setError(null);
                ((TextInputLayout) fragment._$_findCachedViewById(R.id.etBankBranch)).setError(null);
                ((TextInputLayout) fragment._$_findCachedViewById(R.id.etBankACNO)).setError(null);
                // A fresh event replaces updateResult before any submit, so the observer
                // registered further down listens to an event that has not already fired for an
                // earlier tap.
                fragment.beneficiaryViewModel.updateResult = new SingleLiveEvent<>();

                // Exactly one branch of the chain below sets this. Each branch stops at the first
                // empty required field, sets the empty_field error on it and moves focus there.
                boolean valid;
                String selectedMethod = fragment.sendMoneyViewModel.form.deliveryMethod;
                // Missing means null or empty. StringsKt.equals accepts a null receiver, so
                // testing it before the null check does not throw.
                boolean methodMissing = StringsKt.equals(selectedMethod, "", false)
                        || selectedMethod == null || selectedMethod.length() == 0;
                TextInputLayout deliveryLayout = (TextInputLayout) fragment._$_findCachedViewById(R.id.etDeliveryMethod);
                // This fails only when both the form value and the visible field are empty. For
                // example, a null method with text typed in the field matches none of the labels
                // below and ends in the branch for other methods, giving valid = true.
                if (methodMissing && FormUtils.getText(deliveryLayout).length() == 0) {
                    deliveryLayout.setError(fragment.getString(R.string.empty_field));
                    ((TextInputLayout) fragment._$_findCachedViewById(R.id.etDeliveryMethod)).requestFocus();
                    valid = false;
                } else if (StringsKt.equals(fragment.sendMoneyViewModel.form.deliveryMethod, PaymentMethod.Credit_to_account.label, false)) {
                    if (fragment.isAccountNumberRequired) {
                        TextInputLayout accountLayout = (TextInputLayout) fragment._$_findCachedViewById(R.id.etBankACNO);
                        if (FormUtils.getText(accountLayout).length() == 0) {
                            accountLayout.setError(fragment.getString(R.string.empty_field));
                            ((TextInputLayout) fragment._$_findCachedViewById(R.id.etBankACNO)).requestFocus();
                            valid = false;
                        } else {
                            valid = true;
                        }
                    } else {
                        TextInputLayout bankNameLayout = (TextInputLayout) fragment._$_findCachedViewById(R.id.etBankName);
                        if (FormUtils.getText(bankNameLayout).length() == 0) {
                            bankNameLayout.setError(fragment.getString(R.string.empty_field));
                            ((TextInputLayout) fragment._$_findCachedViewById(R.id.etBankName)).requestFocus();
                            valid = false;
                        } else {
                            TextInputLayout accountLayout = (TextInputLayout) fragment._$_findCachedViewById(R.id.etBankACNO);
                            if (FormUtils.getText(accountLayout).length() == 0) {
                                accountLayout.setError(fragment.getString(R.string.empty_field));
                                ((TextInputLayout) fragment._$_findCachedViewById(R.id.etBankACNO)).requestFocus();
                                valid = false;
                            } else {
                                valid = true;
                            }
                        }
                    }
                } else if (StringsKt.equals(fragment.sendMoneyViewModel.form.deliveryMethod, PaymentMethod.Bills_Payment.label, false)) {
                    TextInputLayout locationLayout = (TextInputLayout) fragment._$_findCachedViewById(R.id.etpayoutlocation);
                    if (FormUtils.getText(locationLayout).length() == 0) {
                        locationLayout.setError(fragment.getString(R.string.empty_field));
                        ((TextInputLayout) fragment._$_findCachedViewById(R.id.etpayoutlocation)).requestFocus();
                        valid = false;
                    } else {
                        TextInputLayout subscriberLayout = (TextInputLayout) fragment._$_findCachedViewById(R.id.etSuscribeNumber);
                        if (FormUtils.getText(subscriberLayout).length() != 0) {
                            valid = true;
                        } else {
                            subscriberLayout.setError(fragment.getString(R.string.empty_field));
                            ((TextInputLayout) fragment._$_findCachedViewById(R.id.etSuscribeNumber)).requestFocus();
                            valid = false;
                        }
                    }
                } else if (StringsKt.equals(fragment.sendMoneyViewModel.form.deliveryMethod, PaymentMethod.Cash_Collection.label, false)) {
                    TextInputLayout locationLayout = (TextInputLayout) fragment._$_findCachedViewById(R.id.etpayoutlocation);
                    if (FormUtils.getText(locationLayout).length() != 0) {
                        valid = true;
                    } else {
                        locationLayout.setError(fragment.getString(R.string.empty_field));
                        ((TextInputLayout) fragment._$_findCachedViewById(R.id.etpayoutlocation)).requestFocus();
                        valid = false;
                    }
                } else if (!StringsKt.equals(fragment.sendMoneyViewModel.form.deliveryMethod, PaymentMethod.Home_Delivery.label, false)) {
                    valid = true;
                } else {
                    TextInputLayout locationLayout = (TextInputLayout) fragment._$_findCachedViewById(R.id.etpayoutlocation);
                    if (FormUtils.getText(locationLayout).length() == 0) {
                        locationLayout.setError(fragment.getString(R.string.empty_field));
                        ((TextInputLayout) fragment._$_findCachedViewById(R.id.etpayoutlocation)).requestFocus();
                        valid = false;
                    } else {
                        TextInputLayout addressLayout = (TextInputLayout) fragment._$_findCachedViewById(R.id.etAddress);
                        if (FormUtils.getText(addressLayout).length() == 0) {
                            addressLayout.setError(fragment.getString(R.string.empty_field));
                            ((TextInputLayout) fragment._$_findCachedViewById(R.id.etAddress)).requestFocus();
                            valid = false;
                        } else {
                            TextInputLayout cityLayout = (TextInputLayout) fragment._$_findCachedViewById(R.id.etCity);
                            if (FormUtils.getText(cityLayout).length() != 0) {
                                valid = true;
                            } else {
                                cityLayout.setError(fragment.getString(R.string.empty_field));
                                ((TextInputLayout) fragment._$_findCachedViewById(R.id.etCity)).requestFocus();
                                valid = false;
                            }
                        }
                    }
                }

                // The loader is shown on both paths. The bank path leaves it up while the request
                // runs; the other path dismisses it itself before navigating.
                if (valid) {
                    fragment.loadingFragment.show(fragment.getActivity().getSupportFragmentManager(), "BankList");
                    if (StringsKt.equals(fragment.sendMoneyViewModel.form.deliveryMethod, PaymentMethod.Credit_to_account.label.toString(), false)) {
                        String paymentMethod = fragment.sendMoneyViewModel.form.paymentMethod;
                        String beneficiaryId = fragment.benefPOJO.beneficiaryId;
                        // This follows the same flag as the validation above: with
                        // isAccountNumberRequired set, the name comes from etBankNameWithoutIcon,
                        // the field that validation did not check.
                        String bankName = FormUtils.getText((TextInputLayout) fragment._$_findCachedViewById(fragment.isAccountNumberRequired ? R.id.etBankNameWithoutIcon : R.id.etBankName));
                        String bankBranch = FormUtils.getText((TextInputLayout) fragment._$_findCachedViewById(R.id.etBankBranch));
                        String accountNo = FormUtils.getText((TextInputLayout) fragment._$_findCachedViewById(R.id.etBankACNO));
                        // Sends the fixed code "ub" with the loaded beneficiary's id from
                        // benefPOJO, the typed bank fields and the form's payment method. The
                        // customer id argument goes as an empty string here.
                        fragment.beneficiaryViewModel.submitBeneficiary(fragment.apiAgentCode, fragment.apiUserId, "", "ub", beneficiaryId, "", bankName, bankBranch, accountNo, paymentMethod);
                        // A new BankDetailsObserver is added on every successful tap. Because
                        // updateResult was replaced at the start of this tap, the earlier
                        // observers stay on old events.
                        fragment.beneficiaryViewModel.updateResult.observe(fragment, new BankDetailsObserver(fragment));
                    } else {
                        Objects.equals(fragment.firstName, fragment.lastName);
                        SendMoneyForm sendMoneyForm = fragment.sendMoneyViewModel.form;
                        String subscriberNumber;
                        if (StringsKt.equals(sendMoneyForm.deliveryMethod, PaymentMethod.Bills_Payment.label, false)) {
                            subscriberNumber = FormUtils.getText((TextInputLayout) fragment._$_findCachedViewById(R.id.etSuscribeNumber));
                        } else {
                            subscriberNumber = "";
                        }
                        // Only bills payment keeps a subscriber number. Every other method writes
                        // an empty string, so a number typed before switching methods is not
                        // carried on in the form.
                        sendMoneyForm.subscriberNumber = subscriberNumber;
                        // Home delivery copies address, city, province and mobile number as typed,
                        // so the two unchecked fields may be empty. Every other method blanks all
                        // four.
                        if (StringsKt.equals(fragment.sendMoneyViewModel.form.deliveryMethod, PaymentMethod.Home_Delivery.label, false)) {
                            sendMoneyForm.address = FormUtils.getText((TextInputLayout) fragment._$_findCachedViewById(R.id.etAddress));
                            sendMoneyForm.city = FormUtils.getText((TextInputLayout) fragment._$_findCachedViewById(R.id.etCity));
                            sendMoneyForm.province = FormUtils.getText((TextInputLayout) fragment._$_findCachedViewById(R.id.etProvince));
                            sendMoneyForm.mobileNumber = FormUtils.getText((TextInputLayout) fragment._$_findCachedViewById(R.id.etMobileNo));
                        } else {
                            sendMoneyForm.address = "";
                            sendMoneyForm.city = "";
                            sendMoneyForm.province = "";
                            sendMoneyForm.mobileNumber = "";
                        }
                        // Dismissed here because this path makes no request. The form lives in an
                        // activity-scoped view model, so these values outlive the replacement of
                        // this fragment.
                        fragment.loadingFragment.dismiss();
                        FormUtils.replaceFragment(fragment, new SendMoneyInfoFragment(), R.id.send_framelout);
                    }
                }
                return;
            }
            case 1: {
                fragment.getActivity().finish();
                fragment.getActivity().onBackPressed();
                return;
            }
            case 2: {
                // Requests the beneficiary list with code "s" and the customer id.
                // BeneficiaryListObserver gets the answer on result, and the sheet opens at once,
                // before any data arrives.
                fragment.getLoadingFragment().show(fragment.getActivity().getSupportFragmentManager(), "Beneficiary");
                fragment.beneficiaryViewModel.submitBeneficiary(fragment.apiAgentCode, fragment.apiUserId, fragment.userId, "s", "", "", "", "", "", "");
                fragment.beneficiaryViewModel.result.observe(fragment, new BeneficiaryListObserver(fragment));
                fragment.bottomSheetDialog.show();
                TextView titleView = (TextView) fragment.bottomSheetDialog.findViewById(R.id.titleTextView);
                titleView.setText(fragment.getString(R.string.select_com_beneficiary));
                // The sheet has a single RecyclerView, so the beneficiary adapter and its
                // selection listener are set again on every tap to make this list the one shown.
                fragment.recyclerView.setAdapter(fragment.benListAdapter);
                fragment.benListAdapter.listener = new BeneficiarySelectListener(fragment);
                return;
            }
            case 3: {
                TextInputLayout beneficiaryLayout = (TextInputLayout) fragment._$_findCachedViewById(R.id.etbeneficiary);
                // Proceeds only when the beneficiary field has text and both the receiver id and
                // payout country are set.
                if (FormUtils.getText(beneficiaryLayout).length() != 0) {
                    // benefReceiverId and benefPayoutCountry start as empty strings. In this code
                    // they are set on the "from" path of onViewCreated, so otherwise they must be
                    // filled before this test passes.
                    if (!FormUtils.getText(beneficiaryLayout).equals("")
                            && !StringsKt.equals(fragment.benefReceiverId, "", false)
                            && !StringsKt.equals(fragment.benefPayoutCountry, "", false)) {
                        beneficiaryLayout.setError(null);
                        fragment.getLoadingFragment().show(fragment.getActivity().getSupportFragmentManager(), "Beneficiary1");
                        // The catalogue request uses the fixed values "PTY" and "PHILIPPINES" and
                        // the branch code from preferences. PaymentMethodObserver receives the
                        // reply on catalogueResult.
                        fragment.getDeliverViewModel().requestGenericCatalogue(fragment.apiAgentCode, fragment.apiUserId, "PTY", fragment.agentBranchCode, "PHILIPPINES", "", "");
                        fragment.deliverViewModel.catalogueResult.observe(fragment, new PaymentMethodObserver(fragment));
                        return;
                    }
                }
                // Reached when the beneficiary field is empty, or when the receiver id or payout
                // country is still empty.
                beneficiaryLayout.setError("Please Select the beneficiary");
                return;
            }
            default:
                throw null;
        }
    }
}
