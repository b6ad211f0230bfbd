/*
 * Reads options by position from the list given at construction and fills each row's image and
 * text from one option. The click handler is set at bind time and calls whatever sortListener
 * holds when the tap happens, so the listener can be set or replaced after the adapter is
 * attached.
 */
package com.welvevik.com.ui.transaction.TransactionDetail

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.exchange.network.ExchangeDeliveryData
import welvevik.com.R

/**
 * The sort options of the transaction filter sheet: each row shows its icon and label, and a tap
 * hands the position and the option to sortListener.
 */
class SortingAdapter(private val options: ArrayList<ExchangeDeliveryData>) :
    RecyclerView.Adapter<SortingAdapter.SortViewHolder>() {

    /**
     * Left null, taps do nothing.
     */
    var sortListener: OnSortListener? = null

    interface OnSortListener {
        fun onSortSelected(position: Int, option: ExchangeDeliveryData)
    }

    class SortViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val icon: ImageView = view.findViewById(R.id.flagImageView)
        val label: TextView = view.findViewById(R.id.countryNameTextView)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SortViewHolder =
        SortViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.single_icon_list_item, parent, false))

    override fun onBindViewHolder(holder: SortViewHolder, position: Int) {
        val option = options[position]
        // imageUrl is passed to setImageResource, so it must hold a drawable resource id.
        holder.icon.setImageResource(option.imageUrl)
        holder.label.text = option.text
        holder.itemView.setOnClickListener {
            // The position is read when the tap happens, not when the row was bound, so moves
            // since binding are reflected. It is -1 (NO_POSITION) if the row has left the adapter.
            sortListener?.onSortSelected(holder.adapterPosition, option)
        }
    }

    override fun getItemCount(): Int = options.size
}
