/*
 * Builds GetEXRate SOAP requests for two cases: a fixed PHP payout, or a payout currency and
 * payout location chosen by the caller. Each request is signed from the values sent and handed,
 * with the operation name, to an ExchangeRateTask on the shared network executor. Calls return at
 * once and nothing is awaited here. The two SingleLiveEvent fields are created with the model and
 * are what UI observers subscribe to.
 */
package app.exchange.model;

import android.app.Application;
import android.util.Log;

import androidx.lifecycle.AndroidViewModel;

import app.common.ApiResult;
import app.common.SingleLiveEvent;
import app.network.AppUtilsKt;
import app.network.concurrent.AppExecutors;

import org.ksoap2.serialization.SoapObject;

/**
 * Builds GetEXRate SOAP requests and runs them on the network executor. Results are expected
 * through rateResult and branchResult.
 */
public final class ExchangeRateViewModel extends AndroidViewModel {
    /**
     * Observers attach to these; this class itself never posts a value to either.
     */
    public final SingleLiveEvent<ApiResult<Object>> branchResult;
    public final SingleLiveEvent<ApiResult<Object>> rateResult;
    public final String tag;

    public ExchangeRateViewModel(Application application) {
        super(application);
        this.tag = "ExchangeRateViewModel";
        this.rateResult = new SingleLiveEvent<>();
        this.branchResult = new SingleLiveEvent<>();
    }

    /**
     * Sends a quote request for a payout to the Philippines in PHP with no payout agent, location,
     * promotion, coupon or wallet amount; those empty strings are still sent as properties, not
     * left out.
     */
    public final void loadExchangeRate(String agentcode, String userid, String branchcode, String transfer_amount, String paymentType, String calc_by, String paymentMethodID, String customerSno) {
        SoapObject soapObject = new SoapObject("WebServices", "GetEXRate");
        soapObject.addProperty("AGENT_CODE", agentcode);
        soapObject.addProperty("USER_ID", userid);
        soapObject.addProperty("Agent_Branch_Code", branchcode);
        soapObject.addProperty("Payout_Country", "PHILIPPINES");
        soapObject.addProperty("Payout_agent_Id", "");
        soapObject.addProperty("PAYOUTCURRENCY", "PHP");
        soapObject.addProperty("Transfer_amount", transfer_amount);
        soapObject.addProperty("PaymentType", paymentType);
        soapObject.addProperty("CALC_BY", calc_by);
        soapObject.addProperty("PROMOTION_CODE", "");
        soapObject.addProperty("User_Free_Coupon", "");
        soapObject.addProperty("Customer_Sno", customerSno);
        soapObject.addProperty("Payout_Location_Id", "");
        soapObject.addProperty("Payment_Method_Id", paymentMethodID);
        soapObject.addProperty("Wallet_Amount", "");
        Log.i("Reached here", "Reached here");
        // Request signature over the sent values and the shared key
        String signature = AppUtilsKt.hashConcatenated(agentcode, userid, branchcode, "PHILIPPINES", "PHP", transfer_amount, paymentType, calc_by, customerSno, paymentMethodID, "YOUR_SIGNATURE_KEY");
        soapObject.addProperty("SIGNATURE", signature);
        // Hands the request to the network executor; no response is returned from this method.
        AppExecutors.getInstance().networkExecutor.execute(new ExchangeRateTask(this, soapObject, "GetEXRate"));
    }

    /**
     * Same request as loadExchangeRate, except the payout currency and payout location ID come
     * from the arguments instead of fixed values.
     */
    public final void loadExchangeRateForPayout(String agentcode, String userid, String branchcode, String pay_country, String pay_currency, String transfer_amount, String payment_type, String calc_by, String customerSno, String payout_location_id, String paymentMethodID) {
        SoapObject soapObject = new SoapObject("WebServices", "GetEXRate");
        soapObject.addProperty("AGENT_CODE", agentcode);
        soapObject.addProperty("USER_ID", userid);
        soapObject.addProperty("Agent_Branch_Code", branchcode);
        soapObject.addProperty("Payout_Country", "PHILIPPINES");
        soapObject.addProperty("Payout_agent_Id", "");
        soapObject.addProperty("PAYOUTCURRENCY", pay_currency);
        soapObject.addProperty("Transfer_amount", transfer_amount);
        soapObject.addProperty("PaymentType", payment_type);
        soapObject.addProperty("CALC_BY", calc_by);
        soapObject.addProperty("PROMOTION_CODE", "");
        soapObject.addProperty("User_Free_Coupon", "");
        soapObject.addProperty("Customer_Sno", customerSno);
        soapObject.addProperty("Payout_Location_Id", payout_location_id);
        soapObject.addProperty("Payment_Method_Id", paymentMethodID);
        soapObject.addProperty("Wallet_Amount", "");
        Log.i("Reached here", "Reached here");
        // This signed list uses pay_currency in place of the fixed currency and adds
        // payout_location_id between customerSno and paymentMethodID.
        soapObject.addProperty("SIGNATURE", AppUtilsKt.hashConcatenated(agentcode, userid, branchcode, "PHILIPPINES", pay_currency, transfer_amount, payment_type, calc_by, customerSno, payout_location_id, paymentMethodID, "YOUR_SIGNATURE_KEY"));
        AppExecutors.getInstance().networkExecutor.execute(new ExchangeRateTask(this, soapObject, "GetEXRate"));
    }
}
