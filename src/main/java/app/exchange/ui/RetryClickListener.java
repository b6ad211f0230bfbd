/*
 * Dialog button listener that closes its dialog, then calls MainActivity.retry with the stored
 * activity.
 */
package app.exchange.ui;

import android.content.DialogInterface;

import com.welvevik.com.ui.main_page.MainActivity;

public final class RetryClickListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public RetryClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // Dismissing first means the dialog is gone before the retry starts.
        dialogInterface.dismiss();
        MainActivity.retry(this.activity);
    }
}
