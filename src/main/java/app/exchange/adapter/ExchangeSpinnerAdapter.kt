/*
 * Backs a spinner with rows built from a list of delivery entries, each showing the entry's text
 * beside its image, which Glide loads with a circle crop. getCount, getItem and getView all index
 * the same list, so valid positions run from zero to one less than its size.
 */
package app.exchange.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import app.exchange.network.ExchangeDeliveryData
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import welvevik.com.R

class ExchangeSpinnerAdapter(private val context: Context, private val items: ArrayList<ExchangeDeliveryData>) : BaseAdapter() {

    private val inflater: LayoutInflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    override fun getCount(): Int {
        return items.size
    }

    override fun getItem(position: Int): Any {
        return items[position]
    }

    override fun getItemId(position: Int): Long {
        // The position doubles as the id, so an id names the same entry only while the list order
        // stays unchanged.
        return position.toLong()
    }

    @SuppressLint("ViewHolder")
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {

        // A new row is inflated on every call and convertView is never reused, which is why the
        // ViewHolder lint warning is suppressed; passing false leaves attaching the row to the
        // spinner.
        val rowView = inflater.inflate(R.layout.spinner_exchange_page, parent, false)

        val titleView = rowView.findViewById<TextView>(R.id.exchange_text)
        val imgExchange = rowView.findViewById<ImageView>(R.id.exchange_img)

        titleView.text = items[position].text

        Glide.with(context).load(items[position].imageUrl).apply(RequestOptions.circleCropTransform())
                .into(imgExchange)

        return rowView
    }
}
