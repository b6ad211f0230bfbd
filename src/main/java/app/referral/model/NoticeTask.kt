/*
 * Fetches a referral notice from a SOAP service and posts it to the view model's historyResult.
 * run sends the request in a SOAP 1.1 envelope to the method named by action, then reads STATUS
 * from the first returned row. STATUS "0" yields a ReferResponse built from that row's MESSAGE and
 * TITLE. Other values post FAILED with MESSAGE, and any exception posts FAILED with its message.
 */
package app.referral.model

import android.util.Log
import app.common.ApiResult
import app.network.ServiceConfig
import org.ksoap2.SoapEnvelope
import org.ksoap2.serialization.SoapObject
import org.ksoap2.serialization.SoapSerializationEnvelope
import org.ksoap2.transport.HttpTransportSE
import org.xmlpull.v1.XmlPullParserException
import welvevik.com.BuildConfig

class NoticeTask(
    val viewModel: ReferralViewModel,
    val request: SoapObject?,
    val action: String
) : Runnable {
    override fun run() {
        val envelope = SoapSerializationEnvelope(SoapEnvelope.VER11)
        envelope.setOutputSoapObject(request)
        // dotNet selects the .NET-style body layout in ksoap2.
        envelope.dotNet = true
        val httpTransport =
            HttpTransportSE(ServiceConfig.getBaseUrl())
        // debug keeps the raw request and response text so the debug-build logs can print it.
        httpTransport.debug = true
        try {
            // This blocks on the network, so run must be executed off Android's main thread.
            // Otherwise the platform's exception lands in the generic catch.
            httpTransport.call(ServiceConfig.buildMethodPath(action), envelope)
            // Both the cast and getProperty(0) throw on an empty response or a non-object
            // response, and either error becomes FAILED.
            val response = envelope.response as SoapObject
            val result = response.getProperty(0) as SoapObject
            if (BuildConfig.DEBUG) Log.i(
                viewModel.tag,
                "onPostExecute: Exchange request ${httpTransport.requestDump}"
            )
            // Response Result
            if (BuildConfig.DEBUG) Log.i(
                viewModel.tag,
                "onPostExecute: Exchange response ${httpTransport.responseDump}"
            )
            result.let {
                // Keys on STATUS here rather than CODE. If STATUS is absent, the block is skipped
                // and historyResult receives nothing.
                if (it.hasProperty("STATUS")) {
                    val status = it.getPropertyAsString("STATUS")
                    when (status) {
                        "0" -> {
                            // Missing MESSAGE or TITLE fields do not throw, since
                            // getPropertySafelyAsString is used.
                            val referResponse = ReferResponse(
                                it.getPropertySafelyAsString("MESSAGE"),
                                it.getPropertySafelyAsString("TITLE")
                            )
                            viewModel.historyResult.postValue(
                                ApiResult(
                                    ApiResult.ResultStatus.SUCCESS,
                                    "SUCCESS",
                                    referResponse
                                )
                            )
                        }
                        else -> {
                            viewModel.historyResult.postValue(
                                ApiResult(
                                    ApiResult.ResultStatus.FAILED,
                                    it.getPropertySafelyAsString("MESSAGE")
                                )
                            )
                        }
                    }
                }
            }
        } catch (e: XmlPullParserException) {
            // The parser error and every other exception produce the same FAILED result. A null
            // message appears as the text "null".
            e.printStackTrace()
            viewModel.historyResult.postValue(
                ApiResult(
                    ApiResult.ResultStatus.FAILED,
                    "${e.message}"
                )
            )
        } catch (e: Exception) {
            e.printStackTrace()
            viewModel.historyResult.postValue(
                ApiResult(
                    ApiResult.ResultStatus.FAILED,
                    "${e.message}"
                )
            )
        }
    }
}
