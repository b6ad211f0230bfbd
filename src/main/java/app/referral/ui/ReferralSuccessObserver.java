/*
 * Handles the result of submitting a referral on ReferalActivity. On SUCCESS with a ReferResponse
 * it opens ReferSuccessActivity, passing the response under "success" and the etReferedName text
 * under "name", then finishes the referral screen. Success without such data shows a
 * data_not_found toast. FAILED shows the message in an error snackbar on referLayout. Null results
 * and other statuses do nothing.
 */
package app.referral.ui;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import app.util.FormUtils;

import com.google.android.material.textfield.TextInputLayout;
import com.welvevik.com.ui.refererence.ReferSuccessActivity;
import com.welvevik.com.ui.refererence.ReferalActivity;

import app.ids.ViewIds;
import app.network.AppUtilsKt;
import app.referral.model.ReferResponse;

import app.common.ApiResult;

import welvevik.com.R;

public final class ReferralSuccessObserver<T> implements Observer<ApiResult<Object>> {
    public final ReferalActivity activity;

    public ReferralSuccessObserver(ReferalActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(ApiResult<Object> result) {
        if (result != null && result.status != null) {
            switch (result.status) {
                case SUCCESS:
                    Object response = result.data;
                    if (response != null && response instanceof ReferResponse) {
                        ReferResponse referResponse = (ReferResponse) response;
                        Intent intent = new Intent(activity, ReferSuccessActivity.class);
                        // putExtra with this object compiles only because ReferResponse is
                        // Serializable or Parcelable, and the next screen reads it back under
                        // "success".
                        intent.putExtra("success", referResponse);
                        TextInputLayout textInputLayout = (TextInputLayout) activity.findViewCached(ViewIds.etReferedName);
                        // The name is read from the field when the result arrives, so it is
                        // whatever text the field holds at that moment.
                        intent.putExtra("name", FormUtils.getText(textInputLayout).toString());
                        activity.startActivity(intent);
                        // Finishing after startActivity takes the referral form off the back
                        // stack, so back from the success screen does not return to it.
                        activity.finish();
                    } else {
                        Toast.makeText(activity, R.string.data_not_found, Toast.LENGTH_SHORT).show();
                    }

                    break;
                case FAILED:
                    AppUtilsKt.showErrorSnackbar(activity, (LinearLayout) activity.findViewCached(ViewIds.referLayout), String.valueOf(result.message));
                    break;
            }
        }

    }
}
