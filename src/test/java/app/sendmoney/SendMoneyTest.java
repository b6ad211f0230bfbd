/*
 * Drives the send-money flow end to end under Robolectric, against a back office started before
 * each test and stopped after it. Static helpers walk the steps in a fixed order. pick opens a
 * field's sheet and taps a named row. toAmounts finishes the delivery step. amounts fills in the
 * amount, payment method and purpose. confirm taps pay and waits for the success screen. Each test
 * then reads the transaction the back office recorded and checks its fields against what the
 * screens showed. Every wait polls through waitFor instead of assuming a screen is ready right
 * after a tap.
 */
package app.sendmoney;

import static app.beneficiary.Steps.dashboard;
import static app.beneficiary.Steps.find;
import static app.beneficiary.Steps.next;
import static app.beneficiary.Steps.openList;
import static app.beneficiary.Steps.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Screens.startBackOffice;
import static testsupport.Screens.waitFor;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.sendmoney.confirm.SendMoneyInfoFragment;

import backoffice.BackOffice;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.textfield.TextInputLayout;
import com.welvevik.com.ui.beneficiaryActivities.BeneficiaryListActivity;
import com.welvevik.com.ui.send_money.PaymentSuccessActivity;
import com.welvevik.com.ui.send_money.SendMoneyActivity;
import com.welvevik.com.ui.singlepages.WebServiceActivity;

import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import welvevik.com.R;
import welvevik.com.ui.mainPage.Dashboard;

@RunWith(RobolectricTestRunner.class)
public class SendMoneyTest {
    /**
     * Replaced by start() before every test, so each test reads transactions().get(0) as the one
     * it just sent.
     */
    private BackOffice backOffice;

    @Before
    public void start() throws Exception {
        backOffice = startBackOffice(0);
    }

    @After
    public void stop() {
        // Runs after every test, even a failing one, so one test's back office is stopped before
        // the next test starts its own.
        backOffice.stop();
    }

    /** Picks the named row of the sheet that a tap on the field opened. */
    static void pick(Activity activity, int field, String name) throws InterruptedException {
        // The click opens the sheet as a dialog; the rest of the method finds that dialog and taps
        // inside it.
        activity.findViewById(field).performClick();
        // A one-element array lets the lambda hand back the list it found, because a lambda can
        // only capture effectively final locals.
        RecyclerView[] sheet = new RecyclerView[1];
        waitFor("the sheet of " + name, () -> {
            // Every dialog shown so far is scanned. Only one that is still showing, whose list has
            // an adapter and already holds a row with the name, counts. This way a closed or
            // still-empty sheet is never picked.
            for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
                RecyclerView list = dialog.isShowing() ? dialog.findViewById(R.id.recyclerView) : null;
                if (list != null && list.getAdapter() != null && find(list, android.R.id.text1, name) >= 0) {
                    sheet[0] = list;
                    return true;
                }
            }
            return false;
        });
        // The row index is looked up again on the list that was found, since the lambda only kept
        // the list.
        row(sheet[0], find(sheet[0], android.R.id.text1, name)).performClick();
        // Idling the main looper runs the work the tap posted, such as closing the sheet and
        // filling the field, before the caller goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Fails with a ClassCastException if the view is not a TextView, and with a
     * NullPointerException if the id is not on screen.
     */
    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Step 1 done: the delivery method picked and Next tapped, up to the amounts step with its payment methods. */
    static SendMoneyActivity toAmounts(SendMoneyActivity send, String method) throws InterruptedException {
        pick(send, R.id.delivery_method, method);
        // Only cash pick-up asks for a payout location before Next. The location picked here is
        // the one the cash tests later expect in payout_location_name.
        if (method.equals("Cash Pick Up")) {
            pick(send, R.id.payout_location, "Cebuana Lhuillier");
        }
        send.findViewById(R.id.btn_next).performClick();
        // The amounts step counts as ready only when the payment list has its adapter and the rate
        // line starts with "1 AED". This means the rate has arrived before anything is typed.
        waitFor("the amounts step", () -> send.findViewById(R.id.recycle_payment) != null
                && ((RecyclerView) send.findViewById(R.id.recycle_payment)).getAdapter() != null
                && text(send, R.id.exchange_rate_send).startsWith("1 AED"));
        return send;
    }

    /** Step 2: the amount typed, the online bank and the purpose picked, then Next. */
    static void amounts(SendMoneyActivity send, String amount, String purpose) throws InterruptedException {
        // Row 0 of the payment list is the online bank.
        amounts(send, amount, purpose, 0);
    }

    /** Step 2 with the payment method of the given row (0 the online bank). */
    static void amounts(SendMoneyActivity send, String amount, String purpose, int method) throws InterruptedException {
        EditText sent = send.findViewById(R.id.amt_to_sent);
        // The field gets focus first, so the text is typed into the focused field as a user would.
        sent.requestFocus();
        sent.setText(amount);
        // Expects the received amount to be the sent amount times 15.20, printed with two
        // decimals. For "500" that is 7600.00. Waiting for it shows the rate reply has been
        // applied before a method is chosen.
        waitFor("the amount received", () -> text(send, R.id.amt_to_receive).trim().equals(String.format("%.2f", Float.parseFloat(amount) * 15.20f)));
        RecyclerView methods = send.findViewById(R.id.recycle_payment);
        row(methods, method).performClick();
        // A null purpose leaves the purpose unpicked, so a test can press Next without one.
        if (purpose != null) {
            pick(send, R.id.purpose_remit, purpose);
        }
        send.findViewById(R.id.btn_next).performClick();
    }

    /**
     * Tests read index 0 as the transaction made by the current test.
     */
    private List<Map<String, String>> transactions() {
        return backOffice.transactions();
    }

    private PaymentSuccessActivity confirm(SendMoneyActivity send) throws InterruptedException {
        // The confirmation counts as loaded only once the pay button exists and the total payable
        // has been filled in.
        waitFor("the confirmation", () -> send.findViewById(R.id.btn_confirm_pay) != null
                && !text(send, R.id.txt_total_payable_amt).trim().isEmpty());
        send.findViewById(R.id.btn_confirm_pay).performClick();
        PaymentSuccessActivity[] success = new PaymentSuccessActivity[1];
        // next throws AssertionError until the success activity has been started. Catching it
        // returns false, so waitFor keeps polling instead of failing on the first try.
        waitFor("the success screen", () -> {
            try {
                success[0] = next(send, PaymentSuccessActivity.class);
                return true;
            } catch (AssertionError e) {
                return false;
            }
        });
        return success[0];
    }

    @Test
    public void sendToABeneficiaryByBankTransferFromTheSendTab() throws Exception {
        // Enters through the send tab of the bottom navigation rather than through the beneficiary
        // list.
        Dashboard dashboard = dashboard();
        ((BottomNavigationView) dashboard.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.send);
        SendMoneyActivity send = next(dashboard, SendMoneyActivity.class);
        pick(send, R.id.select_beneficiary, "Juan Dela Cruz");
        // The BeneficiaryDetails fragment is gone once the picked beneficiary's details have
        // loaded.
        waitFor("the beneficiary's details", () -> send.getSupportFragmentManager().findFragmentByTag("BeneficiaryDetails") == null);
        toAmounts(send, "Bank Transfer");
        amounts(send, "500", "Family Support");
        assertEquals("Juan Dela Cruz", waitForText(send, R.id.beneficiary_name));
        // Strips everything but digits and the dot, which removes any currency text. Sending 500
        // must give a total payable of 510.00.
        assertEquals("510.00", text(send, R.id.txt_total_payable_amt).replaceAll("[^0-9.]", ""));
        PaymentSuccessActivity success = confirm(send);

        Map<String, String> sent = transactions().get(0);
        // The reference shown on the success screen must be the Tranno the back office stored.
        assertEquals(sent.get("Tranno"), text(success, R.id.txt_referenceId));
        assertEquals("1001", sent.get("cid"));
        assertEquals("Paid", sent.get("STATUS"));
        assertEquals("500.00", sent.get("SendAmount"));
        // 500 × 15.20 = 7600.00, the same figure the amount field showed.
        assertEquals("7600.00", sent.get("receiveAmt"));
        assertEquals("Credit to Account", sent.get("paymentType"));
        assertEquals("BDO Unibank", sent.get("rBankName"));
    }

    static String waitForText(Activity activity, int id) throws InterruptedException {
        // Polls until the view exists and has non-empty text, since the field can be filled after
        // the step appears.
        waitFor("the text", () -> activity.findViewById(id) != null && !text(activity, id).isEmpty());
        return text(activity, id);
    }

    @Test
    public void sendByCashPickUpFromTheBeneficiaryList() throws Exception {
        BeneficiaryListActivity list = openList();
        RecyclerView rows = list.findViewById(R.id.benef_listRecyclerView);
        // Taps the row's own send button, not the row itself.
        row(rows, find(rows, R.id.benef_name, "Ana Reyes")).findViewById(R.id.send_benef).performClick();
        SendMoneyActivity send = next(list, SendMoneyActivity.class);
        // The send screen is ready once the beneficiary field is prefilled with the name chosen in
        // the list.
        waitFor("the beneficiary's details", () -> "Ana Reyes".equals(((TextInputLayout) send.findViewById(R.id.etbeneficiary)).getEditText().getText().toString()));
        toAmounts(send, "Cash Pick Up");
        amounts(send, "200", "Education");
        PaymentSuccessActivity success = confirm(send);

        Map<String, String> sent = transactions().get(0);
        assertEquals(sent.get("Tranno"), text(success, R.id.txt_referenceId));
        assertEquals("Ana Reyes", sent.get("ReceiverName"));
        assertEquals("Cash Pay", sent.get("paymentType"));
        assertEquals("Cebuana Lhuillier", sent.get("payout_location_name"));
        assertEquals("Available for Pickup", sent.get("TransStatus"));
    }

    /** From the beneficiary list's send button of the beneficiary saved for bank transfer. */
    private static SendMoneyActivity sendToTheBankBeneficiary() throws InterruptedException {
        BeneficiaryListActivity list = openList();
        RecyclerView rows = list.findViewById(R.id.benef_listRecyclerView);
        row(rows, find(rows, R.id.benef_name, "Juan Dela Cruz")).findViewById(R.id.send_benef).performClick();
        SendMoneyActivity send = next(list, SendMoneyActivity.class);
        waitFor("the beneficiary's details", () -> send.getSupportFragmentManager().findFragmentByTag("BeneficiaryDetails") == null);
        return send;
    }

    @Test
    public void aBankBeneficiarySentByCashPickUpIsPaidOutAtThePickedLocation() throws Exception {
        // The beneficiary is saved for bank transfer, yet paying out by cash must store the picked
        // location and the cash payment type.
        SendMoneyActivity send = sendToTheBankBeneficiary();
        toAmounts(send, "Cash Pick Up");
        amounts(send, "200", "Education");
        confirm(send);
        Map<String, String> sent = transactions().get(0);
        assertEquals("Juan Dela Cruz", sent.get("ReceiverName"));
        assertEquals("Cash Pay", sent.get("paymentType"));
        assertEquals("Cebuana Lhuillier", sent.get("payout_location_name"));
    }

    @Test
    public void payingByCardOpensThePaymentPageWithTheOrder() throws Exception {
        SendMoneyActivity send = sendToTheBankBeneficiary();
        toAmounts(send, "Bank Transfer");
        // Row 1 of the payment list is the card method.
        amounts(send, "100", "Medical", 1);
        waitFor("the confirmation", () -> send.findViewById(R.id.btn_confirm_pay) != null
                && !text(send, R.id.txt_total_payable_amt).trim().isEmpty());
        send.findViewById(R.id.btn_confirm_pay).performClick();
        // Paying by card starts a web page activity instead of the success screen, so the started
        // intent is read directly.
        Intent page = shadowOf(send).getNextStartedActivity();
        assertEquals(WebServiceActivity.class.getName(), page.getComponent().getClassName());
        Map<String, String> order = transactions().get(0);
        // The order is recorded before payment, with the status Awaiting Payment.
        assertEquals("Awaiting Payment", order.get("TransStatus"));
        String post = page.getStringExtra("POST_DATA");
        // The order id is matched between "&" signs on both sides, so an id that only shares a
        // prefix cannot pass. Sending 100 must post a total of 110.00, written with a space after
        // the "=".
        assertTrue(post, post.contains("&OrderID=" + order.get("sno") + "&") && post.contains("&Payment_Mode_ID=debitcard&")
                && post.contains("TotalPayoutAmount= 110.00"));
        // The send screen finishes once it has handed over to the payment page.
        assertTrue(send.isFinishing());
    }

    @Test
    public void aMissingPurposeOrAmountIsRefused() throws Exception {
        SendMoneyActivity send = sendToTheBankBeneficiary();
        toAmounts(send, "Bank Transfer");
        // Counted before the refused attempts, so the last assertion can show that neither of them
        // recorded a transaction.
        int before = transactions().size();
        amounts(send, "500", null);
        // String.valueOf turns a missing error into "null", which fails the comparison instead of
        // throwing.
        assertEquals("Please select the valid purpose.", String.valueOf(((TextInputLayout) send.findViewById(R.id.etpurpose)).getError()));

        pick(send, R.id.purpose_remit, "Family Support");
        ((EditText) send.findViewById(R.id.amt_to_sent)).setText("");
        // Clearing the amount sets the received amount back to 0.00; Next is pressed only after
        // that has happened.
        waitFor("the amount received", () -> text(send, R.id.amt_to_receive).trim().equals("0.00"));
        send.findViewById(R.id.btn_next).performClick();
        // The missing amount is refused in an AlertDialog, unlike the missing purpose, which is
        // shown as a field error.
        waitFor("the refusal", () -> ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog
                && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Please enter the amount to send",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        assertEquals(before, transactions().size());
    }
    @Test
    public void theToolbarBackOnTheConfirmationReturnsToTheAmountsWithThePurpose() throws Exception {
        SendMoneyActivity send = sendToTheBankBeneficiary();
        toAmounts(send, "Bank Transfer");
        amounts(send, "500", "Family Support");
        waitFor("the confirmation", () -> send.findViewById(R.id.btn_confirm_pay) != null);
        // This is the toolbar back on the confirmation, not the system back.
        send.findViewById(R.id.btn_back).performClick();
        // Back on the amounts step means the pay button is gone and the purpose field is present
        // again.
        waitFor("the amounts step", () -> send.findViewById(R.id.btn_confirm_pay) == null && send.findViewById(R.id.purpose_remit) != null);
        // Going back stays inside the same activity instead of finishing it.
        assertTrue(!send.isFinishing());
        assertEquals("Family Support", text(send, R.id.purpose_remit));
        send.findViewById(R.id.btn_next).performClick();
        confirm(send);
        // The purpose kept across the back-and-forth is the one stored with the transaction.
        assertEquals("Family Support", transactions().get(0).get("Purpose_of_Remit"));
    }

    @Test
    public void eachEditOfAnAmountAsksForOneRateHoweverOftenTheFieldWasFocused() throws Exception {
        SendMoneyActivity send = toAmounts(sendToTheBankBeneficiary(), "Bank Transfer");
        EditText sent = send.findViewById(R.id.amt_to_sent);
        EditText received = send.findViewById(R.id.amt_to_receive);
        // Focuses the fields several times, sent, received, then sent again. Work attached on each
        // focus would then repeat, and the assertions below would see more than one rate call per
        // edit.
        for (EditText field : new EditText[] {sent, received, sent}) {
            field.requestFocus();
        }
        // Counted after all the focusing, so only calls caused by the edit are measured.
        int before = backOffice.calls("GetEXRate");
        sent.setText("5");
        // 5 × 15.20 = 76.00.
        waitFor("the amount received", () -> text(send, R.id.amt_to_receive).trim().equals("76.00"));
        // The pause gives any extra rate calls time to reach the back office before the count is
        // checked.
        Thread.sleep(500);
        assertEquals(before + 1, backOffice.calls("GetEXRate"));

        received.requestFocus();
        int beforeReceived = backOffice.calls("GetEXRate");
        // Edits in the other direction: 304 ÷ 15.20 = 20.00 in the sent field.
        received.setText("304");
        waitFor("the amount sent", () -> text(send, R.id.amt_to_sent).trim().equals("20.00"));
        Thread.sleep(500);
        assertEquals(beforeReceived + 1, backOffice.calls("GetEXRate"));
    }

    @Test
    public void aLargeAmountKeepsItsCentsWhereTheLocaleWritesADecimalComma() throws Exception {
        java.util.Locale locale = java.util.Locale.getDefault();
        // The German locale writes a decimal comma, so any locale-dependent parsing or formatting
        // of the amount would show up here.
        java.util.Locale.setDefault(java.util.Locale.GERMANY);
        try {
            SendMoneyActivity send = toAmounts(sendToTheBankBeneficiary(), "Bank Transfer");
            EditText sent = send.findViewById(R.id.amt_to_sent);
            sent.requestFocus();
            sent.setText("123456.78");
            // 123456.78 × 15.20 = 1876543.056, shown as 1876543.06.
            waitFor("the amount received", () -> text(send, R.id.amt_to_receive).trim().equals("1876543.06"));
            // The payment method and purpose are picked by hand here instead of through amounts.
            row(send.findViewById(R.id.recycle_payment), 0).performClick();
            pick(send, R.id.purpose_remit, "Family Support");
            send.findViewById(R.id.btn_next).performClick();
            confirm(send);
            // The stored amounts must keep the dot and the cents even under the comma locale.
            assertEquals("123456.78", transactions().get(0).get("SendAmount"));
            assertEquals("1876543.06", transactions().get(0).get("receiveAmt"));
        } finally {
            // Restored in finally, so a failure here does not leave later tests in the same JVM
            // running with the German locale.
            java.util.Locale.setDefault(locale);
        }
    }

    @Test
    public void theSendMoneyScreenSurvivesRecreationOnTheConfirmation() throws Exception {
        BeneficiaryListActivity list = openList();
        RecyclerView rows = list.findViewById(R.id.benef_listRecyclerView);
        row(rows, find(rows, R.id.benef_name, "Juan Dela Cruz")).findViewById(R.id.send_benef).performClick();
        Intent intent;
        // Skips started intents until the one for SendMoneyActivity. If there is none,
        // getNextStartedActivity returns null and the test ends with a NullPointerException.
        while (!SendMoneyActivity.class.getName().equals((intent = shadowOf(list).getNextStartedActivity()).getComponent().getClassName())) {
        }
        // Building the activity through a controller is what allows recreate() below.
        ActivityController<SendMoneyActivity> controller = Robolectric.buildActivity(SendMoneyActivity.class, intent).setup();
        SendMoneyActivity send = controller.get();
        waitFor("the beneficiary's details", () -> send.getSupportFragmentManager().findFragmentByTag("BeneficiaryDetails") == null);
        toAmounts(send, "Bank Transfer");
        amounts(send, "500", "Family Support");
        waitFor("the confirmation", () -> send.findViewById(R.id.btn_confirm_pay) != null);
        // recreate() destroys the activity and builds a new one, as a configuration change does.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        // controller.get() now returns the new instance, which must still be on the confirmation
        // step.
        assertNotNull("still on the confirmation", controller.get().findViewById(R.id.btn_confirm_pay));
    }
}
