/*
 * Sends one SOAP request and routes the parsed reply to one of two presenter results, chosen by
 * presenter.requestData.action. On the stateResult route only the reply's MESSAGE is passed on. On
 * the other route a successful reply is unpacked into a DialogInfo of customer and sign-up fields
 * and posted to signUpResult. On both routes a CODE of "0" means SUCCESS, while any other code or
 * a missing CODE means FAILED. When the call or parsing throws, the same route receives FAILED
 * with the exception text. Fields are read straight from the top-level response object. The
 * network call blocks, so run() belongs on a worker thread.
 */
package app.billpay.exchange

import android.util.Log
import app.network.ServiceConfig
import app.common.ApiResult
import org.ksoap2.SoapEnvelope
import org.ksoap2.serialization.SoapObject
import org.ksoap2.serialization.SoapSerializationEnvelope
import org.ksoap2.transport.HttpTransportSE
import org.xmlpull.v1.XmlPullParserException

class ExchangeRequestTask(
    private val presenter: ExchangePresenter,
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
        // This variable is reused: it holds CODE first, then MESSAGE or the exception text.
        var result: String

        try {
            transport.call(ServiceConfig.buildMethodPath(soapAction), envelope)
            // A reply that is not a SoapObject throws ClassCastException here and lands in the
            // generic catch, where it is routed by action like any other failure.
            val response = envelope.response as SoapObject
            // With action "update" the reply goes to stateResult. With "login", which contains
            // neither "upopt" nor "e", it goes to signUpResult.
            when {
                // Any action containing "upopt" or the letter "e" reports through stateResult.
                // All other actions report through signUpResult. The same split is repeated in
                // both catch branches.
                presenter.requestData.action.contains("upopt") || presenter.requestData.action.contains(
                    "e"
                ) -> {
                    // A reply without CODE is reported as FAILED with its MESSAGE, if any.
                    if (response.hasProperty("CODE")) {
                        // CODE is read with the plain getter only after hasProperty has confirmed
                        // it is present.
                        result = response.getPropertyAsString("CODE")
                        if (result == "0") {
                            result = response.getPropertySafelyAsString("MESSAGE")
                            presenter.stateResult.postValue(
                                ApiResult(
                                    ApiResult.ResultStatus.SUCCESS,
                                    "SUCCESS",
                                    result
                                )
                            )
                            // The message is logged under the presenter's tag after it has been
                            // posted.
                            Log.i(presenter.tag, response.getPropertySafelyAsString("MESSAGE"))
                        } else {
                            result = response.getPropertySafelyAsString("MESSAGE")
                            presenter.stateResult.postValue(
                                ApiResult(
                                    ApiResult.ResultStatus.FAILED,
                                    result
                                )
                            )
                            Log.i(presenter.tag, response.getPropertySafelyAsString("MESSAGE"))
                        }
                    } else {
                        presenter.stateResult.postValue(ApiResult(ApiResult.ResultStatus.FAILED, response.getPropertySafelyAsString("MESSAGE")))
                    }
                }
                else -> {
                    if (response.hasProperty("CODE")) {
                        result = response.getPropertyAsString("CODE")
                        if (result == "0") {
                            // Lookups use the exact field name, so keys such as "Lastname" and
                            // "FirstName" must match the reply's spelling letter for letter.
                            val message = response.getPropertySafelyAsString("MESSAGE")
                            val customerId = response.getPropertySafelyAsString("CustomerID")
                            val senderName = response.getPropertySafelyAsString("SenderName")
                            val email = response.getPropertySafelyAsString("Email")
                            val inviteCode = response.getPropertySafelyAsString("InviteCode")
                            val pid = response.getPropertySafelyAsString("PID")
                            val loginId = response.getPropertySafelyAsString("LoginID")
                            val iso2 = response.getPropertySafelyAsString("ISO2")
                            val countryName = response.getPropertySafelyAsString("CountryName")
                            val id = response.getPropertySafelyAsString("Id")
                            val firstName = response.getPropertySafelyAsString("FirstName")
                            val lastName = response.getPropertySafelyAsString("Lastname")
                            // The arguments are positional, so their order must match the order of
                            // DialogInfo's constructor parameters.
                            val signUpInfo = DialogInfo(
                                message, customerId, senderName,
                                email, inviteCode, pid, loginId, iso2, countryName,
                                id, firstName, lastName
                            )
                            presenter.signUpResult.postValue(
                                ApiResult(
                                    ApiResult.ResultStatus.SUCCESS,
                                    "SUCCESS", signUpInfo
                                )
                            )

                        } else {
                            // A non-zero code carries only the server's MESSAGE, and none of the
                            // customer fields are read.
                            val message = response.getPropertySafelyAsString("MESSAGE")
                            presenter.signUpResult.postValue(
                                ApiResult(
                                    ApiResult.ResultStatus.FAILED,
                                    message
                                )
                            )
                        }
                    } else {
                        presenter.signUpResult.postValue(ApiResult(ApiResult.ResultStatus.FAILED, response.getPropertySafelyAsString("MESSAGE")))
                    }
                }
            }
        } catch (xppe: XmlPullParserException) {
            xppe.printStackTrace()
            when {
                presenter.requestData.action.contains("upopt") || presenter.requestData.action.contains(
                    "e"
                ) -> {
                    // A null exception message becomes the text "null" through toString.
                    result = xppe.message.toString()
                    presenter.stateResult.postValue(
                        ApiResult(
                            ApiResult.ResultStatus.FAILED,
                            result
                        )
                    )
                }
                else -> {
                    result = xppe.message.toString()
                    presenter.signUpResult.postValue(
                        ApiResult(
                            ApiResult.ResultStatus.FAILED,
                            result
                        )
                    )
                }
            }
        } catch (ex: Exception) {
            // This catches transport errors, the cast failure and anything else thrown above, and
            // reports them on the same route a reply for this action would use.
            ex.printStackTrace()
            when {
                presenter.requestData.action.contains("upopt") || presenter.requestData.action.contains(
                    "e"
                ) -> {
                    // A null exception message becomes the text "null" through toString.
                    result = ex.message.toString()
                    presenter.stateResult.postValue(
                        ApiResult(
                            ApiResult.ResultStatus.FAILED,
                            result
                        )
                    )
                }
                else -> {
                    result = ex.message.toString()
                    presenter.signUpResult.postValue(
                        ApiResult(
                            ApiResult.ResultStatus.FAILED,
                            result
                        )
                    )
                }
            }
        }
    }
}
