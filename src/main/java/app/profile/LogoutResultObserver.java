/*
 * Reacts to the logout result that LogoutConfirmListener requests. The ApiResult status ordinal
 * picks the branch: 0 closes the current activity and opens LoginActivity, and 1 shows a
 * non-cancelable alert with the server message. Any other ordinal, a null result or a null status
 * does nothing. The fragment supplies both the context and the activity.
 */
package app.profile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import com.welvevik.com.ui.login.LoginActivity;

import welvevik.com.R;

import androidx.lifecycle.Observer;

import app.common.ApiResult;
import kotlin.jvm.internal.Intrinsics;

public final class LogoutResultObserver<T> implements Observer {
    public final ProfileFragment fragment;

    public LogoutResultObserver(ProfileFragment profileFragment) {
        this.fragment = profileFragment;
    }

    @Override
    public void onChanged(Object value) {
        ApiResult.ResultStatus resultStatus;
        int ordinal;
        ApiResult result = (ApiResult) value;
        // Ordinal 1 is handled inside this first test. Ordinal 0 fails the test and lands in the
        // else branch, which re-checks result and status so that nulls are ignored.
        if (result != null && (resultStatus = result.status) != null && (ordinal = resultStatus.ordinal()) != 0) {
            if (ordinal == 1) {
                Context context = this.fragment.getContext();
                if (context != null) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setTitle("Alert!!");
                    builder.setMessage(result.message);
                    builder.setCancelable(false);
                    builder.setPositiveButton(this.fragment.getString(R.string.ok), DismissMessageListener.INSTANCE);
                    builder.show();
                    return;
                }
                Intrinsics.throwNpe();
                throw null;
            }
        } else if (result != null && result.status != null) {
            Context context = this.fragment.getContext();
            if (context != null) {
                Intent intent = new Intent(context, LoginActivity.class);
                // setFlags replaces any earlier flags with FLAG_ACTIVITY_CLEAR_TOP before
                // FLAG_ACTIVITY_NEW_TASK is added.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // A detached fragment, whose context or activity is null, throws
                // NullPointerException instead of navigating.
                Activity activity = this.fragment.getActivity();
                if (activity != null) {
                    activity.finish();
                    this.fragment.startActivity(intent);
                    return;
                }
                Intrinsics.throwNpe();
                throw null;
            }
            Intrinsics.throwNpe();
            throw null;
        }
    }
}
