package app.kyc.ui

import android.util.Log
import app.common.ApiResult
import app.common.ApiResult.ResultStatus
import app.network.ServiceConfig
import org.ksoap2.SoapEnvelope
import org.ksoap2.serialization.SoapObject
import org.ksoap2.serialization.SoapSerializationEnvelope
import org.ksoap2.transport.HttpTransportSE
import org.xmlpull.v1.XmlPullParserException
import java.io.IOException

class DocumentUploadTask(
    private val owner: KycUpdateViewModel,
    private val request: SoapObject,
    private val action: String
) : Runnable {
    override fun run() {
        val soapEnvelope = SoapSerializationEnvelope(SoapEnvelope.VER12)
        soapEnvelope.dotNet = true
        soapEnvelope.setOutputSoapObject(request)
        val androidHttpTransport =
            HttpTransportSE(ServiceConfig.getBaseUrl(), 120000)
        androidHttpTransport.debug = true
        try {
            androidHttpTransport.serviceConnection.openOutputStream().close()
            androidHttpTransport.call(ServiceConfig.buildMethodPath(action), soapEnvelope)
            val response = soapEnvelope.response as SoapObject
            Log.i(owner.tag, "onPostExecute: request ${androidHttpTransport.requestDump}")
            Log.i(owner.tag, "onPostExecute: response ${androidHttpTransport.responseDump}")

            val code = response.getPropertySafelyAsString("CODE")
            val message = response.getPropertySafelyAsString("MESSAGE")

            if (code.equals("0", true)) {
                val successData = SuccessMessage(
                    response.getPropertySafelyAsString("MESSAGE"),
                    response.getPropertySafelyAsString("SenderCustomerID"),
                    response.getPropertySafelyAsString("ImagePath"),
                    response.getPropertySafelyAsString("Image_Category"),
                    response.getPropertySafelyAsString("Doc_Type")
                )
                owner.uploadResult.a(
                    ApiResult(ResultStatus.SUCCESS, response.getPropertySafelyAsString("MESSAGE"), successData))
            } else {
                owner.uploadResult.a(ApiResult(ResultStatus.FAILED, message))
            }

        } catch (e: IOException) {
            e.printStackTrace()
            KycUpdateViewModel.postUploadResult(owner, e.message.toString())
        } catch (e: XmlPullParserException) {
            e.printStackTrace()
            KycUpdateViewModel.postUploadResult(owner, e.message.toString())
        }
    }
}
