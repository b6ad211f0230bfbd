/*
 * Fetches the notification list over SOAP and posts it to NotificationsViewModel.results as a
 * NotificationList or as a FAILED ApiResult. The reply is treated as a sequence of row objects,
 * and the CODE of the first row decides the outcome for the whole reply. On success every row, the
 * first included, becomes a NotificationItem built from its MESSAGE and DATE. Exceptions anywhere
 * in the call or the parsing turn into FAILED with the exception's message.
 */
package app.net.transactions

import android.util.Log
import app.common.ApiResult
import app.common.ApiResult.ResultStatus
import app.network.ServiceConfig
import org.ksoap2.SoapEnvelope
import org.ksoap2.serialization.SoapObject
import org.ksoap2.serialization.SoapSerializationEnvelope
import org.ksoap2.transport.HttpTransportSE
import org.xmlpull.v1.XmlPullParserException
import welvevik.com.BuildConfig

/**
 * @param[owner] notifications view model
 * @param[request] SoapObject
 * @param[action] name of the called service method
 */
class TransactionListTask (
    private val owner: NotificationsViewModel,
    private val request: SoapObject,
    private val action: String
    ) : Runnable {
        override fun run() {
            val soapEnvelope = SoapSerializationEnvelope(SoapEnvelope.VER11)
            soapEnvelope.setOutputSoapObject(request)
            soapEnvelope.dotNet = true
            val androidHttpTransport = HttpTransportSE(ServiceConfig.getBaseUrl())
            androidHttpTransport.debug = true
            try {
                androidHttpTransport.call(ServiceConfig.buildMethodPath(action), soapEnvelope)
                val response = soapEnvelope.response as SoapObject
                // An empty reply makes this index lookup throw, and the general Exception catch
                // turns that into FAILED.
                val firstRow = response.getProperty(0) as SoapObject
                if (BuildConfig.DEBUG) {
                    Log.i(owner.tag, "onPostExecute: Exchange request ${androidHttpTransport.requestDump}")
                    Log.i(owner.tag, "onPostExecute: Exchange response ${androidHttpTransport.responseDump}")
                }

                // The status comes from the first row only, so the other rows' CODE values are
                // never checked.
                val status = firstRow.getPropertySafelyAsString("CODE")
                Log.i("Status", status)
                Log.i("Object", response.toString())
                when {
                        // The comparison is exact and case-sensitive, and a missing CODE reads as
                        // an empty string, which takes the else branch.
                        status.equals("0") -> {
                            val notifications: ArrayList<NotificationItem> = ArrayList()
                            Log.i("property", response.propertyCount.toString())
                            // For example, three rows whose first CODE is "0" produce a
                            // NotificationList of three items. A row that is not a SoapObject
                            // throws on the cast and fails the whole list.
                            for (i in 0 until response.propertyCount) {
                                val row = response.getProperty(i) as SoapObject
                                val notification = NotificationItem(
                                    row.getPropertySafelyAsString("MESSAGE"),
                                    row.getPropertySafelyAsString("DATE"),
                                )
                                notifications.add(notification)
                            }
                            val notificationList: NotificationList = NotificationList(notifications)
                            Log.i("List",notificationList.toString())
                            // postValue delivers the list to observers on the main thread, since
                            // this runs in the background.
                            owner.results.postValue(ApiResult(ResultStatus.SUCCESS, "SUCCESS", notificationList))
                        }
                    else -> {
                            owner.results.postValue(ApiResult(ResultStatus.FAILED, response.getPropertySafelyAsString("MESSAGE")))
                        }
                    }
            } catch (e: XmlPullParserException) {
                e.printStackTrace()
                owner.results.postValue(ApiResult(ResultStatus.FAILED,e.message.toString()))
            } catch (e: Exception) {
                e.printStackTrace()
                // An exception without a message is posted as the text "null".
                owner.results.postValue(ApiResult(ResultStatus.FAILED, e.message.toString()))
            }
        }
    }
