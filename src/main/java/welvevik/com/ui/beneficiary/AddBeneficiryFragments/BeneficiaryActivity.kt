/*
 * Runs the three-step flow for creating a beneficiary. onCreate sets up the toolbar, labels the
 * StateProgressBar with the three step names, puts the personal-info step into the container and
 * registers a back-stack listener. After that, each back-stack change makes onBackStackChanged
 * find the topmost fragment and move the bar to that step's number. The on-screen back button goes
 * through the OnBackPressedDispatcher, so it acts like the system back key.
 */
package welvevik.com.ui.beneficiary.AddBeneficiryFragments

import android.os.Build
import android.os.Bundle
import android.view.Window
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import app.ids.ViewIds
import app.beneficiary.contactinfo.BenefContactInfoFragment

import app.beneficiary.bankinfo.BankInfoFragment
import app.beneficiary.bankinfo.BenefPersonalInfo as BenefPersonalInfoFragment
import com.kofigyan.stateprogressbar.StateProgressBar

import welvevik.com.R

class BeneficiaryActivity : AppCompatActivity() {
    lateinit var toolbarTop: Toolbar
    /**
     * Step labels in display order; positions 0, 1 and 2 line up with StateNumber ONE, TWO and
     * THREE in onBackStackChanged.
     */
    private lateinit var subTitles: Array<String>
    private fun dispatchBackPress(activity: BeneficiaryActivity) {
        activity.onBackPressedDispatcher.onBackPressed()
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_beneficiary)

        // The status bar colour can be set from API 21 on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val window: Window = this.window
            window.statusBarColor = ContextCompat.getColor(this, R.color.md_grey_400)
        }

        toolbarTop = findViewById(R.id.toolbar)
        toolbarTop.title = ""
        setSupportActionBar(findViewById(ViewIds.toolbar))
        toolbarTop.elevation = 0f

        val toolbar_title = toolbarTop.findViewById<TextView>(R.id.toolbar_title)
        toolbar_title.text = "CREATE BENEFICIARY"

        subTitles = arrayOf(
            getString(R.string.personalinfo),
            getString(R.string.contactinfo),
            getString(R.string.bankinfo)
        )
        val stateprogressbar = findViewById<StateProgressBar>(ViewIds.stateprogressbar)
        stateprogressbar.setStateDescriptionData(subTitles)

        // The listener fires only on back-stack changes. The commit below is not added to the back
        // stack, so the listener does not run for the opening step.
        supportFragmentManager.addOnBackStackChangedListener {
            onBackStackChanged(this)
        }

        val transaction = supportFragmentManager.beginTransaction()
        // replace drops any fragment already in the container, including one restored after
        // recreation, so onCreate always starts the container at the personal-info step.
        transaction.replace(R.id.beneficiary_framelout, BenefPersonalInfoFragment())
        transaction.commit()

        // Back returns to the previous step; on the first step it closes the screen.
        findViewById<ImageView>(ViewIds.btn_back).setOnClickListener {
            dispatchBackPress(this)
        }
    }

    private fun onBackStackChanged(activity: BeneficiaryActivity) {
        val fragmentManager = activity.supportFragmentManager
        val fragments = fragmentManager.fragments
        var currentFragment: Fragment? = null

        // Walks the list from the end and stops at the first non-null entry, so the most recently
        // added fragment counts as the current step. An empty list leaves currentFragment null.
        for (i in fragments.size - 1 downTo 0) {
            val fragment = fragments[i]
            if (fragment != null) {
                currentFragment = fragment
                break
            }
        }

        // There is no else branch, so null or any other fragment type leaves the bar where it is.
        // For example, a top fragment of type BenefContactInfoFragment sets it to TWO.
        when (currentFragment) {
            is BenefPersonalInfoFragment -> {
                val stateprogressbar = activity.findViewById<StateProgressBar>(ViewIds.stateprogressbar)
                stateprogressbar.setCurrentStateNumber(StateProgressBar.StateNumber.ONE)
            }
            is BenefContactInfoFragment -> {
                val stateprogressbar = activity.findViewById<StateProgressBar>(ViewIds.stateprogressbar)
                stateprogressbar.setCurrentStateNumber(StateProgressBar.StateNumber.TWO)
            }
            is BankInfoFragment -> {
                val stateprogressbar = activity.findViewById<StateProgressBar>(ViewIds.stateprogressbar)
                stateprogressbar.setCurrentStateNumber(StateProgressBar.StateNumber.THREE)
            }
        }
    }
}
