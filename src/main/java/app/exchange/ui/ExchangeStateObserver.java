package app.exchange.ui;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;

import app.common.ApiResult;
import app.exchange.model.BranchInfo;
import app.exchange.model.ExchangeRateViewModel;
import app.ids.ViewIds;
import app.network.AppUtilsKt;
import app.network.ServiceConfig;

import com.welvevik.com.ui.main_page.MainActivity;

/**
 * Handles the branch lookup result. On success it requests an exchange rate for the returned
 * branch. On error it closes the loader and shows the server message. Other statuses do nothing.
 */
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
                        // Payloads that are not a BranchInfo are ignored, and lf.dismiss() is then
                        // not called.
                        if (data != null && (data instanceof BranchInfo)) {
                            BranchInfo branchInfo = (BranchInfo) data;
                            ExchangeRateViewModel exchangeViewModel = this.activity.exchangeViewModel;
                            ServiceConfig.getServiceUrl();
                            MainActivity mainActivity = this.activity;
                            // Amount, payment type, calc basis, method and customer number are
                            // read from the activity fields at this moment, so they must be set
                            // before this result arrives.
                            exchangeViewModel.loadExchangeRate("YOUR_AGENT_CODE", "YOUR_USER_ID", branchInfo.branchCode,
                                    mainActivity.transferAmount, mainActivity.paymentType, mainActivity.calcBy,
                                    mainActivity.paymentMethodId, mainActivity.customerSno);
                            // The rate result goes to ExchangeRateObserver, tied to the activity's
                            // lifecycle and registered once.
                            if (!mainActivity.exchangeViewModel.rateResult.hasObservers()) mainActivity.exchangeViewModel.rateResult.observe(mainActivity,
                                    new ExchangeRateObserver<>(mainActivity));
                            mainActivity.lf.dismiss();
                        }
                        break;
                    }
                    case FAILED: {
                        this.activity.getLoader().dismiss();
                        MainActivity mainActivity = this.activity;
                        // String.valueOf shows a null message as the text "null" instead of
                        // throwing.
                        AppUtilsKt.showErrorSnackbar(mainActivity, (ConstraintLayout) mainActivity.findCachedViewById(ViewIds.activity_main), String.valueOf(apiResult.message));
                        break;
                    }
                    default:
                        break;
                }
            }
        }
    }
}
