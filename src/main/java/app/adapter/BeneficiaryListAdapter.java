package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.beneficiary.ResponseInfo;

/**
 * The beneficiaries row of the home screen. Position 0 is the add-beneficiary placeholder that
 * BeneficiaryStateObserver puts first; every other row shows a beneficiary's name and country. A
 * tap hands the position and the item to clickListener.
 */
public final class BeneficiaryListAdapter extends RecyclerView.Adapter<BeneficiaryListAdapter.ViewHolder> {
    public final ArrayList<ResponseInfo> list;
    public final Context context;
    public OnItemClickListener clickListener;

    public BeneficiaryListAdapter(ArrayList<ResponseInfo> list, FragmentActivity context) {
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
        final ResponseInfo item = list.get(position);
        if (position == 0) {
            holder.name.setText("+ Add");
            holder.detail.setText("Beneficiary");
        } else {
            holder.name.setText(item.name);
            holder.detail.setText(item.country);
        }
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
        void onItemClick(int index, ResponseInfo item);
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
