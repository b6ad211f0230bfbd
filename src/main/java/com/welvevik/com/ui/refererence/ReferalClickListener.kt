/*
 * Shared click handler for the referral screen, where the constructor id picks the action. Id 0
 * closes the activity with a slide-right transition, and id 1 copies the shown share link to the
 * clipboard and shows a toast. Both branches cast ctx to ReferalActivity, so it must be that
 * activity.
 */
package com.welvevik.com.ui.refererence

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.TextView
import android.widget.Toast
import app.ids.ViewIds
import welvevik.com.R

class ReferalClickListener(private val id: Int, private val ctx: Any) : View.OnClickListener {

    override fun onClick(v: View) {
        when (id) {
            0 -> {  // Back button
                with(ctx as ReferalActivity) {
                    goBack()
                    overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out)
                }
            }

            1 -> {
                val clipboard = (ctx as ReferalActivity).getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // "Text" is only the clip's label, and the content is the current text of the
                // sharelink view.
                val clip = ClipData.newPlainText("Text", ctx.findViewById<TextView>(ViewIds.sharelink).text)
                clipboard.setPrimaryClip(clip)
                Toast.makeText(ctx, ctx.getString(R.string.copied_to_clipboard), Toast.LENGTH_SHORT).show()
            }

            else -> throw NullPointerException()
        }
    }
}
