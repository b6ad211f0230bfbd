package com.welvevik.com.ui.refererence;

import android.content.Intent;
import android.view.View;

/**
 * Click handler for the buttons of {@link ReferSuccessActivity}; the action selects the button.
 */
public final class ReferClickListener implements View.OnClickListener {
    public final int action;
    /**
     * The host is cast to ReferSuccessActivity on every click, so any other type fails with
     * ClassCastException.
     */
    public final Object host;

    public ReferClickListener(int action, Object host) {
        this.action = action;
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        // Actions 0 and 2 behave the same: finish, then reopen ReferalActivity. Action 1 finishes
        // and then goes through navigate, which notifies observers.
        switch (this.action) {
            case 0: {
                ((ReferSuccessActivity)this.host).finish();
                ((ReferSuccessActivity)this.host).startActivity(new Intent((ReferSuccessActivity)this.host, ReferalActivity.class));
                return;
            }
            case 1: {
                ((ReferSuccessActivity)this.host).finish();
                ((ReferSuccessActivity)this.host).navigate(view);
                return;
            }
            case 2: {
                ((ReferSuccessActivity)this.host).finish();
                ((ReferSuccessActivity)this.host).startActivity(new Intent((ReferSuccessActivity)this.host, ReferalActivity.class));
                return;
            }
            default: {
                // throw null raises NullPointerException for any action outside 0 to 2.
                throw null;
            }
        }
    }
}
