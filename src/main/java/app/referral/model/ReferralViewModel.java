/*
 * Sends referral PromotionCode requests. It builds a SOAP request from the caller's values plus a
 * signature and runs it on the shared network executor, in a task picked by flag. referResult and
 * historyResult are the result channels that screens observe; ReferralHistoryListener observes
 * historyResult.
 */
package app.referral.model;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import app.network.AppUtilsKt;
import app.network.concurrent.AppExecutors;

import app.common.ApiResult;
import app.common.SingleLiveEvent;

import org.ksoap2.serialization.SoapObject;

public final class ReferralViewModel extends AndroidViewModel {
    public SingleLiveEvent<ApiResult<Object>> referResult;
    public SingleLiveEvent<ApiResult<Object>> historyResult;
    public final String tag;

    public ReferralViewModel(Application application) {
        super(application);
        tag = "ReferenceViewModel";
        referResult = new SingleLiveEvent<>();
        historyResult = new SingleLiveEvent<>();
    }

    public final void requestPromotionCode(String agentcode, String userid, String flag, String customerId, String sno) {
        SoapObject req = new SoapObject("WebServices", "PromotionCode");
        // The language code is fixed to "en" both in the request and in the signature.
        String langCode = "en";
        req.addProperty("AGENT_CODE", agentcode);
        req.addProperty("USER_ID", userid);
        req.addProperty("Lang_Code", langCode);
        req.addProperty("Flag", flag);
        req.addProperty("Customer_ID", customerId);
        req.addProperty("Sno", sno);
        // The signature hashes the same six values in the order they are added, followed by the
        // key, so any changed field value also changes SIGNATURE.
        req.addProperty("SIGNATURE", AppUtilsKt.hashConcatenated(agentcode, userid, langCode, flag, customerId, sno, "YOUR_SIGNATURE_KEY"));
        // Only flag "re", which ReferralHistoryListener sends, runs NoticeTask; any other flag
        // runs ReferralListTask. A null flag makes this equals call throw.
        if (flag.equals("re"))
            AppExecutors.getInstance().networkExecutor.execute(new NoticeTask(this, req, "PromotionCode"));
        else
            AppExecutors.getInstance().networkExecutor.execute(new ReferralListTask(this, req, "PromotionCode"));
    }

}
