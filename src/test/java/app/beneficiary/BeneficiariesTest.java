/*
 * Exercises viewing, editing, deleting and validating beneficiaries under Robolectric against a
 * BackOffice that each test starts and stops. The back office begins with Juan Dela Cruz (5001)
 * and Ana Reyes (5002). Tests either go through the screens and then read the stored record with
 * receivers, or change that map directly to make the server refuse a request. details, ok and
 * editContactStep are shared steps that wait for the screen or dialog to settle before they
 * return.
 */
package app.beneficiary;

import static app.beneficiary.Steps.assertShown;
import static app.beneficiary.Steps.find;
import static app.beneficiary.Steps.next;
import static app.beneficiary.Steps.openList;
import static app.beneficiary.Steps.receivers;
import static app.beneficiary.Steps.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Screens.startBackOffice;
import static testsupport.Screens.type;
import static testsupport.Screens.waitFor;

import android.content.DialogInterface;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import backoffice.BackOffice;

import com.google.android.material.textfield.TextInputLayout;
import com.welvevik.com.ui.beneficiaryActivities.BeneficiaryDetailActivity;
import com.welvevik.com.ui.beneficiaryActivities.BeneficiaryListActivity;

import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import welvevik.com.R;
import welvevik.com.ui.beneficiary.AddBeneficiryFragments.BeneficiaryActivity;
import welvevik.com.ui.beneficiary.EditBeneficiaryFragments.EditBenefeciaryActivity;

@RunWith(RobolectricTestRunner.class)
public class BeneficiariesTest {
    private BackOffice backOffice;

    @Before
    public void start() throws Exception {
        backOffice = startBackOffice(0);
    }

    @After
    public void stop() {
        backOffice.stop();
    }

    /** From the list, a tap on the named row opens its details, loaded. */
    static BeneficiaryDetailActivity details(BeneficiaryListActivity list, String name) throws InterruptedException {
        RecyclerView rows = list.findViewById(R.id.benef_listRecyclerView);
        row(rows, find(rows, R.id.benef_name, name)).performClick();
        BeneficiaryDetailActivity details = next(list, BeneficiaryDetailActivity.class);
        // The wait ends only when the profile name matches, so the fields are loaded when the test
        // reads them.
        waitFor("the details", () -> name.equals(((TextView) details.findViewById(R.id.txt_ProfileName)).getText().toString()));
        return details;
    }

    static void ok(String title) throws InterruptedException {
        // The wait needs an AlertDialog that is showing.
        waitFor(title, () -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the work the click posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aTapOnARowShowsItsDetails() throws Exception {
        BeneficiaryDetailActivity details = details(openList(), "Juan Dela Cruz");
        assertShown(details, R.id.txt_receiverId, "5001");
        assertShown(details, R.id.txt_relation, "Brother");
        assertShown(details, R.id.txt_cityTown, "Quezon City");
        assertShown(details, R.id.txt_bankName, "BDO Unibank");
        assertShown(details, R.id.txt_accountNo, "001234567890");
        // The exact text is asserted, spaces included.
        assertShown(details, R.id.txt_telephone, "  -  ");
    }

    @Test
    public void editInThreeStepsKeepsTheBank() throws Exception {
        BeneficiaryDetailActivity details = details(openList(), "Juan Dela Cruz");
        details.findViewById(R.id.txt_edit).performClick();
        EditBenefeciaryActivity edit = next(details, EditBenefeciaryActivity.class);
        // The edit screen starts with Juan's stored values, so only the changed fields are typed.
        waitFor("the pre-filled names", () -> "Juan".equals(((TextInputLayout) edit.findViewById(R.id.etFirstName)).getEditText().getText().toString()));
        type(edit, R.id.etLastName, "Cruz");
        edit.findViewById(R.id.btn_next).performClick();
        waitFor("the contact step", () -> edit.findViewById(R.id.etAddress) != null);
        assertEquals("12 Rizal Street", ((TextInputLayout) edit.findViewById(R.id.etAddress)).getEditText().getText().toString());
        type(edit, R.id.etCity, "Makati");
        edit.findViewById(R.id.btn_next).performClick();
        waitFor("the bank step", () -> edit.findViewById(R.id.etBank) != null);
        // The bank step shows the stored bank's name. Left untouched, it keeps Bank_id BDO in the
        // update.
        assertEquals("BDO Unibank", ((TextInputLayout) edit.findViewById(R.id.etBank)).getEditText().getText().toString());
        type(edit, R.id.etBranch, "Makati Avenue");
        edit.findViewById(R.id.btn_create_benef).performClick();
        // The update is answered with a dialog that must be accepted before the record is read.
        ok("the update's answer");
        Map<String, String> juan = receivers(backOffice).get("5001");
        assertEquals("Cruz", juan.get("Lastname"));
        assertEquals("Makati", juan.get("City"));
        assertEquals("Makati Avenue", juan.get("Bank_branch"));
        assertEquals("BDO", juan.get("Bank_id"));
        // Accepting it leads to the list, still two rows, now with the new last name.
        BeneficiaryListActivity list = next(edit, BeneficiaryListActivity.class);
        RecyclerView rows = list.findViewById(R.id.benef_listRecyclerView);
        waitFor("the list", () -> rows.getAdapter().getItemCount() == 2);
        assertTrue(find(rows, R.id.benef_name, "Juan Cruz") >= 0);
    }

    /** From Juan's details to the edit flow's contact step. */
    static EditBenefeciaryActivity editContactStep() throws InterruptedException {
        BeneficiaryDetailActivity details = details(openList(), "Juan Dela Cruz");
        details.findViewById(R.id.txt_edit).performClick();
        EditBenefeciaryActivity edit = next(details, EditBenefeciaryActivity.class);
        waitFor("the pre-filled names", () -> "Juan".equals(((TextInputLayout) edit.findViewById(R.id.etFirstName)).getEditText().getText().toString()));
        // Next is pressed on the names step with Juan's values unchanged.
        edit.findViewById(R.id.btn_next).performClick();
        waitFor("the contact step", () -> edit.findViewById(R.id.etAddress) != null);
        return edit;
    }

    @Test
    public void editRefusesAPostalCodeOtherThanFourDigits() throws Exception {
        EditBenefeciaryActivity edit = editContactStep();
        // Letters are typed where the postal code belongs. The error and the missing bank step
        // show that the contact step refused them.
        type(edit, R.id.etPostalCode, "Rizal");
        edit.findViewById(R.id.btn_next).performClick();
        assertEquals(edit.getString(R.string.invalid_string_postal), ((TextInputLayout) edit.findViewById(R.id.etPostalCode)).getError().toString());
        assertNull(edit.findViewById(R.id.etBank));
    }

    @Test
    public void backOnTheEditBankStepReturnsToTheContactStep() throws Exception {
        EditBenefeciaryActivity edit = editContactStep();
        edit.findViewById(R.id.btn_next).performClick();
        waitFor("the bank step", () -> edit.findViewById(R.id.etBank) != null);
        edit.findViewById(R.id.btn_back).performClick();
        // Both conditions are checked together, so the wait ends only when the bank step is gone
        // and the contact step is back.
        waitFor("the contact step again", () -> edit.findViewById(R.id.etBank) == null && edit.findViewById(R.id.etAddress) != null);
        assertFalse(edit.isFinishing());
    }

    @Test
    public void detailsOfABeneficiaryGoneFromTheBackOfficeShowTheRefusal() throws Exception {
        BeneficiaryListActivity list = openList();
        // The record is removed after the list has loaded, so Ana's row is still there but the
        // details request is refused.
        receivers(backOffice).remove("5002");
        RecyclerView rows = list.findViewById(R.id.benef_listRecyclerView);
        row(rows, find(rows, R.id.benef_name, "Ana Reyes")).performClick();
        BeneficiaryDetailActivity details = next(list, BeneficiaryDetailActivity.class);
        // The refusal appears as a snackbar, found by the Material library's snackbar text id.
        waitFor("the refusal", () -> details.findViewById(com.google.android.material.R.id.snackbar_text) != null);
        assertEquals("Unknown beneficiary", ((TextView) details.findViewById(com.google.android.material.R.id.snackbar_text)).getText().toString());
    }

    @Test
    public void deleteFromTheDetails() throws Exception {
        BeneficiaryDetailActivity details = details(openList(), "Ana Reyes");
        details.findViewById(R.id.txt_delete).performClick();
        // The newest dialog is the confirmation, and it names the beneficiary.
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(((TextView) confirm.findViewById(android.R.id.message)).getText().toString().contains("Ana Reyes"));
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // A different latest dialog means the deletion's answer has arrived; ok then accepts it.
        waitFor("the deletion", () -> ShadowDialog.getLatestDialog() != confirm);
        ok("the deletion's answer");
        assertNull(receivers(backOffice).get("5002"));
        // Accepting the answer closes the details screen.
        assertTrue(details.isFinishing());
    }

    @Test
    public void deleteFromTheListWithALongPress() throws Exception {
        BeneficiaryListActivity list = openList();
        RecyclerView rows = list.findViewById(R.id.benef_listRecyclerView);
        // A long press on the row asks for confirmation in an AlertDialog.
        row(rows, find(rows, R.id.benef_name, "Ana Reyes")).performLongClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("the deletion", () -> ShadowDialog.getLatestDialog() != confirm);
        ok("the deletion's answer");
        assertFalse(receivers(backOffice).containsKey("5002"));
        // The list is started again after the deletion, and the new one shows the single remaining
        // row.
        BeneficiaryListActivity again = next(list, BeneficiaryListActivity.class);
        RecyclerView left = again.findViewById(R.id.benef_listRecyclerView);
        waitFor("the list", () -> left.getAdapter().getItemCount() == 1);
    }

    @Test
    public void anEmptyFirstNameIsRefused() throws Exception {
        BeneficiaryListActivity list = openList();
        list.findViewById(R.id.ic_add_placeholder).performClick();
        BeneficiaryActivity add = next(list, BeneficiaryActivity.class);
        type(add, R.id.etLastName, "Garcia");
        add.findViewById(R.id.btn_next).performClick();
        // The message is the app's empty_field string, the same one the login form uses for an
        // empty password.
        assertEquals(add.getString(R.string.empty_field), ((TextInputLayout) add.findViewById(R.id.etFirstName)).getError().toString());
        assertNull(add.findViewById(R.id.etAddress));
    }
}
