/*
 * Handles the logout result for the dashboard; LogoutClickListener attaches it to the logout view
 * model's resultData. On success it finishes the dashboard and opens MainActivity. On error it
 * shows a non-cancelable alert whose OK button only dismisses it. A null result, a null status or
 * another ordinal does nothing.
 */
package dashboard;

import android.content.Intent;

import com.welvevik.com.ui.main_page.MainActivity;

import app.common.ApiResult;

import welvevik.com.R;
import welvevik.com.ui.mainPage.Dashboard;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.Observer;

public final class MainActivityObserver<T> implements Observer {
    public final Dashboard dashboard;

    public MainActivityObserver(Dashboard dashboard) {
        this.dashboard = dashboard;
    }

    @Override
    public void onChanged(Object value) {
        ApiResult result = (ApiResult) value;
        if (result != null && result.status != null) {
            // status ordinal 0 means logout succeeded, 1 carries an error message
            switch (result.status.ordinal()) {
                case 0:
                    Intent intent = new Intent(this.dashboard, MainActivity.class);
                    // setFlags replaces any existing flags before addFlags adds NEW_TASK.
                    // CLEAR_TOP removes the activities stacked above an existing MainActivity in
                    // the task.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    this.dashboard.finish();
                    this.dashboard.startActivity(intent);
                    return;
                case 1:
                    AlertDialog.Builder builder = new AlertDialog.Builder(this.dashboard);
                    builder.setTitle("Alert!!");
                    builder.setMessage(result.message);
                    builder.setCancelable(false);
                    builder.setPositiveButton(this.dashboard.getString(R.string.ok), DismissErrorListener.INSTANCE);
                    builder.show();
                    return;
            }
        }
    }
}
