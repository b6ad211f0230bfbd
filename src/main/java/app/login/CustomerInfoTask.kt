/*
 * Fetches a customer's profile over SOAP and reports it through callbacks.statusData on the
 * LoginViewModel, using the same envelope, transport and CODE handling as the exchange tasks. CODE
 * "0" reads twenty-nine reply properties into a CustomerDetails posted as SUCCESS. CODE "4078"
 * posts a FAILED result tagged "Update", and every other CODE posts a plain FAILED with MESSAGE.
 * Exceptions from the call, the cast or the reads become FAILED results instead of escaping run.
 */
package app.login

import android.util.Log
import app.model.CustomerDetails
import app.network.ServiceConfig
import app.common.ApiResult
import org.ksoap2.SoapEnvelope
import org.ksoap2.serialization.SoapObject
import org.ksoap2.serialization.SoapSerializationEnvelope
import org.ksoap2.transport.HttpTransportSE
import org.xmlpull.v1.XmlPullParserException
import welvevik.com.BuildConfig

/**
 * callbacks is the LoginViewModel whose tag and statusData this task uses; request and method are
 * read once per run.
 */
class CustomerInfoTask(val callbacks: LoginViewModel, val request: SoapObject, val method : String) :  Runnable{

    override fun run() {
        val envelope = SoapSerializationEnvelope(SoapEnvelope.VER11)
        envelope.setOutputSoapObject(request)
        envelope.dotNet = true

        ServiceConfig.setLiveBaseUrl()
        val httpTransport = HttpTransportSE(ServiceConfig.getBaseUrl())
        // debug is what fills requestDump and responseDump for the debug-build log lines.
        httpTransport.debug = true
        try {
            // This local shadows the constructor's method, so from here on method means the built
            // SOAP action, not the raw name.
            val method = ServiceConfig.buildMethodPath(method)
            httpTransport.call(method, envelope)
            // A reply that is not a SoapObject throws ClassCastException here and ends up in the
            // general catch as FAILED.
            val response = envelope.response as SoapObject
            if (BuildConfig.DEBUG) {
                Log.i(callbacks.tag, "onPostExecute: Exchange request "+httpTransport.requestDump)
                Log.i(callbacks.tag, "onPostExecute: Exchange response "+httpTransport.responseDump)
            }
            // A reply without CODE posts nothing, so an observer of statusData gets no result for
            // this run.
            if(response.hasProperty("CODE")) {
                val code = response.getPropertyAsString("CODE")
                if (code == "0") {
                    // Each read uses getPropertySafelyAsString, so an absent field becomes an
                    // empty string instead of an exception.
                    val customerID = response.getPropertySafelyAsString("CustomerID")
                    val customerFirstName = response.getPropertySafelyAsString("CustomerFirstName")
                    val customerLastName = response.getPropertySafelyAsString("CustomerLastName")
                    val customerMiddleName = response.getPropertySafelyAsString("CustomerMiddleName")
                    val email = response.getPropertySafelyAsString("Email")
                    val gender = response.getPropertySafelyAsString("Gender")
                    val senderCountry = response.getPropertySafelyAsString("SenderCountry")
                    val customerNativeCountry = response.getPropertySafelyAsString("CustomerNativeCountry")
                    val agentCode = response.getPropertySafelyAsString("agentCode")
                    val agentBranchCode = response.getPropertySafelyAsString("agent_branch_code")
                    val isEnable = response.getPropertySafelyAsString("is_enable")
                    val currencyType = response.getPropertySafelyAsString("CurrencyType")
                    val sendCountryCode = response.getPropertySafelyAsString("Send_CountryCode")
                    val apiAgentCode = response.getPropertySafelyAsString("API_AGENT_CODE")
                    val apiUserId = response.getPropertySafelyAsString("API_USER_ID")
                    val customerInviteCode = response.getPropertySafelyAsString("customer_invite_code")
                    val KYC_completed = response.getPropertySafelyAsString("KYC_completed")
                    val processID = response.getPropertySafelyAsString("ProcessID")
                    val Accept_Email = response.getPropertySafelyAsString("Accept_Email")
                    val Accept_SMS = response.getPropertySafelyAsString("Accept_Sms")
                    val Accept_Telephone = response.getPropertySafelyAsString("Accept_Telephone")
                    val Accept_Opt_Out = response.getPropertySafelyAsString("Accept_Opt_Out")
                    val Electronic_Deliver_Document = response.getPropertySafelyAsString("Electronic_Deliver_Document")
                    val Accept_Email1 = response.getPropertySafelyAsString("Accept_Email1")
                    val Accept_SMS1 = response.getPropertySafelyAsString("Accept_Sms1")
                    val Accept_Telephone1 = response.getPropertySafelyAsString("Accept_Telephone1")
                    // MESSAGE is read on success too and stored in CustomerDetails alongside the
                    // profile fields.
                    val message = response.getPropertySafelyAsString("MESSAGE")
                    val isKycRequested = response.getPropertySafelyAsString("isKycRequested")

                    val ShareableLink = response.getPropertySafelyAsString("ShareableLink")

                    // The 29 arguments are positional and all are strings, so their order must
                    // match the CustomerDetails constructor; a swap would still compile.
                    val customerDetails = CustomerDetails(
                        customerID,
                        customerFirstName,
                        customerLastName,
                        customerMiddleName,
                        email,
                        gender,
                        senderCountry,
                        customerNativeCountry,
                        agentCode,
                        agentBranchCode,
                        isEnable,
                        currencyType,
                        sendCountryCode,
                        apiAgentCode,
                        apiUserId,
                        customerInviteCode,
                        KYC_completed,
                        processID,
                        Accept_Email,
                        Accept_SMS,
                        Accept_Telephone,
                        Accept_Opt_Out,
                        Electronic_Deliver_Document,
                        Accept_Email1,
                        Accept_SMS1,
                        Accept_Telephone1,
                        message,
                        isKycRequested,
                        ShareableLink
                    )
                    // Transfer_Amount is read only for this log and is not part of
                    // CustomerDetails; both logs run in every build.
                    Log.i("Transfer_Amount", response.getPropertySafelyAsString("Transfer_Amount").toString())
                    Log.i("billpayresult", customerDetails.toString())
                    callbacks.statusData.postValue(ApiResult(ApiResult.ResultStatus.SUCCESS,"SUCCESS",customerDetails))
                } else if (code == "4078"){
                    val message  = response.getPropertySafelyAsString("MESSAGE")
                    callbacks.statusData.postValue(ApiResult(ApiResult.ResultStatus.FAILED,"Update",message))
                }else {
                    // Any other code, including an empty one, posts FAILED with the server's
                    // MESSAGE.
                    val message  = response.getPropertySafelyAsString("MESSAGE")
                    callbacks.statusData.postValue(ApiResult(ApiResult.ResultStatus.FAILED,message))
                }
            }

        } catch (e: XmlPullParserException) {
            e.printStackTrace()
            callbacks.statusData.postValue(ApiResult(ApiResult.ResultStatus.FAILED,e.message.toString()))
        } catch (e: Exception) {
            // Covers transport failures, SOAP faults and the cast above; e.message may be null,
            // which is posted as "null".
            e.printStackTrace()
            callbacks.statusData.postValue(ApiResult(ApiResult.ResultStatus.FAILED,e.message.toString()))
        }
    }
}
