/*
 * Handles the two buttons of the send-money info screen, chosen by kind: 1 pops the fragment back
 * stack, and 0 validates the form and submits the transfer. Submission checks the fields in a
 * fixed order and stops at the first failure, marking that field. On success it shows the loading
 * dialog and copies the promotion code, wallet amount, purpose and payment mode id into the
 * activity-scoped SendMoneyForm. It then builds a SOAP SendMoney request from the form and adds a
 * signature over the same values. BillPayTask runs the request on the network executor, and the
 * reply reaches TransactionResultObserver through transferResult.
 */
package app.sendmoney.confirm;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.textfield.TextInputLayout;

import welvevik.com.R;

import org.ksoap2.serialization.SoapObject;

import app.ids.ViewIds;
import app.network.AppUtilsKt;
import app.network.concurrent.AppExecutors;
import app.billpay.tasks.BillPayTask;
import app.billpay.tasks.SendMoneyForm;
import app.billpay.tasks.SendMoneyViewModel;
import app.util.FormUtils;
import kotlin.jvm.internal.Intrinsics;

/**
 * The fragment makes one instance per button in onActivityCreated. The next button lives in the
 * fragment's view, and the back button lives in the activity's layout.
 */
public final class SendInfoButtonListener implements OnClickListener {
    // 0 = next button, 1 = back button
    public final int kind;
    public final SendMoneyInfoFragment fragment;

    @Override
    public final void onClick(View it) {
        // Any kind other than 0 or 1 raises a NullPointerException through throw null.
        if (this.kind != 0) {
            if (this.kind != 1) {
                throw null;
            }
            FragmentManager fragmentManager = this.fragment.getFragmentManager();
            if (fragmentManager == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            // With an empty back stack the click does nothing, because there is no earlier
            // fragment to return to.
            if (fragmentManager.getBackStackEntryCount() > 0) {
                FragmentManager backStackManager = this.fragment.getFragmentManager();
                if (backStackManager == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                // popBackStack is asynchronous: the fragment is removed after this handler
                // returns, not during the call.
                backStackManager.popBackStack();
                Activity activity = this.fragment.getActivity();
                if (activity == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                activity.overridePendingTransition(R.anim.push_right_out, R.anim.push_right_in);
            }
            return;
        }

        EditText sendAmountField = (EditText) fragment._$_findCachedViewById(ViewIds.amt_to_sent);
        Intrinsics.checkExpressionValueIsNotNull(sendAmountField, "amt_to_sent");
        // valid ends true only when every check below passes. The labelled block lets the Others
        // check leave early with valid set to false.
        boolean valid;
        validation:
        {
            // The checks run in this order, and only the first failure is reported: send amount,
            // receive amount, payment method, purpose, then other-purpose text. Only an empty
            // field fails here, so a formatted " 0.00" from the rate observer passes.
            if (sendAmountField.getText().toString().length() == 0) {
                EditText sendErrorField = (EditText) fragment._$_findCachedViewById(ViewIds.amt_to_sent);
                Intrinsics.checkExpressionValueIsNotNull(sendErrorField, "amt_to_sent");
                sendErrorField.setError("Please Enter the Valid amount");
                ((EditText) fragment._$_findCachedViewById(ViewIds.amt_to_sent)).requestFocus();
                valid = false;
            } else {
                EditText receiveAmountField = (EditText) fragment._$_findCachedViewById(ViewIds.amt_to_receive);
                Intrinsics.checkExpressionValueIsNotNull(receiveAmountField, "amt_to_receive");
                if (receiveAmountField.getText().toString().length() == 0) {
                    EditText receiveErrorField = (EditText) fragment._$_findCachedViewById(ViewIds.amt_to_receive);
                    Intrinsics.checkExpressionValueIsNotNull(receiveErrorField, "amt_to_receive");
                    receiveErrorField.setError("Please Enter the amount");
                    ((EditText) fragment._$_findCachedViewById(ViewIds.amt_to_receive)).requestFocus();
                    valid = false;
                } else if (fragment.paymentMethod.equals("None")) {
                    Context context = fragment.getContext();
                    if (context == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    Intrinsics.checkExpressionValueIsNotNull(context, "context!!");
                    AppUtilsKt.showErrorSnackbar(context, (LinearLayout) fragment._$_findCachedViewById(ViewIds.sendInfoLayout), "Please select payment method.");
                    valid = false;
                } else {
                    TextInputLayout purposeLayout = (TextInputLayout) fragment._$_findCachedViewById(ViewIds.etpurpose);
                    Intrinsics.checkExpressionValueIsNotNull(purposeLayout, "etpurpose");
                    EditText purposeField = purposeLayout.getEditText();
                    if (purposeField == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    Intrinsics.checkExpressionValueIsNotNull(purposeField, "etpurpose.editText!!");
                    // A non-empty purpose first clears any earlier error on the purpose layout by
                    // setting an empty error text.
                    if (purposeField.getText().toString().length() != 0) {
                        TextInputLayout purposeErrorLayout = (TextInputLayout) fragment._$_findCachedViewById(ViewIds.etpurpose);
                        Intrinsics.checkExpressionValueIsNotNull(purposeErrorLayout, "etpurpose");
                        purposeErrorLayout.setError("");
                        TextInputLayout selectedPurposeLayout = (TextInputLayout) fragment._$_findCachedViewById(ViewIds.etpurpose);
                        Intrinsics.checkExpressionValueIsNotNull(selectedPurposeLayout, "etpurpose");
                        EditText selectedPurposeField = selectedPurposeLayout.getEditText();
                        if (selectedPurposeField == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        Intrinsics.checkExpressionValueIsNotNull(selectedPurposeField, "etpurpose.editText!!");
                        // Choosing Others requires text in the other-purpose field. The error goes
                        // on the purpose layout with the other_error message, and break validation
                        // skips the visibility check below.
                        if (selectedPurposeField.getText().toString().equals("Others")) {
                            TextInputLayout otherPurposeLayout = (TextInputLayout) fragment._$_findCachedViewById(ViewIds.etOther_purpose);
                            Intrinsics.checkExpressionValueIsNotNull(otherPurposeLayout, "etOther_purpose");
                            if (FormUtils.getText(otherPurposeLayout).toString().length() == 0) {
                                TextInputLayout otherErrorLayout = (TextInputLayout) fragment._$_findCachedViewById(ViewIds.etpurpose);
                                Intrinsics.checkExpressionValueIsNotNull(otherErrorLayout, "etpurpose");
                                otherErrorLayout.setError(fragment.getString(R.string.other_error));
                                ((TextInputLayout) fragment._$_findCachedViewById(ViewIds.etpurpose)).requestFocus();
                                valid = false;
                                break validation;
                            }
                        }
                        View otherPurposeView = fragment._$_findCachedViewById(ViewIds.etOther_purpose);
                        Intrinsics.checkExpressionValueIsNotNull(otherPurposeView, "etOther_purpose");
                        // A visible other-purpose field must be non-empty whatever purpose is
                        // chosen.
                        if (otherPurposeView.getVisibility() == View.VISIBLE) {
                            TextInputLayout otherPurposeLayout = (TextInputLayout) fragment._$_findCachedViewById(ViewIds.etOther_purpose);
                            Intrinsics.checkExpressionValueIsNotNull(otherPurposeLayout, "etOther_purpose");
                            // Here the error goes on the other-purpose layout itself, with the
                            // generic empty_field message.
                            if (FormUtils.getText(otherPurposeLayout).toString().length() == 0) {
                                TextInputLayout otherErrorLayout = (TextInputLayout) fragment._$_findCachedViewById(ViewIds.etOther_purpose);
                                Intrinsics.checkExpressionValueIsNotNull(otherErrorLayout, "etOther_purpose");
                                otherErrorLayout.setError(fragment.getString(R.string.empty_field));
                                ((TextInputLayout) fragment._$_findCachedViewById(ViewIds.etOther_purpose)).requestFocus();
                                valid = false;
                            } else {
                                valid = true;
                            }
                        } else {
                            valid = true;
                        }
                    } else {
                        // An empty purpose field means no purpose was picked, so the purpose
                        // layout gets the error and the focus.
                        TextInputLayout purposeErrorLayout = (TextInputLayout) fragment._$_findCachedViewById(ViewIds.etpurpose);
                        Intrinsics.checkExpressionValueIsNotNull(purposeErrorLayout, "etpurpose");
                        purposeErrorLayout.setError("Please select the valid purpose.");
                        ((TextInputLayout) fragment._$_findCachedViewById(ViewIds.etpurpose)).requestFocus();
                        valid = false;
                    }
                }
            }
        }

        if (valid) {
            // loadingFragment is assigned in the fragment's onViewCreated, which runs before
            // onActivityCreated attaches this listener.
            DialogFragment loadingFragment = fragment.loadingFragment;
            if (loadingFragment == null) {
                Intrinsics.throwUninitializedPropertyAccessException("lf");
                throw null;
            }
            FragmentActivity activity = fragment.getActivity();
            if (activity == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            Intrinsics.checkExpressionValueIsNotNull(activity, "activity!!");
            loadingFragment.show(activity.getSupportFragmentManager(), "Before Confirm");
            // The form belongs to the activity-scoped SendMoneyViewModel, so the values written
            // here are the ones the request below reads.
            SendMoneyForm form = fragment.getSendMoneyViewModel().form;
            TextInputLayout promoteCodeLayout = (TextInputLayout) fragment._$_findCachedViewById(ViewIds.etpromoteCode);
            Intrinsics.checkExpressionValueIsNotNull(promoteCodeLayout, "etpromoteCode");
            form.promotionCode = FormUtils.getText(promoteCodeLayout);
            TextInputLayout walletLayout = (TextInputLayout) fragment._$_findCachedViewById(ViewIds.etwallet_amount);
            Intrinsics.checkExpressionValueIsNotNull(walletLayout, "etwallet_amount");
            form.walletAmount = FormUtils.getText(walletLayout);
            TextInputLayout purposeLayout = (TextInputLayout) fragment._$_findCachedViewById(ViewIds.etpurpose);
            Intrinsics.checkExpressionValueIsNotNull(purposeLayout, "etpurpose");
            // Both branches store the selected purpose. Only Others also stores the other-purpose
            // text, which validation has already required to be non-empty; any other purpose
            // stores an empty string.
            if (FormUtils.getText(purposeLayout).equals("Others")) {
                TextInputLayout selectedPurposeLayout = (TextInputLayout) fragment._$_findCachedViewById(ViewIds.etpurpose);
                Intrinsics.checkExpressionValueIsNotNull(selectedPurposeLayout, "etpurpose");
                form.purposeOfRemit = FormUtils.getText(selectedPurposeLayout);
                TextInputLayout otherPurposeLayout = (TextInputLayout) fragment._$_findCachedViewById(ViewIds.etOther_purpose);
                Intrinsics.checkExpressionValueIsNotNull(otherPurposeLayout, "etOther_purpose");
                form.purposeOfRemitOther = FormUtils.getText(otherPurposeLayout);
            } else {
                TextInputLayout selectedPurposeLayout = (TextInputLayout) fragment._$_findCachedViewById(ViewIds.etpurpose);
                Intrinsics.checkExpressionValueIsNotNull(selectedPurposeLayout, "etpurpose");
                form.purposeOfRemit = FormUtils.getText(selectedPurposeLayout);
                form.purposeOfRemitOther = "";
            }

            // paymentModeId is copied from the fragment's field, where it starts as an empty
            // string.
            form.paymentModeId = fragment.paymentModeId;
            SendMoneyViewModel sendMoneyViewModel = fragment.getSendMoneyViewModel();
            String agentCode = fragment.agentCode;
            if (agentCode == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            String userId = fragment.userId;
            if (userId == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            // Each property uses the server's field name. The same values, in the same order and
            // without User_Free_Coupon, make up the signature below.
            SoapObject request = new SoapObject("WebServices", "SendMoney");
            request.addProperty("AGENT_CODE", agentCode);
            request.addProperty("USER_ID", userId);
            request.addProperty("flag", "i");
            request.addProperty("agent_branch_code", sendMoneyViewModel.form.agentBranchCode);
            request.addProperty("customer_sno", sendMoneyViewModel.form.customerSno);
            request.addProperty("receiver_sno", sendMoneyViewModel.form.receiverSno);
            request.addProperty("Payout_Country", sendMoneyViewModel.form.payoutCountry);
            request.addProperty("payout_agent_id", sendMoneyViewModel.form.payoutAgentId);
            request.addProperty("payout_location_id", sendMoneyViewModel.form.payoutLocationId);
            request.addProperty("Send_Amount", sendMoneyViewModel.form.sendAmount);
            request.addProperty("Receive_Amount", sendMoneyViewModel.form.receiveAmount);
            request.addProperty("ReceiveCCY", sendMoneyViewModel.form.receiveCurrency);
            request.addProperty("CALC_BY", sendMoneyViewModel.form.calcBy);
            request.addProperty("Payment_Mode_ID", sendMoneyViewModel.form.paymentModeId);
            request.addProperty("paymentType", sendMoneyViewModel.form.paymentType);
            request.addProperty("Purpose_of_Remit", sendMoneyViewModel.form.purposeOfRemit);
            request.addProperty("Purpose_of_Remit_Other", sendMoneyViewModel.form.purposeOfRemitOther);
            request.addProperty("Promotion_Code", sendMoneyViewModel.form.promotionCode);
            // Always sent empty and not part of the signature.
            request.addProperty("User_Free_Coupon", "");
            request.addProperty("Subscriber_Number", sendMoneyViewModel.form.subscriberNumber);
            // Version and OS are fixed strings; they appear again at signature positions 19 and
            // 20.
            request.addProperty("Version", "2.2.0");
            request.addProperty("Mobile_OS", "android");
            request.addProperty("Wallet_Amount", sendMoneyViewModel.form.walletAmount);
            request.addProperty("ReceiverAddress", sendMoneyViewModel.form.address);
            request.addProperty("ReceiverCity", sendMoneyViewModel.form.city);
            request.addProperty("ReceiverProvince", sendMoneyViewModel.form.province);
            request.addProperty("ReceiverMobile", sendMoneyViewModel.form.receiverMobile);
            // values that make up the request signature, in order, ending with the shared key
            String[] signatureParts = new String[27];
            // Positions 0 to 25 follow the request's property order, skipping User_Free_Coupon,
            // and position 26 is the key. Adding, removing or reordering a request field needs the
            // same change here, or the two no longer match.
            signatureParts[0] = agentCode;
            signatureParts[1] = userId;
            signatureParts[2] = "i";
            SendMoneyForm sendForm = sendMoneyViewModel.form;
            String agentBranchCode = sendForm.agentBranchCode;
            // Every form value must be non-null at this point. The first null one throws a
            // NullPointerException after the loading dialog is already shown and before any
            // network call.
            if (agentBranchCode == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            signatureParts[3] = agentBranchCode;
            String customerSno = sendForm.customerSno;
            if (customerSno == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            signatureParts[4] = customerSno;
            String receiverSno = sendForm.receiverSno;
            if (receiverSno == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            signatureParts[5] = receiverSno;
            String payoutCountry = sendForm.payoutCountry;
            if (payoutCountry == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            signatureParts[6] = payoutCountry;
            String payoutAgentId = sendForm.payoutAgentId;
            if (payoutAgentId == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            signatureParts[7] = payoutAgentId;
            String payoutLocationId = sendForm.payoutLocationId;
            if (payoutLocationId == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            signatureParts[8] = payoutLocationId;
            // Amounts are used exactly as stored in the form. When the fragment's rate observer
            // stored them, they carry its leading space, for example " 1234.50".
            String sendAmount = sendForm.sendAmount;
            if (sendAmount == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            signatureParts[9] = sendAmount;
            String receiveAmount = sendForm.receiveAmount;
            if (receiveAmount == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            signatureParts[10] = receiveAmount;
            String receiveCurrency = sendForm.receiveCurrency;
            if (receiveCurrency == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            signatureParts[11] = receiveCurrency;
            String calcBy = sendForm.calcBy;
            if (calcBy == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            signatureParts[12] = calcBy;
            String paymentModeId = sendForm.paymentModeId;
            if (paymentModeId == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            signatureParts[13] = paymentModeId;
            String paymentType = sendForm.paymentType;
            if (paymentType == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            signatureParts[14] = paymentType;
            String purposeOfRemit = sendForm.purposeOfRemit;
            if (purposeOfRemit == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            signatureParts[15] = purposeOfRemit;
            String purposeOfRemitOther = sendForm.purposeOfRemitOther;
            if (purposeOfRemitOther == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            signatureParts[16] = purposeOfRemitOther;
            String promotionCode = sendForm.promotionCode;
            if (promotionCode == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            signatureParts[17] = promotionCode;
            String subscriberNumber = sendForm.subscriberNumber;
            if (subscriberNumber == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            signatureParts[18] = subscriberNumber;
            signatureParts[19] = "2.2.0";
            signatureParts[20] = "android";
            String walletAmount = sendForm.walletAmount;
            if (walletAmount == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            signatureParts[21] = walletAmount;
            String receiverAddress = sendForm.address;
            if (receiverAddress == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            signatureParts[22] = receiverAddress;
            String receiverCity = sendForm.city;
            if (receiverCity == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            signatureParts[23] = receiverCity;
            String receiverProvince = sendForm.province;
            if (receiverProvince == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            signatureParts[24] = receiverProvince;
            String receiverMobile = sendForm.receiverMobile;
            if (receiverMobile == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            signatureParts[25] = receiverMobile;
            signatureParts[26] = "YOUR_SIGNATURE_KEY";
            // hashConcatenated gets all 27 parts in order, and its result is sent as the SIGNATURE
            // property.
            request.addProperty("SIGNATURE", AppUtilsKt.hashConcatenated(signatureParts));
            // BillPayTask gets the view model, the finished request and the method name SendMoney.
            // It runs on the shared network executor, away from the main thread.
            AppExecutors.getInstance().networkExecutor.execute(new BillPayTask(sendMoneyViewModel, request, "SendMoney"));
            // The field is read directly here, with the same null check that getSendMoneyViewModel
            // performs.
            SendMoneyViewModel resultViewModel = fragment.sendMoneyViewModel;
            if (resultViewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("sendmoneyViewModel");
                throw null;
            }
            // The result is handled by TransactionResultObserver, bound to this fragment's
            // lifecycle and registered on the first Next only.
            if (!resultViewModel.transferResult.hasObservers()) {
                resultViewModel.transferResult.observe(fragment, new TransactionResultObserver(fragment));
            }
        }
    }

    /**
     * kind selects the button behaviour; fragment supplies the views, form and credentials that
     * the click reads.
     */
    public SendInfoButtonListener(int kind, SendMoneyInfoFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }
}
