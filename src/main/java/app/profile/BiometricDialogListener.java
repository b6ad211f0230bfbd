/*
 * Handles the four button choices of the biometric-login dialogs that ProfileFragment shows when
 * its fingerprint switch is tapped, with the int option given at construction choosing the action.
 * Options 0 and 2 write or clear the saved email, password and enable flag in the "Biometrics"
 * preferences, while 1 and 3 only put the switch back to the state it had before the tap. Every
 * branch dismisses the dialog and reaches the switch through the fragment's view cache, so the
 * fragment's view must still exist when a button is pressed.
 */
package app.profile;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.google.android.material.switchmaterial.SwitchMaterial;

import app.ids.ViewIds;

public final class BiometricDialogListener implements android.content.DialogInterface.OnClickListener {
    /**
     * 0 confirms enabling, 1 declines enabling, 2 confirms disabling, 3 declines disabling; any
     * other value goes to the default branch and throws.
     */
    public final int option;
    /**
     * Kept as Object and cast to ProfileFragment on each click, so passing any other type fails
     * with a ClassCastException at click time, not at construction.
     */
    public final java.lang.Object fragment;
    
    @java.lang.Override()
    public final void onClick(DialogInterface dialog, int which) {
        ProfileFragment profileFragment = (ProfileFragment) fragment;
        switch (option) {
            case 0: {
                // Remember the current credentials for biometric login
                Context context = profileFragment.getContext();
                SharedPreferences sharedPreferences = context.getSharedPreferences("Biometrics", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString("Touch_Email", profileFragment.email);
                editor.putString("Touch_Password", profileFragment.password);
                editor.putString("Biometrics_enable", "true");
                // apply() queues the disk write in the background, so the dialog closes without
                // waiting for it.
                editor.apply();
                ((SwitchMaterial) profileFragment._$_findCachedViewById(ViewIds.switchFinger)).setChecked(true);
                dialog.dismiss();
                return;
            }
            // The user's tap had just checked the switch; refusing to save credentials unchecks it
            // again so it matches the unchanged preferences.
            case 1:
                ((SwitchMaterial) profileFragment._$_findCachedViewById(ViewIds.switchFinger)).setChecked(false);
                dialog.dismiss();
                return;
            case 2: {
                // Forget the stored credentials and disable biometric login
                Context context = profileFragment.getContext();
                SharedPreferences sharedPreferences = context.getSharedPreferences("Biometrics", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                // Credentials are overwritten with empty strings instead of being removed, so the
                // keys stay present with blank values.
                editor.putString("Touch_Email", "");
                editor.putString("Touch_Password", "");
                editor.putString("Biometrics_enable", "false");
                editor.apply();
                ((SwitchMaterial) profileFragment._$_findCachedViewById(ViewIds.switchFinger)).setChecked(false);
                dialog.dismiss();
                return;
            }
            // The user's tap had just unchecked the switch; keeping biometrics on checks it again.
            case 3:
                ((SwitchMaterial) profileFragment._$_findCachedViewById(ViewIds.switchFinger)).setChecked(true);
                dialog.dismiss();
                return;
            default:
                throw null;
        }
    }
    
    public BiometricDialogListener(int option, java.lang.Object fragment) {
        super();
        this.option = option;
        this.fragment = fragment;
    }
}
