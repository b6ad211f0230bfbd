/*
 * Observes branch lookups on the main screen and chains the next step. A successful BranchInfo
 * starts a rate request for that branch, using the transfer values held on the activity, and makes
 * sure a rate observer is attached. A failure closes the loader and shows the message in an error
 * snackbar.
 */
package app.exchange.ui;

import androidx.lifecycle.Observer;

import app.common.ApiResult;
import app.exchange.model.BranchInfo;
import app.exchange.model.ExchangeRateViewModel;
import app.ids.ViewIds;
import app.network.AppUtilsKt;
import app.network.ServiceConfig;

import com.welvevik.com.ui.main_page.MainActivity;

public final class ExchangeStateObserver<T> implements Observer<ApiResult<Object>> {
    public final MainActivity activity;

    public ExchangeStateObserver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(ApiResult<Object> apiResult) {
        if (apiResult != null) {
            ApiResult.ResultStatus resultStatus = apiResult.status;
            if (resultStatus != null) {
                switch (resultStatus) {
                    case SUCCESS: {
                        Object data = apiResult.data;
                        // Success without a BranchInfo does nothing, and in that case neither
                        // dismiss call runs.
                        if (data != null && (data instanceof BranchInfo)) {
                            BranchInfo branchInfo = (BranchInfo) data;
                            ExchangeRateViewModel exchangeViewModel = this.activity.exchangeViewModel;
                            ServiceConfig.getServiceUrl();
                            // Agent code and user ID are fixed here; the branch code comes from
                            // the lookup and the rest from activity fields, which must be set
                            // before this result arrives.
                            exchangeViewModel.loadExchangeRate("YOUR_AGENT_CODE", "YOUR_USER_ID", branchInfo.branchCode,
                                    this.activity.transferAmount, this.activity.paymentType, this.activity.calcBy,
                                    this.activity.paymentMethodId, this.activity.customerSno);
                            // The rate result goes to ExchangeRateObserver, tied to the activity's
                            // lifecycle and registered once.
                            if (!this.activity.exchangeViewModel.rateResult.hasObservers()) this.activity.exchangeViewModel.rateResult.observe(this.activity,
                                    new ExchangeRateObserver(this.activity));
                            // Dismissed only on the BranchInfo path, after the rate request has
                            // been queued.
                            this.activity.lf.dismiss();
                        }
                        break;
                    }
                    case FAILED: {
                        this.activity.getLoader().dismiss();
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
