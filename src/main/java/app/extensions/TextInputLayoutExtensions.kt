package app.extensions

import app.util.ImageUtils
import com.google.android.material.textfield.TextInputLayout

/** The text typed in the layout's field ("" when it has none), as ImageUtils.getText gives it. */
fun TextInputLayout.getString(): String = ImageUtils.getText(this)
