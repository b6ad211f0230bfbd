/*
 * Turns an ApiResult into a dialog on OtherInfoFragment. On success with DialogInfo data, it shows
 * a non-cancelable "All done!" dialog whose OK button goes to login through
 * LoginRedirectClickListener. On error, it shows a non-cancelable alert with the result message
 * that OK only dismisses. The fragment's lf is dismissed before either dialog. A null result, a
 * null status or a success without DialogInfo data does nothing, and lf is left showing.
 */
package app.registration.otherinfo;

import android.content.Context;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.Observer;

import welvevik.com.R;

import app.billpay.exchange.DialogInfo;
import app.common.ApiResult;

public final class ResultObserver<T> implements Observer<T> {
    public final OtherInfoFragment fragment;

    public ResultObserver(OtherInfoFragment otherInfoFragment) {
        this.fragment = otherInfoFragment;
    }

    @Override
    public void onChanged(T o) {
        ApiResult apiResult = (ApiResult) o;
        ApiResult.ResultStatus resultStatus;
        if (apiResult != null) {
            resultStatus = apiResult.status;
            if (resultStatus != null) {
                // ordinal 0 is a successful result, ordinal 1 an error
                int ordinal = resultStatus.ordinal();
                // Ordinal 0 needs DialogInfo data to act; other data types are ignored entirely.
                if (ordinal == 0) {
                    Object data = apiResult.data;
                    if (data != null && (data instanceof DialogInfo)) {
                        DialogInfo dialogInfo = (DialogInfo) apiResult.data;
                        Log.i("OtherFragmentInfo", dialogInfo.toString());
                        Log.i("OtherFragmentInfo", String.valueOf(dialogInfo.message));
                        // lf is dismissed even when no context is available and the dialog cannot
                        // be built.
                        this.fragment.getLf().dismiss();
                        Context context = this.fragment.getContext();
                        if (context != null) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(context);
                            String message = dialogInfo.message;
                            builder.setTitle("All done!");
                            builder.setMessage(message);
                            // Non-cancelable, so the only way out is the OK button and its
                            // handler.
                            builder.setCancelable(false);
                            // The handler gets this observer so it can reach the fragment for
                            // navigation.
                            builder.setPositiveButton(this.fragment.getString(R.string.ok), new LoginRedirectClickListener(this, dialogInfo));
                            builder.show();
                        }
                    }
                } else if (ordinal == 1) {
                    // The whole result is logged on errors, not just its message.
                    Log.i("OtherFragmentInfo", apiResult.toString());
                    this.fragment.getLf().dismiss();
                    Context context = this.fragment.getContext();
                    if (context != null) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        String message = apiResult.message;
                        builder.setTitle("Alert!!");
                        builder.setMessage(message);
                        builder.setCancelable(false);
                        // The shared handler only closes the alert, leaving the user on the form.
                        builder.setPositiveButton(this.fragment.getString(R.string.ok), DismissClickListener.INSTANCE);
                        builder.show();
                    }
                }
            }
        }
    }
}
