/*
 * Binds one InvoiceInfo to each row of a BaseQuickAdapter list that also has the library's
 * load-more module. It fills the patient, site, department, time, payment, bill number and cost
 * text views. It then picks the status label, the action button's text and whether that button is
 * enabled from the invoice status. Clicks on the button are handled by whoever registers child
 * click listeners on this adapter.
 */
package com.dalriro.health.app.ui.invoice;

import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalriro.health.app.App;
import com.dalriro.health.app.R;
import com.dalriro.health.app.bean.request.InvoiceInfo;

import org.jetbrains.annotations.NotNull;

public class InvoiceAdapter extends BaseQuickAdapter<InvoiceInfo, BaseViewHolder> implements LoadMoreModule {

    public InvoiceAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, InvoiceInfo item) {
        // TextUtils.equals handles null, so a null episode type or any value other than "0" shows
        // the in-hospital label.
        if (TextUtils.equals("0", item.getEpisodeType())) {
            holder.setText(R.id.tv_invoice_type, App.getInstance().getString(R.string.i18n_outpatient));
        } else {
            holder.setText(R.id.tv_invoice_type, App.getInstance().getString(R.string.i18n_in_hospital));
        }
        holder.setText(R.id.tv_patient_name, item.getFullName());
        holder.setText(R.id.tv_hospital_name, item.getSiteName());
        holder.setText(R.id.tv_department, item.getDeptName());
        holder.setText(R.id.tv_time, item.getCreateTime());
        holder.setText(R.id.tv_pay_type, item.getPayType());
        // The bill number gets a full-width colon prefix and the cost a yuan sign, e.g. bill code
        // "B1" is shown as "：B1".
        holder.setText(R.id.tv_bill_number, "：" + item.getBillCode());
        holder.setText(R.id.tv_cost, "¥" + item.getTotalCost());
        TextView handleTv = holder.getView(R.id.tv_handle_invoice);
        handleTv.setText(App.getInstance().getString(R.string.i18n_self_invoice));
        // Every branch sets the enabled state because RecyclerView reuses holders; a button
        // disabled for a status-2 row would otherwise stay disabled on the row drawn next. Status
        // 1 offers viewing the invoice, 2 shows invoicing in progress and blocks the button, and
        // any other value, e.g. 0, offers applying.
        int invoiceStatus = item.getInvoiceStatus();
        switch (invoiceStatus) {
            case 1:
                handleTv.setEnabled(true);
                holder.setText(R.id.tv_invoice_status, App.getInstance().getString(R.string.i18n_invoiced));
                holder.setText(R.id.tv_handle_invoice, App.getInstance().getString(R.string.i18n_check_invoice));
                break;
            case 2:
                handleTv.setEnabled(false);
                holder.setText(R.id.tv_invoice_status, App.getInstance().getString(R.string.i18n_invoicing));
                holder.setText(R.id.tv_handle_invoice, App.getInstance().getString(R.string.i18n_apply_invoicing));
                break;
            default:
                handleTv.setEnabled(true);
                holder.setText(R.id.tv_invoice_status, App.getInstance().getString(R.string.i18n_un_invoice));
                holder.setText(R.id.tv_handle_invoice, App.getInstance().getString(R.string.i18n_apply_invoicing));
                break;
        }
    }

}
