/*
 * Fills the transaction detail screen from one ApiResult delivered through LiveData. For a success
 * carrying a TransactionDetail, it writes the payload into the activity's views in a fixed order:
 * status and icon, date, amounts, identifiers, rate, promotion, fee, discounts, total, then
 * payment and delivery details. It then dismisses the activity's loading fragment. For a failure
 * it dismisses the loading fragment and passes the error message to a snackbar helper. The
 * observer keeps no state beyond the activity reference, so repeated results simply overwrite the
 * views.
 */
package transaction.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ids.ViewIds;
import app.network.AppUtilsKt;

import app.common.ApiResult;
import app.transaction.soap.TransactionDetail;

import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;

import welvevik.com.R;
import welvevik.com.ui.transaction.TransactionDetail.TransactionDetailActivity;

import app.ui.progress.LoadingFragment;
import androidx.lifecycle.Observer;

/**
 * The activity supplies both the views being filled and the lf loading fragment that must be
 * dismissed once a result is handled.
 */
public final class TransactionDetailObserver<T> implements Observer {
    public final TransactionDetailActivity activity;

    public TransactionDetailObserver(TransactionDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object value) {
        // The cast throws ClassCastException if the LiveData emits something that is not an
        // ApiResult. A null value or null status is ignored. Any status other than SUCCESS and
        // FAILED leaves the screen and the loader untouched.
        ApiResult it = (ApiResult) value;
        if (it != null && it.status != null) {
            // SUCCESS carries the transaction detail, FAILED an error message
            switch (it.status) {
                case SUCCESS:
                    Object data = it.data;
                    // A null payload, or one of another type, skips the whole block, including the
                    // loader dismiss at its end, so the progress overlay stays up.
                    if (data != null && data instanceof TransactionDetail) {
                        TransactionDetail transactionDetail = (TransactionDetail) data;
                        ((TextView) activity.findCachedViewById(ViewIds.beneficiary_name)).setText(transactionDetail.beneficiaryName);
                        // The raw status text is displayed as-is and also drives the icon choice
                        // below.
                        String status = transactionDetail.status;
                        TextView statusView = (TextView) activity.findCachedViewById(ViewIds.txt_status);
                        Intrinsics.checkExpressionValueIsNotNull(statusView, "txt_status");
                        statusView.setText(status);
                        // Icon choice compares the status exactly and case-sensitively, null-safe
                        // with ignoreCase false. Processing gives the blue icon, Awaiting Payment
                        // purple, Awaiting Bank Confirmation or Available for Pickup yellow,
                        // Cancelled the failed icon, and Claimed, Credited or Delivered the
                        // success icon. Any other text, including null or a different casing such
                        // as processing, keeps whatever image was already set.
                        if (StringsKt.equals(status, "Processing", false)) {
                            ((ImageView) activity.findCachedViewById(ViewIds.stat_image)).setImageResource(R.drawable.ic_error_blue_24dp);
                        } else if (StringsKt.equals(status, "Awaiting Payment", false)) {
                            ((ImageView) activity.findCachedViewById(ViewIds.stat_image)).setImageResource(R.drawable.ic_error_purple_24dp);
                        } else if (!(StringsKt.equals(status, "Awaiting Bank Confirmation", false) || StringsKt.equals(status, "Available for Pickup", false))) {
                            // Reached only when the status is none of the four in-progress values,
                            // because the negated condition sends the two yellow cases to the
                            // final else.
                            if (StringsKt.equals(status, "Cancelled", false)) {
                                ((ImageView) activity.findCachedViewById(ViewIds.stat_image)).setImageResource(R.drawable.ic_failed_icon);
                            } else if (StringsKt.equals(status, "Claimed", false) || String.valueOf(status).equals("Credited") || StringsKt.equals(status, "Delivered", false)) {
                                ((ImageView) activity.findCachedViewById(ViewIds.stat_image)).setImageResource(R.drawable.ic_success_icon);
                            }
                        } else {
                            ((ImageView) activity.findCachedViewById(ViewIds.stat_image)).setImageResource(R.drawable.ic_error_yellow_24dp);
                        }

                        // The fields from here on are filled one at a time. A null required field
                        // throws a NullPointerException mid-way, leaving the earlier views
                        // updated, the later ones stale and the loader still showing.
                        TextView dateView = (TextView) activity.findCachedViewById(ViewIds.txt_date);
                        Intrinsics.checkExpressionValueIsNotNull(dateView, "txt_date");
                        String transactionDate = transactionDetail.transactionDate;
                        // transactionDate is the first required field, so a null here stops the
                        // update right after the name, status and icon are shown.
                        if (transactionDate == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        dateView.setText(AppUtilsKt.formatDate(transactionDate));

                        // Amount fields arrive as strings and must be non-null; they are parsed
                        // only for display and never used in any calculation here.
                        String transferAmount = transactionDetail.transferAmount;
                        if (transferAmount == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        String formattedTransferAmount = String.format(" %.2f", new Object[]{kotlin.text.StringsKt.toDoubleOrNull(transferAmount)});
                        // The currency code goes first, and because the formatted amount already
                        // starts with a space, the result has two spaces: USD with 1234.5 gives
                        // "USD  1234.50".
                        String transferAmountText = transactionDetail.senderCurrency + " " + formattedTransferAmount;
                        TextView transferAmountView = (TextView) activity.findCachedViewById(ViewIds.transferAmount);
                        Intrinsics.checkExpressionValueIsNotNull(transferAmountView, "transferAmount");
                        transferAmountView.setText(transferAmountText);
                        String receiveAmount = transactionDetail.receiveAmount;
                        if (receiveAmount == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        // Formatted the same way as the transfer amount, but prefixed with the
                        // receive currency instead of the sender currency.
                        String formattedReceiveAmount = String.format(" %.2f", new Object[]{kotlin.text.StringsKt.toDoubleOrNull(receiveAmount)});
                        String receiveTotalAmount = transactionDetail.receiveCurrency + " " + formattedReceiveAmount;
                        TextView receivingAmountView = (TextView) activity.findCachedViewById(ViewIds.receivingAmount);
                        Intrinsics.checkExpressionValueIsNotNull(receivingAmountView, "receivingAmount");
                        receivingAmountView.setText(receiveTotalAmount);


                        TextView transactionIdView = (TextView) activity.findCachedViewById(ViewIds.txt_transaction_id);
                        Intrinsics.checkExpressionValueIsNotNull(transactionIdView, "txt_transaction_id");
                        transactionIdView.setText(transactionDetail.transactionId);
                        TextView referenceNoView = (TextView) activity.findCachedViewById(ViewIds.txt_reference_no);
                        Intrinsics.checkExpressionValueIsNotNull(referenceNoView, "txt_reference_no");
                        referenceNoView.setText(transactionDetail.referenceNo);
                        // The rate string is inserted without reformatting. For example, receive
                        // currency PHP, rate 0.018 and sender USD give "1 PHP = 0.018 USD", and a
                        // null rate or currency appears as the word null.
                        String exchangeRate = "1 " + transactionDetail.receiveCurrency + " = " + transactionDetail.exchangeRate + " " + transactionDetail.senderCurrency;
                        ((TextView) activity.findCachedViewById(ViewIds.exchange_rate_display)).setText("");
                        ((TextView) activity.findCachedViewById(ViewIds.exchange_rate_display)).setText(exchangeRate);

                        String promotionRate = transactionDetail.promotionRate;
                        // Empty text and the literal anyType{} both mean no promotion and show
                        // 0.00. A null rate equals neither, so it is shown as null. Unlike the
                        // amounts, a real rate is not reformatted: 5 with receive currency PHP
                        // reads "5 PHP".
                        String shownPromotionRate = (!StringsKt.equals(promotionRate, "", false) && !StringsKt.equals(promotionRate, "anyType{}", false)) ? promotionRate : "0.00";

                        String promotionRateText = shownPromotionRate + " " + transactionDetail.receiveCurrency;
                        TextView promotionRateView = (TextView) activity.findCachedViewById(ViewIds.txt_promotion_rate);
                        Intrinsics.checkExpressionValueIsNotNull(promotionRateView, "txt_promotion_rate");
                        promotionRateView.setText(promotionRateText);

                        // A null service fee throws here, after the promotion rate has already
                        // been shown.
                        String serviceFeeAmount = transactionDetail.serviceFee;
                        if (serviceFeeAmount == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        String formattedServiceFee = String.format(" %.2f", new Object[]{kotlin.text.StringsKt.toDoubleOrNull(serviceFeeAmount)});
                        // The fee puts its currency after the amount, so 2.5 in USD reads " 2.50
                        // USD", keeping the pattern's leading space.
                        String serviceFee = formattedServiceFee + " " + transactionDetail.senderCurrency;

                        TextView serviceFeeView = (TextView) activity.findCachedViewById(ViewIds.txt_service_fee);
                        Intrinsics.checkExpressionValueIsNotNull(serviceFeeView, "txt_service_fee");
                        serviceFeeView.setText(serviceFee);

                        TextView senderCurrencyView = (TextView) activity.findCachedViewById(ViewIds.txt_sender_currency);
                        Intrinsics.checkExpressionValueIsNotNull(senderCurrencyView, "txt_sender_currency");
                        senderCurrencyView.setText(transactionDetail.senderCurrency);

                        // This default is shown when no discount applies; it has no leading space,
                        // unlike the formatted value that replaces it.
                        String discount = "0.00 " + transactionDetail.senderCurrency;
                        // Only empty, anyType{} and exactly 0.0000 count as no discount. Another
                        // zero spelling such as 0.00 is still formatted and shows " 0.00 USD". A
                        // null value passes all three checks and then throws at the null check
                        // below.
                        if (!StringsKt.equals(transactionDetail.discountOffer, "", false)
                                && !StringsKt.equals(transactionDetail.discountOffer, "anyType{}", false)
                                && !StringsKt.equals(transactionDetail.discountOffer, "0.0000", false)) {
                            String discountOfferAmount = transactionDetail.discountOffer;
                            if (discountOfferAmount == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            String formattedDiscount = String.format(" %.2f", new Object[]{kotlin.text.StringsKt.toDoubleOrNull(discountOfferAmount)});
                            discount = formattedDiscount + " " + transactionDetail.senderCurrency;
                        }

                        // The wallet discount uses the same three sentinel values, default text
                        // and null behaviour as the discount offer above.
                        String walletDiscount = "0.00 " + transactionDetail.senderCurrency;
                        if (!StringsKt.equals(transactionDetail.walletDiscount, "", false)
                                && !StringsKt.equals(transactionDetail.walletDiscount, "anyType{}", false)
                                && !StringsKt.equals(transactionDetail.walletDiscount, "0.0000", false)) {
                            String walletDiscountAmount = transactionDetail.walletDiscount;
                            if (walletDiscountAmount == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            String formattedWalletDiscount = String.format(" %.2f", new Object[]{kotlin.text.StringsKt.toDoubleOrNull(walletDiscountAmount)});
                            walletDiscount = formattedWalletDiscount + " " + transactionDetail.senderCurrency;
                        }

                        TextView discountOfferView = (TextView) activity.findCachedViewById(ViewIds.txt_discountOffer);
                        Intrinsics.checkExpressionValueIsNotNull(discountOfferView, "txt_discountOffer");
                        discountOfferView.setText(discount);
                        TextView walletDiscountView = (TextView) activity.findCachedViewById(ViewIds.txt_walletDiscount);
                        Intrinsics.checkExpressionValueIsNotNull(walletDiscountView, "txt_walletDiscount");
                        walletDiscountView.setText(walletDiscount);

                        // A null total throws only after both discount views have been written.
                        String totalPayableAmount = transactionDetail.totalPayable;
                        if (totalPayableAmount == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        // The total is formatted like the other amounts but shown with no
                        // currency: 100 gives " 100.00".
                        String totalPayable = String.format(" %.2f", new Object[]{kotlin.text.StringsKt.toDoubleOrNull(totalPayableAmount)});

                        TextView totalPayableView = (TextView) activity.findCachedViewById(ViewIds.txt_total_payable_amt);
                        Intrinsics.checkExpressionValueIsNotNull(totalPayableView, "txt_total_payable_amt");
                        totalPayableView.setText(totalPayable);

                        String paymentMethod = transactionDetail.paymentMethod;
                        // Only the exact text Debit Card selects the card label and image. Every
                        // other method, null included, is shown as an online bank transfer.
                        if (StringsKt.equals(paymentMethod, "Debit Card", false)) {
                            TextView paymentMethodView = (TextView) activity.findCachedViewById(ViewIds.txt_paymentMethod);
                            Intrinsics.checkExpressionValueIsNotNull(paymentMethodView, "txt_paymentMethod");
                            paymentMethodView.setText("Debit Card Payment");
                            ((ImageView) activity.findCachedViewById(ViewIds.payment_img)).setImageResource(R.drawable.ic_credit_card_bg);
                        } else {
                            TextView paymentMethodView = (TextView) activity.findCachedViewById(ViewIds.txt_paymentMethod);
                            Intrinsics.checkExpressionValueIsNotNull(paymentMethodView, "txt_paymentMethod");
                            paymentMethodView.setText("Online Bank Transfer");
                            ((ImageView) activity.findCachedViewById(ViewIds.payment_img)).setImageResource(R.drawable.ic_online_bank_background);
                        }

                        TextView deliveryMethodView = (TextView) activity.findCachedViewById(ViewIds.txt_deliveryMethod);
                        Intrinsics.checkExpressionValueIsNotNull(deliveryMethodView, "txt_deliveryMethod");
                        deliveryMethodView.setText(transactionDetail.deliveryMethod);

                        // A payout location that is neither anyType{} nor empty, including null,
                        // is shown as given; otherwise the default payout location is shown
                        // instead.
                        if (!StringsKt.equals(transactionDetail.payoutLocation, "anyType{}", false) && !StringsKt.equals(transactionDetail.payoutLocation, "", false)) {
                            TextView payoutLocationView = (TextView) activity.findCachedViewById(ViewIds.txt_payoutLocation);
                            Intrinsics.checkExpressionValueIsNotNull(payoutLocationView, "txt_payoutLocation");
                            payoutLocationView.setText(transactionDetail.payoutLocation);
                        } else {
                            TextView payoutLocationView = (TextView) activity.findCachedViewById(ViewIds.txt_payoutLocation);
                            Intrinsics.checkExpressionValueIsNotNull(payoutLocationView, "txt_payoutLocation");
                            payoutLocationView.setText(transactionDetail.defaultPayoutLocation);
                        }

                        TextView slaMessageView = (TextView) activity.findCachedViewById(ViewIds.txt_sLA_msg);
                        Intrinsics.checkExpressionValueIsNotNull(slaMessageView, "txt_sLA_msg");
                        slaMessageView.setText(transactionDetail.slaMessage);

                        // The delivery method decides the account rows by exact, null-safe
                        // matching. Credit to Account shows both the branch and account rows.
                        // Bills Payment and Home Delivery hide the branch row and reuse the
                        // account row with a different label and value. Anything else hides both
                        // rows.
                        if (Intrinsics.areEqual(transactionDetail.deliveryMethod, "Credit to Account")) {
                            LinearLayout branchLayout = (LinearLayout) activity.findCachedViewById(ViewIds.branchLayout);
                            Intrinsics.checkExpressionValueIsNotNull(branchLayout, "branchLayout");
                            branchLayout.setVisibility(View.VISIBLE);
                            LinearLayout accountLayout = (LinearLayout) activity.findCachedViewById(ViewIds.accountLayout);
                            Intrinsics.checkExpressionValueIsNotNull(accountLayout, "accountLayout");
                            accountLayout.setVisibility(View.VISIBLE);
                            // A missing branch, sent as anyType{} or as empty text, is displayed
                            // as Any Branch.
                            if (StringsKt.equals(transactionDetail.bankBranch, "anyType{}", false) || StringsKt.equals(transactionDetail.bankBranch, "", false)) {
                                TextView bankBranchView = (TextView) activity.findCachedViewById(ViewIds.txt_bankBranch);
                                Intrinsics.checkExpressionValueIsNotNull(bankBranchView, "txt_bankBranch");
                                bankBranchView.setText("Any Branch");
                            } else {
                                TextView bankBranchView = (TextView) activity.findCachedViewById(ViewIds.txt_bankBranch);
                                Intrinsics.checkExpressionValueIsNotNull(bankBranchView, "txt_bankBranch");
                                bankBranchView.setText(transactionDetail.bankBranch);
                            }

                            TextView accountNoView = (TextView) activity.findCachedViewById(ViewIds.txt_accountNo);
                            Intrinsics.checkExpressionValueIsNotNull(accountNoView, "txt_accountNo");
                            accountNoView.setText(transactionDetail.accountNo);
                            TextView accountNoLabelView = (TextView) activity.findCachedViewById(ViewIds.txt_accountNoLabel);
                            Intrinsics.checkExpressionValueIsNotNull(accountNoLabelView, "txt_accountNoLabel");
                            accountNoLabelView.setText("Account No.");
                        } else if (Intrinsics.areEqual(transactionDetail.deliveryMethod, "Bills Payment")) {
                            LinearLayout branchLayout = (LinearLayout) activity.findCachedViewById(ViewIds.branchLayout);
                            Intrinsics.checkExpressionValueIsNotNull(branchLayout, "branchLayout");
                            branchLayout.setVisibility(View.GONE);
                            TextView accountNoView = (TextView) activity.findCachedViewById(ViewIds.txt_accountNo);
                            Intrinsics.checkExpressionValueIsNotNull(accountNoView, "txt_accountNo");
                            accountNoView.setText(transactionDetail.accountNo);
                            TextView accountNoLabelView = (TextView) activity.findCachedViewById(ViewIds.txt_accountNoLabel);
                            Intrinsics.checkExpressionValueIsNotNull(accountNoLabelView, "txt_accountNoLabel");
                            accountNoLabelView.setText("Subscriber No.");
                        } else if (Intrinsics.areEqual(transactionDetail.deliveryMethod, "Home Delivery")) {
                            LinearLayout branchLayout = (LinearLayout) activity.findCachedViewById(ViewIds.branchLayout);
                            Intrinsics.checkExpressionValueIsNotNull(branchLayout, "branchLayout");
                            branchLayout.setVisibility(View.GONE);
                            TextView accountNoView = (TextView) activity.findCachedViewById(ViewIds.txt_accountNo);
                            Intrinsics.checkExpressionValueIsNotNull(accountNoView, "txt_accountNo");
                            accountNoView.setText(transactionDetail.address);
                            TextView accountNoLabelView = (TextView) activity.findCachedViewById(ViewIds.txt_accountNoLabel);
                            Intrinsics.checkExpressionValueIsNotNull(accountNoLabelView, "txt_accountNoLabel");
                            accountNoLabelView.setText("Address");
                        } else {
                            LinearLayout branchLayout = (LinearLayout) activity.findCachedViewById(ViewIds.branchLayout);
                            Intrinsics.checkExpressionValueIsNotNull(branchLayout, "branchLayout");
                            branchLayout.setVisibility(View.GONE);
                            LinearLayout accountLayout = (LinearLayout) activity.findCachedViewById(ViewIds.accountLayout);
                            Intrinsics.checkExpressionValueIsNotNull(accountLayout, "accountLayout");
                            accountLayout.setVisibility(View.GONE);
                        }

                        // The loader is dismissed only after all the views above are filled. If lf
                        // was never set, an uninitialized-property exception is thrown instead.
                        LoadingFragment loadingFragment = this.activity.lf;
                        if (loadingFragment != null) {
                            loadingFragment.dismiss();
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("lf");
                            throw null;
                        }
                    }

                    break;
                // A failure dismisses the loader first, then passes the detail layout and message
                // to showErrorSnackbar. String.valueOf turns a null message into the text null.
                case FAILED:
                    LoadingFragment loadingFragment = this.activity.lf;
                    if (loadingFragment != null) {
                        loadingFragment.dismiss();
                        LinearLayout detailLayout = (LinearLayout) activity.findCachedViewById(ViewIds.transactionDetailLayout);
                        AppUtilsKt.showErrorSnackbar(activity, detailLayout, String.valueOf(it.message));
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("lf");
                        throw null;
                    }
            }
        }
    }
}
