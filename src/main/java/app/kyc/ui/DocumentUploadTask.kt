/*
 * Builds the signed CustomerUploadImageV2 SOAP request and sends it with blocking network I/O from
 * a Runnable, then reports the outcome to the owning KycUpdateViewModel. documentUploadRequest
 * builds the properties and their signature. DocumentUploadTask posts any such request with a
 * service action name as a SOAP 1.2 .NET-style envelope. A CODE of 0 becomes a SUCCESS ApiResult
 * on uploadResult, and I/O or parse errors go through KycUpdateViewModel.postUploadResult.
 */
package app.kyc.ui

import android.util.Log
import app.common.ApiResult
import app.common.ApiResult.ResultStatus
import app.network.ServiceConfig
import app.network.sha256Hex
import org.ksoap2.SoapEnvelope
import org.ksoap2.serialization.SoapObject
import org.ksoap2.serialization.SoapSerializationEnvelope
import org.ksoap2.transport.HttpTransportSE
import org.xmlpull.v1.XmlPullParserException
import java.io.IOException
import welvevik.com.BuildConfig

/**
 * The CustomerUploadImageV2 request that the KYC screens send: the customer's images as Base64 and
 * the identity document, signed over the values in this order with the signature key.
 */
fun documentUploadRequest(agentCode: String, userId: String, customerId: String, selfieImage: String, frontImage: String,
                          backImage: String, residenceImage: String, docType: String, docId: String, countryId: String): SoapObject {
    val request = SoapObject("WebServices", "CustomerUploadImageV2") // request object
    request.addProperty("AGENT_CODE", agentCode)
    request.addProperty("USER_ID", userId)
    // The language code is fixed and is also part of the signed string below, so changing it here
    // alone would break the signature.
    request.addProperty("Lang_Code", "en")
    request.addProperty("CustomerID",customerId)
    request.addProperty("Selfie_Image", selfieImage)
    request.addProperty("FrontId_Image", frontImage)
    request.addProperty("BackId_Image", backImage)
    request.addProperty("ProofOfAddress_Image",residenceImage)
    request.addProperty("Customer_Id_Type", docType)
    request.addProperty("Customer_Id_Number", docId)
    request.addProperty("Id_Issue_Country", countryId)
    // Both dates are always sent empty and are left out of the signature.
    request.addProperty("Id_Issued_Date", "")
    request.addProperty("Id_Expired_Date", "")
    // The values are concatenated with no separators, in property order but without the two dates,
    // and the signature key is appended last. The result is hashed to upper-case SHA-256 hex, so
    // any change to a property's value or order must also be made here.
    val sig =
        (agentCode + userId + "en" + customerId+ selfieImage + frontImage + backImage + residenceImage + docType +docId + countryId + "YOUR_SIGNATURE_KEY").sha256Hex()
    request.addProperty("SIGNATURE", sig)
    return request
}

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
        // debug must be on for requestDump and responseDump to be filled for the logging below.
        androidHttpTransport.debug = true
        try {
            androidHttpTransport.serviceConnection.openOutputStream().close()
            androidHttpTransport.call(ServiceConfig.buildMethodPath(action), soapEnvelope)
            val response = soapEnvelope.response as SoapObject
            if (BuildConfig.DEBUG) {
                Log.i(owner.tag, "onPostExecute: request ${androidHttpTransport.requestDump}")
                Log.i(owner.tag, "onPostExecute: response ${androidHttpTransport.responseDump}")
            }

            // A missing CODE reads as an empty string and therefore takes the failure branch.
            val code = response.getPropertySafelyAsString("CODE")
            val message = response.getPropertySafelyAsString("MESSAGE")

            // Only the code "0" counts as success, and any other value, such as "1", posts FAILED
            // with the server's MESSAGE.
            if (code.equals("0", true)) {
                val successData = SuccessMessage(
                    response.getPropertySafelyAsString("MESSAGE"),
                    response.getPropertySafelyAsString("SenderCustomerID"),
                    response.getPropertySafelyAsString("ImagePath"),
                    response.getPropertySafelyAsString("Image_Category"),
                    response.getPropertySafelyAsString("Doc_Type")
                )
                // postValue is used because run executes off the main thread, and LiveData hands
                // the value to observers on the main thread.
                owner.uploadResult.postValue(
                    ApiResult(ResultStatus.SUCCESS, response.getPropertySafelyAsString("MESSAGE"), successData))
            } else {
                owner.uploadResult.postValue(ApiResult(ResultStatus.FAILED, message))
            }

        } catch (e: IOException) {
            e.printStackTrace()
            // An exception without a message is passed on as the text "null".
            KycUpdateViewModel.postUploadResult(owner, e.message.toString())
        } catch (e: XmlPullParserException) {
            e.printStackTrace()
            KycUpdateViewModel.postUploadResult(owner, e.message.toString())
        }
    }
}
