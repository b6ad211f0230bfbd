/*
 * Fetches the list of referrals from a SOAP service and posts it to the view model's referResult.
 * run sends the request in a SOAP 1.1 envelope to the method named by action and reads CODE from
 * the first returned row. CODE "0" turns every row into a ReferralItem and posts a BenefitList.
 * "4016" posts SUCCESS with only the server message. Any other code, and any exception, posts
 * FAILED.
 */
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
    val viewModel: ReferralViewModel,
    val request: SoapObject?,
    val action: String
) : Runnable {
    override fun run() {
        val envelope = SoapSerializationEnvelope(SoapEnvelope.VER11)
        envelope.setOutputSoapObject(request)
        // dotNet switches ksoap2 to the .NET-style body layout.
        envelope.dotNet = true
        val httpTransport =
            HttpTransportSE(ServiceConfig.getBaseUrl())
        // debug keeps the raw XML so the debug-build logs below have something to print.
        httpTransport.debug = true
        try {
            // The call blocks on the network. On the main thread Android throws, and the catch
            // below turns that into FAILED.
            httpTransport.call(ServiceConfig.buildMethodPath(action), envelope)
            val response = envelope.response as SoapObject
            // An empty response, or one that is not an object, throws here and is reported as
            // FAILED.
            val result = response.getProperty(0) as SoapObject
            if (BuildConfig.DEBUG) Log.i(
                viewModel.tag,
                "onPostExecute: Exchange request ${httpTransport.requestDump}"
            )
            // Response Result
            if (BuildConfig.DEBUG) Log.i(
                viewModel.tag,
                "onPostExecute: Exchange response ${httpTransport.responseDump}"
            )
            // There is no hasProperty guard here. A missing CODE does not throw, and it falls
            // through to the else branch as FAILED.
            val status = result.getPropertySafelyAsString("CODE")
            when (status) {
                "0" -> {
                    val itemList = ArrayList<ReferralItem>()
                    // Row 0, which carries CODE, is also converted. For example, a response of
                    // four rows gives four ReferralItems. A row that is not a SoapObject aborts
                    // the loop, and FAILED is posted instead.
                    for (i in 0..response.propertyCount - 1) {
                        val row = response.getProperty(i) as SoapObject
                        itemList.add(
                            ReferralItem(
                                row.getPropertySafelyAsString("STATUS"),
                                row.getPropertySafelyAsString("Referal"),
                                row.getPropertySafelyAsString("ReceiverEmail"),
                                row.getPropertySafelyAsString("InviteDate"),
                                row.getPropertySafelyAsString("sno"),
                                row.getPropertySafelyAsString("ReferralProgress"),
                                row.getPropertySafelyAsString("Amount")
                            )
                        )
                    }
                    viewModel.referResult.postValue(
                        ApiResult(
                            ApiResult.ResultStatus.SUCCESS,
                            "SUCCESS",
                            BenefitList(itemList)
                        )
                    )
                }
                "4016" -> {
                    // Code 4016 is posted as SUCCESS but carries only MESSAGE and no list.
                    // Observers must therefore cope with a success result that has no list.
                    viewModel.referResult.postValue(
                        ApiResult(
                            ApiResult.ResultStatus.SUCCESS,
                            result.getPropertySafelyAsString("MESSAGE")
                        )
                    )
                }
                else -> {
                    // The failure text comes from the first row's MESSAGE.
                    viewModel.referResult.postValue(
                        ApiResult(
                            ApiResult.ResultStatus.FAILED,
                            result.getPropertySafelyAsString("MESSAGE")
                        )
                    )
                }
            }
        } catch (e: XmlPullParserException) {
            // Parser and all other errors post the same FAILED result with the exception message.
            e.printStackTrace()
            viewModel.referResult.postValue(
                ApiResult(
                    ApiResult.ResultStatus.FAILED,
                    "${e.message}"
                )
            )
        } catch (e: Exception) {
            e.printStackTrace()
            viewModel.referResult.postValue(
                ApiResult(
                    ApiResult.ResultStatus.FAILED,
                    "${e.message}"
                )
            )
        }
    }
}
