/*
 * Runs a three-step send money flow. It sets up the toolbar with a fixed title, labels a
 * three-state progress bar, and shows SendBeneficiaryInfoFragment as the first step in
 * R.id.send_framelout. Each back stack change calls onBackStackChanged, which checks the topmost
 * fragment and moves the bar to ONE, TWO or THREE. The toolbar back button goes through the
 * activity's back dispatcher, so it follows the same back stack.
 */
package com.welvevik.com.ui.send_money

import android.os.Build
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import app.ids.ViewIds
import app.sendmoney.confirm.ConfirmationFragment
import app.sendmoney.confirm.SendBeneficiaryInfoFragment
import app.sendmoney.confirm.SendMoneyInfoFragment
import com.kofigyan.stateprogressbar.StateProgressBar
import welvevik.com.R

class SendMoneyActivity : AppCompatActivity() {

    private lateinit var subTitles: Array<String>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_send_money)
        // Only API 21 exactly gets the grey status bar; later versions keep the default color.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP) {
            window.statusBarColor = ContextCompat.getColor(this, R.color.md_grey_400)
        }

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        toolbar.title = ""
        setSupportActionBar(findViewById<Toolbar>(ViewIds.toolbar))

        val titleView = toolbar.findViewById<TextView>(R.id.toolbar_title)
        // The title is a literal string, not a string resource like the step labels, so it is not
        // localized.
        titleView.text = "SEND MONEY"

        // The label order must match the state numbers in onBackStackChanged: beneficiary is ONE,
        // send info is TWO and confirm is THREE.
        subTitles = arrayOf(
            getString(R.string.beneficiaryinfo),
            getString(R.string.sendinfo),
            getString(R.string.confirminfo)
        )

        val stateProgressBar =
            findViewById<StateProgressBar>(ViewIds.stateprogressbar)
        stateProgressBar.setStateDescriptionData(subTitles)


        // Back pops the current step; on the first step, with nothing to pop, it finishes.
        findViewById<ImageView>(ViewIds.btn_back).setOnClickListener {
            dispatchBackPressed(this@SendMoneyActivity)
        }


        supportFragmentManager.addOnBackStackChangedListener {
            onBackStackChanged(this)
        }

        val transaction = supportFragmentManager.beginTransaction()

        // A recreated activity keeps the steps that the fragment manager restores.
        if (savedInstanceState == null) transaction.replace(
            R.id.send_framelout,
            SendBeneficiaryInfoFragment()
        )
        transaction.commit()
    }

    companion object {
        /**
         * The default handling behind the dispatcher pops one fragment back stack entry, or
         * finishes the activity when the stack is empty.
         */
        fun dispatchBackPressed(activity: SendMoneyActivity) {
            activity.onBackPressedDispatcher.onBackPressed()
        }

        /**
         * The first step is committed without a back stack entry, so this runs only after later
         * steps are pushed or popped. A fragment of any other type matches no branch and leaves
         * the bar unchanged.
         */
        fun onBackStackChanged(activity: SendMoneyActivity) {
            // Topmost non-null fragment decides the current step
            val fragment = activity.supportFragmentManager.fragments.findLast { it != null }
            when {
                fragment is SendBeneficiaryInfoFragment -> activity.findViewById<StateProgressBar>(
                    ViewIds.stateprogressbar
                ).setCurrentStateNumber(StateProgressBar.StateNumber.ONE)

                fragment is SendMoneyInfoFragment -> activity.findViewById<StateProgressBar>(
                    ViewIds.stateprogressbar
                ).setCurrentStateNumber(StateProgressBar.StateNumber.TWO)

                fragment is ConfirmationFragment -> activity.findViewById<StateProgressBar>(
                    ViewIds.stateprogressbar
                ).setCurrentStateNumber(StateProgressBar.StateNumber.THREE)
            }
        }
    }
}
