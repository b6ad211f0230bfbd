/*
 * Builds a GetUserInfo SOAP request with a hashed signature and hands it, together with this view
 * model, to a CustomerDetailsTask run on AppExecutors' networkIO executor. The view model starts
 * with a UserDetails whose fields are all empty and holds two SingleLiveEvent fields for user info
 * and errors. The code here only creates those events.
 */
package app.remit.soap;

import android.app.Application;

import app.common.ApiResult;
import app.common.SingleLiveEvent;
import app.network.AppUtilsKt;
import app.network.concurrent.AppExecutors;

import org.ksoap2.serialization.SoapObject;

public final class UserViewModel extends androidx.lifecycle.AndroidViewModel {
    public final String tag = "UserViewModel";
    public final SingleLiveEvent<ApiResult<Object>> userInfoResult = new SingleLiveEvent<>();
    public final SingleLiveEvent<ApiResult<Object>> errorResult = new SingleLiveEvent<>();

    // The mask marks all 27 arguments as defaulted, so every field starts empty
    public UserDetails userDetails = new UserDetails(null, null, null, null, null, null, null, null, null, null, null, null, null, null,
            null, null, null, null, null, null, null, null, null, null, null, null, null, 134217727);

    public UserViewModel(Application application){
        super(application);
    }

    public final void fetchUserInfo(final String agentcode, final String userid, final String cusId, final String flag){
        SoapObject soapRequest = new SoapObject("WebServices","GetUserInfo");
        soapRequest.addProperty("AGENT_CODE",agentcode);
        soapRequest.addProperty("USER_ID",userid);
        soapRequest.addProperty("flag",flag);
        // The language code is fixed, and the same value is sent as a request property and fed
        // into the signature.
        String langCode = "en";
        soapRequest.addProperty("lang_code",langCode);
        soapRequest.addProperty("customerid",cusId);

        // The hash covers agent code, user id, flag, language code and customer id in that order,
        // followed by a fixed key. Changing the request values or their order means changing this
        // call to match.
        String signature = AppUtilsKt.hashConcatenated(agentcode,userid, flag, langCode,cusId, "YOUR_SIGNATURE_KEY");
        soapRequest.addProperty("SIGNATURE", signature);

        // fetchUserInfo returns right after queuing the task, and the task receives both this view
        // model and the finished request.
        AppExecutors.getInstance().networkIO.execute(new CustomerDetailsTask(this, soapRequest, "GetUserInfo"));

    }
}
