/*
 * Sends the forgot-password SOAP call. requestForgotPassword builds a ForgotPassword request in
 * the WebServices namespace, encrypts the password with AesCipher and signs the fields. It then
 * hands the network executor an ActionResponseTask holding this model, the request, the method
 * name and the flag. Results come through that task, not as a return value. statusData and
 * resultData are SingleLiveEvent channels for observers.
 */
package app.forgotpassword;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import org.ksoap2.serialization.SoapObject;

import app.network.AesCipher;
import app.network.AppUtilsKt;
import app.network.concurrent.AppExecutors;
import app.common.ApiResult;
import app.common.SingleLiveEvent;

public final class ForgotPasswordViewModel extends AndroidViewModel {
    public final SingleLiveEvent<ApiResult<Object>> statusData;
    public final SingleLiveEvent<ApiResult<Object>> resultData;
    public final String tag;


    public final void requestForgotPassword(String email, String flag, String processId, String otpCode, String cusId, String password) {
        String encryptedPass = AesCipher.encrypt(password, "YOUR_ENCRYPTION_KEY");
        String function = "ForgotPassword";
        String namespace = "WebServices";
        SoapObject request = new SoapObject(namespace, function);
        request.addProperty("AGENT_CODE", "YOUR_AGENT_CODE");
        request.addProperty("USER_ID", "YOUR_USER_ID");
        request.addProperty("Flag", flag);
        request.addProperty("Email", email);
        request.addProperty("ProcessID", processId);
        request.addProperty("OTP", otpCode);
        request.addProperty("Customer_Sno", cusId);
        request.addProperty("Password", encryptedPass);
        // The signature hashes the same values in the same order as the properties, using the
        // encrypted password. Adding or reordering a property therefore needs the same change
        // here.
        request.addProperty("SIGNATURE", AppUtilsKt.hashConcatenated("YOUR_AGENT_CODE", "YOUR_USER_ID", flag, email, processId, otpCode, cusId, encryptedPass, "YOUR_SIGNATURE_KEY"));

        AppExecutors.getInstance().networkExecutor.execute(new ActionResponseTask(this, request, function, flag));
    }

    public ForgotPasswordViewModel(Application application) {
        super(application);
        this.tag = "ForgotPasswordViewModel";
        this.statusData = new SingleLiveEvent();
        this.resultData = new SingleLiveEvent();
    }
}
