/*
 * Runs the edit flow for an existing beneficiary on the same layout and three-step progress bar as
 * the create screen. onCreate shows a loading fragment, gets two activity-scoped view models, and
 * reads the customer number, receiver id and name from the intent. It reads the agent code and
 * user id from the "LoginPreferences" preferences, then passes them all to submitBeneficiary.
 * Results reach BeneficiaryStateObserver through listResult, which is observed with this activity
 * as lifecycle owner. Back-stack changes move the progress bar to the step of the topmost
 * fragment.
 */
package welvevik.com.ui.beneficiary.EditBeneficiaryFragments

import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.Window
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import app.ids.ViewIds
import app.beneficiary.edit.BeneficiaryStateObserver

import app.beneficiary.network.AddBeneficiaryViewModel
import app.beneficiary.network.BeneficiaryViewModel
import app.beneficiary.edit.BeneficiaryBankInfoFragment
import app.beneficiary.edit.BeneficiaryContactInfoFragment
import app.beneficiary.edit.BeneficiaryPersonalInfoFragment
import app.ui.progress.LoadingFragment
import com.kofigyan.stateprogressbar.StateProgressBar

import welvevik.com.R

class EditBenefeciaryActivity : AppCompatActivity() {
    private lateinit var subTitles: Array<String>
    var s_no: String? = ""
    var receiverno: String? = ""
    var name: String? = ""
    /**
     * Filled from shared preferences with "" as the default, so a missing key gives an empty
     * string, not null.
     */
    var agentCode: String? = ""
    var userID: String? = ""
    lateinit var beneficiaryViewModel: BeneficiaryViewModel
    lateinit var benefViewModel: AddBeneficiaryViewModel
    /**
     * Set near the start of onCreate; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var lf: LoadingFragment
    private fun dispatchBackPress(activity: EditBenefeciaryActivity) {
        activity.onBackPressedDispatcher.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_beneficiary)

        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP) {
            val window: Window = this.window
            window.statusBarColor = ContextCompat.getColor(this, R.color.md_grey_400)
        }
        // Show the loading fragment
        lf = LoadingFragment()
        lf.show(supportFragmentManager, "")

        // ViewModelProvider(this) scopes both view models to this activity, so the same instances
        // survive configuration changes.
        beneficiaryViewModel = ViewModelProvider(this)[BeneficiaryViewModel::class.java]
        benefViewModel = ViewModelProvider(this)[AddBeneficiaryViewModel::class.java]

        val toolbarTop = findViewById<Toolbar>(R.id.toolbar)
        toolbarTop.title = ""
        val toolbar_title = toolbarTop.findViewById<TextView>(R.id.toolbar_title)
        toolbar_title.text = "EDIT BENEFICIARY"

        subTitles = arrayOf(
            getString(R.string.personalinfo),
            getString(R.string.contactinfo),
            getString(R.string.bankinfo)
        )
        val stateprogressbar = findViewById<StateProgressBar>(ViewIds.stateprogressbar)
        stateprogressbar.setStateDescriptionData(subTitles)

        // getStringExtra yields null when the launching intent lacks the key, which replaces the
        // empty-string defaults of these fields.
        s_no = intent.getStringExtra("CusNo")
        receiverno = intent.getStringExtra("ReceiverId")
        name = intent.getStringExtra("Name")

        val sharedPreferences = getSharedPreferences("LoginPreferences", MODE_PRIVATE)
        agentCode = sharedPreferences.getString("API_AGENT_CODE", "")
        userID = sharedPreferences.getString("API_USER_ID", "")

        // Each !! throws NullPointerException if its value is null, so a missing extra stops
        // onCreate here, before the first fragment is committed. onCreate runs again on
        // recreation, so this call repeats every time the activity is rebuilt.
        beneficiaryViewModel.submitBeneficiary(
            agentCode!!,
            userID!!,
            s_no!!,
            "m",
            receiverno!!,
            name!!,
            "",
            "",
            "",
            ""
        )

        // Registered before the first commit. That commit is not put on the back stack, so the
        // listener does not run for the opening step.
        supportFragmentManager.addOnBackStackChangedListener {
            onBackStackChanged(this)
        }

        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(R.id.beneficiary_framelout, BeneficiaryPersonalInfoFragment())
        transaction.commit()

        findViewById<ImageView>(ViewIds.btn_back).setOnClickListener {
            finish()
            dispatchBackPress(this)
        }
        Log.i("Reached BA", "Reached")
        // Registered after the submit call; the owner argument ties the observer to this
        // activity's lifecycle.
        beneficiaryViewModel.listResult.observe(this,
            BeneficiaryStateObserver(this)
        )
    }

    /** Finds a view of the screen, the step fragments' views included (BeneficiaryStateObserver fills step 1). */
    fun findCachedView(id: Int): View? = findViewById(id)

    private fun onBackStackChanged(activity: EditBenefeciaryActivity) {
        val fragmentManager = activity.supportFragmentManager
        val fragments = fragmentManager.fragments
        var currentFragment: Fragment? = null

        // Scans from the end, so the latest non-null entry counts as the current step. An empty
        // list leaves currentFragment null.
        for (i in fragments.size - 1 downTo 0) {
            val fragment = fragments[i]
            if (fragment != null) {
                currentFragment = fragment
                break
            }
        }

        // A last entry that is not one of the three step types matches no branch and leaves the
        // bar unchanged. For example, a top fragment of type BeneficiaryBankInfoFragment sets
        // state THREE.
        when (currentFragment) {
            is BeneficiaryPersonalInfoFragment -> {
                val stateprogressbar = activity.findViewById<StateProgressBar>(ViewIds.stateprogressbar)
                stateprogressbar.setCurrentStateNumber(StateProgressBar.StateNumber.ONE)
            }
            is BeneficiaryContactInfoFragment -> {
                val stateprogressbar = activity.findViewById<StateProgressBar>(ViewIds.stateprogressbar)
                stateprogressbar.setCurrentStateNumber(StateProgressBar.StateNumber.TWO)
            }
            is BeneficiaryBankInfoFragment -> {
                val stateprogressbar = activity.findViewById<StateProgressBar>(ViewIds.stateprogressbar)
                stateprogressbar.setCurrentStateNumber(StateProgressBar.StateNumber.THREE)
            }
        }
    }
}
