/*
 * Reusable dialog button listener whose only action is dismissing the clicked dialog.
 */
package welvevik.com.ui.mainPage

import android.content.DialogInterface

object DismissListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
