/*
 * Requests an exchange-rate quote over SOAP and reports it through viewModel.rateResult, following
 * the same steps as the branch lookup. It builds a SOAP 1.1 envelope around request, points the
 * transport at ServiceConfig's base URL, calls, casts the reply to SoapObject and branches on its
 * CODE. CODE "0" maps nine reply properties into an ExchangeRateInfo posted as SUCCESS, and any
 * other CODE posts FAILED with MESSAGE. Each run creates its own envelope and transport, so the
 * only state shared between runs is ServiceConfig and the view model.
 */
package app.exchange.model

import android.util.Log
import app.common.ApiResult
import org.ksoap2.SoapEnvelope
import org.ksoap2.serialization.SoapObject
import org.ksoap2.serialization.SoapSerializationEnvelope
import org.ksoap2.transport.HttpTransportSE
import org.xmlpull.v1.XmlPullParserException
import app.network.ServiceConfig
import welvevik.com.BuildConfig

class ExchangeRateTask(val viewModel: ExchangeRateViewModel, val request: SoapObject, val method : String) :  Runnable{
    override fun run() {
        val envelope = SoapSerializationEnvelope(SoapEnvelope.VER11)
        envelope.setOutputSoapObject(request)
        envelope.dotNet = true

        // setLiveBaseUrl runs before getBaseUrl so the transport is built from the URL that call
        // leaves in ServiceConfig.
        ServiceConfig.setLiveBaseUrl()
        val httpTransport = HttpTransportSE(ServiceConfig.getBaseUrl())
        httpTransport.debug = true
        try {
            // The path built from method is passed as the SOAPAction, and the call blocks this
            // thread until the reply arrives or fails.
            httpTransport.call(ServiceConfig.buildMethodPath(method), envelope)
            val response = envelope.response as SoapObject
            if (BuildConfig.DEBUG) {
                Log.i(viewModel.tag, "onPostExecute: Exchange request "+httpTransport.requestDump)
                Log.i(viewModel.tag, "onPostExecute: Exchange response "+httpTransport.responseDump)
            }
            if(response.hasProperty("CODE")) {
                val code = response.getPropertyAsString("CODE")
                // Only the exact string "0" counts as success; a CODE of "00" or " 0" goes to the
                // failure branch.
                if (code == "0") {

                    val transferAmount = response.getPropertySafelyAsString("Transfer_Amount")
                    val sendCCy = response.getPropertySafelyAsString("SendCCY")
                    val exchangeRate = response.getPropertySafelyAsString("EXCHANGE_RATE")
                    val payOutAmount = response.getPropertySafelyAsString("PAYOUTAMT")
                    val payOutCurrency = response.getPropertySafelyAsString("PAYOUTCURRENCY")
                    val premiumRate = response.getPropertySafelyAsString("PremiumRate")
                    val feeDiscount = response.getPropertySafelyAsString("Fee_Discount")
                    val bonusType = response.getPropertySafelyAsString("Bonus_Type")
                    val promotionCode = response.getPropertySafelyAsString("PromotionCode")

                    // Arguments are positional, so their order must match the ExchangeRateInfo
                    // constructor; a missing reply field arrives as an empty string.
                    val exchangeRateInfo = ExchangeRateInfo(transferAmount,
                        sendCCy,
                        exchangeRate,
                        payOutAmount,
                        payOutCurrency,
                        premiumRate,
                        feeDiscount,
                        bonusType,
                        promotionCode
                    )
                    // These two logs run in every build, not only behind the BuildConfig.DEBUG
                    // check above.
                    Log.i("Transfer_Amount", response.getPropertySafelyAsString("Transfer_Amount").toString())
                    Log.i("billpayresult", exchangeRateInfo.toString())
                    viewModel.rateResult.postValue(ApiResult(ApiResult.ResultStatus.SUCCESS,"SUCCESS",exchangeRateInfo))
                } else {
                    val message  = response.getPropertySafelyAsString("MESSAGE")
                    viewModel.rateResult.postValue(ApiResult(ApiResult.ResultStatus.FAILED,message))
                }
            }

        } catch (e: XmlPullParserException) {
            // Parse errors in the reply XML land here; a null exception message is posted as the
            // text "null".
            e.printStackTrace()
            viewModel.rateResult.postValue(ApiResult(ApiResult.ResultStatus.FAILED,e.message.toString()))
        } catch (e: Exception) {
            e.printStackTrace()
            viewModel.rateResult.postValue(ApiResult(ApiResult.ResultStatus.FAILED,e.message.toString()))
        }
    }
}
