/*
 * Fetches news items from the web service and shows them in a list. onCreate reads the agent code,
 * user ID and sender country from LoginPreferences and builds a signed GetCatalogue SOAP request
 * from them. A task on the network executor sends the request and reports back through the shared
 * NotificationsViewModel. The observer on its results refills notifyList, which the adapter was
 * built with. The loading dialog is shown before the request starts, and both the SUCCESS and
 * FAILED branches dismiss it.
 */
package welvevik.com.ui.notifications

import android.annotation.SuppressLint
import android.content.SharedPreferences
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.network.ServiceConfig
import app.network.concurrent.AppExecutors
import app.network.hashConcatenated
import app.common.ApiResult
import app.ui.progress.LoadingFragment
import app.net.transactions.NotificationItem
import app.net.transactions.NotificationList
import app.net.transactions.NotificationsViewModel
import app.net.transactions.TransactionListTask as NotificationsTask
import welvevik.com.R
import org.ksoap2.serialization.SoapObject

class NotificationActivity : AppCompatActivity() {
    lateinit var  notifyViewModel : NotificationsViewModel
    /**
     * This list is handed to NotificationAdapter at construction and later refilled in place with
     * clear and addAll rather than reassigned.
     */
    private lateinit var notifyList: ArrayList<NotificationItem>
    private lateinit var notifyAdapter: NotificationAdapter
    /**
     * Shown in onCreate under the tag "Notifications" and dismissed only from the results
     * observer.
     */
    var lf = LoadingFragment()
    var send_country : String? = ""
    var agentCode : String? = ""
    var userID : String? = ""


    @SuppressLint("WrongConstant")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_notifications)

        // The status bar tint is applied only when the device runs exactly API 21; other versions
        // keep the theme's colour.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP) {
            window.statusBarColor = ContextCompat.getColor(this, R.color.md_grey_400)
        }

        lf.show(supportFragmentManager,"Notifications")

        notifyViewModel = ViewModelProvider(this).get(NotificationsViewModel::class.java)

        val toolbar = findViewById<View>(R.id.toolbar) as Toolbar
        val mTitle = toolbar.findViewById(R.id.toolbar_title) as TextView
        val mIcon = toolbar.findViewById(R.id.ic_back_placeholder) as ImageView

        mTitle.text = " NEWS AND EVENTS"

        // Any key missing from LoginPreferences comes back as an empty string, not null.
        val preferences: SharedPreferences =
            getSharedPreferences("LoginPreferences",
                MODE_PRIVATE
            )
        send_country = preferences.getString("SenderCountry","")
        agentCode = preferences.getString("API_AGENT_CODE", "")
        userID = preferences.getString("API_USER_ID","")

        // Request the news catalogue from the web service
        val agent = agentCode!!
        val user = userID!!
        val country = send_country!!
        ServiceConfig.prepare()
        val request = SoapObject("WebServices", "GetCatalogue")
        request.addProperty("AGENT_CODE", agent)
        request.addProperty("USER_ID", user)
        request.addProperty("Lang_Code", "en")
        request.addProperty("Flag", "MSG")
        request.addProperty("additional_value1", country)
        request.addProperty("additional_value2", "")
        request.addProperty("sender_sno", "")
        request.addProperty("benef_country", "")
        // The hash covers agent, user, language, flag and country in the same order as their
        // properties above; the properties sent as empty strings are not part of it.
        request.addProperty("SIGNATURE", hashConcatenated(agent, user, "en", "MSG", country, "YOUR_SIGNATURE_KEY"))
        // The task runs on the network executor and reports through notifyViewModel.results. LiveData
        // delivers its latest value once the observer below is attached, so registering after this
        // call still gets the result.
        AppExecutors.getInstance().networkIO.execute(NotificationsTask(notifyViewModel, request, "GetCatalogue"))

        mIcon.setOnClickListener {

            // Calls the base class's back handling directly, skipping this class's override, then
            // finishes and applies the same slide animation.
            super.onBackPressed()

            finish()
            overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out)
        }

        notifyList = ArrayList()
        notifyAdapter = NotificationAdapter(notifyList)
        val notificationsRecyclerView = findViewById<RecyclerView>(R.id.recycleView_newsList)
        val linearManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        notificationsRecyclerView.layoutManager = linearManager
        notificationsRecyclerView.adapter = notifyAdapter
        notificationsRecyclerView.setHasFixedSize(true)
        notificationsRecyclerView.visibility = View.VISIBLE

        // A null result or any status other than SUCCESS or FAILED falls to the empty else branch.
        notifyViewModel.results.observe(this, { result : ApiResult<Any>? ->
            when (result?.status) {
                ApiResult.Status.SUCCESS -> {
                    // This local shadows the field, hence this.notifyList below; data of any other
                    // type becomes null through the safe cast.
                    val notifyList: NotificationList? = result?.data as? NotificationList
                    if (notifyList != null) {
                        // For example, a response with 3 items replaces the list contents with
                        // those 3 and redraws the adapter.
                        if (notifyList.items.size > 0) {

                            this.notifyList.clear()
                            this.notifyList.addAll(notifyList.items)
                            notifyAdapter.notifyDataSetChanged()

                            lf.dismiss()
                        }

                        else {
                            // On an empty response the RecyclerView keeps its current contents and
                            // only this message text changes.
                            findViewById<TextView>(R.id.message)
                                .setText("No data Available")

                            lf.dismiss()
                        }
                    }else{
                        // Null data only closes the dialog, with no message shown.
                        lf.dismiss()
                    }
                }
                ApiResult.Status.FAILED -> {
                   lf.dismiss()
                    // The toast shows the message carried by the failed result.
                    Toast.makeText(this, result?.message, Toast.LENGTH_SHORT).show()
                }
                else -> {}
            }
        })
    }

    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out)
    }
}
