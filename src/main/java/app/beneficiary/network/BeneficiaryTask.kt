/*
 * Sends one prepared beneficiary SOAP request and turns the reply into an ApiResult posted on the
 * view model. BeneficiaryTask wraps the request in a .NET-style SOAP 1.1 envelope and calls the
 * method path built by ServiceConfig. It reads the first child of the response, whose CODE field
 * decides success. The kind string chooses both what is parsed and where the result goes: "m"
 * fills a full Beneficiary and posts to listResult, and any other value fills only the bank fields
 * and posts to updateResult. Error codes and thrown exceptions are posted as FAILED on that same
 * channel.
 */
package app.beneficiary.network

import android.util.Log
import app.common.ApiResult
import app.network.ServiceConfig
import app.beneficiary.network.BankAccount as Beneficiary
import org.ksoap2.SoapEnvelope
import org.ksoap2.serialization.SoapObject
import org.ksoap2.serialization.SoapSerializationEnvelope
import org.ksoap2.transport.HttpTransportSE
import org.xmlpull.v1.XmlPullParserException

/**
 * The caller supplies a request already filled with its parameters, and service is only written
 * to, through listResult and updateResult; kind takes the full-record path only when it equals "m"
 * exactly, since the comparison is case-sensitive.
 */
class BeneficiaryTask (
    val service: BeneficiaryViewModel,
    val request: SoapObject,
    val methodName: String,
    val kind: String
) : Runnable {

    /**
     * Each run builds its own envelope and transport, so the task keeps no state between runs, and
     * the outcome reaches callers only through the posted values.
     */
    override fun run() {
        // dotNet = true switches ksoap2 to the encoding style that .NET web services expect.
        val sse = SoapSerializationEnvelope(SoapEnvelope.VER11).apply {
            setOutputSoapObject(request)
            dotNet = true
        }

        // debug = true keeps the raw request and response XML on the transport, which helps when a
        // reply fails to parse.
        val httpTransport = HttpTransportSE(ServiceConfig.getBaseUrl()).apply {
            debug = true
        }

        try {
            // The call blocks until the server answers or the connection fails, so run() has to
            // execute off the main thread; transport errors surface as exceptions handled by the
            // catch blocks below.
            httpTransport.call(ServiceConfig.buildMethodPath(methodName), sse)

            // The reply must be a complex object whose first child holds the record; a primitive
            // reply or one with no children throws here and is reported as FAILED by the generic
            // catch.
            val resultSoap = sse.response as SoapObject
            val newResult = resultSoap.getProperty(0) as SoapObject
            // CODE is read with getPropertyAsString, which throws when the property is absent, so
            // a reply without CODE ends in the generic catch and not in the error-code branch.
            val code = newResult.getPropertyAsString("CODE")

            // "m" reads the full beneficiary record; any other kind reads only its bank details
            when(kind) {

                "m" -> {
                    // Only the exact string "0" counts as success, and any other code takes the
                    // else branch and forwards the server's MESSAGE.
                    if (code == "0") {
                        // The safe getter lets a reply that omits some fields still produce a
                        // Beneficiary, so one missing field does not abort the whole record.
                        val senderSno = newResult.getPropertySafelyAsString("Sender_Sno")

                        val receiverId =  newResult.getPropertySafelyAsString("ReceiverID")

                        val receiverName = newResult.getPropertySafelyAsString("ReceiverName")

                        val receiverFirstName = newResult.getPropertySafelyAsString("Receiver_Firstname")

                        val receiverLastName = newResult.getPropertySafelyAsString("Receiver_Lastname")

                        val receiverIDDescription = newResult.getPropertySafelyAsString("ReceiverIDDescription")

                        val receiverCity = newResult.getPropertySafelyAsString("Receiver_City")

                        val receiverState = newResult.getPropertySafelyAsString("Receiver_State")

                        val receiverCountry = newResult.getPropertySafelyAsString("ReceiverCountry")

                        val receiverPhone = newResult.getPropertySafelyAsString("Receiver_Phone")

                        val receiverZipcode = newResult.getPropertySafelyAsString("Receiver_Zipcode")

                        val createTs = newResult.getPropertySafelyAsString("Create_Ts")

                        val createBy = newResult.getPropertySafelyAsString("Create_By")

                        val countyCode = newResult.getPropertySafelyAsString("CountyCode")

                        val receiverMobileNo = newResult.getPropertySafelyAsString("ReceiverMobileNo")

                        val paymentType = newResult.getPropertySafelyAsString("PaymentType")

                        val bankName = newResult.getPropertySafelyAsString("Bank_Name")

                        val bankId = newResult.getPropertySafelyAsString("Bank_Id")

                        val bankBranch = newResult.getPropertySafelyAsString("Bank_Branch")

                        val bankAccountNumber = newResult.getPropertySafelyAsString("Bank_AccountNumber")

                        val relation = newResult.getPropertySafelyAsString("Relation")

                        val receiverAddress = newResult.getPropertySafelyAsString("Receiver_Address")

                        val receiverEmail = newResult.getPropertySafelyAsString("Receiver_Email")

                        val currencyCode = newResult.getPropertySafelyAsString("Currency_Code")

                        val txnCount = newResult.getPropertySafelyAsString("Txn_Count")


                        // Each field read above is passed by name, so adding one needs a new
                        // getter key above and a new argument here; the Bank_ and Relation
                        // parameters keep the server's capitalization while the rest use camel
                        // case.
                        val beneficiaryInfo = Beneficiary(
                            senderSno= senderSno,
                            receiverId = receiverId,
                            receiverName = receiverName,
                            receiverFirstName = receiverFirstName,
                            receiverLastName = receiverLastName,
                            receiverIdDescription = receiverIDDescription,
                            receiverCity = receiverCity,
                            receiverState = receiverState,
                            receiverCountry = receiverCountry,
                            receiverPhone = receiverPhone,
                            receiverZipcode = receiverZipcode,
                            createTs = createTs,
                            createBy = createBy,
                            countyCode = countyCode,
                            receiverMobileNo = receiverMobileNo,
                            paymentType = paymentType,
                            Bank_Name = bankName,
                            Bank_Id = bankId,
                            Bank_Branch = bankBranch,
                            Bank_AccountNumber = bankAccountNumber,
                            Relation = relation,
                            receiverAddress = receiverAddress,
                            receiverEmail = receiverEmail,
                            currencyCode = currencyCode,
                            txnCount = txnCount
                        )
                        // If a listener throws inside postValue, the catch below sends a second,
                        // FAILED result on this same channel.
                        service.listResult.postValue(
                            ApiResult(
                                ApiResult.ResultStatus.SUCCESS,
                                "SUCCESS",
                                beneficiaryInfo
                            )
                        )
                        Log.i("benefresult", beneficiaryInfo.txnCount.toString())
                    }else{

                        // On a non-zero code the record fields are ignored, and the FAILED result
                        // carries only MESSAGE with no Beneficiary.
                        val message = newResult.getPropertySafelyAsString("MESSAGE")
                        service.listResult.postValue(
                            ApiResult(
                                ApiResult.ResultStatus.FAILED,
                                message
                            )
                        )


                    }

                }
                else -> {
                    // Any kind other than "m", an empty string included, reaches this bank-only
                    // branch.
                    if (code == "0") {

                        val bankName = newResult.getPropertySafelyAsString("Bank_Name")

                        val bankId = newResult.getPropertySafelyAsString("Bank_Id")

                        val bankBranch = newResult.getPropertySafelyAsString("Bank_Branch")

                        val bankAccountNumber = newResult.getPropertySafelyAsString("Bank_AccountNumber")

                        // Non-bank fields are set to empty strings instead of being read from the
                        // reply, and txnCount is not passed, so consumers of updateResult can rely
                        // only on the four bank values.
                        val beneficiaryInfo = Beneficiary(
                            senderSno = "",
                            receiverId = "",
                            receiverName = "",
                            receiverFirstName = "",
                            receiverLastName = "",
                            receiverIdDescription = "",
                            receiverCity = "",
                            receiverState = "",
                            receiverCountry = "",
                            receiverPhone = "",
                            receiverZipcode = "",
                            createTs = "",
                            createBy = "",
                            countyCode = "",
                            receiverMobileNo = "",
                            paymentType = "",
                            Bank_Name = bankName,
                            Bank_Id = bankId,
                            Bank_Branch = bankBranch,
                            Bank_AccountNumber = bankAccountNumber,
                            Relation = "",
                            receiverAddress = "",
                            receiverEmail = "",
                            currencyCode = ""
                        )

                        // The partial record goes to updateResult, so observers of listResult
                        // never receive it.
                        service.updateResult.postValue(
                            ApiResult(
                                ApiResult.ResultStatus.SUCCESS,
                                "SUCCESS",
                                beneficiaryInfo
                            )
                        )
                    }else{

                        val message = newResult.getPropertySafelyAsString("MESSAGE")
                        service.updateResult.postValue(
                            ApiResult(
                                ApiResult.ResultStatus.FAILED,
                                message
                            )
                        )

                    }

                }

            }


        }catch (e: XmlPullParserException){
            // This handler must come before the generic one because XmlPullParserException is a
            // subclass of Exception.
            e.printStackTrace()

            // The failure goes to the channel that a success would have used, so the observer
            // waiting on that channel also sees the error; a null message becomes the text "null"
            // through toString().
            if(kind == "m"){
                service.listResult.postValue(
                    ApiResult(
                        ApiResult.ResultStatus.FAILED,
                        e.message.toString()
                    )
                )
            }else{
                service.updateResult.postValue(
                    ApiResult(
                        ApiResult.ResultStatus.FAILED,
                        e.message.toString()
                    )
                )
            }


        }catch (e: Exception){

            // Catches network errors, casts that fail on an unexpected reply shape and a missing
            // CODE, and reports them the same way as a parse failure.
            e.printStackTrace()

            if(kind == "m"){
                service.listResult.postValue(
                    ApiResult(
                        ApiResult.ResultStatus.FAILED,
                        e.message.toString()
                    )
                )
            }else{
                service.updateResult.postValue(
                    ApiResult(
                        ApiResult.ResultStatus.FAILED,
                        e.message.toString()
                    )
                )
            }



        }

    }
}
