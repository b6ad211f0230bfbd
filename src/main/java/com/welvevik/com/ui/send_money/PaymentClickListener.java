/*
 * Dispatches clicks on PaymentSuccessActivity's buttons by action: 0 finishes the activity and
 * opens SendMoneyActivity, while 1 and 2 both call PaymentSuccessActivity.onPayClicked, which
 * finishes it and opens Dashboard.
 */
package com.welvevik.com.ui.send_money;

import android.content.Intent;
import android.view.View;

/**
 * Click handler for the buttons of {@link PaymentSuccessActivity}; the action selects the button.
 */
public final class PaymentClickListener implements View.OnClickListener {
    public final int action;
    /**
     * Activity that owns the buttons; every case calls back into it.
     */
    public final PaymentSuccessActivity host;

    public PaymentClickListener(int action, PaymentSuccessActivity host) {
        this.action = action;
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                this.host.finish();
                this.host.startActivity(new Intent(this.host, SendMoneyActivity.class));
                return;
            }
            case 1: {
                PaymentSuccessActivity.onPayClicked(this.host, view);
                return;
            }
            case 2: {
                PaymentSuccessActivity.onPayClicked(this.host, view);
                return;
            }
            default: {
                // Any action outside 0 to 2 reaches throw null, which raises a
                // NullPointerException.
                throw null;
            }
        }
    }
}
