package app.exchange;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Screens.logIn;
import static testsupport.Screens.openLogin;
import static testsupport.Screens.startBackOffice;
import static testsupport.Screens.waitFor;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import backoffice.BackOffice;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import welvevik.com.R;
import welvevik.com.ui.exchangeRate.ExchangeRateWebActivity;
import welvevik.com.ui.mainPage.Dashboard;

@RunWith(RobolectricTestRunner.class)
public class ExchangeRateWebTest {
    private BackOffice backOffice;

    @Before
    public void start() throws Exception {
        backOffice = startBackOffice(0);
    }

    @After
    public void stop() {
        backOffice.stop();
    }

    @Test
    public void theMoreTabOpensTheRateCalculatorPage() throws Exception {
        Intent next = logIn(openLogin(), "maria@example.com", "Secret#123");
        Dashboard dashboard = Robolectric.buildActivity(Dashboard.class, next).setup().get();
        ((BottomNavigationView) dashboard.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.more);
        waitFor("the more tab", () -> dashboard.findViewById(R.id.exchange_rate) != null);
        dashboard.findViewById(R.id.exchange_rate).performClick();
        ExchangeRateWebActivity page = Robolectric.buildActivity(ExchangeRateWebActivity.class, shadowOf(dashboard).getNextStartedActivity()).setup().get();
        assertEquals("Exchange Rate", ((TextView) page.findViewById(R.id.toolbar_title)).getText().toString());
        assertEquals("https://rates.example/app-calculator/", shadowOf((WebView) page.findViewById(R.id.mWebView)).getLastLoadedUrl());
    }
}
