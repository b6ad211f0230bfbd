/*
 * Builds signed SOAP calls in the WebServices namespace to log a customer in and out. requestLogin
 * sends fixed agent and user codes with the email, the AES-encrypted password and the version, and
 * queues a CustomerInfoTask. requestLogout sends the caller's codes, process id and customer id,
 * and queues a MessageTask. Each task receives this model, the request and the method name.
 * statusData and resultData are the SingleLiveEvent channels that observers watch.
 */
package app.login;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import org.ksoap2.serialization.SoapObject;

import app.network.AesCipher;
import app.network.AppUtilsKt;
import app.network.concurrent.AppExecutors;
import app.common.ApiResult;
import app.common.SingleLiveEvent;

public final class LoginViewModel extends AndroidViewModel {
    public final SingleLiveEvent<ApiResult<Object>> statusData;
    public final SingleLiveEvent<ApiResult<Object>> resultData;
    public String version;
    public final String tag;

    public final void requestLogout(String agentcode, String userid, String processId, String cusId) {
        // The signature covers the agent code, user id, "en", process id and customer id in that
        // order. LoginType is sent empty and is not part of the hash.
        final String SIGNATURE = AppUtilsKt.hashConcatenated(agentcode, userid, "en", processId, cusId, "YOUR_SIGNATURE_KEY");
        String function = "CustomerLogOut";
        String namespace = "WebServices";
        SoapObject request = new SoapObject(namespace, function);
        request.addProperty("AGENT_CODE", agentcode);
        request.addProperty("USER_ID", userid);
        request.addProperty("Lang_Code", "en");
        request.addProperty("ProcessID", processId);
        request.addProperty("LoginType", "");
        request.addProperty("Customer_ID", cusId);
        request.addProperty("SIGNATURE", SIGNATURE);

        AppExecutors.getInstance().networkExecutor.execute(new MessageTask(this, request, function));
    }


    /**
     * Logs in with the email and the password, encrypted as every password the app sends. The app's
     * version goes along, so that the server can ask for an update (code 4078).
     */
    public final void requestLogin(String email, String password) {
        String encryptedPass = AesCipher.encrypt(password, "YOUR_ENCRYPTION_KEY");
        String function = "CustomerLogin";
        SoapObject request = new SoapObject("WebServices", function);
        request.addProperty("AGENT_CODE", "YOUR_AGENT_CODE");
        request.addProperty("USER_ID", "YOUR_USER_ID");
        request.addProperty("Lang_Code", "en");
        request.addProperty("Email", email);
        request.addProperty("Password", encryptedPass);
        // version is read at call time, so whatever the field holds when requestLogin runs is what
        // is sent and signed.
        request.addProperty("Version", version);
        request.addProperty("SIGNATURE", AppUtilsKt.hashConcatenated("YOUR_AGENT_CODE", "YOUR_USER_ID", "en", email, encryptedPass, version, "YOUR_SIGNATURE_KEY"));
        AppExecutors.getInstance().networkExecutor.execute(new CustomerInfoTask(this, request, function));
    }

    public LoginViewModel(Application application) {
        super(application);
        this.tag = "LoginViewModel";
        this.statusData = new SingleLiveEvent();
        this.resultData = new SingleLiveEvent();
        // This default version is sent with every login unless the field is changed first.
        this.version = "2.2.0";
    }
}
