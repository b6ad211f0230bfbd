/*
 * Builds SOAP requests for the AddressLookUp web service and hands them to the network executor.
 * lookUpAddress adds agent and user codes, the flag, zip code, country ISO3 code and address id.
 * It also adds a signature hashed from those values and a key, then runs ZipCodeLookupTask for
 * flag "s" or AddressLookupTask for flag "a". Each task receives this view model, and
 * AddressItemClickListener observes addressLookUpLiveData for the flag "a" result.
 */
package app.address.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import app.common.ApiResult;
import app.common.SingleLiveEvent;
import app.network.AppUtilsKt;
import app.network.ServiceConfig;
import app.network.concurrent.AppExecutors;

import kotlin.jvm.internal.Intrinsics;

import org.ksoap2.serialization.SoapObject;

public final class AddressLookUpViewModel extends AndroidViewModel {
    public final SingleLiveEvent<ApiResult<Object>> addressLookUpLiveData = new SingleLiveEvent<>();
    public final String TAG = "AddressLookUpViewModel";
    public final SingleLiveEvent<ApiResult<Object>> resultLiveData = new SingleLiveEvent<>();

    public AddressLookUpViewModel(Application application) {
        super(application);
        Intrinsics.checkParameterIsNotNull(application, "application");
    }

    public final void lookUpAddress(String flag, String zipcode, String address, String countrycode) {
        Intrinsics.checkParameterIsNotNull(flag, "flag");
        Intrinsics.checkParameterIsNotNull(zipcode, "zipcode");
        Intrinsics.checkParameterIsNotNull(address, "address");
        Intrinsics.checkParameterIsNotNull(countrycode, "countrycode");
        ServiceConfig.getServiceName();
        String METHOD_NAME = "AddressLookUp";
        String NAMESPACE = "WebServices";
        final SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
        String AGENT_CODE = "YOUR_AGENT_CODE";
        String USER_ID = "YOUR_USER_ID";
        request.addProperty("AGENT_CODE", AGENT_CODE);
        request.addProperty("USER_ID", USER_ID);
        request.addProperty("Flag", flag);
        request.addProperty("ZipCode", zipcode);
        request.addProperty("countryISO3", countrycode);
        request.addProperty("AddressID", address);
        // The hash takes countrycode before address, which is the reverse of the order in which
        // those properties are added above. Changing the order of any argument changes the
        // signature.
        request.addProperty("SIGNATURE", AppUtilsKt.hashConcatenated(AGENT_CODE, USER_ID, flag, zipcode, countrycode, address, "YOUR_SIGNATURE_KEY"));
        // The two checks are independent, and a flag other than "s" or "a" builds the request but
        // starts no task.
        if (flag.equals("s")) {
            AppExecutors.getInstance().networkExecutor.execute(new ZipCodeLookupTask(this, request, METHOD_NAME));
        }
        if (flag.equals("a")) {
            AppExecutors.getInstance().networkExecutor.execute(new AddressLookupTask(this, request, METHOD_NAME));
        }
    }
}
