package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.transaction.soap.TransactionItem;

/**
 * The latest-transactions row of the home screen: one card per transaction with its receiver,
 * amount and status. A tap hands the position and the item to clickListener.
 */
public final class TransactionListAdapter extends RecyclerView.Adapter<TransactionListAdapter.ViewHolder> {
    public final ArrayList<TransactionItem> list;
    public final Context context;
    public OnItemClickListener clickListener;

    public TransactionListAdapter(ArrayList<TransactionItem> list, FragmentActivity context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_2, parent, false);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final TransactionItem item = list.get(position);
        holder.name.setText(item.receiverName);
        holder.detail.setText(item.sendCcy + " " + item.sendAmt + "  " + item.transStatus);
        holder.itemView.setOnClickListener(view -> {
            if (clickListener != null) {
                clickListener.onItemClick(holder.getAdapterPosition(), item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public interface OnItemClickListener {
        void onItemClick(int index, TransactionItem item);
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView name;
        public final TextView detail;

        public ViewHolder(View itemView) {
            super(itemView);
            this.name = itemView.findViewById(android.R.id.text1);
            this.detail = itemView.findViewById(android.R.id.text2);
        }
    }
}
