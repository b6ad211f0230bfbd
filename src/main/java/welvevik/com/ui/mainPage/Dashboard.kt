/*
 * Runs the main screen after login: a bottom navigation bar swaps fragments into one container, a
 * toolbar menu opens notifications, and back is intercepted. onCreate must run first, since it
 * reads the saved login details from the "LoginPreferences" shared preferences into the fields,
 * passes them to a user info request and observes that result. The send tab then reads the KYC
 * fields loaded there to choose between two dialogs or the send-money screen. Back on the home tab
 * asks to confirm logout; on any other tab it moves to home instead.
 */
package welvevik.com.ui.mainPage

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProviders
import app.home.HomeFragment
import app.more.MoreFragment
import app.profile.ProfileFragment
import app.wallet.WalletFragment
import app.remit.soap.UserViewModel
import app.login.LoginViewModel
import com.welvevik.com.ui.send_money.SendMoneyActivity
import dashboard.DismissAlertListener
import dashboard.KycObserver
import dashboard.LogoutClickListener
import welvevik.com.R
import welvevik.com.ui.kycVerification.KycUpdateActivity
import welvevik.com.ui.notifications.NotificationActivity
import kotlinx.android.synthetic.main.activity_dashboard.*

class Dashboard : AppCompatActivity() {
    lateinit var logoutViewModel: LoginViewModel
    lateinit var userViewModel: UserViewModel
    // Each string starts empty and is replaced in onCreate; getString with an empty default gives
    // an empty string for a missing key, not null.
    var customerId: String? = ""
    var fname: String? = ""
    var lname: String? = ""
    var processId: String? = ""
    var agentCode: String? = ""
    var agentBranchCode: String? = ""
    var userID: String? = ""
    var kyc_verification: String? = ""
    var isKycRequested: String? = ""

    override fun onBackPressed() {

        // super.onBackPressed is never called, so back alone does not close the screen: on home it
        // shows a non-cancellable logout prompt, elsewhere it selects home, which runs the
        // navigation listener below and swaps in HomeFragment.
        if(bottom_navigation.selectedItemId == R.id.home)
            AlertDialog.Builder(this).apply {
                setMessage("Are you Sure, you want to Logout?")
                setCancelable(false)
                setNegativeButton(getString(R.string.cancel), DismissAlertListener.INSTANCE)
                setPositiveButton(getString(R.string.yes), LogoutClickListener(this@Dashboard))
            }.show()
        else
            bottom_navigation.selectedItemId = R.id.home
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dashboard)

        // Status bar colour is only set on API level 21
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP) {
            window.statusBarColor = ContextCompat.getColor(this, R.color.md_grey_400)
        }

        // Both view models come from this activity's ViewModelProvider, so the same instances are
        // returned while the activity is recreated for configuration changes.
        userViewModel = ViewModelProviders.of(this).get(UserViewModel::class.java)
        logoutViewModel = ViewModelProviders.of(this).get(LoginViewModel::class.java)
        val toolbar = findViewById<View>(R.id.toolbar) as Toolbar
        toolbar.title = ""
        setSupportActionBar(this.toolbar)

        (toolbar.findViewById<View>(R.id.toolbar_title) as TextView).text = "DASHBOARD"

        val shares = getSharedPreferences("LoginPreferences", Context.MODE_PRIVATE)

        customerId = shares.getString("CustomerID", "")
        agentBranchCode = shares.getString("Agent_branch_code", "")
        fname = shares.getString("CustomerFirstName", "")
        lname = shares.getString("CustomerLastName", "")
        kyc_verification = shares.getString("KYC_Completed", "")
        processId = shares.getString("ProcessID", "")
        agentCode = shares.getString("API_AGENT_CODE", "")
        userID = shares.getString("API_USER_ID", "")
        isKycRequested = shares.getString("isKycRequested", "")

        // The !! assertions cannot fail on missing keys, since each of these reads defaults to an
        // empty string.
        userViewModel.fetchUserInfo(
            agentCode!!,
            userID!!,
            customerId!!,
            "CUST"
        )

        // The observer is tied to this activity's lifecycle, so results arrive only while it is
        // started and stop once it is destroyed.
        userViewModel.userInfoResult.observe(this, KycObserver<Any>(this))

        // The container starts on HomeFragment, the same fragment the home tab shows.
        supportFragmentManager.beginTransaction().replace(
            R.id.dashboard_fragmentholder,
            HomeFragment()
        ).commit()

        // Returning true shows the tapped item as selected, including send, which opens a dialog
        // or activity rather than replacing the fragment; unknown ids return false and leave the
        // selection as it was.
        bottom_navigation.setOnNavigationItemSelectedListener { menuItem ->

            when (menuItem.itemId) {
                R.id.home -> {
                    supportFragmentManager.beginTransaction()
                        .replace(R.id.dashboard_fragmentholder, HomeFragment())
                        .commit()
                    true
                }
                R.id.send -> {
                    // Sending is only allowed once KYC is completed; a pending request only gets a notice
                    if(kyc_verification.equals("n", true) && isKycRequested.equals("y", true)){
                        AlertDialog.Builder(this).apply {
                            setTitle("Documents Submitted Successfully!")
                            setMessage("Your documents required for KYC has been received and under review. In the meantime, you should receive an e-mail when complete.")
                            setCancelable(false)
                            setPositiveButton(getString(R.string.ok), DismissListener)
                        }.show()
                        true
                    }else if (!kyc_verification.equals("y", true)){
                        AlertDialog.Builder(this).apply {
                            setTitle("Important!")
                            setMessage("We need to verify your details before you can start sending money. You may contact our Customer Services for help.")
                            setCancelable(false)
                            // The button starts KycUpdateActivity and then closes the dialog; with
                            // cancelling disabled this is the only way out of the prompt.
                            setPositiveButton("Complete Your KYC", DialogInterface.OnClickListener { dialog, _ ->
                                Intent(this@Dashboard, KycUpdateActivity::class.java).apply {
                                    startActivity(this)
                                }
                                dialog.dismiss()
                            })
                        }.show()
                        true
                    }else{
                        Intent(this, SendMoneyActivity::class.java).apply {
                            startActivity(this)
                        }
                        true
                    }
                }
                R.id.wallet -> {
                    supportFragmentManager.beginTransaction()
                        .replace(R.id.dashboard_fragmentholder, WalletFragment())
                        .commit()
                    true
                }
                R.id.profile -> {
                    supportFragmentManager.beginTransaction()
                        .replace(R.id.dashboard_fragmentholder, ProfileFragment())
                        .commit()
                    true
                }
                R.id.more -> {
                    supportFragmentManager.beginTransaction()
                        .replace(R.id.dashboard_fragmentholder, MoreFragment())
                        .commit()
                    true
                }
                else -> {
                    false
                }
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.toolbar_menu, menu)
        // The menu is inflated into the one passed in before deferring to the default, whose
        // result decides whether it is shown.
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        // Only the notification item is handled here; any other item goes to the default handling.
        return when (item.itemId) {
            R.id.notification -> {
                Intent(this, NotificationActivity::class.java).apply {
                    startActivity(this)
                }
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

}
