/*
 * Runs a four-step registration flow. It sets up the toolbar and a labelled four-state progress
 * bar, reads four string extras from the launching intent, and shows LoginInfoFragment as the
 * first step in R.id.registerframelout. Each later back stack change calls onBackStackChanged,
 * which moves the bar to the step of the topmost fragment.
 */
package com.welvevik.com.ui.registration

import android.os.Build
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import app.address.ui.AddressInfoFragment
import app.address.ui.LoginInfoFragment
import app.ids.ViewIds
import app.registration.otherinfo.PersonalInfoFragment
import app.registration.otherinfo.OtherInfoFragment
import com.kofigyan.stateprogressbar.StateProgressBar
import welvevik.com.R

class RegisterActivity : AppCompatActivity() {
    /**
     * These are filled from the intent extras in onCreate before the first step is built, so the
     * empty-string defaults hold only until then.
     */
    var agentBranchcode: String? = ""
    var countrycode: String? = ""
    var countryname: String? = ""
    var mobile_placeholder: String? = ""

    private lateinit var subTitles: Array<String>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_register)
        // This runs only on API 21 exactly, not on later versions, which keep the default status
        // bar color.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP) {
            window.statusBarColor = ContextCompat.getColor(this, R.color.md_grey_400)
        }

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        // Clearing the built-in title leaves R.id.toolbar_title as the only visible title text.
        toolbar.title = ""
        setSupportActionBar(findViewById<Toolbar>(ViewIds.toolbar))

        val textviewtitle: TextView = toolbar.findViewById(R.id.toolbar_title)
        textviewtitle.setText(R.string.register_header)

        // The order gives the labels for states ONE to FOUR and must match onBackStackChanged:
        // login, personal, contact (AddressInfoFragment), then other.
        subTitles = arrayOf(
            getString(R.string.logininfo),
            getString(R.string.personalinfo),
            getString(R.string.contactinfo),
            getString(R.string.otherinfo)
        )

        val stateProgressBar =
            findViewById<com.kofigyan.stateprogressbar.StateProgressBar>(ViewIds.stateprogressbar)
        stateProgressBar.setStateDescriptionData(subTitles)

        // Begin Param Step
        agentBranchcode = intent.getStringExtra("agentBranchcode")
        countrycode = intent.getStringExtra("countrycode")
        countryname = intent.getStringExtra("countryname")
        mobile_placeholder = intent.getStringExtra("mobile_placeholder")

        findViewById<ImageView>(ViewIds.btn_back).setOnClickListener {
            finish()
            dispatchBackPressed(this@RegisterActivity)
        }

        // End Param Step

        supportFragmentManager.addOnBackStackChangedListener {
            onBackStackChanged(this)
        }

        val fragmentManager = supportFragmentManager
        val ft = fragmentManager.beginTransaction()

        // getStringExtra returns null for a missing extra, so these values handed to
        // LoginInfoFragment may be null rather than the empty-string defaults.
        // A recreated activity keeps the steps that the fragment manager restores.
        if (savedInstanceState == null) ft.replace(
            R.id.registerframelout,
            LoginInfoFragment(
                agentBranchcode,
                countrycode,
                countryname,
                mobile_placeholder
            )
        )
        ft.commit()
    }

    companion object {
        /**
         * The dispatcher lets registered callbacks take the press first. Otherwise the default
         * handling pops the fragment back stack, or finishes the activity when the stack is empty.
         */
        fun dispatchBackPressed(ctx: RegisterActivity) {
            ctx.onBackPressedDispatcher.onBackPressed()
        }

        /**
         * For example, pushing PersonalInfoFragment sets state TWO, and popping back to
         * LoginInfoFragment sets ONE again. The initial replace adds no back stack entry, so this
         * does not run for it.
         */
        fun onBackStackChanged(ctx: RegisterActivity) {
            // Topmost non-null fragment decides the current step
            val fragment = ctx.supportFragmentManager.fragments.findLast { it != null }
            when {
                fragment is LoginInfoFragment -> ctx.findViewById<StateProgressBar>(
                    ViewIds.stateprogressbar
                ).setCurrentStateNumber(StateProgressBar.StateNumber.ONE)

                fragment is PersonalInfoFragment -> ctx.findViewById<StateProgressBar>(
                    ViewIds.stateprogressbar
                ).setCurrentStateNumber(StateProgressBar.StateNumber.TWO)

                fragment is AddressInfoFragment -> ctx.findViewById<StateProgressBar>(
                    ViewIds.stateprogressbar
                ).setCurrentStateNumber(StateProgressBar.StateNumber.THREE)

                // Any other fragment type, or no fragment at all, matches no branch and leaves the
                // bar on its current state.
                fragment is OtherInfoFragment -> ctx.findViewById<StateProgressBar>(
                    ViewIds.stateprogressbar
                ).setCurrentStateNumber(StateProgressBar.StateNumber.FOUR)
            }
        }
    }
}
