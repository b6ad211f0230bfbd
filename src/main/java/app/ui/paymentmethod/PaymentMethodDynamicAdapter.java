package app.ui.paymentmethod;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ids.ViewIds;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import app.exchange.network.ServiceChargeDataModel;

import kotlin.Metadata;

import java.util.ArrayList;

import welvevik.com.R;

@Metadata(d1 = "\0B\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0004\n\u0002\u0010\b\n\0\n\u0002\u0018\u0002\n\u0002\b\t\n\u0002\u0010\u0002\n\u0002\b\u0004\n\u0002\u0018\u0002\n\u0002\b\u0006\u0018\u00002\f\u0012\b\u0012\u00060\u0002R\u00020\u00000\u0001:\u0002\"#B%\u0012\u0016\u0010\u0003\u001a\u0012\u0012\u0004\u0012\u00020\u00050\u0004j\b\u0012\u0004\u0012\u00020\u0005`\u0006\u0012\u0006\u0010\u0007\u001a\u00020\b\u00a2\u0006\u0002\u0010\tJ\b\u0010\u0017\u001a\u00020\rH\u0016J\u001c\u0010\u0018\u001a\u00020\u00192\n\u0010\u001a\u001a\u00060\u0002R\u00020\u00002\u0006\u0010\u001b\u001a\u00020\rH\u0017J\u001c\u0010\u001c\u001a\u00060\u0002R\u00020\u00002\u0006\u0010\u001d\u001a\u00020\u001e2\u0006\u0010\u001f\u001a\u00020\rH\u0016J\u000e\u0010 \u001a\u00020\u00192\u0006\u0010!\u001a\u00020\u000fR\u0011\u0010\u0007\u001a\u00020\b\u00a2\u0006\b\n\0\u001a\u0004\b\n\u0010\u000bR\u000e\u0010\f\u001a\u00020\rX\u0082\u000e\u00a2\u0006\u0002\n\0R\u001a\u0010\u000e\u001a\u00020\u000fX\u0086.\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0010\u0010\u0011\"\u0004\b\u0012\u0010\u0013R\u000e\u0010\u0014\u001a\u00020\rX\u0082\u000e\u00a2\u0006\u0002\n\0R!\u0010\u0003\u001a\u0012\u0012\u0004\u0012\u00020\u00050\u0004j\b\u0012\u0004\u0012\u00020\u0005`\u0006\u00a2\u0006\b\n\0\u001a\u0004\b\u0015\u0010\u0016\u00a8\u0006$", d2 = {"Lkabayanremit/com/ui/sendMoney/PaymentMethodDynamicAdapter;", "Landroidx/recyclerview/widget/RecyclerView$Adapter;", "Lkabayanremit/com/ui/sendMoney/PaymentMethodDynamicAdapter$ViewHolder;", "typelist", "Ljava/util/ArrayList;", "Lcom/welvevik/welvevik/ui/exchangeRate/Network/ServiceChargeDataModel;", "Lkotlin/collections/ArrayList;", "context", "Landroid/content/Context;", "(Ljava/util/ArrayList;Landroid/content/Context;)V", "getContext", "()Landroid/content/Context;", "lastSelected", "", "mClickListener", "Lkabayanremit/com/ui/sendMoney/PaymentMethodDynamicAdapter$ClickListener;", "getMClickListener", "()Lkabayanremit/com/ui/sendMoney/PaymentMethodDynamicAdapter$ClickListener;", "setMClickListener", "(Lkabayanremit/com/ui/sendMoney/PaymentMethodDynamicAdapter$ClickListener;)V", "selectedItem", "getTypelist", "()Ljava/util/ArrayList;", "getItemCount", "onBindViewHolder", "", "holder", "position", "onCreateViewHolder", "parent", "Landroid/view/ViewGroup;", "viewType", "setOnItemClickListener", "aClickListener", "ClickListener", "ViewHolder", "app_release"}, mv = {1, 1, 16})
public final class PaymentMethodDynamicAdapter extends RecyclerView.Adapter {
    public final Context context;
    public int lastSelected;
    public ClickListener mClickListener;
    public int selectedItem;
    public final ArrayList<ServiceChargeDataModel> typelist;

    public interface ClickListener {
        void onItemClick(int i, ServiceChargeDataModel serviceChargeDataModel);
    }

    public final class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ViewHolder(View view) {
            super(view);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            PaymentMethodDynamicAdapter paymentMethodDynamicAdapter = PaymentMethodDynamicAdapter.this;
            paymentMethodDynamicAdapter.lastSelected = paymentMethodDynamicAdapter.selectedItem;
            paymentMethodDynamicAdapter = PaymentMethodDynamicAdapter.this;
            paymentMethodDynamicAdapter.selectedItem = getAdapterPosition();
            paymentMethodDynamicAdapter.notifyItemChanged(paymentMethodDynamicAdapter.lastSelected);
            PaymentMethodDynamicAdapter.this.notifyItemChanged(PaymentMethodDynamicAdapter.this.selectedItem);
            ClickListener clickListener = PaymentMethodDynamicAdapter.this.mClickListener;
            clickListener.onItemClick(getAdapterPosition(), (ServiceChargeDataModel) PaymentMethodDynamicAdapter.this.typelist.get(getAdapterPosition()));
        }
    }

    public PaymentMethodDynamicAdapter(ArrayList<ServiceChargeDataModel> arrayList, Context context) {
        this.typelist = arrayList;
        this.context = context;
        this.selectedItem = -1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        ViewHolder viewHolder = (ViewHolder) holder;
        Object obj = this.typelist.get(i);
        ServiceChargeDataModel serviceChargeDataModel = (ServiceChargeDataModel) obj;
        RequestBuilder requestBuilder = Glide.with(this.context).load(serviceChargeDataModel.imageUrl).apply(RequestOptions.circleCropTransform());
        View view = viewHolder.itemView;
        requestBuilder.into((ImageView) view.findViewById(ViewIds.image));
        TextView textView = (TextView) view.findViewById(ViewIds.type);
        textView.setText(serviceChargeDataModel.typeName);
        if (i == this.selectedItem) {
            view = viewHolder.itemView;
            LinearLayout linearLayout = (LinearLayout) view.findViewById(ViewIds.cardview_payment);
            linearLayout.setBackgroundResource(R.drawable.button_green_border);
            return;
        }
        view = viewHolder.itemView;
        LinearLayout linearLayout2 = (LinearLayout) view.findViewById(ViewIds.cardview_payment);
        linearLayout2.setBackgroundResource(R.drawable.bg_button_border);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Resources resources;
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_payment_method, viewGroup, false);
        Context context = this.context;
        resources = context.getResources();
        int i2 = resources.getDisplayMetrics().widthPixels / 2;
        // Each card takes half the screen width, less a fixed margin
        inflate.getLayoutParams().width = i2 - 48;
        return new ViewHolder(inflate);
    }

    @Override
    public int getItemCount() {
        return this.typelist.size();
    }
}
