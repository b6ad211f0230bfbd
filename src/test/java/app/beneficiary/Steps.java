/*
 * Shared steps for the beneficiary and send-money Robolectric tests: log the demo customer in,
 * build the dashboard from the intent that log in returns, and follow the home tab's link to the
 * beneficiary list. Each activity is built from the intent its predecessor started, so every step
 * needs the one before it to have run in the same test. row and find lay a RecyclerView out at a
 * fixed size before reading its holders, and receivers returns what the back office stores.
 */
package app.beneficiary;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Screens.logIn;
import static testsupport.Screens.openLogin;
import static testsupport.Screens.waitFor;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import backoffice.BackOffice;

import com.welvevik.com.ui.beneficiaryActivities.BeneficiaryListActivity;

import java.util.Map;

import org.robolectric.Robolectric;

import welvevik.com.R;
import welvevik.com.ui.mainPage.Dashboard;

/** The beneficiary and send-money tests' way in (log in, the dashboard's home tab) and their look at the views. */
public final class Steps {
    private Steps() {
    }

    /** Logs the demo customer in and opens the dashboard. */
    public static Dashboard dashboard() throws InterruptedException {
        // logIn returns the intent the login screen started; building the dashboard from it gives
        // the dashboard the same extras a real launch would.
        Intent next = logIn(openLogin(), "maria@example.com", "Secret#123");
        return Robolectric.buildActivity(Dashboard.class, next).setup().get();
    }

    /** From the home tab's "show more" link to the beneficiary list, its rows loaded. */
    public static BeneficiaryListActivity openList() throws InterruptedException {
        Dashboard dashboard = dashboard();
        // The home tab fills in after the dashboard is set up, so the link is polled for rather
        // than read at once.
        waitFor("the home tab", () -> dashboard.findViewById(R.id.show_more_benef) != null);
        dashboard.findViewById(R.id.show_more_benef).performClick();
        BeneficiaryListActivity list = next(dashboard, BeneficiaryListActivity.class);
        RecyclerView rows = list.findViewById(R.id.benef_listRecyclerView);
        // An empty adapter means the rows have not come back yet; the first row ends the wait.
        waitFor("the beneficiary list", () -> rows.getAdapter().getItemCount() > 0);
        return list;
    }

    /** Builds the next activity that the given one started, of the given class. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent;
        // Each call takes one intent off the shadow's queue, so intents for other classes are
        // skipped and dropped on the way; an empty queue ends the loop.
        while ((intent = shadowOf(from).getNextStartedActivity()) != null) {
            if (intent.getComponent() != null && type.getName().equals(intent.getComponent().getClassName())) {
                return Robolectric.buildActivity(type, intent).setup().get();
            }
        }
        throw new AssertionError(from.getClass().getSimpleName() + " started no " + type.getSimpleName());
    }

    /** The row of a recycler view at a position, after laying the list out. */
    public static View row(RecyclerView list, int position) {
        // Robolectric runs no layout pass here on its own; measuring and laying out in a fixed
        // 1080 by 1920 box creates holders for the rows that fit, and only those positions return
        // one.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The position of the row whose text view shows the text, or -1. */
    public static int find(RecyclerView list, int textId, String text) {
        // Lays the list out again for every position and returns the first match, so a duplicate
        // text gives the lowest position.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View view = row(list, i).findViewById(textId);
            if (text.equals(((android.widget.TextView) view).getText().toString())) {
                return i;
            }
        }
        return -1;
    }

    /** The receivers the back office keeps, by ReceiverID. */
    public static Map<String, Map<String, String>> receivers(BackOffice office) {
        return office.receivers();
    }

    static void assertShown(Activity activity, int id, String text) {
        assertEquals(text, ((android.widget.TextView) activity.findViewById(id)).getText().toString());
    }
}
