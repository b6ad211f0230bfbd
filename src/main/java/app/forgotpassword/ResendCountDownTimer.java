/*
 * Drives the ForgotPassword resend button while it waits. Each tick shows the remaining seconds
 * and keeps the button unclickable in the brick color. On finish the button reads RESEND, turns
 * bluish_green_main and becomes clickable again.
 */
package app.forgotpassword;

import android.os.CountDownTimer;

import androidx.core.content.ContextCompat;

import com.google.android.material.button.MaterialButton;
import com.welvevik.com.ui.forgot_password.ForgotPassword;

import app.ids.ViewIds;
import welvevik.com.R;

public final class ResendCountDownTimer extends CountDownTimer {
    public final ForgotPassword activity;

    /**
     * Callback fired on regular interval.
     *
     * @param millisUntilFinished The amount of time until finished.
     */
    @Override
    public void onTick(long millisUntilFinished) {
        long second = (millisUntilFinished / 1000);
        MaterialButton btnResend = (MaterialButton) this.activity.findCachedView(ViewIds.btnResend);
        btnResend.setTextColor(ContextCompat.getColor(this.activity, R.color.brick));
        btnResend.setClickable(false);
        // For example, 45300 ms left gives 45 seconds and shows "Resend in 45". The modulo keeps
        // the shown number below 60.
        btnResend.setText("Resend in " + (second % 60));
    }


    /**
     * Callback fired when the time is up.
     */
    @Override
    public void onFinish() {
        MaterialButton btnResend = (MaterialButton) this.activity.findCachedView(ViewIds.btnResend);
        btnResend.setTextColor(ContextCompat.getColor(this.activity, R.color.bluish_green_main));

        btnResend.setText("RESEND");

        btnResend.setClickable(true);

        cancel();
    }

    public ResendCountDownTimer(ForgotPassword activity, long totalMillis, long tickMillis, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

}
