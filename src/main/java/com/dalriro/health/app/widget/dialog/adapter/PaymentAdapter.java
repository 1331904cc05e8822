package com.dalriro.health.app.widget.dialog.adapter;

import android.content.Context;
import android.widget.CheckBox;

import com.dalriro.health.app.R;
import com.dalriro.health.app.adapter.BaseAdapter;
import com.dalriro.health.app.adapter.BaseHolder;
import com.dalriro.health.app.bean.PaymentInfo;
import com.dalriro.health.app.listener.ItemClickListener;

import java.util.List;

/**
 * The rows of the payment-method sheet: icon, method name and a mark on the chosen one; a tap
 * hands the row's PaymentInfo to the listener.
 */
public class PaymentAdapter extends BaseAdapter<PaymentInfo> {

    private ItemClickListener<PaymentInfo> listener;

    public PaymentAdapter(Context context, List<PaymentInfo> data, int layout) {
        super(context, data, layout);
    }

    public void setOnItemClickListener(ItemClickListener<PaymentInfo> listener) {
        this.listener = listener;
    }

    /** Marks this method as the chosen one and clears the others. */
    public void setSelectedItem(PaymentInfo selected) {
        for (PaymentInfo info : getData()) {
            info.setSelected(info == selected);
        }
        notifyDataSetChanged();
    }

    @Override
    protected void bindItem(BaseHolder holder, PaymentInfo item, int position) {
        holder.setImageResource(R.id.iv_pay_icon, item.getIcon());
        holder.setText(R.id.tv_pay_method, item.getPayMethod());
        ((CheckBox) holder.getView(R.id.cb_pay_selected)).setChecked(item.isSelected());
        holder.getRootView().setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(v, holder.getBindingAdapterPosition(), item);
            }
        });
    }
}
