/*
 * Shows a list of beneficiaries in a RecyclerView and narrows it with a text search. The adapter
 * keeps two lists. benefList is the one shown, and every bind and tap indexes into it;
 * unfilteredList holds the full set. The filter builds its matches from unfilteredList, and
 * publishResults swaps them into benefList. Row taps, long presses and the send button each look
 * up the item at the holder's current position in benefList and hand it to a listener or callback
 * that is set from outside.
 */
package app.beneficiary.network

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.recyclerview.widget.RecyclerView
import app.beneficiary.ResponseInfo as Beneficiary
import welvevik.com.R
import kotlinx.android.synthetic.main.activity_beneficiary_list_card.view.*

class BeneficiaryAdapter(
    var benefList: ArrayList<Beneficiary>
) : RecyclerView.Adapter<BeneficiaryAdapter.ViewHolder>(), Filterable {

    // Must be assigned before any row is tapped, because reading an unset lateinit property
    // throws.
    lateinit var mClickListener : ClickListener
    lateinit var lClickListener: LongClickListener
    var unfilteredList: ArrayList<Beneficiary> = ArrayList()
    // While this is null, taps on the send button do nothing.
    var onSendItemClick: ((Beneficiary) -> Unit)? = null
    // The holder is inner so it reads the adapter's current benefList, which after a search is the
    // filtered list, so callbacks receive the row actually on screen.
    inner class ViewHolder(itemView: View): RecyclerView.ViewHolder(itemView), View.OnClickListener, View.OnLongClickListener {
       
        init {
            itemView.setOnClickListener(this)
            // The send button has its own listener, so tapping it does not also fire the row's
            // onClick.
            itemView.send_benef.setOnClickListener {
                // go notify that this was send clicked in respected position
                onSendItemClick?.invoke(benefList[adapterPosition])
            }
            itemView.setOnLongClickListener(this)
           
        }

        override fun onClick(v: View?) {
            mClickListener.onItemClick(adapterPosition, benefList[adapterPosition])
        }

        override fun onLongClick(v: View?): Boolean {
            lClickListener.onItemLongClick(adapterPosition, benefList[adapterPosition])
            // Returning true marks the long press as consumed, so no ordinary click follows it.
            return true
        }
    }

    // keeps the unfiltered list for restoring after a search
    init {
        // Both names now point at the same list object. publishResults assigns a new list to
        // benefList instead of changing this one, so the full set survives every search.
        unfilteredList = benefList
    }


    override fun getFilter(): Filter {
        Log.i("Adapter", "Reached here")
        return object  :  Filter() {
            override fun performFiltering(charSequence: CharSequence): Filter.FilterResults {
                val searchInput = charSequence.toString()
                // Runs on a worker thread: the matches go back through the results, and only
                // publishResults (on the main thread) swaps the shown list.
                val matches: ArrayList<Beneficiary>
                // An empty query hands back the full list object itself, which restores every row.
                if (searchInput.isEmpty()){
                    matches = unfilteredList
                }else{
                    val filteredList =  ArrayList<Beneficiary>()
                    // Matching is a case-insensitive substring test on message only; a query "ali"
                    // keeps a row whose message is "Ali Khan".
                    for (row in unfilteredList){
                        if (row.message.toString().toLowerCase().contains(searchInput.toLowerCase())){
                            filteredList.add(row)
                        }
                    }
                    matches = filteredList
                }
                val filterResults= FilterResults()
                filterResults.values = matches
                return  filterResults
            }

            override fun publishResults(charSequence: CharSequence, filterResults: FilterResults) {
                // Positions change when the whole list is replaced, so every row is redrawn rather
                // than single items.
                benefList = filterResults.values as ArrayList<Beneficiary>
                notifyDataSetChanged()
            }

        }
    }

    //for interface click
    interface ClickListener{
        fun onItemClick(pos: Int, beneficiary: Beneficiary)
    }

    interface LongClickListener {
        fun onItemLongClick(pos: Int, beneficiary:Beneficiary)
    }
 
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToRoot is false because RecyclerView adds the row view to itself.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.activity_beneficiary_list_card, parent, false)
        return ViewHolder(
            view
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val beneficiary: Beneficiary = benefList[position]
        holder.itemView.benef_name.text = beneficiary.message

        when{
            // bankName must not be null here, or !! throws. "anyType{}" is how ksoap2 renders an
            // empty SOAP element, so it counts as having no bank.
            beneficiary.bankName!!.isNotEmpty() && (beneficiary.bankName != "anyType{}") -> {
                holder.itemView.benef_bank_name.text = beneficiary.bankName
                holder.itemView.benef_payment_method.text = "Credit to Account"
            }

            else ->{
                // This branch is reached for an empty bank name as well as for "anyType{}".
                holder.itemView.benef_bank_name.text = "Delivery/ Bills Payment"
                holder.itemView.benef_payment_method.text = "Cash Collection/ Home  "
            }
        }




    }

    override fun getItemCount(): Int {
        // This counts the shown list, so after a search it is the number of matches.
        return benefList.size
    }

}
