/*
 * Handles version-check results using the loader passed in at construction. Code "0" just closes
 * the loader. Any other code shows an update dialog with the server message and the mandatory
 * setting. A failure closes the loader and shows an error snackbar.
 */
package app.exchange.ui;

import androidx.lifecycle.Observer;

import app.common.ApiResult;
import app.ids.ViewIds;
import app.net.exchange.VersionData;
import app.network.AppUtilsKt;
import app.ui.progress.ProgressDialogFragment;

import com.welvevik.com.ui.main_page.MainActivity;

public final class UpdateCheckObserver<T> implements Observer<ApiResult<Object>> {
    public final MainActivity activity;
    public final ProgressDialogFragment loader;

    public UpdateCheckObserver(MainActivity mainActivity, ProgressDialogFragment progressDialogFragment) {
        this.activity = mainActivity;
        this.loader = progressDialogFragment;
    }

    @Override
    public void onChanged(ApiResult<Object> apiResult) {
        // Null results, and statuses other than SUCCESS or FAILED, leave the loader open.
        if (apiResult != null) {
            ApiResult.ResultStatus resultStatus = apiResult.status;
            if (resultStatus != null) {
                switch (resultStatus) {
                    case SUCCESS: {
                        Object data = apiResult.data;
                        // Success with data of another type skips the check and only closes the
                        // loader below.
                        if (data != null && (data instanceof VersionData)) {
                            VersionData versionData = (VersionData) data;
                            // code must not be null, because equals is called on it.
                            String updateCode = versionData.code;
                            // "0": nothing to update, only close the loader
                            if (updateCode.equals("0")) {
                                this.loader.dismiss();
                                return;
                            }
                            // The loader is passed to the dialog as well, and it is still
                            // dismissed below once the dialog has been requested.
                            MainActivity.showUpdateDialog(this.activity, "Update Available", versionData.message, versionData.mandatory, this.loader);
                        }
                        this.loader.dismiss();
                        break;
                    }
                    case FAILED: {
                        this.loader.dismiss();
                        // A null message shows as the text null.
                        AppUtilsKt.showErrorSnackbar(this.activity, this.activity.findCachedViewById(ViewIds.activity_main), String.valueOf(apiResult.message));
                        break;
                    }
                    default:
                        break;
                }
            }
        }
    }
}
