/*
 * Sends one SOAP request and reports the outcome through the parent view model's result. run()
 * wraps the request in a SOAP 1.1 envelope, calls the endpoint built from ServiceConfig, and takes
 * the reply's first property as the result object. A CODE of "0" posts SUCCESS with an
 * AddBeneficiaryResult holding the message, the receiver's first name and the email. Any other
 * code, and any exception, posts FAILED with a message. The network call blocks, so run() belongs
 * on a worker thread.
 */
package app.beneficiary.network

import app.network.ServiceConfig
import app.common.ApiResult
import org.ksoap2.SoapEnvelope
import org.ksoap2.serialization.SoapObject
import org.ksoap2.serialization.SoapSerializationEnvelope
import org.ksoap2.transport.HttpTransportSE
import org.xmlpull.v1.XmlPullParserException

class BeneficiaryRequestTask(
    private val parent: AddBeneficiaryViewModel,
    private val request: SoapObject,
    private val soapAction: String
) : Runnable {

    override fun run() {
        val envelope = SoapSerializationEnvelope(SoapEnvelope.VER11).apply {
            setOutputSoapObject(request)
            // dotNet makes ksoap2 encode the request in the form .NET web services expect.
            dotNet = true
        }
        val transport = HttpTransportSE(ServiceConfig.getBaseUrl())

        try {
            transport.call(ServiceConfig.buildMethodPath(soapAction), envelope)
            // A reply that is not a SoapObject throws ClassCastException here and ends in the
            // generic catch as FAILED.
            val response = envelope.response as SoapObject
            val respResult = response.getProperty(0) as SoapObject
            val code = respResult.getPropertySafelyAsString("CODE")
            if (code == "0") {
                val message = respResult.getPropertySafelyAsString("MESSAGE")
                val firstName = respResult.getPropertySafelyAsString("Receiver_Firstname")
                val email = respResult.getPropertySafelyAsString("Receiver_Email")
                val data = AddBeneficiaryResult(
                    message = message, firstName = firstName, email = email
                )
                parent.result.postValue(
                    ApiResult(ApiResult.ResultStatus.SUCCESS, "SUCCESS", data)
                )
            } else {
                val result = respResult.getPropertySafelyAsString("MESSAGE")
                parent.result.postValue(ApiResult(ApiResult.ResultStatus.FAILED, result))
            }
        } catch (xppe: XmlPullParserException) {
            xppe.printStackTrace()
            val result = xppe.message.toString()
            parent.result.postValue(ApiResult(ApiResult.ResultStatus.FAILED, result))
        } catch (ex: Exception) {
            ex.printStackTrace()
            // A null exception message becomes the text "null" through toString.
            val result = ex.message.toString()
            parent.result.postValue(ApiResult(ApiResult.ResultStatus.FAILED, result))
        }
    }
}
