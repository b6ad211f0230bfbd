/*
 * Fetches the list of deposit types from a SOAP service and publishes the outcome to the view
 * model's paymentTypeResult. run wraps the given request in a SOAP 1.1 envelope and calls the
 * service method named by action. It reads CODE from the first returned row, and on "0" it turns
 * every returned row into a Details entry. Any other code, and any exception raised while calling
 * or parsing, becomes a FAILED result carrying the server's or the exception's message.
 */
package app.exchange.model

import android.util.Log
import app.common.ApiResult
import app.exchange.network.PaymentTypeList
import app.model.Details
import app.network.ServiceConfig
import org.ksoap2.SoapEnvelope
import org.ksoap2.serialization.SoapObject
import org.ksoap2.serialization.SoapSerializationEnvelope
import org.ksoap2.transport.HttpTransportSE
import org.xmlpull.v1.XmlPullParserException
import welvevik.com.BuildConfig

class DepositTypeTask(
    val viewModel: ServiceFeeViewModel,
    val request: SoapObject?,
    val action: String
) : Runnable {
    override fun run() {
        val envelope = SoapSerializationEnvelope(SoapEnvelope.VER11)
        envelope.setOutputSoapObject(request)
        // dotNet makes ksoap2 write the body in the form .NET web services expect.
        envelope.dotNet = true
        val httpTransport =
            HttpTransportSE(ServiceConfig.getBaseUrl())
        // debug must be on for requestDump and responseDump, logged below, to hold the raw XML.
        httpTransport.debug = true
        try {
            // The call blocks on network I/O. If it runs on Android's main thread, the platform
            // throws, and the generic catch below posts FAILED.
            httpTransport.call(ServiceConfig.buildMethodPath(action), envelope)
            // An empty response, or one that is not an object, makes this cast or getProperty(0)
            // throw, and that ends in a FAILED result.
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
                // hasProperty guards getPropertyAsString, which throws on a missing field. When
                // CODE is absent, neither branch runs and nothing is posted.
                if (it.hasProperty("CODE")) {
                    val code = it.getPropertyAsString("CODE")
                    when (code) {
                        "0" -> {
                            val detailsList = ArrayList<Details>()
                            // Row 0, the one holding CODE, is converted too, so a response of
                            // three rows yields three Details. A row that is not a SoapObject
                            // throws, and the whole list is dropped in favour of FAILED.
                            for (i in 0..soapObject.propertyCount - 1) {
                                val row = soapObject.getProperty(i) as SoapObject
                                // getPropertySafelyAsString does not throw for a missing column,
                                // so a row lacking one still produces an entry.
                                detailsList.add(
                                    Details(
                                        row.getPropertySafelyAsString("deposit_type_id"),
                                        row.getPropertySafelyAsString("deposit_type_value"),
                                        row.getPropertySafelyAsString("deposit_type_Label"),
                                        row.getPropertySafelyAsString("deposit_type_image")
                                    )
                                )
                            }
                            viewModel.paymentTypeResult.postValue(
                                ApiResult(
                                    ApiResult.ResultStatus.SUCCESS,
                                    "SUCCESS",
                                    PaymentTypeList(detailsList)
                                )
                            )
                        }
                        else -> {
                            Log.i(
                                viewModel.tag,
                                soapObject.getPropertySafelyAsString("MESSAGE")
                            )
                            // On a non-zero code, the first row's MESSAGE becomes the failure
                            // text.
                            viewModel.paymentTypeResult.postValue(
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
            // Parser errors and every other exception post the same FAILED shape. A null exception
            // message is rendered by the template as the text "null".
            e.printStackTrace()
            viewModel.paymentTypeResult.postValue(
                ApiResult(
                    ApiResult.ResultStatus.FAILED,
                    "${e.message}"
                )
            )
        } catch (e: Exception) {
            e.printStackTrace()
            viewModel.paymentTypeResult.postValue(
                ApiResult(
                    ApiResult.ResultStatus.FAILED,
                    "${e.message}"
                )
            )
        }
    }
}
