/*
 * Tests the single-country rate screen reached after log in from the dashboard's more tab, with a
 * back office started for each test. open waits for both the rate and the three payment methods,
 * then checks that the rate is 1 AED = 15.20 PHP, the rate every amount below is derived from. The
 * first test converts in both directions, reads the fee for each amount and then follows the send
 * button; the second reuses the refocus check from ExchangeRateMultiCountryTest.
 */
package app.exchange;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Screens.logIn;
import static testsupport.Screens.openLogin;
import static testsupport.Screens.startBackOffice;
import static testsupport.Screens.waitFor;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import backoffice.BackOffice;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.welvevik.com.ui.send_money.SendMoneyActivity;
import com.welvevik.welvevik.ui.exchangeRate.ExchangeRateActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import welvevik.com.R;
import welvevik.com.ui.mainPage.Dashboard;

@RunWith(RobolectricTestRunner.class)
public class ExchangeRateTest {
    private BackOffice backOffice;

    @Before
    public void start() throws Exception {
        backOffice = startBackOffice(0);
    }

    @After
    public void stop() {
        backOffice.stop();
    }

    private static String text(ExchangeRateActivity rates, int id) {
        return ((TextView) rates.findViewById(id)).getText().toString().trim();
    }

    private static ExchangeRateActivity open() throws Exception {
        Intent next = logIn(openLogin(), "maria@example.com", "Secret#123");
        Dashboard dashboard = Robolectric.buildActivity(Dashboard.class, next).setup().get();
        ((BottomNavigationView) dashboard.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.more);
        waitFor("the more tab", () -> dashboard.findViewById(R.id.btn_check_rate) != null);
        dashboard.findViewById(R.id.btn_check_rate).performClick();
        ExchangeRateActivity rates = Robolectric.buildActivity(ExchangeRateActivity.class, shadowOf(dashboard).getNextStartedActivity()).setup().get();
        Spinner methods = rates.findViewById(R.id.spinner_payment);
        // The rate and the payment methods come in separate answers from the back office, so the
        // wait polls until both are there; a count of three is the full list of methods.
        waitFor("the rate and the payment methods", () -> !text(rates, R.id.txt_rateDisplay).isEmpty()
                && methods.getAdapter() != null && methods.getAdapter().getCount() == 3);
        assertEquals("1 AED = 15.20 PHP", text(rates, R.id.txt_rateDisplay));
        return rates;
    }

    @Test
    public void anAmountConvertsBothWaysAtTheRateAndCalculateShowsTheFee() throws Exception {
        ExchangeRateActivity rates = open();
        EditText send = rates.findViewById(R.id.amt_to_sent);
        EditText receive = rates.findViewById(R.id.amt_to_receivetf);
        // Focus picks the direction: with the send field focused, typing 250 fills the receive
        // field with 250 × 15.20 = 3800.00.
        send.requestFocus();
        send.setText("250");
        assertEquals("3800.00", receive.getText().toString().trim());
        rates.findViewById(R.id.btn_calculate).performClick();
        waitFor("the fee", () -> rates.findViewById(R.id.layout_calculation).getVisibility() == View.VISIBLE);
        // The fee depends on the amount: 10.00 for 250 gives 260.00 here, and 15.00 for 2000 gives
        // 2015.00 below.
        assertEquals("AED 10.00", text(rates, R.id.txt_shipping_fee));
        assertEquals("AED 260.00", text(rates, R.id.txt_total_to_pay));

        // With the receive field focused, the conversion runs the other way: 30400 ÷ 15.20 =
        // 2000.00 fills the send field.
        receive.requestFocus();
        receive.setText("30400");
        assertEquals("2000.00", send.getText().toString().trim());
        rates.findViewById(R.id.btn_calculate).performClick();
        waitFor("the fee", () -> rates.findViewById(R.id.layout_calculation).getVisibility() == View.VISIBLE);
        assertEquals("AED 15.00", text(rates, R.id.txt_shipping_fee));
        assertEquals("AED 2015.00", text(rates, R.id.txt_total_to_pay));

        // Maria's KYC is complete, so she may go on to send the money.
        rates.findViewById(R.id.btn_sendMoney).performClick();
        assertEquals(SendMoneyActivity.class.getName(), shadowOf(rates).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void refocusingTheAmountsAddsNoSecondWatcher() throws Exception {
        ExchangeRateActivity rates = open();
        ExchangeRateMultiCountryTest.assertRefocusAddsNoWatcher(rates.findViewById(R.id.amt_to_sent), rates.findViewById(R.id.amt_to_receivetf));
    }
}
