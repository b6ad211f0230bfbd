/*
 * Tests the web rate page reached from the more tab after log in. moreTab logs in, builds the
 * dashboard, selects the more tab and waits for its exchange-rate entry. openPage clicks that
 * entry and builds the page from the started intent, so it can be called more than once on one
 * dashboard. One test checks the toolbar title and the URL loaded into the WebView; the other
 * opens two pages and checks that progress reported to the first page's chrome client moves only
 * the first page's progress bar.
 */
package app.exchange;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Screens.logIn;
import static testsupport.Screens.openLogin;
import static testsupport.Screens.startBackOffice;
import static testsupport.Screens.waitFor;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.ProgressBar;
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

    private static Dashboard moreTab() throws Exception {
        Intent next = logIn(openLogin(), "maria@example.com", "Secret#123");
        Dashboard dashboard = Robolectric.buildActivity(Dashboard.class, next).setup().get();
        ((BottomNavigationView) dashboard.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.more);
        waitFor("the more tab", () -> dashboard.findViewById(R.id.exchange_rate) != null);
        return dashboard;
    }

    private static ExchangeRateWebActivity openPage(Dashboard dashboard) {
        dashboard.findViewById(R.id.exchange_rate).performClick();
        // Takes the latest started intent off the dashboard's queue, so two calls in a row build
        // two separate activities.
        return Robolectric.buildActivity(ExchangeRateWebActivity.class, shadowOf(dashboard).getNextStartedActivity()).setup().get();
    }

    @Test
    public void theMoreTabOpensTheRateCalculatorPage() throws Exception {
        ExchangeRateWebActivity page = openPage(moreTab());
        assertEquals("Exchange Rate", ((TextView) page.findViewById(R.id.toolbar_title)).getText().toString());
        assertEquals("https://rates.example/app-calculator/", shadowOf((WebView) page.findViewById(R.id.mWebView)).getLastLoadedUrl());
    }

    @Test
    public void aPageOpenedTwiceFillsItsOwnProgressBar() throws Exception {
        Dashboard dashboard = moreTab();
        ExchangeRateWebActivity first = openPage(dashboard);
        ExchangeRateWebActivity second = openPage(dashboard);
        WebView web = first.findViewById(R.id.mWebView);
        // Drives the chrome client the way the WebView would while loading, without any page
        // actually loading.
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 40);
        assertEquals(40, ((ProgressBar) first.findViewById(R.id.progressBar)).getProgress());
        // Left untouched, the second page's bar stays at its starting value of 0.
        assertEquals(0, ((ProgressBar) second.findViewById(R.id.progressBar)).getProgress());
    }
}
