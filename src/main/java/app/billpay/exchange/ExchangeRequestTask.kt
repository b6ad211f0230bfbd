package app.billpay.exchange

import android.util.Log
import app.network.ServiceConfig
import app.common.ApiResult
import org.ksoap2.SoapEnvelope
import org.ksoap2.serialization.SoapObject
import org.ksoap2.serialization.SoapSerializationEnvelope
import org.ksoap2.transport.HttpTransportSE
import org.xmlpull.v1.XmlPullParserException

/**
 * Runs a blocking network call, so it must be run off the Android main thread. Whatever listener
 * it reports to is called on that same worker thread.
 */
class ExchangeRequestTask(
    private val presenter: ExchangePresenter,
    private val request: SoapObject,
    private val soapAction: String
) : Runnable {

    override fun run() {
        // dotNet makes ksoap2 encode the request the way an ASMX (.NET) web service expects.
        val envelope = SoapSerializationEnvelope(SoapEnvelope.VER11).apply {
            setOutputSoapObject(request)
            dotNet = true
        }
        val transport = HttpTransportSE(ServiceConfig.getBaseUrl())
        var result: String

        try {
            // Blocks until the service replies or the transport throws. Either outcome ends in one
            // of the catch branches or the response handling below.
            transport.call(ServiceConfig.buildMethodPath(soapAction), envelope)
            // A reply that is not a SoapObject throws ClassCastException, which is reported
            // through the generic Exception branch.
            val response = envelope.response as SoapObject
            when {
                // Any action containing "upopt" or the letter "e" reports through errorListener.
                // All other actions report through resultListener. The same split is repeated in
                // both catch branches.
                presenter.requestData.action.contains("upopt") || presenter.requestData.action.contains(
                    "e"
                ) -> {
                    // A reply without CODE is reported as FAILED with its MESSAGE, if any.
                    if (response.hasProperty("CODE")) {
                        result = response.getPropertyAsString("CODE")
                        // "0" is the only code treated as success. Any other value is reported as
                        // FAILED with the server's MESSAGE.
                        if (result == "0") {
                            result = response.getPropertySafelyAsString("MESSAGE")
                            presenter.errorListener.a(
                                ApiResult(
                                    ApiResult.ResultStatus.SUCCESS,
                                    "SUCCESS",
                                    result
                                )
                            )
                            Log.i(presenter.tag, response.getPropertySafelyAsString("MESSAGE"))
                        } else {
                            result = response.getPropertySafelyAsString("MESSAGE")
                            presenter.errorListener.a(
                                ApiResult(
                                    ApiResult.ResultStatus.FAILED,
                                    result
                                )
                            )
                            Log.i(presenter.tag, response.getPropertySafelyAsString("MESSAGE"))
                        }
                    } else {
                        presenter.errorListener.a(ApiResult(ApiResult.ResultStatus.FAILED, response.getPropertySafelyAsString("MESSAGE")))
                    }
                }
                else -> {
                    if (response.hasProperty("CODE")) {
                        result = response.getPropertyAsString("CODE")
                        if (result == "0") {
                            val resultMsg = response.getPropertySafelyAsString("MESSAGE")
                            // Variable names differ from their keys: resultBirth holds Email,
                            // resultCountry holds InviteCode, resultSex holds PID and resultStatus
                            // holds LoginID. Go by the key.
                            val resultId = response.getPropertySafelyAsString("CustomerID")
                            val resultUser = response.getPropertySafelyAsString("SenderName")
                            val resultBirth = response.getPropertySafelyAsString("Email")
                            val resultCountry = response.getPropertySafelyAsString("InviteCode")
                            val resultSex = response.getPropertySafelyAsString("PID")
                            val resultStatus = response.getPropertySafelyAsString("LoginID")
                            val ISO2 = response.getPropertySafelyAsString("ISO2")
                            val CountryName = response.getPropertySafelyAsString("CountryName")
                            val Id = response.getPropertySafelyAsString("Id")
                            val FirstName = response.getPropertySafelyAsString("FirstName")
                            val LastName = response.getPropertySafelyAsString("Lastname")
                            // Values are passed by position, so this argument order must match
                            // DialogInfo's parameter order.
                            val box = DialogInfo(
                                resultMsg, resultId, resultUser,
                                resultBirth, resultCountry, resultSex, resultStatus, ISO2, CountryName,
                                Id, FirstName, LastName
                            )
                            presenter.resultListener.a(
                                ApiResult(
                                    ApiResult.ResultStatus.SUCCESS,
                                    "SUCCESS", box
                                )
                            )

                        } else {
                            val resultMsg = response.getPropertySafelyAsString("MESSAGE")
                            presenter.resultListener.a(
                                ApiResult(
                                    ApiResult.ResultStatus.FAILED,
                                    resultMsg
                                )
                            )
                        }
                    } else {
                        presenter.resultListener.a(ApiResult(ApiResult.ResultStatus.FAILED, response.getPropertySafelyAsString("MESSAGE")))
                    }
                }
            }
        } catch (xppe: XmlPullParserException) {
            xppe.printStackTrace()
            when {
                presenter.requestData.action.contains("upopt") || presenter.requestData.action.contains(
                    "e"
                ) -> {
                    // A null exception message becomes the literal text "null".
                    result = xppe.message.toString()
                    presenter.errorListener.a(
                        ApiResult(
                            ApiResult.ResultStatus.FAILED,
                            result
                        )
                    )
                }
                else -> {
                    result = xppe.message.toString()
                    presenter.resultListener.a(
                        ApiResult(
                            ApiResult.ResultStatus.FAILED,
                            result
                        )
                    )
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
            when {
                presenter.requestData.action.contains("upopt") || presenter.requestData.action.contains(
                    "e"
                ) -> {
                    result = ex.message.toString()
                    presenter.errorListener.a(
                        ApiResult(
                            ApiResult.ResultStatus.FAILED,
                            result
                        )
                    )
                }
                else -> {
                    result = ex.message.toString()
                    presenter.resultListener.a(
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
