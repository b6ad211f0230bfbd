/*
 * Handles a tap on the web screen's back icon by sending a back press to the WebServiceActivity it
 * holds, then playing the push-right animations.
 */
package com.welvevik.com.ui.singlepages

import android.view.View

import welvevik.com.R

internal class ButtonBackListener(private val mode: Int, private val target: Any) : View.OnClickListener {

    override fun onClick(view: View?) {
        // Modes 0 and 1 act the same, and target must be a WebServiceActivity; any other mode
        // throws.
        when (this.mode) {
            0 -> {
                WebServiceActivity.goBack(this.target as WebServiceActivity)
                this.target.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out)
            }
            1 -> {
                WebServiceActivity.goBack(this.target as WebServiceActivity)
                this.target.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out)
            }
            else -> throw NullPointerException()
        }
    }
}
