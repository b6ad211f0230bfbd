/*
 * Sends a prepared SOAP request as a Runnable and posts the reply to the view model's feeResult as
 * an ApiResult. On STATUS "0", the reply's Tranno, CustomerID and Pinno fields become a
 * TransferInfo. Any other STATUS posts FAILED with the MESSAGE text, and exceptions post FAILED
 * with their message.
 */
package app.billpay.tasks

import android.util.Log

import app.common.ApiResult
import app.network.ServiceConfig

import org.ksoap2.SoapEnvelope
import org.ksoap2.serialization.SoapObject
import org.ksoap2.serialization.SoapSerializationEnvelope
import org.ksoap2.transport.HttpTransportSE
import org.xmlpull.v1.XmlPullParserException

class PinTask(val viewModel: SendMoneyViewModel, val request: SoapObject, val methodName: String) :
    Runnable {
    override fun run() {

        //Sends the new complete request to the server
        val envelope = SoapSerializationEnvelope(SoapEnvelope.VER11)
        envelope.setOutputSoapObject(request)
        envelope.dotNet = true

        val url = ServiceConfig.getBaseUrl()
        val androidHttpTransport =
            HttpTransportSE(url)
        androidHttpTransport.debug = true

        val SOAP_ACTION = ServiceConfig.buildMethodPath(methodName)

        try {
            androidHttpTransport.call(SOAP_ACTION, envelope)

            val response = envelope.response as SoapObject

            Log.i(viewModel.tag, "onPostExecute: Exchange request completed")

            // Success here is keyed on STATUS rather than CODE. When the reply has no STATUS
            // field, run ends without posting anything, so feeResult keeps its previous value.
            if (response.hasProperty("STATUS")) {
                val status = response.getPropertyAsString("STATUS")
                if (status == "0") {
                    val tranno = response.getPropertySafelyAsString("Tranno")
                    val customerId = response.getPropertySafelyAsString("CustomerID")
                    val pinNo = response.getPropertySafelyAsString("Pinno")
                    val result = TransferInfo(tranno, customerId, pinNo)

                    Log.i(viewModel.tag, "SUCCESS")
                    // The result goes to feeResult, not transferResult, so only observers of
                    // feeResult receive this TransferInfo.
                    viewModel.feeResult.postValue(ApiResult(ApiResult.Status.SUCCESS, "SUCCESS", result))
                } else {
                    val message = response.getPropertySafelyAsString("MESSAGE")
                    viewModel.feeResult.postValue(ApiResult(ApiResult.Status.FAILED, message))
                }
            }

        } catch (e: XmlPullParserException) {
            e.printStackTrace()
            viewModel.feeResult.postValue(ApiResult(ApiResult.Status.FAILED, e.message.toString()))
        } catch (e: Exception) {
            e.printStackTrace()
            viewModel.feeResult.postValue(ApiResult(ApiResult.Status.FAILED, e.message.toString()))
        }
    }

}
