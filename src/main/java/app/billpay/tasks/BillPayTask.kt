/*
 * Sends a prepared SOAP request for a bill payment and turns the reply into an ApiResult posted on
 * the view model's transferResult. run wraps the given request in a SOAP 1.1 envelope, calls the
 * operation named by methodName, and reads the reply's CODE field to choose the outcome. A CODE of
 * "0" copies the reply's transaction fields into a BillPayResult. Any other code, a missing CODE
 * or a thrown exception yields a FAILED result with a message, so each run posts exactly one
 * value.
 */
package app.billpay.tasks

import android.util.Log

import app.common.ApiResult
import app.network.ServiceConfig

import org.ksoap2.SoapEnvelope
import org.ksoap2.serialization.SoapObject
import org.ksoap2.serialization.SoapSerializationEnvelope
import org.ksoap2.transport.HttpTransportSE
import org.xmlpull.v1.XmlPullParserException

/**
 * The viewModel supplies the log tag and the LiveData that receives the outcome. request must
 * already be fully built, since run only wraps it and adds nothing.
 */
class BillPayTask(
    val viewModel: SendMoneyViewModel,
    val request: SoapObject,
    val methodName: String
) :
    Runnable {
    /**
     * Performs a blocking HTTP call, which Android rejects on the main thread, so run belongs on a
     * background thread or executor.
     */
    override fun run() {
        //Sends the new complete request to the server
        val envelope = SoapSerializationEnvelope(SoapEnvelope.VER11)
        envelope.setOutputSoapObject(request)
        // dotNet switches ksoap2 to the serialization style expected by .NET-hosted SOAP services;
        // leaving it false changes how the request parameters are written.
        envelope.dotNet = true

        ServiceConfig.getBaseUrl()
        val url = ServiceConfig.getBaseUrl()
        val androidHttpTransport =
            HttpTransportSE(url)
        // debug keeps the raw request and response XML on the transport for inspection, held in
        // memory for each call.
        androidHttpTransport.debug = true

        // The SOAP action is derived from methodName by ServiceConfig, so methodName must name an
        // operation the service exposes.
        val SOAP_ACTION = ServiceConfig.buildMethodPath(methodName)

        try {
            // call sends the envelope and parses the reply into the envelope. Network errors throw
            // IOException and unparseable XML throws XmlPullParserException, and both end in a
            // FAILED post below.
            androidHttpTransport.call(SOAP_ACTION, envelope)

            // The cast assumes the reply body is a complex object; a primitive reply raises
            // ClassCastException, which the generic catch reports as FAILED.
            val response = envelope.response as SoapObject

            Log.i(viewModel.tag, "onPostExecute: Exchange request completed")

            // getPropertyAsString throws when the property is absent, hence this guard. A reply
            // without CODE is posted as FAILED with its MESSAGE, if any.
            if (response.hasProperty("CODE")) {
                val status = response.getPropertyAsString("CODE")
                // Compared as text, so only the exact string "0" counts as success; for example
                // "00" takes the FAILED branch.
                if (status == "0") {
                    // getPropertySafelyAsString does not throw for a missing field, so an absent
                    // field leaves an empty value in the result rather than aborting the whole
                    // reply.
                    val sno = response.getPropertySafelyAsString("sno")
                    val processId = response.getPropertySafelyAsString("process_id")
                    val agentId = response.getPropertySafelyAsString("agentID")
                    val amount = response.getPropertySafelyAsString("amount")
                    val paymentType = response.getPropertySafelyAsString("paymentType")
                    val calcMode = response.getPropertySafelyAsString("calc_mode")
                    val senderCountry = response.getPropertySafelyAsString("sendercountry")
                    val senderCurrency = response.getPropertySafelyAsString("sendercurrency")
                    val receiverCountry = response.getPropertySafelyAsString("receivercountry")
                    val receiverCurrency = response.getPropertySafelyAsString("receivercurrency")
                    val tranferAmount = response.getPropertySafelyAsString("tranfer_amount")
                    val serviceCharge = response.getPropertySafelyAsString("servicecharge")
                    val collectAmount = response.getPropertySafelyAsString("collect_amount")
                    val payoutAmount = response.getPropertySafelyAsString("payoutamount")
                    val customerRate = response.getPropertySafelyAsString("customer_rate")
                    val customerSno = response.getPropertySafelyAsString("customer_sno")
                    val createTs = response.getPropertySafelyAsString("create_ts")
                    val tranno = response.getPropertySafelyAsString("tranno")
                    val api_status = response.getPropertySafelyAsString("API_STATUS")
                    val api_token_id = response.getPropertySafelyAsString("API_TokenId")
                    val api_mecrchant_code = response.getPropertySafelyAsString("API_MerchantCode")
                    val receiver_sno = response.getPropertySafelyAsString("receiver_sno")
                    val branch_code = response.getPropertySafelyAsString("Branch_Code")
                    val deposit_mode_id = response.getPropertySafelyAsString("Deposit_Mode_ID")
                    val payout_agent_id = response.getPropertySafelyAsString("payout_agent_id")
                    val promotion_code = response.getPropertySafelyAsString("Promotion_Code")
                    val use_free_coupon = response.getPropertySafelyAsString("Use_Free_Coupon")
                    val purpose_of_remit = response.getPropertySafelyAsString("Purpose_of_Remit")
                    val discount_fee = response.getPropertySafelyAsString("discount_fee")
                    val premium_rate = response.getPropertySafelyAsString("premium_rate")
                    val discount_share_expenses =
                        response.getPropertySafelyAsString("discount_share_expenses")
                    val payout_location_id =
                        response.getPropertySafelyAsString("payout_location_id")
                    val user_ip_address = response.getPropertySafelyAsString("user_ip_address")
                    val purpose_of_remit_other =
                        response.getPropertySafelyAsString("Purpose_of_Remit_other")
                    val subscriber_number =
                        response.getPropertySafelyAsString("Subscriber_Number")
                    val created_by = response.getPropertySafelyAsString("created_by")
                    val remarks = response.getPropertySafelyAsString("remarks")
                    val sla_message = response.getPropertySafelyAsString("SLA_Message")
                    val wallet_discount = response.getPropertySafelyAsString("wallet_discount")
                    val receiverbank = response.getPropertySafelyAsString("ReceiverBank")
                    val receiverbranch = response.getPropertySafelyAsString("ReceiverBranch")
                    val recieveraccount = response.getPropertySafelyAsString("ReceiverAccount")
                    val deliveryaddress = response.getPropertySafelyAsString("Delivery_Address")

                    // All arguments are positional strings, so their order must track the
                    // BillPayResult constructor exactly; swapping two neighbours would still
                    // compile but mislabel fields.
                    val result = BillPayResult(sno, processId, agentId, amount, paymentType, calcMode, senderCountry, senderCurrency, receiverCountry,
                        receiverCurrency, tranferAmount, serviceCharge, collectAmount, payoutAmount, customerRate, customerSno, createTs,
                        tranno, api_status, api_token_id, api_mecrchant_code, receiver_sno, branch_code, deposit_mode_id, payout_agent_id,
                        promotion_code, use_free_coupon, purpose_of_remit, discount_fee, premium_rate, discount_share_expenses, payout_location_id,
                        user_ip_address, purpose_of_remit_other, subscriber_number, created_by, remarks, sla_message, wallet_discount, receiverbank,
                        receiverbranch, recieveraccount, deliveryaddress
                    )

                    Log.i("billpayresult", "SUCCESS")
                    // postValue may be called from any thread and hands the value to the main
                    // thread; if several posts arrive before it runs, observers see only the last.
                    viewModel.transferResult.postValue(ApiResult(ApiResult.Status.SUCCESS, "SUCCESS", result))
                } else {
                    val message = response.getPropertySafelyAsString("MESSAGE")
                    viewModel.transferResult.postValue(ApiResult(ApiResult.Status.FAILED, message))
                }
            } else {
                viewModel.transferResult.postValue(ApiResult(ApiResult.Status.FAILED, response.getPropertySafelyAsString("MESSAGE")))
            }

        } catch (e: XmlPullParserException) {
            // A malformed XML reply and any other exception are handled identically; e.message is
            // nullable, and toString turns null into the text "null".
            e.printStackTrace()
            viewModel.transferResult.postValue(ApiResult(ApiResult.Status.FAILED, e.message.toString()))
        } catch (e: Exception) {
            e.printStackTrace()
            viewModel.transferResult.postValue(ApiResult(ApiResult.Status.FAILED, e.message.toString()))
        }
    }

}
