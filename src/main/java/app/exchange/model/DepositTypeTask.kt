package app.exchange.model

import android.util.Log
import app.common.ApiResult
import app.exchange.network.PaymentTypeList
import app.model.Details
import app.network.ServiceConfig
import org.ksoap2.SoapEnvelope
import org.ksoap2.serialization.SoapObject
import org.ksoap2.serialization.SoapSerializationEnvelope
import org.ksoap2.transport.HttpTransportSE
import org.xmlpull.v1.XmlPullParserException
import welvevik.com.BuildConfig

class DepositTypeTask(
    val repository: ServiceFeeViewModel,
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
            if (BuildConfig.DEBUG) {
                Log.i(
                    repository.tag,
                    "onPostExecute: Exchange request ${httpTransport.requestDump}"
                )
                // Response Result
                Log.i(
                    repository.tag,
                    "onPostExecute: Exchange response ${httpTransport.responseDump}"
                )
            }
            jObj.let {
                if (it.hasProperty("CODE")) {
                    val name = it.getPropertyAsString("CODE")
                    when (name) {
                        "0" -> {
                            val detailsList = ArrayList<Details>()
                            for (i in 0..soapObject.propertyCount - 1) {
                                val obj = soapObject.getProperty(i) as SoapObject
                                detailsList.add(
                                    Details(
                                        obj.getPropertySafelyAsString("deposit_type_id"),
                                        obj.getPropertySafelyAsString("deposit_type_value"),
                                        obj.getPropertySafelyAsString("deposit_type_Label"),
                                        obj.getPropertySafelyAsString("deposit_type_image")
                                    )
                                )
                            }
                            repository.paymentTypeResult.a(
                                ApiResult(
                                    ApiResult.ResultStatus.SUCCESS,
                                    "SUCCESS",
                                    PaymentTypeList(detailsList)
                                )
                            )
                        }
                        else -> {
                            Log.i(
                                repository.tag,
                                soapObject.getPropertySafelyAsString("MESSAGE")
                            )
                            repository.paymentTypeResult.a(
                                ApiResult(
                                    ApiResult.ResultStatus.FAILED,
                                    it.getPropertySafelyAsString("MESSAGE")
                                )
                            )
                        }
                    }
                }
            }
        } catch (e: XmlPullParserException) {
            e.printStackTrace()
            repository.paymentTypeResult.a(
                ApiResult(
                    ApiResult.ResultStatus.FAILED,
                    "${e.message}"
                )
            )
        } catch (e: Exception) {
            e.printStackTrace()
            repository.paymentTypeResult.a(
                ApiResult(
                    ApiResult.ResultStatus.FAILED,
                    "${e.message}"
                )
            )
        }
    }
}
