/*
 * Handles clicks for a SenderCountryActivity, with the branch chosen by the action code fixed at
 * construction. Both branches cast target to that activity, so any other target fails with a
 * ClassCastException. The continue branch forwards the activity's four public string fields to
 * RegisterActivity as Intent extras.
 */
package welvevik.com.ui.registration;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import app.ids.ViewIds;
import app.network.AppUtilsKt;

import com.welvevik.com.ui.registration.RegisterActivity;

// action 0 handles the back button, action 1 the continue button
public final class ButtonClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;
    @Override
    public final void onClick(View view) {
        if (action != 0) {
            if (action != 1) {
                // Any action other than 0 or 1 ends here, and throwing null raises a
                // NullPointerException.
                throw null;
            }
            SenderCountryActivity activity = (SenderCountryActivity) target;
            // An empty countryname, the activity's initial value, keeps the user on this screen
            // with an error snackbar.
            if ("".equals(activity.countryname)) {
                AppUtilsKt.showErrorSnackbar(activity, (RelativeLayout) activity._$_findCachedViewById(ViewIds.sendercountryview),
                        "Please select your country to continue.");
            } else {
                Intent intent = new Intent(activity, RegisterActivity.class);
                intent.putExtra("agentBranchcode", activity.agentBranchcode);
                intent.putExtra("countrycode", activity.countrycode);
                intent.putExtra("countryname", activity.countryname);
                intent.putExtra("mobile_placeholder", activity.mobile_placeholder);
                activity.startActivity(intent);
            }
            return;
        }
        SenderCountryActivity activity = (SenderCountryActivity) target;
        // The activity is finished first, and then its back-press dispatcher is also run.
        activity.finish();
        SenderCountryActivity.dispatchBackPressed(activity);
    }
    
    public ButtonClickListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }
}
