/*
 * Builds GetServiceFee SOAP requests, signs them from the values sent and queues them on the
 * shared network executor. One variant uses fixed agent credentials and a fixed Philippines
 * payout. The other takes credentials and payout country from the caller and hands its request to
 * a different task type. Both send language en and empty payout agent, promotion and coupon
 * fields.
 */
package app.exchange.model;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import app.common.ApiResult;
import app.common.SingleLiveEvent;
import app.network.AppUtilsKt;
import app.network.ServiceConfig;
import app.network.concurrent.AppExecutors;

import org.ksoap2.serialization.SoapObject;

public final class ServiceFeeViewModel extends AndroidViewModel {
    /**
     * Created with the model for observers to attach to; neither load method posts to them here.
     */
    public final SingleLiveEvent<ApiResult<Object>> paymentTypeResult;
    public final SingleLiveEvent<ApiResult<Object>> feeResult;
    public final String tag;

    public ServiceFeeViewModel(Application application) {
        super(application);
        this.tag = "ServiceFeeViewModel";
        this.feeResult = new SingleLiveEvent<>();
        this.paymentTypeResult = new SingleLiveEvent<>();
    }

    /**
     * flag and branchcode go straight into the request; paymentMethodID is sent under the
     * PaymentMode property name.
     */
    public final void loadServiceFee(String branchcode, String transfer_amount, String paymentType, String paymentMethodID, String flag) {
        ServiceConfig.getServiceName();
        SoapObject soapObject = new SoapObject("WebServices", "GetServiceFee");
        soapObject.addProperty("AGENT_CODE", "YOUR_AGENT_CODE");
        soapObject.addProperty("USER_ID", "YOUR_USER_ID");
        soapObject.addProperty("Lang_Code", "en");
        soapObject.addProperty("flag", flag);
        soapObject.addProperty("agent_branch_code", branchcode);
        soapObject.addProperty("Payout_Country", "PHILIPPINES");
        soapObject.addProperty("payout_agent_id", "");
        soapObject.addProperty("transfer_amount", transfer_amount);
        soapObject.addProperty("paymentType", paymentType);
        soapObject.addProperty("PROMOTION_CODE", "");
        soapObject.addProperty("User_Free_Coupon", "");
        soapObject.addProperty("PaymentMode", paymentMethodID);
        // Request signature over the sent values and the shared key
        soapObject.addProperty("SIGNATURE", AppUtilsKt.hashConcatenated("YOUR_AGENT_CODE", "YOUR_USER_ID", "en", flag, branchcode, "PHILIPPINES", transfer_amount, paymentType, paymentMethodID, "YOUR_SIGNATURE_KEY"));
        // Handling of the answer is left to ExchangeQuoteTask, which receives this model and the
        // operation name.
        AppExecutors.getInstance().networkExecutor.execute(new ExchangeQuoteTask(this, soapObject, "GetServiceFee"));
    }

    public final void loadServiceFeeForCountry(String agentcode, String userid, String branchcode, String transfer_amount, String paymentType, String paymentMethodID, String flag, String payoutcountry) {
        ServiceConfig.getServiceName();
        SoapObject soapObject = new SoapObject("WebServices", "GetServiceFee");
        soapObject.addProperty("AGENT_CODE", agentcode);
        soapObject.addProperty("USER_ID", userid);
        soapObject.addProperty("Lang_Code", "en");
        soapObject.addProperty("flag", flag);
        soapObject.addProperty("agent_branch_code", branchcode);
        soapObject.addProperty("Payout_Country", payoutcountry);
        soapObject.addProperty("payout_agent_id", "");
        soapObject.addProperty("transfer_amount", transfer_amount);
        soapObject.addProperty("paymentType", paymentType);
        soapObject.addProperty("PROMOTION_CODE", "");
        soapObject.addProperty("User_Free_Coupon", "");
        soapObject.addProperty("PaymentMode", paymentMethodID);
        soapObject.addProperty("SIGNATURE", AppUtilsKt.hashConcatenated(agentcode, userid, "en", flag, branchcode, payoutcountry, transfer_amount, paymentType, paymentMethodID, "YOUR_SIGNATURE_KEY"));
        // Unlike loadServiceFee, this request goes to a DepositTypeTask, so the two calls can be
        // handled differently even though they share the operation name.
        AppExecutors.getInstance().networkExecutor.execute(new DepositTypeTask(this, soapObject, "GetServiceFee"));
    }
}
