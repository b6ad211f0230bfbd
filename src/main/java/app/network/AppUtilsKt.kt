/*
 * Shared helpers for the screens and SOAP tasks. They cover ksoap2 placeholder strings, date
 * reformatting, connectivity checks with a blocking dialog when offline, amount conversion by an
 * exchange rate, SHA-256 hex signing and error snackbar styling. The JvmName annotation fixes the
 * class name that Java callers use to AppUtilsKt.
 */
@file:JvmName("AppUtilsKt")

package app.network

import android.content.Context
import android.graphics.Color
import android.net.ConnectivityManager
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.snackbar.SnackbarContentLayout
import java.security.MessageDigest
import java.text.SimpleDateFormat
import java.util.Locale
import welvevik.com.R

@Suppress("unused")
fun String.nullIfEmpty() = if (this.equals("anyType{}") || this.isEmpty()) {
    null
} else {
    this
}

/**
 * Blank values, including the anyType{} literal, are shown as a padded dash so that labels keep
 * their width.
 */
fun String.dashIfEmpty() = if (this.equals("anyType{}") || this.isEmpty()) {
    "  -  "
} else {
    this
}

fun formatDate(datee: String) : String{
    // The input must match the pattern of day/month/year and 24-hour time followed by an AM/PM
    // marker, otherwise parse throws ParseException. The output keeps only the day, the short
    // month name and the year.
    val date = SimpleDateFormat("dd/MM/yyyy HH:mm:ss a", Locale.US).parse(datee)!!
    return SimpleDateFormat("dd MMM, yyyy", Locale.US).format(date)
}

fun Context.showNoConnectionDialog() {
    // The dialog appears only when no connected network is found, and it cannot be dismissed
    // except through its Close button.
    if (!isNetworkAvailable()) {
        val builder = AlertDialog.Builder(this).apply {
            setTitle("No Connection!")
            setIcon(R.drawable.ic_wifi_off)
            setMessage("Please check your internet connection.")
            setCancelable(false)
            setPositiveButton("Close", FinishOnClickListener(this@showNoConnectionDialog))
        }
        val dialog = builder.create()
        // create() has built the dialog, so its window is present before show().
        dialog.window!!.attributes.windowAnimations = R.style.AppTheme_AlertDialogTheme
        dialog.show()
    }
}

fun Context.isNetworkAvailable(): Boolean {
    val connectivityManager = this.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    @Suppress("DEPRECATION")
    return connectivityManager.activeNetworkInfo?.isConnected ?: false
}

fun dissociateAmounts(amount: String, rate: String): String{
    // For example, "100" and "1.5" give "150.0". An unparseable input counts as 0, so the product
    // becomes "0.0".
    val total = (amount.parseFloatOrZero() * rate.parseFloatOrZero())
    return total.toString()
}

fun associateAmounts(amount:String, rate:String): String{
    // A zero or unparseable rate returns 0 instead of Infinity. For example, "150" and "1.5" give
    // "100.0".
    val total = if (rate.parseFloatOrZero() == 0f) 0f else (amount.parseFloatOrZero() / rate.parseFloatOrZero())
    return total.toString()
}

fun String.parseFloatOrZero(): Float {
    // Any parse failure, an empty string included, prints its stack trace and yields 0f instead of
    // propagating.
    return try {
        this.toFloat()
    } catch (e: Exception) {
        e.printStackTrace()
        0f
    }
}

//
// Returns the SHA-256 hex hash of all chunks joined together
//
fun hashConcatenated(vararg chunks: String): String {
    // The chunks are joined with no separator, so ("ab","c") and ("a","bc") produce the same hash.
    val toHash = StringBuilder().apply {
        chunks.forEach { s ->
            append(s)
        }
    }
    Log.e("Utils", toHash.toString())
    return toHash.toString().sha256Hex()
}

//
// Returns the upper-case hex SHA-256 digest of the UTF-8 bytes of this string.
//
fun String.sha256Hex(): String {
    val bytes = MessageDigest.getInstance("SHA-256").digest(this.toByteArray())
    val hex = StringBuilder(2 * bytes.size)
    for (b in bytes) {
        // The high nibble comes first. Masking with 0xf removes the sign extension, so a byte of
        // -1 (0xFF) gives 15, which is 'F'. The result is always 64 characters.
        hex.append("0123456789ABCDEF"[b.toInt() shr 4 and 0xf])
        hex.append("0123456789ABCDEF"[b.toInt() and 0xf])
    }
    return hex.toString()
}

fun Context.showErrorSnackbar(view: View?, string: String?) {
    // The view must not be null here, or the call throws.
    val snackbar = Snackbar.make(view!!, string.toString(), Snackbar.LENGTH_SHORT)
    val colorPrimary = ContextCompat.getColor(this, R.color.brick)
    // This relies on the Snackbar's first child being its content layout, and the cast throws if
    // that is not so.
    val snackbarLayout: SnackbarContentLayout = (snackbar.view as android.view.ViewGroup).getChildAt(0) as SnackbarContentLayout
    // This colours the action text, although no action is added here.
    snackbarLayout.getActionView().setTextColor(colorPrimary)
    val layout = snackbar.view
    layout.setBackgroundColor(ContextCompat.getColor(this, R.color.bluish_green_main))
    val textView = layout.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)
    // An error icon is placed to the left of the message and centred vertically with it.
    textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_red_error,0,0,0)
    textView.compoundDrawablePadding = resources.getDimensionPixelOffset(R.dimen.spacing_small)
    textView.gravity = Gravity.CENTER_VERTICAL
    textView.setTextColor(Color.WHITE)
    snackbar.show()
}

/** A person's name as the profile shows it: each word with a capital first letter ("jOHN smith" gives "John Smith"). */
fun formatName(name: String): String =
    name.lowercase(Locale.ROOT).split(" ").joinToString(" ") { word -> word.replaceFirstChar { it.titlecase(Locale.ROOT) } }
