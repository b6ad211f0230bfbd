/*
 * Robolectric tests of the dashboard a customer reaches after logging in through the landing and
 * log-in screens, each against a fresh back office whose customers the emails pick. They cover the
 * home tab's lists and the screens its rows and links open, tab switching with each tab's toolbar
 * title, and the KYC prompt on the send tab. They also cover the news list and logging out with
 * back. The row helper is public because the history tests use it too.
 */
package welvevik.com.ui.mainPage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Screens.logIn;
import static testsupport.Screens.openLogin;
import static testsupport.Screens.startBackOffice;
import static testsupport.Screens.waitFor;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import backoffice.BackOffice;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.welvevik.com.ui.main_page.MainActivity;
import com.welvevik.com.ui.transaction.TransactionListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import welvevik.com.R;
import welvevik.com.ui.kycVerification.KycUpdateActivity;
import welvevik.com.ui.notifications.NotificationActivity;
import welvevik.com.ui.transaction.TransactionDetail.TransactionDetailActivity;

@RunWith(RobolectricTestRunner.class)
public class DashboardTest {
    private BackOffice backOffice;

    @Before
    public void start() throws Exception {
        backOffice = startBackOffice(0);
    }

    @After
    public void stop() {
        backOffice.stop();
    }

    private static Dashboard dashboard(String email) throws Exception {
        // Only the email varies; every customer here logs in with the same password.
        Intent next = logIn(openLogin(), email, "Secret#123");
        return Robolectric.buildActivity(Dashboard.class, next).setup().get();
    }

    /** The row at the position, after laying the list out as the screen would. */
    public static View row(RecyclerView list, int position) {
        // A RecyclerView binds no rows until it is measured and laid out, so the list gets an
        // exact 1080 by 1920 size first.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // The holder is null for a position that was not laid out, so only rows that fit in 1920
        // pixels can be read.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void homeTabShowsTheLatestTransactionsAndBeneficiaries() throws Exception {
        Dashboard dashboard = dashboard("maria@example.com");
        RecyclerView transactions = dashboard.findViewById(R.id.recycle_view_trans);
        RecyclerView beneficiaries = dashboard.findViewById(R.id.recycle_view_benef);
        waitFor("the home tab's lists", () -> transactions.getAdapter() != null && beneficiaries.getAdapter() != null);
        assertEquals(View.GONE, dashboard.findViewById(R.id.card2).getVisibility());
        assertEquals(3, transactions.getAdapter().getItemCount());
        assertEquals("Juan Dela Cruz", text(row(transactions, 0), android.R.id.text1));
        assertEquals("AED 1200.00  Available for Pickup", text(row(transactions, 1), android.R.id.text2));
        // The "add" entry first, then the customer's two receivers.
        assertEquals(3, beneficiaries.getAdapter().getItemCount());

        row(transactions, 1).performClick();
        // The click only records the detail intent, which carries the transaction id under the
        // "Tranno" extra.
        Intent detail = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(TransactionDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("TX1002", detail.getStringExtra("Tranno"));
        // The detail intent was already popped above, so the next one recorded is the history's.
        dashboard.findViewById(R.id.show_more_transaction).performClick();
        assertEquals(TransactionListActivity.class.getName(), shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void tabsSwitchBetweenHomeWalletAndMoreEachWithItsTitle() throws Exception {
        Dashboard dashboard = dashboard("maria@example.com");
        BottomNavigationView tabs = dashboard.findViewById(R.id.bottom_navigation);
        // setSelectedItemId calls the tab listener as a tap would.
        tabs.setSelectedItemId(R.id.profile);
        // The title is read through the toolbar, since text looks up toolbar_title inside the view
        // it is given.
        waitFor("the profile tab", () -> "PROFILE".equals(text(dashboard.findViewById(R.id.toolbar), R.id.toolbar_title)));
        tabs.setSelectedItemId(R.id.wallet);
        // The balance view is null until the wallet tab's content is in place, so it is checked
        // before it is read.
        waitFor("the wallet balance", () -> dashboard.findViewById(R.id.walletBalance) != null
                && "AED 25.00".equals(((TextView) dashboard.findViewById(R.id.walletBalance)).getText().toString()));
        assertEquals("WALLET", text(dashboard.findViewById(R.id.toolbar), R.id.toolbar_title));
        tabs.setSelectedItemId(R.id.more);
        waitFor("the more tab", () -> dashboard.findViewById(R.id.news_and_events) != null);
        assertEquals("MORE", text(dashboard.findViewById(R.id.toolbar), R.id.toolbar_title));
        dashboard.findViewById(R.id.news_and_events).performClick();
        assertEquals(NotificationActivity.class.getName(), shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
        // Back from another tab returns to home instead of asking to log out.
        dashboard.onBackPressed();
        waitFor("the home tab", () -> dashboard.findViewById(R.id.recycle_view_trans) != null);
        // Back also moved the tab selection, not only the content.
        assertEquals(R.id.home, tabs.getSelectedItemId());
        assertEquals("DASHBOARD", text(dashboard.findViewById(R.id.toolbar), R.id.toolbar_title));
    }

    @Test
    public void sendTabWithoutKycAsksForTheDocuments() throws Exception {
        Dashboard dashboard = dashboard("pedro@example.com");
        ((BottomNavigationView) dashboard.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.send);
        // No wait is needed here: the dialog is already the latest one right after the tab is
        // selected.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Important!", ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent[] kyc = new Intent[1];
        // The KYC screen's intent is recorded later, so it is polled for and kept once seen.
        waitFor("the KYC screen", () -> (kyc[0] = shadowOf(dashboard).getNextStartedActivity()) != null);
        assertEquals(KycUpdateActivity.class.getName(), kyc[0].getComponent().getClassName());
    }

    @Test
    public void newsListsTheBackOfficesItems() throws Exception {
        Dashboard dashboard = dashboard("maria@example.com");
        // clickMenuItem returns whether the activity handled the notification item.
        assertTrue(shadowOf(dashboard).clickMenuItem(R.id.notification));
        NotificationActivity news = Robolectric.buildActivity(NotificationActivity.class, shadowOf(dashboard).getNextStartedActivity()).setup().get();
        RecyclerView list = news.findViewById(R.id.recycleView_newsList);
        waitFor("the news", () -> list.getAdapter().getItemCount() > 0);
        // Two items, newest first: the 1 December entry comes before the 15 November one.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Lower fees to the Philippines all December", text(row(list, 0), android.R.id.text1));
        // Dates show as day/month/year with a 12-hour time and AM/PM.
        assertEquals("01/12/2026 09:00:00 AM", text(row(list, 0), android.R.id.text2));
        assertEquals("15/11/2026 09:00:00 AM", text(row(list, 1), android.R.id.text2));
    }

    @Test
    public void backOnTheHomeTabLogsOutToTheLandingScreen() throws Exception {
        Dashboard dashboard = dashboard("maria@example.com");
        // The log-in opened a back office session for customer 1001.
        assertTrue(backOffice.loggedIn("1001"));
        dashboard.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent[] landing = new Intent[1];
        // Intents other than the landing screen's are popped and passed over until it appears.
        waitFor("the landing screen", () -> (landing[0] = shadowOf(dashboard).getNextStartedActivity()) != null
                && MainActivity.class.getName().equals(landing[0].getComponent().getClassName()));
        assertTrue(dashboard.isFinishing());
        // The log-out also ended the session on the server.
        assertFalse(backOffice.loggedIn("1001"));
    }
}
