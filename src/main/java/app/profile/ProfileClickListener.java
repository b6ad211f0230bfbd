/*
 * Handles taps on the profile screen's controls, with one instance per control and the int option
 * choosing the action. Options 0 to 4 each open another activity with a left-push transition, 5
 * either opens KYC update or shows a submitted-documents notice, 6 asks for logout confirmation,
 * and 7 reports that biometrics are unsupported and unchecks the switch. Every branch reads state
 * from the ProfileFragment passed in, so its fields must already be loaded by onViewCreated before
 * any tap arrives.
 */
package app.profile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.welvevik.com.ui.profile.ChangePasswordActivity;
import com.welvevik.com.ui.profile.EditProfileActivity;
import com.welvevik.com.ui.profile.MarketingPrefernceActivity;
import com.welvevik.com.ui.refererence.ReferalActivity;
import com.welvevik.com.ui.refererence.ReferalHistoryActivity;

import app.ids.ViewIds;
import welvevik.com.R;
import welvevik.com.ui.kycVerification.KycUpdateActivity;

public final class ProfileClickListener implements android.view.View.OnClickListener {
    /**
     * The option number for each control is assigned in ProfileFragment.onViewCreated; a value
     * outside 0 to 7 reaches the default branch and throws.
     */
    public final int option;
    /**
     * Held as Object and cast to ProfileFragment in every branch, so any other type fails with a
     * ClassCastException when the control is tapped.
     */
    public final java.lang.Object fragment;
    
    @java.lang.Override()
    public final void onClick(View view) {
        switch (option) {
            case 0: {
                Intent intent = new Intent(((ProfileFragment) fragment).getActivity(), ChangePasswordActivity.class);
                ((ProfileFragment) fragment).startActivity(intent);
                Activity activity = ((ProfileFragment) fragment).getActivity();
                // overridePendingTransition must come right after startActivity to apply to that
                // launch; getActivity() is null once the fragment is detached, so the fragment
                // must still be attached.
                activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                return;
            }
            case 1: {
                Intent intent = new Intent(((ProfileFragment) fragment).getActivity(), EditProfileActivity.class);
                ((ProfileFragment) fragment).startActivity(intent);
                Activity activity = ((ProfileFragment) fragment).getActivity();
                activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                return;
            }
            case 2: {
                Intent intent = new Intent(((ProfileFragment) fragment).getActivity(), MarketingPrefernceActivity.class);
                ((ProfileFragment) fragment).startActivity(intent);
                Activity activity = ((ProfileFragment) fragment).getActivity();
                activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                return;
            }
            case 3: {
                Intent intent = new Intent(((ProfileFragment) fragment).getActivity(), ReferalActivity.class);
                ((ProfileFragment) fragment).startActivity(intent);
                Activity activity = ((ProfileFragment) fragment).getActivity();
                activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                return;
            }
            case 4: {
                Intent intent = new Intent(((ProfileFragment) fragment).getActivity(), ReferalHistoryActivity.class);
                ((ProfileFragment) fragment).startActivity(intent);
                Activity activity = ((ProfileFragment) fragment).getActivity();
                activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                return;
            }
            case 5: {
                // String.valueOf keeps the log calls from failing if either field were null.
                Log.i("iskycr", String.valueOf(((ProfileFragment) fragment).isKycRequested));
                Log.i("iskycc", String.valueOf(((ProfileFragment) fragment).kyc));
                // KYC update opens only when both flags are exactly "n"; for example kyc "n" with
                // isKycRequested "y" shows the notice instead, and empty values from missing
                // preferences also lead to the notice.
                if ("n".equals(((ProfileFragment) fragment).isKycRequested)
                        && "n".equals(((ProfileFragment) fragment).kyc)) {
                    Intent intent = new Intent(((ProfileFragment) fragment).getActivity(), KycUpdateActivity.class);
                    ((ProfileFragment) fragment).startActivity(intent);
                } else {
                    Activity activity = ((ProfileFragment) fragment).getActivity();
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setTitle("Documents Submitted Successfully!");
                    builder.setMessage("Your documents required for KYC has been received and under review. In the meantime, you should receive an e-mail when complete.");
                    builder.setCancelable(false);
                    // setCancelable(false) blocks back-press and outside taps, so the OK button is
                    // the only way to close this notice.
                    builder.setPositiveButton(((ProfileFragment) fragment).getString(R.string.ok), DismissNoticeListener.INSTANCE);
                    builder.show();
                }
                return;
            }
            case 6: {
                ProfileFragment profileFragment = (ProfileFragment) fragment;
                Context context = profileFragment.getContext();
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle("ALERT!!");
                builder.setMessage("Are you Sure, you want to LogOut?");
                builder.setCancelable(false);
                builder.setNegativeButton(profileFragment.getString(R.string.cancel), DismissWarningListener.INSTANCE);
                // Only the positive button's listener receives the fragment; the negative button
                // uses a shared singleton that carries no state.
                builder.setPositiveButton(profileFragment.getString(R.string.yes), new LogoutConfirmListener(profileFragment));
                builder.show();
                return;
            }
            case 7: {
                // Reuses the single Snackbar built in onViewCreated, replacing its text each time
                // before showing it.
                Snackbar snackbar = ((ProfileFragment) fragment).snackbar;
                snackbar.setText("Your device dosen't support Touch ID.");
                snackbar.show();
                SwitchMaterial switchFinger = (SwitchMaterial) ((ProfileFragment) fragment)._$_findCachedViewById(ViewIds.switchFinger);
                // This option is attached only when Biometrics_support is "false", so a tap that
                // has just checked the switch is undone here.
                switchFinger.setChecked(false);
                return;
            }
            default:
                throw null;
        }
    }
    
    public ProfileClickListener(int option, java.lang.Object fragment) {
        super();
        this.option = option;
        this.fragment = fragment;
    }
}
