/*
 * Runs one step of a password-reset exchange off the main thread: it wraps the prepared request in
 * a SOAP 1.1 envelope, calls the service method named by methodName, and turns the reply into an
 * ApiResult posted to a LiveData on the owning ForgotPasswordViewModel. The operation string
 * decides how the reply is read: "ve" and "u" report on statusData, while "va" reports on
 * resultData, so each screen must observe the right stream. A reply is a success only when its
 * CODE field equals "0". Any other code becomes FAILED carrying the server's MESSAGE, and
 * transport or parse errors are caught and posted as FAILED too.
 */
package app.forgotpassword

import android.util.Log
import app.common.ApiResult
import app.network.ServiceConfig
import org.ksoap2.SoapEnvelope
import org.ksoap2.serialization.SoapObject
import org.ksoap2.serialization.SoapSerializationEnvelope
import org.ksoap2.transport.HttpTransportSE
import org.xmlpull.v1.XmlPullParserException
import welvevik.com.BuildConfig

/**
 * Each instance performs one call per run. The caller builds the request SoapObject with the
 * method's parameters, and this class only reads it.
 */
class ActionResponseTask(
    private val owner: ForgotPasswordViewModel,
    private val request: SoapObject,
    private val methodName: String,
    private val operation: String
) :
    Runnable {
    override fun run() {
        val envelope = SoapSerializationEnvelope(SoapEnvelope.VER11)
        envelope.setOutputSoapObject(request)
        // Switches ksoap2 to its .NET-style body encoding.
        envelope.dotNet = true
        val baseUrl = ServiceConfig.getBaseUrl()
        val httpTransportSE = HttpTransportSE(baseUrl)
        // debug must be on for requestDump and responseDump to be filled, and the debug-build
        // logging below reads them.
        httpTransportSE.debug = true
        try {
            httpTransportSE.call(ServiceConfig.buildMethodPath(methodName), envelope)
            // A SOAP fault, or a reply whose body is not a complex object, throws here and is
            // reported through the catch blocks.
            val result = envelope.response as SoapObject

            if (BuildConfig.DEBUG) {
                Log.i(owner.tag, "onPostExecute: Exchange request " + httpTransportSE.requestDump)
                Log.i(owner.tag, "onPostExecute: Exchange response " + httpTransportSE.responseDump)
            }
            // If the reply has no CODE, or operation is none of the three handled values, nothing
            // is posted and observers keep their previous value.
            if (operation == "ve") {
                if (result.hasProperty("CODE")) {
                    if (result.getPropertyAsString("CODE").equals("0")) {
                        // Email fills both the first and third fields. In this step the customer
                        // number comes from Customer_Sno, unlike the "va" step, which reads
                        // CustomerID.
                        val customer = PasswordResetSession(
                            result.getPropertySafelyAsString("Email"),
                            result.getPropertySafelyAsString("ProcessID"),
                            result.getPropertySafelyAsString("Email"),
                            result.getPropertySafelyAsString("Customer_Sno"),
                        )
                        Log.i(owner.tag, result.getPropertySafelyAsString("MESSAGE"))

                        // postValue hands the result to the main thread; if several posts land
                        // before it runs, observers see only the last.
                        owner.statusData.postValue(
                            ApiResult(
                                ApiResult.ResultStatus.SUCCESS,
                                "SUCCESS",
                                customer
                            )
                        )
                    } else {
                        owner.statusData.postValue(
                            ApiResult(
                                ApiResult.ResultStatus.FAILED,
                                result.getPropertySafelyAsString("MESSAGE")
                            )
                        )

                    }
                }
            } else if (operation == "va") {
                if (result.hasProperty("CODE")) {
                    if (result.getPropertyAsString("CODE").equals("0")) {
                        val customer = PasswordResetSession(
                            result.getPropertySafelyAsString("Email"),
                            result.getPropertySafelyAsString("ProcessID"),
                            result.getPropertySafelyAsString("Email"),
                            result.getPropertySafelyAsString("CustomerID"),
                        )
                        Log.i(owner.tag, result.getPropertySafelyAsString("MESSAGE"))
                        Log.i(owner.tag, result.getPropertySafelyAsString("ProcessID").toString())
                        Log.i(owner.tag, result.getPropertySafelyAsString("CustomerID").toString())
                        owner.resultData.postValue(
                            ApiResult(
                                ApiResult.ResultStatus.SUCCESS,
                                "SUCCESS",
                                customer
                            )
                        )
                    } else {
                        owner.resultData.postValue(
                            ApiResult(
                                ApiResult.ResultStatus.FAILED,
                                result.getPropertySafelyAsString("MESSAGE")
                            )
                        )

                    }
                }
            } else if (operation == "u") {
                // This step carries no session object: on success the server MESSAGE itself is the
                // payload text.
                if (result.hasProperty("CODE")) {
                    if (result.getPropertyAsString("CODE").equals("0")) {
                        val message=result.getPropertySafelyAsString("MESSAGE")
                        Log.i(owner.tag,message.toString())
                        owner.statusData.postValue(
                            ApiResult(
                                ApiResult.ResultStatus.SUCCESS,
                                message,
                            )
                        )
                    } else {
                        owner.statusData.postValue(
                            ApiResult(
                                ApiResult.ResultStatus.FAILED,
                                result.getPropertySafelyAsString("MESSAGE")
                            )
                        )
                    }
                }
            }


        } catch (e: XmlPullParserException) {
            // e.message may be null, and then toString() yields the text "null" as the failure
            // message.
            e.printStackTrace()
            // The verification step ("va") is watched on resultData, every other step on statusData.
            (if (operation == "va") owner.resultData else owner.statusData).postValue(
                ApiResult(
                    ApiResult.ResultStatus.FAILED,
                    e.message.toString()
                )
            )
        } catch (e: Exception) {
            e.printStackTrace()
            (if (operation == "va") owner.resultData else owner.statusData).postValue(
                ApiResult(
                    ApiResult.ResultStatus.FAILED,
                    e.message.toString()
                )
            )
        }
    }
}
