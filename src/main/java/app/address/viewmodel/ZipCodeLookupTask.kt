/*
 * Wraps the given request in a SOAP 1.1 envelope in .NET mode and posts it to the service's base
 * URL under the action's method path. It turns the reply into either a LookUpList of ID, Type,
 * Text and Description entries or a failure message. Results go out through postValue, so
 * observers of the view model's resultLiveData receive them on the main thread whatever thread
 * runs the task. Parse errors and transport errors both become FAILED results that carry the
 * exception's message.
 */
package app.address.viewmodel

import android.util.Log
import app.common.ApiResult
import app.network.ServiceConfig
import app.signup.model.LookUpDetail
import app.signup.model.LookUpList
import org.ksoap2.SoapEnvelope
import org.ksoap2.serialization.SoapObject
import org.ksoap2.serialization.SoapSerializationEnvelope
import org.ksoap2.transport.HttpTransportSE
import org.xmlpull.v1.XmlPullParserException
import welvevik.com.BuildConfig

/**
 * Runs a blocking SOAP call off the main thread and reports one ApiResult to resultLiveData on
 * every path.
 */
class ZipCodeLookupTask(
    val repository: AddressLookUpViewModel,
    val request: SoapObject,
    val action: String

) : Runnable {
    override fun run() {
        val envelope = SoapSerializationEnvelope(SoapEnvelope.VER11)
        envelope.setOutputSoapObject(request)
        envelope.dotNet = true
        val androidHttpTransport = HttpTransportSE(ServiceConfig.getBaseUrl())
        // Debug mode keeps requestDump and responseDump filled, and the DEBUG logging below reads
        // them.
        androidHttpTransport.debug = true
        try {
            // Blocks until the reply arrives. A network error or a SOAP fault throws here and ends
            // in one of the catch blocks.
            androidHttpTransport.call(ServiceConfig.buildMethodPath(action), envelope)
            // Declared as a var because the loop reassigns it for each entry.
            lateinit var result: SoapObject
            // The response must be a SoapObject whose children are the entries. Any other shape
            // throws ClassCastException, which is reported as FAILED. An empty response never gets
            // past the next line either, because getProperty(0) throws for it.
            val response = envelope.response as SoapObject
            result = response.getProperty(0) as SoapObject
            if (BuildConfig.DEBUG) {
                Log.i(
                    repository.TAG,
                    "onPostExecute: Exchange request " + androidHttpTransport.requestDump
                )
                Log.i(repository.TAG, "onPostExecute: Exchange response " + androidHttpTransport.responseDump)
            }
            val statuscode = result.getPropertySafelyAsString("CODE")

            // The CODE of the first property decides the status for the whole list.
            if (statuscode.equals("0")) {
                // The list is posted only after the loop finishes. A throw partway through skips
                // the post and the catch reports FAILED instead, so a partial list never reaches
                // observers.
                val addressList = ArrayList<LookUpDetail>()

                // Index 0 is included, so the entry that carried the status also becomes a list
                // item. For example, a count of 3 gives items 0, 1 and 2.
                for (index in 0..response.propertyCount.minus(1)) {
                    // One entry that is not a SoapObject throws, and the whole list is reported as
                    // FAILED.
                    result = response.getProperty(index) as SoapObject
                    val id = result.getPropertySafelyAsString("ID")
                    val type = result.getPropertySafelyAsString(("Type"))
                    val text = result.getPropertySafelyAsString("Text")
                    val description = result.getPropertySafelyAsString("Description")
                    val address =
                        LookUpDetail(id, type, text, description)
                    addressList.add(address)


                }
                val lookup = LookUpList(addressList)
                Log.i("benefArrayList", addressList.toString())
                // SUCCESS carries the list as its data, and the message is the fixed text
                // "SUCCESS".
                repository.resultLiveData.postValue(
                    ApiResult(ApiResult.ResultStatus.SUCCESS, "SUCCESS", lookup)
                )


            } else {
                // Uses the first property, since the loop has not run on this branch.
                repository.resultLiveData.postValue(
                    ApiResult(
                        ApiResult.ResultStatus.FAILED, result.getPropertySafelyAsString("Message")
                    )
                )
            }
        } catch (e: XmlPullParserException) {
            e.printStackTrace()
            // Malformed XML is reported the same way as the generic case below.
            // e.message.toString() gives the text "null" when the exception carries no message.
            repository.resultLiveData.postValue(
                ApiResult(ApiResult.ResultStatus.FAILED, e.message.toString())
            )
        } catch (e: Exception) {
            e.printStackTrace()
            repository.resultLiveData.postValue(
                ApiResult(ApiResult.ResultStatus.FAILED, e.message.toString())
            )
        }

    }

}
