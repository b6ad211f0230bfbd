/*
 * Shows the details of one transaction, identified by the CusNo, AgentBranchCode and Tranno extras
 * of the launching intent. onCreate reads the agent code and user ID from LoginPreferences, shows
 * a loading dialog and builds a signed GetTransactionDetail SOAP request. A task on the network
 * executor runs that request and reports through the shared TransactionViewModel. The result is
 * handled by a TransactionDetailObserver built with this activity and attached to statusLiveData.
 */
package welvevik.com.ui.transaction.TransactionDetail

import android.content.SharedPreferences
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import app.network.ServiceConfig
import app.network.concurrent.AppExecutors
import app.network.hashConcatenated
import app.ui.progress.LoadingFragment
import app.transaction.soap.TransactionDetailTask
import app.transaction.soap.TransactionViewModel
import transaction.detail.TransactionDetailObserver
import welvevik.com.R
import org.ksoap2.serialization.SoapObject

class TransactionDetailActivity : AppCompatActivity() {
    var cusNo: String? = ""
    var branchCode: String? = ""
    var transNo: String? = ""
    var agentCode: String? = ""
    var userID: String? = ""
    lateinit var transactionViewModel: TransactionViewModel
    /**
     * Assigned and shown in onCreate before the request is queued.
     */
    lateinit var lf: LoadingFragment
    lateinit var mTitle : TextView

    /**
     * Looks the view up with findViewById on every call; no cache is kept.
     */
    fun findCachedViewById(id: Int): View? = findViewById(id)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_transaction_detail)

        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP) {
            window.statusBarColor = ContextCompat.getColor(this, R.color.md_grey_400)
        }

        val preferences: SharedPreferences = this.
        getSharedPreferences("LoginPreferences", MODE_PRIVATE)
        agentCode = preferences.getString("API_AGENT_CODE", "")
        userID = preferences.getString("API_USER_ID", "")

        lf = LoadingFragment()
        lf.show(supportFragmentManager,"TransactionDetail")

        val toolbar = findViewById<View>(R.id.toolbar) as Toolbar
              // The toolbar's own title is cleared before it becomes the action bar, so only the
              // custom toolbar_title text is shown.
              toolbar.title = ""
        this.setSupportActionBar(toolbar)
              mTitle = toolbar.findViewById(R.id.toolbar_title) as TextView
              mTitle.text = "Transaction Detail"
        // Looked up in the whole activity layout, not only inside the toolbar.
        val mIcon = findViewById<ImageView>(R.id.ic_back_placeholder)

        mIcon.setOnClickListener {
            // Uses the base class's back handling directly, then applies the slide animation.
            super.onBackPressed()
            overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out)
        }

        transactionViewModel = ViewModelProvider(this).get(TransactionViewModel::class.java)

            // The launching intent must supply all three extras: a missing one makes
            // getStringExtra return null, and the !! below then throws.
            cusNo = intent.getStringExtra("CusNo")
            branchCode = intent.getStringExtra("AgentBranchCode")
            transNo = intent.getStringExtra("Tranno")

            // Request the transaction details from the web service
            val agent = agentCode!!
            val user = userID!!
            val customerNo = cusNo!!
            val agentBranch = branchCode!!
            val tranNo = transNo!!
            ServiceConfig.prepare()
            val request = SoapObject("WebServices", "GetTransactionDetail")
            request.addProperty("AGENT_CODE", agent)
            request.addProperty("USER_ID", user)
            request.addProperty("Customer_sno", customerNo)
            request.addProperty("agent_branch_code", agentBranch)
            request.addProperty("Tranno", tranNo)
            request.addProperty("Refno", "")
            request.addProperty("Process_id", "")
            // The hash covers agent, user, customer number, branch, transaction number and the two
            // empty Refno and Process_id values, in the same order as the properties.
            request.addProperty("SIGNATURE", hashConcatenated(agent, user, customerNo, agentBranch, tranNo, "", "", "YOUR_SIGNATURE_KEY"))
            Log.i("TransactionViewModel", " reached ViewModel1")
            AppExecutors.getInstance().networkIO.execute(TransactionDetailTask(transactionViewModel, request, "GetTransactionDetail"))

            // Passing this as the LifecycleOwner ends the observation when the activity is
            // destroyed.
            transactionViewModel.statusLiveData.observe(this,
                TransactionDetailObserver<Any>(this)
            )
    }

    override fun onBackPressed() {
        //move to previous page
        super.onBackPressed()
        // This uses the same push-left animation as the toolbar back icon.
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out)

    }
}
