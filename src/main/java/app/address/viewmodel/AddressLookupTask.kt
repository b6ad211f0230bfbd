/*
 * Runs one SOAP 1.1 address lookup and reports the outcome through the view model's
 * addressLookUpLiveData. The task wraps the given request in an envelope, calls the configured
 * service URL and reads the first property of the response. A CODE of "0" becomes a SUCCESS result
 * carrying a LookUpItem. Any other code becomes a FAILED result with the service's MESSAGE, and
 * any thrown exception becomes a FAILED result with the exception message.
 */
package app.address.viewmodel

import android.util.Log
import app.common.ApiResult
import app.network.ServiceConfig
import app.signup.model.LookUpItem
import org.ksoap2.SoapEnvelope
import org.ksoap2.serialization.SoapObject
import org.ksoap2.serialization.SoapSerializationEnvelope
import org.ksoap2.transport.HttpTransportSE
import org.xmlpull.v1.XmlPullParserException
import welvevik.com.BuildConfig

class AddressLookupTask(
    val repository: AddressLookUpViewModel,
    val request: SoapObject,
    val action: String

) : Runnable {
    override fun run() {
        val envelope = SoapSerializationEnvelope(SoapEnvelope.VER11)
        envelope.setOutputSoapObject(request)
        // Switches ksoap2 to the encoding it uses for .NET-style services.
        envelope.dotNet = true
        val androidHttpTransport = HttpTransportSE(ServiceConfig.getBaseUrl())
        // Debug mode keeps requestDump and responseDump filled, and the debug-build logging below
        // reads them.
        androidHttpTransport.debug = true
        try {
            // The SOAP action path comes from action, and the reply is stored in the envelope.
            androidHttpTransport.call(ServiceConfig.buildMethodPath(action), envelope)
            // Both casts throw if the reply or its first property is not a SoapObject, and the
            // generic catch turns that into a FAILED result.
            val response = envelope.response as SoapObject
            val finalresult = response.getProperty(0) as SoapObject
            if (BuildConfig.DEBUG) {
                Log.i(
                    repository.TAG,
                    "onPostExecute: Exchange request " + androidHttpTransport.requestDump
                )
                Log.i(
                    repository.TAG,
                    "onPostExecute: Exchange response " + androidHttpTransport.responseDump
                )
            }
            val statuscode = finalresult.getPropertySafelyAsString("CODE")
            Log.i(repository.TAG, statuscode)

            // Only the exact string "0" counts as success, so a missing or different CODE takes
            // the failure branch.
            if (statuscode.equals("0")) {
                val buildingName = finalresult.getPropertySafelyAsString("BuildingName")
                val buildingNumber = finalresult.getPropertySafelyAsString(("BuildingNumber"))
                val addressLine1 = finalresult.getPropertySafelyAsString("AddressLine1")
                val addressLine2 = finalresult.getPropertySafelyAsString("AddressLine2")
                val city = finalresult.getPropertySafelyAsString("City")
                val highlight = finalresult.getPropertySafelyAsString("Highlight")

                // The constructor is positional, so these arguments must stay in this field order.
                val addressLookup = LookUpItem(
                    buildingName,
                    buildingNumber,
                    addressLine1,
                    addressLine2,
                    city,
                    highlight
                )
                // postValue can be called from any thread, which lets this Runnable deliver its
                // result wherever it runs.
                repository.addressLookUpLiveData.postValue(
                    ApiResult(
                        ApiResult.ResultStatus.SUCCESS,
                        "SUCCESS",
                        addressLookup
                    )
                )


            } else {
                repository.addressLookUpLiveData.postValue(
                    ApiResult(
                        ApiResult.ResultStatus.FAILED,
                        finalresult.getPropertySafelyAsString("MESSAGE")
                    )
                )
            }
        } catch (e: XmlPullParserException) {
            // Parse errors are caught before the general catch, but both branches post the same
            // FAILED shape.
            e.printStackTrace()
            repository.addressLookUpLiveData.postValue(
                ApiResult(ApiResult.ResultStatus.FAILED, e.message.toString())
            )
        } catch (e: Exception) {
            e.printStackTrace()
            repository.addressLookUpLiveData.postValue(
                ApiResult(ApiResult.ResultStatus.FAILED, e.message.toString())
            )
        }

    }

}
