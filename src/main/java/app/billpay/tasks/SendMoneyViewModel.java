/*
 * ViewModel with three SingleLiveEvent result channels for transfer, balance and fee calls, and
 * one SendMoneyForm that the send-money steps fill in.
 */
package app.billpay.tasks;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import app.common.ApiResult;
import app.common.SingleLiveEvent;

public final class SendMoneyViewModel extends AndroidViewModel {
    public final SingleLiveEvent<ApiResult<Object>> transferResult;
    public final SingleLiveEvent<ApiResult<Object>> balanceResult;
    public final SingleLiveEvent<ApiResult<Object>> feeResult;
    public SendMoneyForm form;
    public final String tag;

    public SendMoneyViewModel(Application application) {
        super(application);
        this.tag = "SendMoneyViewModel";
        transferResult = new SingleLiveEvent<>();
        balanceResult = new SingleLiveEvent<>();
        feeResult = new SingleLiveEvent<>();
        // 536870911 is 0x1FFFFFFF, with bits 0–28 set, so every value field starts as "" rather
        // than taking the null arguments passed here.
        this.form = new SendMoneyForm(null, null, null, null, null, null, null, null,
                null, null, null, null, null, null, null, null,
                null, null, null, null, null, null, null, null,
                null, null, null, null, null, 536870911);
    }

}
