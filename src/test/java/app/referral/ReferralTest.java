/*
 * Tests inviting a friend and the referral history for a logged-in account, against a back office
 * started fresh for each test. openFromProfile logs in, selects the profile tab, taps the
 * requested entry and builds the screen from the intent the dashboard started. Results are checked
 * on screen and in the back office's referral list for account 1001, which begins with two
 * referrals.
 */
package app.referral;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Screens.logIn;
import static testsupport.Screens.openLogin;
import static testsupport.Screens.startBackOffice;
import static testsupport.Screens.type;
import static testsupport.Screens.waitFor;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import backoffice.BackOffice;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.textfield.TextInputLayout;
import com.welvevik.com.ui.refererence.ReferSuccessActivity;
import com.welvevik.com.ui.refererence.ReferalActivity;
import com.welvevik.com.ui.refererence.ReferalHistoryActivity;

import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import welvevik.com.R;
import welvevik.com.ui.mainPage.Dashboard;

@RunWith(RobolectricTestRunner.class)
public class ReferralTest {
    private BackOffice backOffice;

    @Before
    public void start() throws Exception {
        backOffice = startBackOffice(0);
    }

    @After
    public void stop() {
        backOffice.stop();
    }

    /** Logs Maria in and opens an entry of the profile tab. */
    private static <T extends Activity> T openFromProfile(int entry, Class<T> screen) throws Exception {
        Intent next = logIn(openLogin(), "maria@example.com", "Secret#123");
        Dashboard dashboard = Robolectric.buildActivity(Dashboard.class, next).setup().get();
        ((BottomNavigationView) dashboard.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.profile);
        waitFor("the profile tab", () -> dashboard.findViewById(entry) != null);
        dashboard.findViewById(entry).performClick();
        // The entry tap must be the dashboard's only activity start since log-in. The next started
        // intent is used without checking which screen it names.
        return Robolectric.buildActivity(screen, shadowOf(dashboard).getNextStartedActivity()).setup().get();
    }

    /** The back office's referrals of the customer, oldest first. */
    private List<Map<String, String>> referralsOf(String customerId) {
        return backOffice.referralsOf(customerId);
    }

    private static String text(Activity activity, int id) {
        // This reads a plain TextView and trims surrounding whitespace before the caller compares
        // it.
        return ((TextView) activity.findViewById(id)).getText().toString().trim();
    }

    @Test
    public void referringAFriendShowsTheSuccessScreen() throws Exception {
        ReferalActivity refer = openFromProfile(R.id.btn_refer, ReferalActivity.class);
        type(refer, R.id.etReferedName, "Liza Soberano");
        type(refer, R.id.etReferedEmail, "liza@example.com");
        refer.findViewById(R.id.btn_invite).performClick();
        Intent[] next = new Intent[1];
        // The array carries the intent out of the lambda. Polling continues until the invite
        // starts a screen, which is then built as the success screen.
        waitFor("the success screen", () -> (next[0] = shadowOf(refer).getNextStartedActivity()) != null);
        ReferSuccessActivity success = Robolectric.buildActivity(ReferSuccessActivity.class, next[0]).setup().get();
        assertEquals("Well done, Maria!", text(success, R.id.strsuccess1));
        assertEquals("Your invitation has been sent to Liza Soberano.", text(success, R.id.strsuccess2));
        // Index 2 is the third referral. The two seeded ones come first, so the new invitation is
        // added after them.
        assertEquals("liza@example.com", referralsOf("1001").get(2).get("ReceiverEmail"));
    }

    @Test
    public void anEmptyOrBadEmailIsRefused() throws Exception {
        ReferalActivity refer = openFromProfile(R.id.btn_refer, ReferalActivity.class);
        TextInputLayout email = refer.findViewById(R.id.etReferedEmail);
        type(refer, R.id.etReferedName, "Liza Soberano");
        // With the email left empty, the invite is refused with the required-field error. A value
        // with no at sign then gets the format error instead.
        refer.findViewById(R.id.btn_invite).performClick();
        assertEquals("This field is required", email.getError().toString());
        type(refer, R.id.etReferedEmail, "liza.example.com");
        refer.findViewById(R.id.btn_invite).performClick();
        assertEquals("Please enter a valid email", email.getError().toString());
        // Neither refusal starts a screen or adds a referral, so the back office still holds only
        // its two seeded entries.
        assertNull(shadowOf(refer).getNextStartedActivity());
        assertEquals(2, referralsOf("1001").size());
    }

    @Test
    public void aFriendAlreadyInvitedIsRefusedWithTheBackOfficesMessage() throws Exception {
        ReferalActivity refer = openFromProfile(R.id.btn_refer, ReferalActivity.class);
        type(refer, R.id.etReferedName, "Ana Reyes");
        type(refer, R.id.etReferedEmail, "ana.reyes@example.com");
        refer.findViewById(R.id.btn_invite).performClick();
        // This invitee is already among the seeded referrals, as the history test shows. The
        // refusal is therefore shown in a snackbar with the back office's message.
        waitFor("the refusal", () -> refer.findViewById(com.google.android.material.R.id.snackbar_text) != null);
        assertEquals("You have already invited ana.reyes@example.com",
                ((TextView) refer.findViewById(com.google.android.material.R.id.snackbar_text)).getText().toString());
        assertEquals(2, referralsOf("1001").size());
    }

    @Test
    public void theHistoryShowsTheReferralsAndTheWalletBalance() throws Exception {
        ReferalHistoryActivity history = openFromProfile(R.id.btn_refer_history, ReferalHistoryActivity.class);
        RecyclerView list = history.findViewById(R.id.recycleview);
        // The list is ready once an adapter is set and both seeded referrals are laid out as rows.
        // The balance field is waited for as well, because a ready list does not mean the balance
        // is filled.
        waitFor("the referrals and the balance", () -> list.getAdapter() != null && list.getChildCount() == 2
                && !text(history, R.id.walletBalanceR).isEmpty());
        assertEquals("25.00", text(history, R.id.walletBalanceR));
        assertEquals("AED", text(history, R.id.balance));
        // Row 1 is the second referral. Its second line contains the invitee's email among other
        // text.
        assertEquals("Ana Reyes", ((TextView) list.getChildAt(1).findViewById(android.R.id.text1)).getText().toString());
        assertTrue(((TextView) list.getChildAt(1).findViewById(android.R.id.text2)).getText().toString().contains("ana.reyes@example.com"));
    }

    @Test
    public void aPendingReferralIsInvitedAgain() throws Exception {
        ReferalHistoryActivity history = openFromProfile(R.id.btn_refer_history, ReferalHistoryActivity.class);
        RecyclerView list = history.findViewById(R.id.recycleview);
        waitFor("the referrals", () -> list.getAdapter() != null && list.getChildCount() == 2);
        // The invite date is read before the tap, so a re-invite shows up as a changed value
        // rather than as a particular date.
        String before = referralsOf("1001").get(1).get("InviteDate");
        list.getChildAt(1).performClick();
        waitFor("the answer", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog answer = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Invitation sent", ((TextView) answer.findViewById(R.id.alertTitle)).getText().toString());
        assertEquals("We have sent your invitation to ana.reyes@example.com again.", ((TextView) answer.findViewById(android.R.id.message)).getText().toString());
        assertTrue(!before.equals(referralsOf("1001").get(1).get("InviteDate")));
    }
}
