/*
 * Requests a fee quote from a SOAP service and publishes it to the view model's feeResult. run
 * sends the request in a SOAP 1.1 envelope to the method named by action and looks only at the
 * first returned row. When that row's CODE is "0", its fields are copied into one FeeBreakdown,
 * which is posted as a SUCCESS result. Any other code posts FAILED with the row's MESSAGE.
 * Exceptions from the transport, the casts or the parser are all posted as FAILED with the
 * exception message.
 */
package app.exchange.model

import android.util.Log
import app.common.ApiResult
import app.network.ServiceConfig
import org.ksoap2.SoapEnvelope
import org.ksoap2.serialization.SoapObject
import org.ksoap2.serialization.SoapSerializationEnvelope
import org.ksoap2.transport.HttpTransportSE
import org.xmlpull.v1.XmlPullParserException
import welvevik.com.BuildConfig

class ExchangeQuoteTask(
    val viewModel: ServiceFeeViewModel,
    val request: SoapObject?,
    val action: String
) : Runnable {
    override fun run() {
        val envelope = SoapSerializationEnvelope(SoapEnvelope.VER11)
        envelope.setOutputSoapObject(request)
        // dotNet makes ksoap2 use the body layout that .NET services expect.
        envelope.dotNet = true
        ServiceConfig.getBaseUrl()
        val httpTransport =
            HttpTransportSE(ServiceConfig.getBaseUrl())
        // Without debug, requestDump and responseDump stay empty and the debug logs below show
        // nothing useful.
        httpTransport.debug = true
        try {
            // This is blocking network I/O, so the caller must supply a background thread. On the
            // main thread Android throws, and the outcome is a FAILED result.
            httpTransport.call(ServiceConfig.buildMethodPath(action), envelope)
            // If the response is not an object, or has no rows, this cast or getProperty(0) throws
            // and the generic catch reports FAILED.
            val soapObject = envelope.response as SoapObject
            val firstRow = soapObject.getProperty(0) as SoapObject
            if (BuildConfig.DEBUG) {
                Log.i(
                    viewModel.tag,
                    "onPostExecute: Exchange request ${httpTransport.requestDump}"
                )
                // Response Result
                Log.i(
                    viewModel.tag,
                    "onPostExecute: Exchange response ${httpTransport.responseDump}"
                )
            }
            firstRow.let {
                // The guard keeps getPropertyAsString from throwing. If CODE is missing, no result
                // is posted to feeResult.
                if (it.hasProperty("CODE")) {
                    val status = it.getPropertyAsString("CODE")
                    when (status) {
                        "0" -> {
                            // Unlike the list tasks, only the first row is read. For example, a
                            // response with two rows still produces a single FeeBreakdown from row
                            // 0. Missing fields do not throw, because getPropertySafelyAsString is
                            // used.
                            val feeBreakdown = FeeBreakdown(
                                it.getPropertySafelyAsString("PaymentMode"),
                                it.getPropertySafelyAsString("SendAmount"),
                                it.getPropertySafelyAsString("ServiceFee"),
                                it.getPropertySafelyAsString("TotalPay"),
                                it.getPropertySafelyAsString("SendCCY"),
                                it.getPropertySafelyAsString("deposit_type_id"),
                                it.getPropertySafelyAsString("Discount")
                            )
                            // Logged in every build, not only in debug builds.
                            Log.i(
                                viewModel.tag,
                                feeBreakdown.toString()
                            )

                            Log.i(
                                viewModel.tag,
                                soapObject.getPropertySafelyAsString("ServiceFee")
                                    .toString()
                            )
                            viewModel.feeResult.postValue(
                                ApiResult(
                                    ApiResult.ResultStatus.SUCCESS,
                                    "SUCCESS",
                                    feeBreakdown
                                )
                            )
                        }
                        else -> {
                            Log.i(
                                viewModel.tag,
                                soapObject.getPropertySafelyAsString("MESSAGE")
                            )
                            // The failure text comes from the first row's MESSAGE, not from the
                            // top-level response.
                            viewModel.feeResult.postValue(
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
            // Both handlers post the same FAILED result. XmlPullParserException is listed first
            // only because the broader Exception would otherwise catch it.
            e.printStackTrace()
            viewModel.feeResult.postValue(
                ApiResult(
                    ApiResult.ResultStatus.FAILED,
                    "${e.message}"
                )
            )
        } catch (e: Exception) {
            e.printStackTrace()
            viewModel.feeResult.postValue(
                ApiResult(
                    ApiResult.ResultStatus.FAILED,
                    "${e.message}"
                )
            )
        }
    }
}
