/*
 * Runs the add-beneficiary flow under Robolectric against a BackOffice that is started before each
 * test and stopped after it. The test opens the list and fills the names, contact and bank steps,
 * then creates the beneficiary. It then checks the success screen, the record the back office
 * holds, and the list's count and search. Steps and Screens supply navigation, row lookup, typing
 * and polling, and pick drives the catalogue sheets for relation and bank.
 */
package app.beneficiary;

import static app.beneficiary.Steps.find;
import static app.beneficiary.Steps.next;
import static app.beneficiary.Steps.openList;
import static app.beneficiary.Steps.receivers;
import static app.beneficiary.Steps.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static testsupport.Screens.startBackOffice;
import static testsupport.Screens.type;
import static testsupport.Screens.waitFor;

import android.app.Dialog;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import backoffice.BackOffice;

import com.google.android.material.textfield.TextInputLayout;
import com.welvevik.com.ui.beneficiaryActivities.BeneficiaryListActivity;
import com.welvevik.com.ui.beneficiaryActivities.BeneficiarySuccessActivity;

import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import welvevik.com.R;
import welvevik.com.ui.beneficiary.AddBeneficiryFragments.BeneficiaryActivity;

@RunWith(RobolectricTestRunner.class)
public class AddBeneficiaryTest {
    private BackOffice backOffice;

    @Before
    public void start() throws Exception {
        backOffice = startBackOffice(0);
    }

    @After
    public void stop() {
        backOffice.stop();
    }

    /** Picks the named row of the catalogue sheet that a tap on the field opened. */
    static void pick(BeneficiaryActivity activity, int field, String name) throws InterruptedException {
        activity.findViewById(field).performClick();
        // A one-slot array lets the lambda keep the sheet it found. The wait ends once the newest
        // dialog's list has rows.
        RecyclerView[] sheet = new RecyclerView[1];
        waitFor("the catalogue sheet", () -> (sheet[0] = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView)).getAdapter().getItemCount() > 0);
        // The row is found by the text of its text1 view.
        row(sheet[0], find(sheet[0], android.R.id.text1, name)).performClick();
    }

    @Test
    public void addInThreeStepsThenFindItInTheList() throws Exception {
        BeneficiaryListActivity list = openList();
        list.findViewById(R.id.ic_add_placeholder).performClick();
        BeneficiaryActivity add = next(list, BeneficiaryActivity.class);
        type(add, R.id.etFirstName, "Pedro");
        type(add, R.id.etLastName, "Garcia");
        pick(add, R.id.relation, "Father");
        add.findViewById(R.id.btn_next).performClick();
        waitFor("the contact step", () -> add.findViewById(R.id.etAddress) != null);
        // The country field is already set when the contact step opens.
        assertEquals("PHILIPPINES", ((TextInputLayout) add.findViewById(R.id.etCountry)).getEditText().getText().toString());
        type(add, R.id.etAddress, "7 Luna Street");
        type(add, R.id.etCity, "Davao City");
        type(add, R.id.etProvince, "Davao");
        type(add, R.id.etMobileNo, "09191234567");
        type(add, R.id.etEmail, "pedro@example.com");
        add.findViewById(R.id.btn_next).performClick();
        waitFor("the bank step", () -> add.findViewById(R.id.etBank) != null);
        pick(add, R.id.bank, "Metrobank");
        type(add, R.id.etBranch, "Davao Main");
        type(add, R.id.etAccountNo, "123400005678");
        add.findViewById(R.id.btn_create_benef).performClick();

        BeneficiarySuccessActivity[] success = new BeneficiarySuccessActivity[1];
        // nextOrNull turns "not started yet" into null, so the wait keeps polling until the
        // success screen opens.
        waitFor("the success screen", () -> (success[0] = nextOrNull(add)) != null);
        assertTrue(((android.widget.TextView) success[0].findViewById(R.id.center_msg)).getText().toString().contains("Pedro"));
        // The new record is found by first name. Bank_id MBT is what is sent for the picked name
        // Metrobank.
        Map<String, String> added = receivers(backOffice).values().stream().filter(r -> "Pedro".equals(r.get("Firstname"))).findFirst().get();
        assertEquals("1001", added.get("Sender_sno"));
        assertEquals("Father", added.get("Relation"));
        assertEquals("MBT", added.get("Bank_id"));
        assertEquals("Metrobank", added.get("Bank_name"));

        success[0].findViewById(R.id.back_to_benef_list).performClick();
        BeneficiaryListActivity again = next(success[0], BeneficiaryListActivity.class);
        RecyclerView rows = again.findViewById(R.id.benef_listRecyclerView);
        // Three rows: the back office's two plus Pedro.
        waitFor("the list with the new beneficiary", () -> rows.getAdapter().getItemCount() == 3);
        ((EditText) again.findViewById(R.id.etReceiverSearch)).setText("pedro");
        waitFor("the search", () -> rows.getAdapter().getItemCount() == 1);
        assertEquals("Pedro Garcia", ((android.widget.TextView) row(rows, 0).findViewById(R.id.benef_name)).getText().toString());
        assertEquals("Metrobank", ((android.widget.TextView) row(rows, 0).findViewById(R.id.benef_bank_name)).getText().toString());
    }

    /**
     * next fails with an AssertionError while the expected screen hasn't started; that becomes
     * null here.
     */
    private static BeneficiarySuccessActivity nextOrNull(BeneficiaryActivity add) {
        try {
            return next(add, BeneficiarySuccessActivity.class);
        } catch (AssertionError e) {
            return null;
        }
    }
}
