/*
 * Performs one SOAP call on a background thread and reports only whether the server accepted it,
 * posting to the owner's userInfoResult, the stream CustomerDetailsTask also feeds. On CODE "0"
 * the payload is the server's MESSAGE string rather than a KycResponse. Observers of that stream
 * therefore receive different payload types depending on which task ran.
 */
package app.remit.soap

import android.util.Log
import app.common.ApiResult
import app.network.ServiceConfig
import org.ksoap2.SoapEnvelope
import org.ksoap2.serialization.SoapObject
import org.ksoap2.serialization.SoapSerializationEnvelope
import org.ksoap2.transport.HttpTransportSE
import org.xmlpull.v1.XmlPullParserException
import welvevik.com.BuildConfig

class ResultTask(
    private val owner: UserViewModel,
    private val request: SoapObject,
    private val methodName: String,
) :
    Runnable {
    override fun run() {
        val envelope = SoapSerializationEnvelope(SoapEnvelope.VER11)
        envelope.setOutputSoapObject(request)
        envelope.dotNet = true
        val baseUrl = ServiceConfig.getBaseUrl()
        val httpTransportSE = HttpTransportSE(baseUrl)
        // Required for requestDump and responseDump to be captured for debug logging.
        httpTransportSE.debug = true
        try {
            httpTransportSE.call(ServiceConfig.buildMethodPath(methodName), envelope)
            // Faults and non-object replies throw here and end in the catch blocks as FAILED.
            val result = envelope.response as SoapObject

            if (BuildConfig.DEBUG) {
                Log.i(owner.tag, "onPostExecute: Exchange request " + httpTransportSE.requestDump)
                Log.i(owner.tag, "onPostExecute: Exchange response " + httpTransportSE.responseDump)
            }
            if (result.hasProperty("CODE")) {
                if (result.getPropertyAsString("CODE").equals("0")) {
                    // The status text stays "SUCCESS" while the server MESSAGE travels as the
                    // data.
                    owner.userInfoResult.postValue(
                        ApiResult(
                            ApiResult.ResultStatus.SUCCESS,
                            "SUCCESS",
                            result.getPropertySafelyAsString("MESSAGE")
                        )
                    )
                } else {
                    owner.userInfoResult.postValue(
                        ApiResult(
                            ApiResult.ResultStatus.FAILED,
                            result.getPropertySafelyAsString("MESSAGE")
                        )
                    )

                }
            } else {
                // A reply without CODE is treated as a failure rather than ignored.
                owner.userInfoResult.postValue(ApiResult(ApiResult.ResultStatus.FAILED, result.getPropertySafelyAsString("MESSAGE")))
            }
        } catch (e: XmlPullParserException) {
            // e.message can be null, and toString() then posts the literal text "null".
            e.printStackTrace()
            owner.userInfoResult.postValue(
                ApiResult(
                    ApiResult.ResultStatus.FAILED,
                    e.message.toString()
                )
            )
        } catch (e: Exception) {
            e.printStackTrace()
            owner.userInfoResult.postValue(
                ApiResult(
                    ApiResult.ResultStatus.FAILED,
                    e.message.toString()
                )
            )
        }
    }

}
