/*
 * Fetches referral profile details from a SOAP service and posts them to the view model's
 * referResult. run sends the request in a SOAP 1.1 envelope to the method named by action. Unlike
 * the other tasks, it reads STATUS and the other fields from the top-level response object itself,
 * not from its first row. STATUS "0" produces a ReferResponse with five fields. Other values post
 * FAILED with Message, and any exception posts FAILED with its message.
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

class ProfileTask(
    val viewModel: ReferralViewModel,
    val request: SoapObject?,
    val action: String
) : Runnable {
    override fun run() {
        val envelope = SoapSerializationEnvelope(SoapEnvelope.VER11)
        envelope.setOutputSoapObject(request)
        // dotNet makes ksoap2 lay out the body the way .NET services expect.
        envelope.dotNet = true
        val httpTransport =
            HttpTransportSE(ServiceConfig.getBaseUrl())
        // debug is required for requestDump and responseDump to be filled for the debug-build
        // logs.
        httpTransport.debug = true
        try {
            // Blocking network I/O, so the caller must run this off the main thread. Otherwise
            // Android throws and a FAILED result is posted.
            httpTransport.call(ServiceConfig.buildMethodPath(action), envelope)
            // Only this cast can fail on the response shape. There is no getProperty(0), so an
            // empty response reaches the STATUS check and, having no STATUS, posts nothing.
            val response = envelope.response as SoapObject
            if (BuildConfig.DEBUG) Log.i(
                viewModel.tag,
                "onPostExecute: Exchange request ${httpTransport.requestDump}"
            )
            // Response Result
            if (BuildConfig.DEBUG) Log.i(
                viewModel.tag,
                "onPostExecute: Exchange response ${httpTransport.responseDump}"
            )
            response.let {
                if (it.hasProperty("STATUS")) {
                    val status = it.getPropertyAsString("STATUS")
                    when (status) {
                        "0" -> {
                            // The field names are mixed case here (Message, Title), unlike
                            // NoticeTask. A missing field does not throw.
                            val referResponse = ReferResponse(
                                it.getPropertySafelyAsString("Message"),
                                it.getPropertySafelyAsString("Title"),
                                it.getPropertySafelyAsString("CustomerID"),
                                it.getPropertySafelyAsString("SenderEmail"),
                                it.getPropertySafelyAsString("ReceiverEmail")
                            )
                            // referResult is also written by ReferralListTask, with a BenefitList
                            // payload. Observers therefore may see either payload type on it.
                            viewModel.referResult.postValue(
                                ApiResult(
                                    ApiResult.ResultStatus.SUCCESS,
                                    "SUCCESS",
                                    referResponse
                                )
                            )
                        }
                        else -> {
                            viewModel.referResult.postValue(
                                ApiResult(
                                    ApiResult.ResultStatus.FAILED,
                                    it.getPropertySafelyAsString("Message")
                                )
                            )
                        }
                    }
                }
            }
        } catch (e: XmlPullParserException) {
            // Both handlers post an identical FAILED result carrying the exception message.
            e.printStackTrace()
            viewModel.referResult.postValue(
                ApiResult(
                    ApiResult.ResultStatus.FAILED,
                    "${e.message}"
                )
            )
        } catch (e: Exception) {
            e.printStackTrace()
            viewModel.referResult.postValue(
                ApiResult(
                    ApiResult.ResultStatus.FAILED,
                    "${e.message}"
                )
            )
        }
    }
}
