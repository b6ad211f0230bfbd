/*
 * Turns each posted ApiResult into the send-money confirmation screen by filling the
 * ConfirmationFragment's cached views. onChanged checks the status ordinal. For ordinal 0 with
 * BillPayResult data, it formats the amounts, exchange rate, fees and discounts. It then shows the
 * delivery-specific rows, copies order details onto the fragment's public fields and loads the
 * payment-type image. The fragment's getLf() is dismissed once the status has been handled, so the
 * observer only reads fragment state and writes it back.
 */
package app.sendmoney.confirm;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ids.ViewIds;
import app.network.AppUtilsKt;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import app.billpay.tasks.BillPayResult;
import app.common.ApiResult;

import java.util.Arrays;
import kotlin.text.StringsKt;

/**
 * Observer registered against a LiveData of ApiResult; the type parameter T is never used, and the
 * raw Observer interface is why onChanged receives Object and casts it.
 */
public final class TransactionObserver<T> implements androidx.lifecycle.Observer {
    /**
     * Owner of every view, view model and result field this observer touches; all UI writes go
     * through fragment.findCachedViewById.
     */
    public final ConfirmationFragment fragment;

    public TransactionObserver(ConfirmationFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * A null result or a null status returns without touching the UI or dismissing anything.
     */
    @Override
    public void onChanged(Object o) {
        // The cast assumes the observed LiveData only carries ApiResult; any other value throws
        // ClassCastException here.
        ApiResult result = (ApiResult) o;
        if (result != null) {
            ApiResult.ResultStatus status = result.status;
            if (status != null) {
                // Dispatch is by enum position rather than by constant, so reordering
                // ApiResult.ResultStatus changes which branch runs: ordinal 0 fills the screen,
                // ordinal 1 dismisses, and any other ordinal only reaches the final dismiss.
                int ordinal = status.ordinal();
                if (ordinal != 0) {
                    if (ordinal == 1) {
                        this.fragment.getLf().dismiss();
                    }
                } else {
                    Object data = result.data;
                    // Data that is null or of another type skips the whole fill, but the dismiss
                    // calls below still run.
                    if (data != null && data instanceof BillPayResult) {
                        BillPayResult billPayResult = (BillPayResult) data;
                        ((TextView) this.fragment.findCachedViewById(ViewIds.beneficiary_name)).setText(this.fragment.getSendmoneyViewModel().form.receiverName);
                        // toFloatOrNull yields null for text that is not a number; the formatter
                        // then prints "null" instead of throwing.
                        Object[] amountArgs = new Object[]{kotlin.text.StringsKt.toFloatOrNull(billPayResult.transferAmount)};
                        // The leading space in the pattern carries into the text: a transferAmount
                        // of "12.5" formats to " 12.50", so the view reads "USD  12.50" with two
                        // spaces. String.format uses the default locale, so the decimal separator
                        // can be a comma on some devices.
                        String transferText = String.format(" %.2f", Arrays.copyOf(amountArgs, amountArgs.length));
                        StringBuilder stringBuilder = new StringBuilder();
                        stringBuilder.append(billPayResult.sendingCurrency);
                        stringBuilder.append(" ");
                        stringBuilder.append(transferText);
                        TextView transferAmount = (TextView) this.fragment.findCachedViewById(ViewIds.transferAmount);
                        transferAmount.setText(stringBuilder.toString());
                        amountArgs = new Object[]{kotlin.text.StringsKt.toFloatOrNull(billPayResult.receivingAmount)};
                        String formatted = String.format(" %.2f", Arrays.copyOf(amountArgs, amountArgs.length));
                        stringBuilder = new StringBuilder();
                        stringBuilder.append(billPayResult.receivingCurrency);
                        stringBuilder.append(" ");
                        stringBuilder.append(formatted);
                        TextView receivingAmount = (TextView) this.fragment.findCachedViewById(ViewIds.receivingAmount);
                        receivingAmount.setText(stringBuilder.toString());
                        stringBuilder = new StringBuilder();
                        // Builds a rate line such as "1 USD = 56.2 PHP" from the raw exchangeRate
                        // value, without rounding it.
                        stringBuilder.append("1 ");
                        stringBuilder.append(billPayResult.sendingCurrency);
                        stringBuilder.append(" = ");
                        stringBuilder.append(billPayResult.exchangeRate);
                        stringBuilder.append(" ");
                        stringBuilder.append(billPayResult.receivingCurrency);
                        formatted = stringBuilder.toString();
                        ((TextView) this.fragment.findCachedViewById(ViewIds.exchange_rate_display)).setText("");
                        ((TextView) this.fragment.findCachedViewById(ViewIds.exchange_rate_display)).setText(formatted);
                        TextView txt_promotion_rate = (TextView) this.fragment.findCachedViewById(ViewIds.txt_promotion_rate);
                        // String.valueOf turns the promotion rate into text before it is passed to
                        // AppUtilsKt.dashIfEmpty.
                        txt_promotion_rate.setText(AppUtilsKt.dashIfEmpty(String.valueOf(billPayResult.promotionRate)));
                        amountArgs = new Object[]{kotlin.text.StringsKt.toFloatOrNull(billPayResult.serviceFee)};
                        // The service fee puts the currency after the number, for example " 3.00
                        // PHP", the reverse of the transfer and receiving amounts above.
                        formatted = String.format(" %.2f", Arrays.copyOf(amountArgs, amountArgs.length));
                        StringBuilder amountBuilder = new StringBuilder();
                        amountBuilder.append(formatted);
                        amountBuilder.append(" ");
                        amountBuilder.append(billPayResult.receivingCurrency);
                        TextView textView_service_fee = (TextView) this.fragment.findCachedViewById(ViewIds.txt_service_fee);
                        textView_service_fee.setText(amountBuilder.toString());
                        // Empty, placeholder and zero discounts are shown as 0.00
                        String discountText;
                        // StringsKt.equals with ignoreCase false is an exact, case-sensitive
                        // match, so "0.00" or "ANYTYPE{}" would not count as placeholders and
                        // would be formatted like a real discount.
                        if (!StringsKt.equals(billPayResult.discountOffer, "", false) && !StringsKt.equals(billPayResult.discountOffer, "anyType{}", false) && !StringsKt.equals(billPayResult.discountOffer, "0.0000", false)) {
                            // A real discount is suffixed with the receiving currency, while the
                            // 0.00 fallback below uses the sending currency.
                            amountArgs = new Object[]{kotlin.text.StringsKt.toFloatOrNull(billPayResult.discountOffer)};
                            formatted = String.format(" %.2f", Arrays.copyOf(amountArgs, amountArgs.length));
                            StringBuilder discountBuilder = new StringBuilder();
                            discountBuilder.append(formatted);
                            discountBuilder.append(" ");
                            discountBuilder.append(billPayResult.receivingCurrency);
                            discountText = discountBuilder.toString();
                        } else {
                            amountBuilder = new StringBuilder();
                            amountBuilder.append("0.00 ");
                            amountBuilder.append(billPayResult.sendingCurrency);
                            discountText = amountBuilder.toString();
                        }
                        TextView textView_discountOffer = (TextView) this.fragment.findCachedViewById(ViewIds.txt_discountOffer);
                        textView_discountOffer.setText(discountText);
                        TextView textView_senderCurrency = (TextView) this.fragment.findCachedViewById(ViewIds.sender_currency_code);
                        textView_senderCurrency.setText(billPayResult.sendingCurrency);
                        String walletDiscountText;
                        // Same three placeholder checks as the discount offer, in a different
                        // order, and both the formatted value and the fallback use the sending
                        // currency.
                        if (!StringsKt.equals(billPayResult.walletDiscount, "", false) && !StringsKt.equals(billPayResult.walletDiscount, "0.0000", false) && !StringsKt.equals(billPayResult.walletDiscount, "anyType{}", false)) {
                            Object[] walletArgs = new Object[]{kotlin.text.StringsKt.toFloatOrNull(billPayResult.walletDiscount)};
                            String walletFormat = String.format(" %.2f", Arrays.copyOf(walletArgs, walletArgs.length));
                            StringBuilder walletBuilder = new StringBuilder();
                            walletBuilder.append(walletFormat);
                            walletBuilder.append(" ");
                            walletBuilder.append(billPayResult.sendingCurrency);
                            walletDiscountText = walletBuilder.toString();
                        } else {
                            amountBuilder = new StringBuilder();
                            amountBuilder.append("0.00 ");
                            amountBuilder.append(billPayResult.sendingCurrency);
                            walletDiscountText = amountBuilder.toString();
                        }
                        TextView textView_walletDiscount = (TextView) this.fragment.findCachedViewById(ViewIds.txt_walletDiscount);
                        textView_walletDiscount.setText(walletDiscountText);
                        Object[] totalArgs = new Object[]{kotlin.text.StringsKt.toFloatOrNull(billPayResult.totalPayableAmount)};
                        // The total is formatted without any currency code; the sending currency
                        // appears on its own in the sender_currency_code view set above. This
                        // string, leading space included, is also stored as the fragment's
                        // totalPayoutAmount.
                        String totalPayable = String.format(" %.2f", Arrays.copyOf(totalArgs, totalArgs.length));
                        TextView textView_totalPayable = (TextView) this.fragment.findCachedViewById(ViewIds.txt_total_payable_amt);
                        textView_totalPayable.setText(totalPayable);
                        TextView textView_deliveryMethod = (TextView) this.fragment.findCachedViewById(ViewIds.txt_deliveryMethod);
                        textView_deliveryMethod.setText(billPayResult.deliveryMethod);
                        TextView textView_payoutLocation = (TextView) this.fragment.findCachedViewById(ViewIds.txt_payoutLocation);
                        textView_payoutLocation.setText(this.fragment.getSendmoneyViewModel().form.payoutLocationName);
                        // Only remittancePurpose and the promotion rate go through dashIfEmpty;
                        // other empty fields are shown as they arrive.
                        String remittancePurpose = AppUtilsKt.dashIfEmpty(billPayResult.remittancePurpose);
                        TextView textView_remittancePurpose = (TextView) this.fragment.findCachedViewById(ViewIds.txt_remittancePurpose);
                        textView_remittancePurpose.setText(remittancePurpose);
                        // deliveryMethod is matched exactly against three literals. Each branch
                        // sets both layouts' visibility explicitly, so a recycled screen never
                        // keeps rows from an earlier result. An unmatched method hides both the
                        // branch and account rows.
                        if ("Bank Transfer".equals(billPayResult.deliveryMethod)) {
                            LinearLayout branchLayout = (LinearLayout) this.fragment.findCachedViewById(ViewIds.branchLayout);
                            branchLayout.setVisibility(View.VISIBLE);
                            LinearLayout accountLayout = (LinearLayout) this.fragment.findCachedViewById(ViewIds.accountLayout);
                            accountLayout.setVisibility(View.VISIBLE);
                            TextView textView_bankBranch;
                            // A branch equal to the placeholder "anyType{}" or of length zero is
                            // shown as "Any Branch"; a null branch passes the placeholder check
                            // and then fails on length().
                            if (!StringsKt.equals(billPayResult.bankBranch, "anyType{}", false)) {
                                CharSequence bankBranch = billPayResult.bankBranch;
                                boolean isEmpty;
                                if (bankBranch.length() != 0) {
                                    isEmpty = false;
                                } else {
                                    isEmpty = true;
                                }
                                if (!isEmpty) {
                                    textView_bankBranch = (TextView) this.fragment.findCachedViewById(ViewIds.txt_bankBranch);
                                    textView_bankBranch.setText(billPayResult.bankBranch);
                                } else {
                                    textView_bankBranch = (TextView) this.fragment.findCachedViewById(ViewIds.txt_bankBranch);
                                    textView_bankBranch.setText("Any Branch");
                                }
                            } else {
                                textView_bankBranch = (TextView) this.fragment.findCachedViewById(ViewIds.txt_bankBranch);
                                textView_bankBranch.setText("Any Branch");
                            }
                            TextView textView_accountNo = (TextView) this.fragment.findCachedViewById(ViewIds.txt_accountNo);
                            textView_accountNo.setText(billPayResult.accountNo);
                            TextView textView_accountNoLabel = (TextView) this.fragment.findCachedViewById(ViewIds.txt_accountNoLabel);
                            textView_accountNoLabel.setText("Account No.");
                        } else if ("Bills Payment".equals(billPayResult.deliveryMethod)) {
                            LinearLayout branchLayout = (LinearLayout) this.fragment.findCachedViewById(ViewIds.branchLayout);
                            branchLayout.setVisibility(View.GONE);
                            LinearLayout accountLayout = (LinearLayout) this.fragment.findCachedViewById(ViewIds.accountLayout);
                            accountLayout.setVisibility(View.VISIBLE);
                            TextView textView_accountNo = (TextView) this.fragment.findCachedViewById(ViewIds.txt_accountNo);
                            // The account row is reused here: it shows subscriberNo under a
                            // changed label, as the home-delivery branch does with the address.
                            textView_accountNo.setText(billPayResult.subscriberNo);
                            TextView textView_accountNoLabel = (TextView) this.fragment.findCachedViewById(ViewIds.txt_accountNoLabel);
                            textView_accountNoLabel.setText("Suscriber No.");
                        } else if ("HOME DELIVERY".equals(billPayResult.deliveryMethod)) {
                            LinearLayout branchLayout = (LinearLayout) this.fragment.findCachedViewById(ViewIds.branchLayout);
                            branchLayout.setVisibility(View.GONE);
                            LinearLayout accountLayout = (LinearLayout) this.fragment.findCachedViewById(ViewIds.accountLayout);
                            accountLayout.setVisibility(View.VISIBLE);
                            TextView textView_accountNo = (TextView) this.fragment.findCachedViewById(ViewIds.txt_accountNo);
                            textView_accountNo.setText(billPayResult.address);
                            TextView textView_accountNoLabel = (TextView) this.fragment.findCachedViewById(ViewIds.txt_accountNoLabel);
                            textView_accountNoLabel.setText("Address");
                        } else {
                            LinearLayout branchLayout = (LinearLayout) this.fragment.findCachedViewById(ViewIds.branchLayout);
                            branchLayout.setVisibility(View.GONE);
                            LinearLayout accountLayout = (LinearLayout) this.fragment.findCachedViewById(ViewIds.accountLayout);
                            accountLayout.setVisibility(View.GONE);
                        }
                        TextView textView_sLA_msg = (TextView) this.fragment.findCachedViewById(ViewIds.txt_sLA_msg);
                        textView_sLA_msg.setText(billPayResult.slaMessage);
                        // These fragment fields are set only on this path, after the views are
                        // filled; code that reads them later sees their earlier values until a
                        // successful BillPayResult arrives.
                        this.fragment.paymentMethod = billPayResult.paymentMethod;
                        this.fragment.orderId = billPayResult.orderId;
                        this.fragment.totalPayoutAmount = totalPayable;
                        this.fragment.currency = billPayResult.sendingCurrency;
                        this.fragment.processId = billPayResult.processId;
                        TextView textView_paymentMethod = (TextView) this.fragment.findCachedViewById(ViewIds.txt_paymentMethod);
                        // The payment label and image come from the fragment's own
                        // paymenttypelabel and paymenttypeurl, not from the result, so they must
                        // be set before this observer fires.
                        textView_paymentMethod.setText(this.fragment.paymenttypelabel.toString());
                        // The payment type image loads through the same request chain as the
                        // adapter's icons, with the fragment's getActivity() passed in.
                        Glide.with(this.fragment.getActivity()).load(this.fragment.paymenttypeurl).apply(RequestOptions.circleCropTransform()).into((ImageView) this.fragment.findCachedViewById(ViewIds.payment_img));
                    }
                    // The ordinal-0 path dismisses here and then reaches the dismiss after this
                    // block as well.
                    this.fragment.getLf().dismiss();
                }
                // Reached for every non-null status, including ordinal 1, which has already
                // dismissed inside its own branch.
                this.fragment.getLf().dismiss();
            }
        }
    }
}
