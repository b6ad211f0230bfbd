/*
 * Adapts a list of ServiceChargeDataModel entries for a spinner. Each row shows the entry's title
 * next to its image, which Glide loads and crops to a circle. Item ids are simply the list
 * positions.
 */
package app.exchange.ui2

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import app.exchange.network.ServiceChargeDataModel
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import welvevik.com.R

class ExchangeSpinnerAdapter(val context: Context, val list: ArrayList<ServiceChargeDataModel>) : BaseAdapter() {


    /**
     * The inflater is looked up once from the context when the adapter is built and is reused for
     * every row.
     */
    val inflater: LayoutInflater =
        this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater


    override fun getCount(): Int = list.size

    override fun getItem(position: Int): Any = list[position]

    override fun getItemId(position: Int): Long = position.toLong()

    /**
     * A fresh row is inflated on every call and convertView is not reused, which is the pattern
     * the suppressed ViewHolder lint check reports.
     */
    @SuppressLint("ViewHolder")
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {

        val rowView = inflater.inflate(R.layout.spinner_exchange_page, parent, false)

        val titleTextView = rowView.findViewById<TextView>(R.id.exchange_text)
        val iconImageView = rowView.findViewById<ImageView>(R.id.exchange_img)

        titleTextView.text = list[position].title
        // Glide loads the image asynchronously, so the row can be returned before the picture
        // appears.
        Glide.with(context).load(list[position].image).apply(RequestOptions.circleCropTransform()).into(iconImageView)

        return rowView
    }
}
