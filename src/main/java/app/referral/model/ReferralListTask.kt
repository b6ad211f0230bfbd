package app.referral.model

import android.util.Log
import app.common.ApiResult
import app.network.ServiceConfig
import org.ksoap2.SoapEnvelope
import org.ksoap2.serialization.SoapObject
import org.ksoap2.serialization.SoapSerializationEnvelope
import org.ksoap2.transport.HttpTransportSE
import org.xmlpull.v1.XmlPullParserException
import welvevik.com.BuildConfig

class ReferralListTask(
    val repository: ReferralViewModel,
    val request: SoapObject?,
    val action: String
) : Runnable {
    override fun run() {
        val envelope = SoapSerializationEnvelope(SoapEnvelope.VER11)
        envelope.setOutputSoapObject(request)
        envelope.dotNet = true
        val httpTransport =
            HttpTransportSE(ServiceConfig.getBaseUrl())
        httpTransport.debug = true
        try {
            httpTransport.call(ServiceConfig.buildMethodPath(action), envelope)
            val soapObject = envelope.response as SoapObject
            val jObj = soapObject.getProperty(0) as SoapObject
            if (BuildConfig.DEBUG) Log.i(
                repository.tag,
                "onPostExecute: Exchange request ${httpTransport.requestDump}"
            )
            // Response Result
            if (BuildConfig.DEBUG) Log.i(
                repository.tag,
                "onPostExecute: Exchange response ${httpTransport.responseDump}"
            )
            val status = jObj.getPropertySafelyAsString("CODE")
            when (status) {
                "0" -> {
                    val itemList = ArrayList<ReferralItem>()
                    for (i in 0..soapObject.propertyCount - 1) {
                        val obj = soapObject.getProperty(i) as SoapObject
                        itemList.add(
                            ReferralItem(
                                obj.getPropertySafelyAsString("STATUS"),
                                obj.getPropertySafelyAsString("Referal"),
                                obj.getPropertySafelyAsString("ReceiverEmail"),
                                obj.getPropertySafelyAsString("InviteDate"),
                                obj.getPropertySafelyAsString("sno"),
                                obj.getPropertySafelyAsString("ReferralProgress"),
                                obj.getPropertySafelyAsString("Amount")
                            )
                        )
                    }
                    repository.referResult.a(
                        ApiResult(
                            ApiResult.ResultStatus.SUCCESS,
                            "SUCCESS",
                            BenefitList(itemList)
                        )
                    )
                }
                "4016" -> {
                    repository.referResult.a(
                        ApiResult(
                            ApiResult.ResultStatus.SUCCESS,
                            jObj.getPropertySafelyAsString("MESSAGE")
                        )
                    )
                }
                else -> {
                    repository.referResult.a(
                        ApiResult(
                            ApiResult.ResultStatus.FAILED,
                            jObj.getPropertySafelyAsString("MESSAGE")
                        )
                    )
                }
            }
        } catch (e: XmlPullParserException) {
            e.printStackTrace()
            repository.referResult.a(
                ApiResult(
                    ApiResult.ResultStatus.FAILED,
                    "${e.message}"
                )
            )
        } catch (e: Exception) {
            e.printStackTrace()
            repository.referResult.a(
                ApiResult(
                    ApiResult.ResultStatus.FAILED,
                    "${e.message}"
                )
            )
        }
    }
}
