/*
 * Tests the multi-country rate screen opened from the main screen before log in, against a back
 * office started for each test. open clicks the check-rate button, builds the started activity and
 * waits until the first country's rate is shown. One test switches the sender country and checks
 * its rate, receive amount, fee and total; the other moves both spinners back and forth and then
 * counts, by reflection, the observers on the three view models' LiveData, expecting exactly one
 * each. assertRefocusAddsNoWatcher is shared with ExchangeRateTest.
 */
package app.exchange;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Screens.launch;
import static testsupport.Screens.startBackOffice;
import static testsupport.Screens.waitFor;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.arch.core.internal.SafeIterableMap;
import androidx.lifecycle.LiveData;

import backoffice.BackOffice;

import com.welvevik.com.ui.main_page.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

import welvevik.com.R;
import welvevik.com.ui.exchangeRate.ExchangeRateMultiCountryActivity;

@RunWith(RobolectricTestRunner.class)
public class ExchangeRateMultiCountryTest {
    private BackOffice backOffice;

    @Before
    public void start() throws Exception {
        // Started before every test and stopped after it, so each test sees the back office's
        // initial data.
        backOffice = startBackOffice(0);
    }

    @After
    public void stop() {
        backOffice.stop();
    }

    private static String text(ExchangeRateMultiCountryActivity rates, int id) {
        // Trimmed, so surrounding spaces in the views do not affect the assertions that compare
        // these texts.
        return ((TextView) rates.findViewById(id)).getText().toString().trim();
    }

    private static ExchangeRateMultiCountryActivity open() throws Exception {
        MainActivity main = launch(MainActivity.class);
        main.findViewById(R.id.btn_check_rate).performClick();
        ExchangeRateMultiCountryActivity rates = Robolectric.buildActivity(ExchangeRateMultiCountryActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        // The first country's rate arrives from the back office after setup, so the screen is
        // returned only once its text starts with that currency.
        waitFor("the rate of the first country", () -> text(rates, R.id.txt_rateDisplay).startsWith("1 AED"));
        return rates;
    }

    private static int observers(LiveData<?> data) throws Exception {
        // LiveData keeps its observers in the private field mObservers, a SafeIterableMap; its
        // size is the number of registered observers.
        Field field = LiveData.class.getDeclaredField("mObservers");
        field.setAccessible(true);
        return ((SafeIterableMap<?, ?>) field.get(data)).size();
    }

    @Test
    public void anotherSenderCountryShowsItsRateAndFee() throws Exception {
        ExchangeRateMultiCountryActivity rates = open();
        Spinner countries = rates.findViewById(R.id.spinner_country);
        // The back office offers two sender countries, and the first is selected when the screen
        // opens.
        assertEquals(2, countries.getAdapter().getCount());
        assertEquals("UNITED ARAB EMIRATES",
                ((TextView) countries.getSelectedView().findViewById(R.id.countryNameTextView)).getText().toString());

        // Kept only by identity: the wait below passes once the spinner holds a different adapter
        // object, meaning the second country's delivery types replaced the first's.
        Object deliveries = rates.getDelivery_spin().getAdapter();
        countries.setSelection(1);
        // The new country's delivery types come too, and picking one hides the fee panel again.
        waitFor("the rate and delivery types of the United Kingdom", () -> text(rates, R.id.txt_rateDisplay).equals("1 GBP = 70.45 PHP")
                && rates.getDelivery_spin().getAdapter() != deliveries);
        // A receive amount of 7045.00 at 70.45 PHP per GBP corresponds to 100 GBP sent, so the fee
        // of 2.99 gives the total of 102.99 checked below.
        assertEquals("7045.00", text(rates, R.id.amt_to_receivetf));
        rates.findViewById(R.id.btn_calculate).performClick();
        waitFor("the fee", () -> rates.findViewById(R.id.layout_calculation).getVisibility() == View.VISIBLE);
        assertEquals("GBP 2.99", text(rates, R.id.txt_shipping_fee));
        assertEquals("GBP 102.99", text(rates, R.id.txt_total_to_pay));
        // Opened before log in, the screen does not offer to send.
        assertEquals(View.GONE, rates.findViewById(R.id.btn_sendMoney).getVisibility());
    }

    @Test
    public void pickingAndRefocusingAgainAddsNoSecondListener() throws Exception {
        ExchangeRateMultiCountryActivity rates = open();
        Spinner countries = rates.findViewById(R.id.spinner_country);
        // Waiting for each country's rate before the next selection keeps the answers from
        // overlapping.
        countries.setSelection(1);
        waitFor("the rate of the United Kingdom", () -> text(rates, R.id.txt_rateDisplay).startsWith("1 GBP"));
        countries.setSelection(0);
        waitFor("the rate of the first country again", () -> text(rates, R.id.txt_rateDisplay).startsWith("1 AED"));
        Spinner methods = rates.findViewById(R.id.spinner_payment);
        methods.setSelection(1);
        // getPaymentMethodID follows the payment spinner; positions 1 and 2 give debitcard and
        // cashcounter.
        waitFor("the second payment method", () -> rates.getPaymentMethodID().equals("debitcard"));
        methods.setSelection(2);
        waitFor("the third payment method", () -> rates.getPaymentMethodID().equals("cashcounter"));
        // After two country changes and two payment changes, one observer per LiveData shows that
        // selecting again reuses the existing observer instead of adding another.
        assertEquals(1, observers(rates.getExchangeViewModel().rateResult));
        assertEquals(1, observers(rates.getCatalogueViewModel().catalogueResult));
        assertEquals(1, observers(rates.getServicefeeViewModel().paymentTypeResult));

        assertRefocusAddsNoWatcher(rates.findViewById(R.id.amt_to_sent), rates.findViewById(R.id.amt_to_receivetf));
    }

    /** Focus goes from the send amount to the receive amount twice: the second time adds no watcher. */
    static void assertRefocusAddsNoWatcher(EditText send, EditText receive) {
        // The first round of focus changes lets the screen attach whatever watchers it uses; the
        // counts taken after it are the baseline that the second round must not grow.
        send.requestFocus();
        receive.requestFocus();
        int sendWatchers = shadowOf(send).getWatchers().size();
        int receiveWatchers = shadowOf(receive).getWatchers().size();
        send.requestFocus();
        receive.requestFocus();
        assertEquals(sendWatchers, shadowOf(send).getWatchers().size());
        assertEquals(receiveWatchers, shadowOf(receive).getWatchers().size());
    }
}
