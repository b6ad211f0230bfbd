package app.exchange;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Screens.launch;
import static testsupport.Screens.startBackOffice;
import static testsupport.Screens.waitFor;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import backoffice.BackOffice;

import com.welvevik.com.ui.main_page.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import welvevik.com.R;
import welvevik.com.ui.exchangeRate.ExchangeRateMultiCountryActivity;

@RunWith(RobolectricTestRunner.class)
public class ExchangeRateMultiCountryTest {
    private BackOffice backOffice;

    @Before
    public void start() throws Exception {
        backOffice = startBackOffice(0);
    }

    @After
    public void stop() {
        backOffice.stop();
    }

    private static String text(ExchangeRateMultiCountryActivity rates, int id) {
        return ((TextView) rates.findViewById(id)).getText().toString().trim();
    }

    @Test
    public void anotherSenderCountryShowsItsRateAndFee() throws Exception {
        MainActivity main = launch(MainActivity.class);
        main.findViewById(R.id.btn_check_rate).performClick();
        ExchangeRateMultiCountryActivity rates = Robolectric.buildActivity(ExchangeRateMultiCountryActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        waitFor("the rate of the first country", () -> text(rates, R.id.txt_rateDisplay).startsWith("1 AED"));
        Spinner countries = rates.findViewById(R.id.spinner_country);
        assertEquals(2, countries.getAdapter().getCount());
        assertEquals("UNITED ARAB EMIRATES",
                ((TextView) countries.getSelectedView().findViewById(R.id.countryNameTextView)).getText().toString());

        Object deliveries = rates.getDelivery_spin().getAdapter();
        countries.setSelection(1);
        // The new country's delivery types come too, and picking one hides the fee panel again.
        waitFor("the rate and delivery types of the United Kingdom", () -> text(rates, R.id.txt_rateDisplay).equals("1 GBP = 70.45 PHP")
                && rates.getDelivery_spin().getAdapter() != deliveries);
        assertEquals("7045.00", text(rates, R.id.amt_to_receivetf));
        rates.findViewById(R.id.btn_calculate).performClick();
        waitFor("the fee", () -> rates.findViewById(R.id.layout_calculation).getVisibility() == View.VISIBLE);
        assertEquals("GBP 2.99", text(rates, R.id.txt_shipping_fee));
        assertEquals("GBP 102.99", text(rates, R.id.txt_total_to_pay));
        // Opened before log in, the screen does not offer to send.
        assertEquals(View.GONE, rates.findViewById(R.id.btn_sendMoney).getVisibility());
    }
}
