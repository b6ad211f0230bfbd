/*
 * Robolectric tests of the transaction history, reached as a user would: log in, wait on the
 * dashboard for the latest transactions, then follow "show more". Robolectric only records started
 * activities, so each screen is built from the intent the previous one recorded. The tests check
 * the list's order and row text, the filter sheet, the detail a row opens, and that the list
 * reaches the local database. Rows are read with DashboardTest.row, which lays the RecyclerView
 * out first.
 */
package com.welvevik.com.ui.transaction;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Screens.logIn;
import static testsupport.Screens.openLogin;
import static testsupport.Screens.startBackOffice;
import static testsupport.Screens.waitFor;
import static welvevik.com.ui.mainPage.DashboardTest.row;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import backoffice.BackOffice;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import app.transaction.dao.Transaction;
import app.transaction.soap.TransactionViewModel;
import welvevik.com.R;
import welvevik.com.ui.mainPage.Dashboard;
import welvevik.com.ui.transaction.TransactionDetail.TransactionDetailActivity;

@RunWith(RobolectricTestRunner.class)
public class TransactionListActivityTest {
    private BackOffice backOffice;

    @Before
    public void start() throws Exception {
        backOffice = startBackOffice(0);
    }

    @After
    public void stop() {
        backOffice.stop();
    }

    /** Logs in, and opens the history from the home tab's "show more" once the latest are shown. */
    private static TransactionListActivity history() throws Exception {
        // logIn returns null when the log-in ends in a snackbar, so these must be credentials the
        // back office accepts.
        Dashboard dashboard = Robolectric.buildActivity(Dashboard.class, logIn(openLogin(), "maria@example.com", "Secret#123")).setup().get();
        View showMore = dashboard.findViewById(R.id.show_more_transaction);
        waitFor("the latest transactions", () -> showMore.getVisibility() == View.VISIBLE);
        showMore.performClick();
        // getNextStartedActivity removes and returns the intent the click recorded; building from
        // it keeps that intent's extras.
        TransactionListActivity history = Robolectric.buildActivity(TransactionListActivity.class, shadowOf(dashboard).getNextStartedActivity()).setup().get();
        RecyclerView list = history.findViewById(R.id.transaction_listRecyclerView);
        // Returns only once the adapter has rows, so callers always read a filled list.
        waitFor("the history", () -> list.getAdapter().getItemCount() > 0);
        return history;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void historyListsTheCustomersTransactionsNewestFirst() throws Exception {
        RecyclerView list = history().findViewById(R.id.transaction_listRecyclerView);
        // Three transactions, newest first; text1 is the name, two spaces, then date and time, and
        // text2 is currency and amount, two spaces, then status.
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("Juan Dela Cruz  28/11/2026 11:05:00 AM", text(row(list, 0), android.R.id.text1));
        assertEquals("AED 500.00  Credited", text(row(list, 2), android.R.id.text2));
    }

    @Test
    public void filterByStatusAndSortByAmountLowToHigh() throws Exception {
        TransactionListActivity history = history();
        shadowOf(history).clickMenuItem(R.id.filter);
        Dialog sheet = ShadowDialog.getLatestDialog();
        // After this, the next two clicks turn on only the two statuses they touch.
        sheet.findViewById(R.id.txt_allstatus).performClick();  // every status off
        sheet.findViewById(R.id.txt_claimed).performClick();
        sheet.findViewById(R.id.txt_pickup).performClick();
        row(sheet.findViewById(R.id.recyclerview_sort), 3).performClick();  // Amount (Low to High)
        sheet.findViewById(R.id.btn_done).performClick();
        RecyclerView list = history.findViewById(R.id.transaction_listRecyclerView);
        // Exactly two transactions match the chosen statuses, so a count of 2 shows the filter
        // took effect.
        waitFor("the filtered history", () -> list.getAdapter().getItemCount() == 2);
        // Low to high puts AED 500.00 ahead of AED 1200.00.
        assertEquals("AED 500.00  Credited", text(row(list, 0), android.R.id.text2));
        assertEquals("AED 1200.00  Available for Pickup", text(row(list, 1), android.R.id.text2));
    }

    @Test
    public void aRowOpensTheTransactionsDetail() throws Exception {
        TransactionListActivity history = history();
        // Row 1 is TX1002, the id the detail screen must then show.
        row(history.findViewById(R.id.transaction_listRecyclerView), 1).performClick();
        TransactionDetailActivity detail = Robolectric.buildActivity(TransactionDetailActivity.class, shadowOf(history).getNextStartedActivity()).setup().get();
        // text(view, id) works on the found view itself, because findViewById on a view returns
        // that view when the id is its own.
        waitFor("the detail", () -> text(detail.findViewById(R.id.txt_transaction_id), R.id.txt_transaction_id).equals("TX1002"));
        assertEquals("Ana Reyes", text(detail.findViewById(R.id.beneficiary_name), R.id.beneficiary_name));
        assertEquals("Available for Pickup", text(detail.findViewById(R.id.txt_status), R.id.txt_status));
        assertEquals("02 Nov, 2026", text(detail.findViewById(R.id.txt_date), R.id.txt_date));
        // The leading space is part of the expected text.
        assertEquals(" 1215.00", text(detail.findViewById(R.id.txt_total_payable_amt), R.id.txt_total_payable_amt));
        assertEquals("Debit Card Payment", text(detail.findViewById(R.id.txt_paymentMethod), R.id.txt_paymentMethod));
        assertEquals("Cebuana Lhuillier", text(detail.findViewById(R.id.txt_payoutLocation), R.id.txt_payoutLocation));
        // 0.065789 is 1 / 15.20 rounded to six places, the inverse of the landing screen's 1 AED =
        // 15.20 PHP.
        assertEquals("1 PHP = 0.065789 AED", text(detail.findViewById(R.id.exchange_rate_display), R.id.exchange_rate_display));
    }

    @Test
    public void theListIsKeptInTheLocalDatabase() throws Exception {
        TransactionListActivity history = history();
        // A new view model reads the cache back, apart from the screen's.
        TransactionViewModel cache = new ViewModelProvider(history).get("cache", TransactionViewModel.class);
        List<String> kept = new ArrayList<>();
        // Each emission replaces the contents of kept, so it always holds the latest list the
        // database delivered.
        cache.repository.transactions.observe(history, transactions -> {
            kept.clear();
            for (Transaction transaction : transactions) {
                kept.add(transaction.tranno + " " + transaction.transStatus);
            }
        });
        waitFor("the cached list", () -> kept.size() == 3);
        // The TreeSet sorts the entries and drops duplicates, so the check ignores the order the
        // database returns; each entry starts with its id, so they sort TX1001 to TX1003.
        assertEquals(List.of("TX1001 Credited", "TX1002 Available for Pickup", "TX1003 Awaiting Payment"), new ArrayList<>(new java.util.TreeSet<>(kept)));
    }
}
