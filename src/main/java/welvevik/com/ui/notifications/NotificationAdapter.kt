/*
 * Reads items by position from the list it was given, so getItemCount follows that list's current
 * size. Each item is shown in the platform's two-line list row.
 */
package welvevik.com.ui.notifications

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.net.transactions.NotificationItem

/**
 * The news and events list: each row shows the message and, below it, its date.
 */
class NotificationAdapter(private val notifications: ArrayList<NotificationItem>) :
    RecyclerView.Adapter<NotificationAdapter.NotificationViewHolder>() {

    class NotificationViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * text1 and text2 are the two text views of android.R.layout.simple_list_item_2.
         */
        val title: TextView = view.findViewById(android.R.id.text1)
        val body: TextView = view.findViewById(android.R.id.text2)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NotificationViewHolder =
        NotificationViewHolder(
            LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_2, parent, false)
        )

    override fun onBindViewHolder(holder: NotificationViewHolder, position: Int) {
        val notification = notifications[position]
        // The title fills the first line and the body the second.
        holder.title.text = notification.title
        holder.body.text = notification.body
    }

    override fun getItemCount(): Int = notifications.size
}
