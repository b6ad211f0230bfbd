/*
 * Parses a multi-record SOAP reply into a list of beneficiary summaries and posts it to the view
 * model's result channel as an ApiResult. ExchangeTask builds the same .NET-style SOAP 1.1
 * envelope as the single-record task and takes the status from the first child of the reply. On
 * success it turns every child into a ResponseInfo and wraps the list in a BeneficiaryList. Code
 * 4016 is posted as SUCCESS carrying only the server's message, while other codes and exceptions
 * are posted as FAILED on the same channel.
 */
package app.beneficiary.network

import android.util.Log
import app.beneficiary.ResponseInfo
import app.common.ApiResult
import app.network.ServiceConfig
import org.ksoap2.SoapEnvelope
import org.ksoap2.serialization.SoapObject
import org.ksoap2.serialization.SoapSerializationEnvelope
import org.ksoap2.transport.HttpTransportSE
import org.xmlpull.v1.XmlPullParserException

class ExchangeTask(
    val service: BeneficiaryViewModel,
    val request: SoapObject,
    val methodName: String,
) : Runnable {


    override fun run() {
        val sse = SoapSerializationEnvelope(SoapEnvelope.VER11).apply {
            setOutputSoapObject(request)
            dotNet = true
        }

        val httpTransport = HttpTransportSE(ServiceConfig.getBaseUrl()).apply {
            debug = true
        }

        try {
            httpTransport.call(ServiceConfig.buildMethodPath(methodName), sse)
            var resultSoap = sse.response as SoapObject
            var newResult = resultSoap.getProperty(0) as SoapObject
            // CODE is read with the safe getter here, so a missing CODE does not throw; it fails
            // both the "0" and "4016" checks and takes the FAILED branch.
            val code = newResult.getPropertySafelyAsString("CODE")
            Log.i("Status", code)
            if (code == "0") {

                val responses = arrayListOf<ResponseInfo>()
                // The status comes from the first child only, but every child, that first one
                // included, becomes a list entry, so three children give three ResponseInfo items;
                // a child that is not an object throws on the cast and discards the whole list in
                // favour of a FAILED result.
                for (i in 0 until resultSoap.propertyCount) {
                    val response = resultSoap.getProperty(i) as SoapObject

                    val receiverId = response.getPropertySafelyAsString("ReceiverID")

                    val receiverName = response.getPropertySafelyAsString("ReceiverName")

                    val receiverCountry = response.getPropertySafelyAsString("ReceiverCountry")

                    val countyCode = response.getPropertySafelyAsString("CountyCode")

                    val paymentType = response.getPropertySafelyAsString("PaymentType")

                    val bankName = response.getPropertySafelyAsString("Bank_Name")

                    val bankAccountNumber = response.getPropertySafelyAsString("Bank_AccountNumber")

                    val active = response.getPropertySafelyAsString("Active")

                    val txnCount = response.getPropertySafelyAsString("Txn_Count")

                    // The arguments are positional, so their order must match the ResponseInfo
                    // constructor; swapping two string fields would compile and mislabel the data.
                    responses.add(
                        ResponseInfo(
                            receiverId,
                            receiverName,
                            receiverCountry,
                            countyCode,
                            paymentType,
                            bankName,
                            bankAccountNumber,
                            active,
                            txnCount
                        )
                    )


                }
                val beneficiaryInfo = BeneficiaryList(responses)
                service.result.postValue(
                    ApiResult(
                        ApiResult.ResultStatus.SUCCESS,
                        "SUCCESS",
                        beneficiaryInfo
                    )
                )

            } else if (code == "4016") {

                // Code 4016 is reported as SUCCESS with the server message and no data, so
                // observers cannot assume that a SUCCESS result carries a list.
                val message = newResult.getPropertySafelyAsString("MESSAGE")
                service.result.postValue(
                    ApiResult(
                        ApiResult.ResultStatus.SUCCESS,
                        message
                    )
                )

            } else {
                val message = newResult.getPropertySafelyAsString("MESSAGE")
                service.result.postValue(
                    ApiResult(
                        ApiResult.ResultStatus.FAILED,
                        message
                    )
                )
            }


        } catch (e: XmlPullParserException) {
            e.printStackTrace()
            // Both handlers post the exception text on the same result channel, and a null message
            // is posted as the string "null" by toString().
            service.result.postValue(
                ApiResult(
                    ApiResult.ResultStatus.FAILED,
                    e.message.toString()
                )
            )
        } catch (e: Exception) {
            e.printStackTrace()
            service.result.postValue(
                ApiResult(
                    ApiResult.ResultStatus.FAILED,
                    e.message.toString()
                )
            )
        }

    }

}
