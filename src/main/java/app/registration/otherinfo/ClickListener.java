/*
 * Handles the clicks on the other-info registration screen, with one class serving six views: the
 * index given at construction picks the action, and the owner is cast to OtherInfoFragment in
 * every branch, whose fields the actions read and write. Indexes 2 and 3 share one bottom sheet
 * and recycler view, each swapping in its own adapter, item listener and lookup request. Index 1
 * validates the form, copies it into the sign-up view model's shared request and submits it.
 * Indexes 4 and 5 open a web page, and 0 goes back.
 */
package app.registration.otherinfo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.billpay.exchange.SignUpRequest;
import app.ids.ViewIds;
import app.ui.progress.ProgressDialogFragment;
import com.welvevik.com.ui.singlepages.WebServiceActivity;

import app.util.FormUtils;

import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.analytics.FirebaseAnalytics;

import welvevik.com.R;

public final class ClickListener implements View.OnClickListener {
    /**
     * Selects the action in onClick; OtherInfoFragment passes 0 for its back image, 1 for
     * register, 2 for occupation, 3 for how-heard, 4 for terms and 5 for privacy policy.
     */
    public final int index;
    /**
     * Held as Object but cast to OtherInfoFragment in every branch, so any other owner type fails
     * with a ClassCastException on click.
     */
    public final Object owner;

    @Override
    public final void onClick(View view) {
        // The nested inequality tests act as a switch: index 0 skips all of them and reaches the
        // back navigation at the end, index 1 falls out at the validation block, and so on inward.
        if (index != 0) {
            boolean isValid = true;
            if (index != 1) {
                if (index != 2) {
                    if (index != 3) {
                        if (index != 4) {
                            if (index != 5) {
                                // Any index outside 0 to 5 ends here, and throwing null raises a
                                // NullPointerException.
                                throw null;
                            }
                            Intent intent = new Intent(((OtherInfoFragment) this.owner).getActivity(), WebServiceActivity.class);
                            intent.putExtra("title", "PRIVACY POLICY");
                            // The page is given by the url extra, while the data extra is left
                            // empty.
                            intent.putExtra("data", "");
                            intent.putExtra("url", "https://remitapp.example/privacy-policy/");
                            ((OtherInfoFragment) this.owner).startActivity(intent);
                            return;
                        }
                        Intent intent = new Intent(((OtherInfoFragment) this.owner).getActivity(), WebServiceActivity.class);
                        intent.putExtra("title", "TERMS OF SERVICE");
                        intent.putExtra("data", "");
                        intent.putExtra("url", "https://remitapp.example/terms-and-conditions/");
                        ((OtherInfoFragment) this.owner).startActivity(intent);
                        return;
                    }
                    ProgressDialogFragment loading = ((OtherInfoFragment) this.owner).getLf();
                    FragmentActivity activity = ((OtherInfoFragment) this.owner).getActivity();
                    // The loading dialog goes up before the catalogue request so the sheet's list
                    // can fill while it shows.
                    loading.show(activity.getSupportFragmentManager(), "How hear Dropdown");
                    OtherInfoFragment fragment = (OtherInfoFragment) this.owner;
                    fragment.catlogueLookUpViewModel.requestByFlag(fragment.agentCode, fragment.userID, "HOW", "");
                    // The how-heard lookup sends flag HOW and watches getBankResult, while the
                    // occupation branch sends flag o and watches getCatalogueResult.
                    fragment.catlogueLookUpViewModel.getBankResult().observe(fragment, new HowObserver(fragment));
                    fragment.bottomSheetDialog.show();
                    TextView textView = fragment.bottomSheetDialog.findViewById(ViewIds.titleTextView);
                    textView.setText(fragment.getString(R.string.how_know));
                    // The recycler and bottom sheet are shared with the occupation branch, so
                    // setting the adapter here decides which list the sheet shows and which
                    // listener gets the picked item.
                    fragment.recyclerView.setAdapter(fragment.howListAdapter);
                    fragment.howListAdapter.itemClickListener = new HowHearListener(fragment);
                    return;
                }
                ProgressDialogFragment loading = ((OtherInfoFragment) this.owner).getLf();
                FragmentActivity activity = ((OtherInfoFragment) this.owner).getActivity();
                loading.show(activity.getSupportFragmentManager(), "occupation Dropdown");
                OtherInfoFragment fragment = (OtherInfoFragment) this.owner;
                // Unlike the how-heard branch, this branch shows the sheet before requesting and
                // observing the list.
                fragment.bottomSheetDialog.show();
                fragment.catlogueLookUpViewModel.requestByFlag(fragment.agentCode, fragment.userID, "o", "");
                fragment.catlogueLookUpViewModel.getCatalogueResult().observe(fragment, new OccupationObserver(fragment));
                TextView textView = fragment.bottomSheetDialog.findViewById(ViewIds.titleTextView);
                textView.setText(fragment.getString(R.string.select_occupation));
                fragment.recyclerView.setAdapter(fragment.whoListAdapter);
                fragment.whoListAdapter.itemClickListener = new OccupationListener(fragment);
                return;
            }
            // Errors are cleared first so a message from an earlier tap does not stay on a field
            // that is now filled.
            OtherInfoFragment fragment = (OtherInfoFragment) this.owner;
            ((TextInputLayout) fragment.findCachedViewById(ViewIds.etHowHear)).setError(null);
            ((TextInputLayout) fragment.findCachedViewById(ViewIds.etOccupation)).setError(null);
            ((TextInputLayout) fragment.findCachedViewById(ViewIds.et_sourceof_Income)).setError(null);
            // The checks form an else chain, so only the first empty field gets an error and
            // focus; with occupation and how-heard both empty, only occupation is marked.
            if (FormUtils.getText((TextInputLayout) fragment.findCachedViewById(ViewIds.etOccupation)).length() == 0) {
                ((TextInputLayout) fragment.findCachedViewById(ViewIds.etOccupation)).setError(fragment.getString(R.string.empty_field));
                ((TextInputLayout) fragment.findCachedViewById(ViewIds.etOccupation)).requestFocus();
                isValid = false;
            } else {
                if (FormUtils.getText((TextInputLayout) fragment.findCachedViewById(ViewIds.etHowHear)).length() == 0) {
                    ((TextInputLayout) fragment.findCachedViewById(ViewIds.etHowHear)).setError(fragment.getString(R.string.empty_field));
                    ((TextInputLayout) fragment.findCachedViewById(ViewIds.etHowHear)).requestFocus();
                    isValid = false;
                } else {
                    // Source of income is required only while it is shown.
                    if (((TextInputLayout) fragment.findCachedViewById(ViewIds.et_sourceof_Income)).getVisibility() == View.VISIBLE) {
                        // A hidden source-of-income field is skipped, so it can be empty and the
                        // form still passes.
                        if (FormUtils.getText((TextInputLayout) fragment.findCachedViewById(ViewIds.et_sourceof_Income)).length() == 0) {
                            ((TextInputLayout) fragment.findCachedViewById(ViewIds.et_sourceof_Income)).setError(fragment.getString(R.string.empty_field));
                            ((TextInputLayout) fragment.findCachedViewById(ViewIds.et_sourceof_Income)).requestFocus();
                            isValid = false;
                        }
                    }
                }
            }
            if (isValid) {
                // The request is the view model's shared form data, so these writes change the
                // object other steps read.
                SignUpRequest request = fragment.signUpViewModel.formData;
                // With occupation exactly Others, occupationOther takes the source-of-income text;
                // for any other occupation it is sent empty.
                if ("Others".equals(FormUtils.getText((TextInputLayout) fragment.findCachedViewById(ViewIds.etOccupation)))) {
                    request.occupation = FormUtils.getText((TextInputLayout) fragment.findCachedViewById(ViewIds.etOccupation));
                    request.occupationOther = FormUtils.getText((TextInputLayout) fragment.findCachedViewById(ViewIds.et_sourceof_Income));
                } else {
                    request.occupation = FormUtils.getText((TextInputLayout) fragment.findCachedViewById(ViewIds.etOccupation));
                    request.occupationOther = "";
                }
                request.howHeard = FormUtils.getText((TextInputLayout) fragment.findCachedViewById(ViewIds.etHowHear));
                // A consent flag is "y" while its box is checked and empty otherwise, so a box
                // unticked after an earlier tap is sent as withdrawn.
                fragment.accept_email = ((CheckBox) fragment.findCachedViewById(ViewIds.chkbox_email)).isChecked() ? "y" : "";
                // Each consent value is stored both on the fragment and in the request, so the two
                // stay equal after a submit.
                request.acceptEmail = fragment.accept_email;
                fragment.accept_sms = ((CheckBox) fragment.findCachedViewById(ViewIds.chkbox_sms)).isChecked() ? "y" : "";
                request.acceptSms = fragment.accept_sms;
                fragment.accept_telephone = ((CheckBox) fragment.findCachedViewById(ViewIds.chkbox_telephone)).isChecked() ? "y" : "";
                request.acceptTelephone = fragment.accept_telephone;
                request.additionalInfo = "";
                // Opt-out is not read from a checkbox; it copies the fragment's field, which its
                // constructor sets to empty and never changes.
                request.acceptOptOut = fragment.accept_opt_out;
                // The second row of boxes feeds the fields ending in 1, using the same y-or-empty
                // rule as the first row.
                fragment.accept_sms2 = ((CheckBox) fragment.findCachedViewById(ViewIds.chkbox_sms1)).isChecked() ? "y" : "";
                request.acceptSms1 = fragment.accept_sms2;
                fragment.accept_email2 = ((CheckBox) fragment.findCachedViewById(ViewIds.chkbox_email1)).isChecked() ? "y" : "";
                request.acceptEmail1 = fragment.accept_email2;
                fragment.accept_telephone2 = ((CheckBox) fragment.findCachedViewById(ViewIds.chkbox_telephone1)).isChecked() ? "y" : "";
                request.acceptTelephone1 = fragment.accept_telephone2;
                // The platform, version and flag i are fixed values sent with every sign-up.
                request.mobileOs = "android";
                request.version = "2.2.0";
                request.flag = "i";
                FirebaseAnalytics instance = FirebaseAnalytics.getInstance(fragment.getActivity());
                Bundle bundle = new Bundle();
                bundle.putString("item_id", "confirm_registration_page");
                bundle.putString("item_name", "Confirm Registration");
                bundle.putString("content_type", "confirm registration");
                // The analytics event is logged on each valid tap, before the request is sent, so
                // repeated taps log it again.
                instance.logEvent("confirm_registration", bundle);
                // This is the same dialog getLf returns, read straight from the field.
                ProgressDialogFragment loading = fragment.lf;
                FragmentActivity activity = fragment.getActivity();
                loading.show(activity.getSupportFragmentManager(), "Sign UP");
                // The request is submitted before the observer check below, so the first submit
                // happens before ResultObserver is attached.
                fragment.signUpViewModel.submitSignUp();
                // The first tap registers the one ResultObserver that handles every answer.
                if (!fragment.signUpViewModel.signUpResult.hasObservers()) {
                    fragment.signUpViewModel.signUpResult.observe(fragment, new ResultObserver(fragment));
                }
            }
            return;
        }
        FragmentManager manager = ((OtherInfoFragment) this.owner).getFragmentManager();
        // With an empty back stack the tap does nothing, so the back image never closes the
        // activity from here.
        if (manager.getBackStackEntryCount() > 0) {
            manager.popBackStack();
            Activity activity = ((OtherInfoFragment) this.owner).getActivity();
            // Sets the slide-right animation for the pop that was just requested.
            activity.overridePendingTransition(R.anim.push_right_out, R.anim.push_right_in);
        }
    }

    /**
     * Each view gets its own instance, and the constructor checks neither value, so a bad index
     * shows only when the view is clicked.
     */
    public ClickListener(int i, Object obj) {
        this.index = i;
        this.owner = obj;
    }
}
