package app.extensions

import app.util.FormUtils
import com.google.android.material.textfield.TextInputLayout

/** The text typed in the layout's field ("" when it has none), as FormUtils.getText gives it. */
fun TextInputLayout.getString(): String = FormUtils.getText(this)
