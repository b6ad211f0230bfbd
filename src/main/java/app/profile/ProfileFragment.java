/*
 * Shows the signed-in customer's profile: name, email and KYC status read from several
 * SharedPreferences files, plus links to other screens, logout and a fingerprint-login switch.
 * onViewCreated loads the preferences into public fields, fills the views and wires each control
 * to a ProfileClickListener with its option number; those listeners and BiometricDialogListener
 * read the fields back later. Views are found through an id cache that lives from onViewCreated
 * until onDestroyView, so the listeners work only while the view exists. The switch's behaviour
 * depends on the stored Biometrics_support flag: unsupported devices get a warning, others get a
 * confirmation dialog.
 */
package app.profile;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.switchmaterial.SwitchMaterial;

import app.ids.ViewIds;
import app.login.LoginViewModel;
import app.remit.soap.UserViewModel;
import welvevik.com.R;

public final class ProfileFragment extends androidx.fragment.app.Fragment {
    /**
     * Maps a boxed Integer view id to the View found for it; created lazily and cleared in
     * onDestroyView so a recreated view never receives the old view's children.
     */
    public java.util.HashMap _$_findViewCache;
    /**
     * Obtained in onCreateView with this fragment as the ViewModel owner.
     */
    public LoginViewModel logoutViewModel;
    public java.lang.String fname = "";
    public java.lang.String lname = "";
    public java.lang.String name = "";
    /**
     * Read by BiometricDialogListener, which stores it as Touch_Email when the user saves
     * credentials.
     */
    public java.lang.String email = "";
    public java.lang.String kyc = "";
    public java.lang.String kycstatus = "";
    /**
     * kyc and isKycRequested hold raw preference strings; only the exact values "y" and "n" are
     * tested, and empty means the key was absent.
     */
    public java.lang.String isKycRequested = "";
    public java.lang.String cusId = "";
    public java.lang.String processId = "";
    public java.lang.String agentCode = "";
    public java.lang.String userID = "";
    /**
     * Comes from the "Rememberme" preferences rather than LoginPreferences, so it is empty if no
     * password was remembered; BiometricDialogListener saves it as Touch_Password.
     */
    public java.lang.String password = "";
    public java.lang.String touchId = "";
    public java.lang.String deviceSupport = "";
    /**
     * Built once per view in onViewCreated and reused by ProfileClickListener option 7.
     */
    public Snackbar snackbar;
    
    // Looks up a view of the current layout by id and caches it until the view is destroyed.
    public View _$_findCachedViewById(int id) {
        if (_$_findViewCache == null) {
            _$_findViewCache = new java.util.HashMap();
        }
        View view = (View) _$_findViewCache.get(id);
        // A null entry counts as a miss, so an id absent from the layout is searched for again on
        // every call.
        if (view == null) {
            View root = getView();
            // Before onCreateView has returned a view, or after it is destroyed, there is no root,
            // so callers get null and nothing is cached.
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            _$_findViewCache.put(id, view);
        }
        return view;
    }
    
    @java.lang.Override()
    public void onCreateContextMenu(android.view.ContextMenu menu, android.view.View v,
            android.view.ContextMenu.ContextMenuInfo menuInfo) {
        // Context-menu creation is handed to the host activity; requireActivity() throws if the
        // fragment is not attached.
        requireActivity().onCreateContextMenu(menu, v, menuInfo);
    }
    
    @java.lang.Override()
    public android.view.View onCreateView(android.view.LayoutInflater inflater,
            android.view.ViewGroup container, android.os.Bundle savedInstanceState) {
        // ViewModelProvider(this) scopes both models to this fragment, so they survive
        // configuration changes but end with the fragment.
        logoutViewModel = new ViewModelProvider(this).get(LoginViewModel.class);
        UserViewModel userViewModel = new ViewModelProvider(this).get(UserViewModel.class);
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_profile_main, container, false);
    }
    
    @java.lang.Override()
    public void onDestroyView() {
        super.onDestroyView();
        // The cache outlives the view, so clearing it here stops views of the destroyed layout
        // from being returned after the view is recreated.
        if (_$_findViewCache != null) {
            _$_findViewCache.clear();
        }
    }
    
    @java.lang.Override()
    public void onViewCreated(android.view.View view, android.os.Bundle savedInstanceState) {
        // getView() is non-null here because onViewCreated runs only after onCreateView has
        // returned the view.
        snackbar = Snackbar.make(getView(), "", Snackbar.LENGTH_SHORT);
        ((TextView) _$_findCachedViewById(ViewIds.version_text)).setText("2.2.0");
        Activity activity = getActivity();
        SharedPreferences sharedPreferences = activity.getSharedPreferences("LoginPreferences", Context.MODE_PRIVATE);
        password = getActivity().getSharedPreferences("Rememberme", Context.MODE_PRIVATE).getString("Remember_Password", "");
        fname = sharedPreferences.getString("CustomerFirstName", "");
        String middleName = sharedPreferences.getString("CustomerMiddleName", "");
        lname = sharedPreferences.getString("CustomerLastName", "");
        email = sharedPreferences.getString("Email", "");
        kyc = sharedPreferences.getString("KYC_Completed", "");
        isKycRequested = sharedPreferences.getString("isKycRequested", "");
        cusId = sharedPreferences.getString("CustomerID", "");
        processId = sharedPreferences.getString("ProcessID", "");
        agentCode = sharedPreferences.getString("API_AGENT_CODE", "");
        userID = sharedPreferences.getString("API_USER_ID", "");
        // Both branches join first and last name with one space and leave the middle name out; for
        // example "Ann", "B", "Lee" gives "Ann Lee", and two empty names give a single space.
        if (fname.length() > 0 && String.valueOf(middleName).length() > 0 && lname.length() > 0) {
            name = fname + " " + lname;
        } else {
            name = fname + " " + lname;
        }
        // Only "y" counts as approved; "n", empty or any other value shows Not Approved.
        if ("y".equals(kyc)) {
            kycstatus = "Approved";
            ((TextView) _$_findCachedViewById(ViewIds.txt_kyc_status)).setTextColor(Color.parseColor("#49A19B"));
        } else {
            kycstatus = "Not Approved";
            ((TextView) _$_findCachedViewById(ViewIds.txt_kyc_status)).setTextColor(Color.parseColor("#fd477b"));
        }
        ((TextView) _$_findCachedViewById(ViewIds.txt_profile_name)).setText(name);
        ((TextView) _$_findCachedViewById(ViewIds.txt_profile_email)).setText(email);
        ((TextView) _$_findCachedViewById(ViewIds.txt_kyc_status)).setText(kycstatus);
        ((TextView) _$_findCachedViewById(ViewIds.txt_change_password)).setOnClickListener(new ProfileClickListener(0, this));
        ((MaterialButton) _$_findCachedViewById(ViewIds.btn_calculate)).setOnClickListener(new ProfileClickListener(1, this));
        ((TextView) _$_findCachedViewById(ViewIds.btn_marketing)).setOnClickListener(new ProfileClickListener(2, this));
        ((TextView) _$_findCachedViewById(ViewIds.btn_refer)).setOnClickListener(new ProfileClickListener(3, this));
        ((TextView) _$_findCachedViewById(ViewIds.btn_refer_history)).setOnClickListener(new ProfileClickListener(4, this));
        // The update-KYC action and the viewaction view are shown only when kyc is exactly "n"; an
        // empty value hides them as well.
        if ("n".equals(kyc)) {
            TextView updateKyc = (TextView) _$_findCachedViewById(ViewIds.txt_update_kyc);
            updateKyc.setVisibility(View.VISIBLE);
            View viewAction = _$_findCachedViewById(ViewIds.viewaction);
            viewAction.setVisibility(View.VISIBLE);
        } else {
            TextView updateKyc = (TextView) _$_findCachedViewById(ViewIds.txt_update_kyc);
            updateKyc.setVisibility(View.GONE);
            View viewAction = _$_findCachedViewById(ViewIds.viewaction);
            viewAction.setVisibility(View.GONE);
        }
        ((TextView) _$_findCachedViewById(ViewIds.txt_update_kyc)).setOnClickListener(new ProfileClickListener(5, this));
        ((MaterialButton) _$_findCachedViewById(ViewIds.btn_logout)).setOnClickListener(new ProfileClickListener(6, this));
        // The same "Biometrics" file that BiometricDialogListener writes, so the switch reflects
        // the last saved choice.
        SharedPreferences biometricPreferences = getActivity().getSharedPreferences("Biometrics", Context.MODE_PRIVATE);
        touchId = biometricPreferences.getString("Biometrics_enable", "");
        deviceSupport = biometricPreferences.getString("Biometrics_support", "");
        Log.i("Biometrics_enable", String.valueOf(touchId));
        Log.i("Biometrics_support", String.valueOf(deviceSupport));
        // Any value except "false", including empty when never set, counts as supported, and the
        // switch is checked only when Biometrics_enable is exactly "true".
        if (!"false".equals(deviceSupport)) {
            SwitchMaterial switchFinger = (SwitchMaterial) _$_findCachedViewById(ViewIds.switchFinger);
            switchFinger.setChecked(String.valueOf(touchId).equals("true"));
        }
        // Unsupported devices get option 7, which shows a message and forces the switch off after
        // each tap.
        if ("false".equals(deviceSupport)) {
            Log.i("Bioreached", "1");
            CompoundButton button = (SwitchMaterial) _$_findCachedViewById(ViewIds.switchFinger);
            if (button != null) {
                button.setOnClickListener(new ProfileClickListener(7, this));
            }
            SwitchMaterial switchFinger = (SwitchMaterial) _$_findCachedViewById(ViewIds.switchFinger);
            switchFinger.setChecked(false);
        } else {
            Log.i("Bioreached", "2");
            CompoundButton button = (SwitchMaterial) _$_findCachedViewById(ViewIds.switchFinger);
            if (button != null) {
                // The switch has already toggled when onClick runs, so isChecked() gives the new
                // state: checked means the user is turning biometrics on.
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View v) {
                        CompoundButton switchFinger = (SwitchMaterial) _$_findCachedViewById(ViewIds.switchFinger);
                        if (switchFinger.isChecked()) {
                            Context context = getContext();
                            AlertDialog.Builder builder = new AlertDialog.Builder(context);
                            builder.setTitle("Alert!!");
                            builder.setMessage("Do you want to save the Credentials for the Biometrics Login Next Time?");
                            builder.setCancelable(false);
                            // Positive saves credentials (option 0) and negative unchecks the
                            // switch again (option 1); without cancel, one of them must be chosen,
                            // keeping the switch and the preferences in step.
                            builder.setPositiveButton(getString(R.string.ok), new BiometricDialogListener(0, ProfileFragment.this));
                            builder.setNegativeButton(getString(R.string.no), new BiometricDialogListener(1, ProfileFragment.this));
                            builder.show();
                        } else {
                            Context context = getContext();
                            AlertDialog.Builder builder = new AlertDialog.Builder(context);
                            builder.setTitle("Alert!!");
                            builder.setMessage("Do you want to disable the Biometrics Login Next Time?");
                            builder.setCancelable(false);
                            // Positive clears the saved credentials (option 2) and negative checks
                            // the switch again (option 3).
                            builder.setPositiveButton(getString(R.string.ok), new BiometricDialogListener(2, ProfileFragment.this));
                            builder.setNegativeButton(getString(R.string.no), new BiometricDialogListener(3, ProfileFragment.this));
                            builder.show();
                        }
                    }
                });
            }
        }
    }
    
    @java.lang.Override()
    public void onActivityCreated(android.os.Bundle savedInstanceState) {
        // The toolbar belongs to the host activity's layout, which must contain ViewIds.toolbar
        // with a ViewIds.toolbar_title child, or the lookups return null.
        super.onActivityCreated(savedInstanceState);
        Activity activity = getActivity();
        Toolbar toolbar = (Toolbar) activity.findViewById(ViewIds.toolbar);
        ((TextView) toolbar.findViewById(ViewIds.toolbar_title)).setText("PROFILE");
    }
    
    /**
     * A public no-argument constructor lets the fragment manager re-create this fragment from
     * saved state.
     */
    public ProfileFragment() {
        super();
    }
}
