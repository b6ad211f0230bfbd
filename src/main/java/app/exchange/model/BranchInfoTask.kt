/*
 * Sends one SOAP request and reports the outcome through viewModel.branchResult, doing all the
 * work inside run on whatever thread executes this Runnable. The request is wrapped in a SOAP 1.1
 * envelope and sent to the base URL ServiceConfig gives after setLiveBaseUrl. A reply whose CODE
 * is "0" becomes a BranchInfo posted as SUCCESS. Any other CODE posts FAILED with the reply's
 * MESSAGE, and an exception from the call, cast or reads posts FAILED with the exception message.
 */
package app.exchange.model

import android.util.Log
import app.common.ApiResult
import org.ksoap2.SoapEnvelope
import org.ksoap2.serialization.SoapObject
import org.ksoap2.serialization.SoapSerializationEnvelope
import org.ksoap2.transport.HttpTransportSE
import org.xmlpull.v1.XmlPullParserException
import app.network.ServiceConfig
import welvevik.com.BuildConfig

class BranchInfoTask(val viewModel: ExchangeRateViewModel, val request: SoapObject, val method : String) : Runnable {
    override fun run() {
        val envelope = SoapSerializationEnvelope(SoapEnvelope.VER11)
        envelope.setOutputSoapObject(request)
        // Makes ksoap2 write the body in the form .NET-style SOAP services expect.
        envelope.dotNet = true

        ServiceConfig.setLiveBaseUrl()
        val httpTransport = HttpTransportSE(ServiceConfig.getBaseUrl())
        // Without debug, ksoap2 keeps no requestDump or responseDump, so the debug-build logs
        // below would print null.
        httpTransport.debug = true
        try {
            httpTransport.call(ServiceConfig.buildMethodPath(method), envelope)
            // A reply that is not a SoapObject throws ClassCastException here and is reported by
            // the general catch.
            val response = envelope.response as SoapObject
            if (BuildConfig.DEBUG) {
                Log.i(viewModel.tag, "onPostExecute: Exchange request "+httpTransport.requestDump)
                Log.i(viewModel.tag, "onPostExecute: Exchange response "+httpTransport.responseDump)
            }
            // If the reply has no CODE property, nothing is posted for this call.
            if(response.hasProperty("CODE")) {
                val code = response.getPropertyAsString("CODE")
                if (code == "0") {

                    // getPropertySafelyAsString returns an empty string for a missing property
                    // instead of throwing, so a partial reply still yields a BranchInfo.
                    val BRANCHCODECHAR = response.getPropertySafelyAsString("BRANCHCODECHAR")
                    val AGENTBRANCHCODE = response.getPropertySafelyAsString("AGENTBRANCHCODE")
                    val AGENTDETAILID = response.getPropertySafelyAsString("AGENTDETAILID")
                    val sendcountry = response.getPropertySafelyAsString("SEND_COUNTRY")
                    val sendCountryCode = response.getPropertySafelyAsString("SEND_COUNTRY_CODE")
                    val currencytype = response.getPropertySafelyAsString("CURRENCY_TYPE")

                    val branchinfo = BranchInfo(
                        BRANCHCODECHAR,
                        AGENTBRANCHCODE,
                        AGENTDETAILID,
                        sendcountry,
                        sendCountryCode,
                        currencytype)

                    viewModel.branchResult.postValue(ApiResult(ApiResult.ResultStatus.SUCCESS,"SUCCESS",branchinfo))

                } else {
                    val message  = response.getPropertySafelyAsString("MESSAGE")
                    viewModel.branchResult.postValue(ApiResult(ApiResult.ResultStatus.FAILED,message))
                }
            }

        } catch (e: XmlPullParserException) {
            e.printStackTrace()
            viewModel.branchResult.postValue(ApiResult(ApiResult.ResultStatus.FAILED,e.message.toString()))
        } catch (e: Exception) {
            e.printStackTrace()
            viewModel.branchResult.postValue(ApiResult(ApiResult.ResultStatus.FAILED,e.message.toString()))
        }
    }
}
