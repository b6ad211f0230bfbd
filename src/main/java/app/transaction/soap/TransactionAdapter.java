package app.transaction.soap;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.transaction.dao.Transaction;

/**
 * The rows of the transaction history: receiver and date, then amount and status. A tap hands the
 * position and the transaction to itemClickListener.
 */
public final class TransactionAdapter extends RecyclerView.Adapter<TransactionAdapter.ViewHolder> {
    public final ArrayList<Transaction> list;
    public OnTransactionClickListener itemClickListener;

    public TransactionAdapter(ArrayList<Transaction> list) {
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_2, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final Transaction item = list.get(position);
        holder.title.setText(item.receiverName + "  " + item.date);
        holder.detail.setText(item.sendCcy + " " + item.sendAmount + "  " + item.transStatus);
        holder.itemView.setOnClickListener(view -> {
            if (itemClickListener != null) {
                itemClickListener.onTransactionClick(holder.getAdapterPosition(), item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public interface OnTransactionClickListener {
        void onTransactionClick(int position, Transaction item);
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView title;
        public final TextView detail;

        public ViewHolder(View itemView) {
            super(itemView);
            this.title = itemView.findViewById(android.R.id.text1);
            this.detail = itemView.findViewById(android.R.id.text2);
        }
    }
}
