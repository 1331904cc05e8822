/*
 * Shows a bottom-sheet picker with two payment options and reports the choice through
 * PayMethodCallback: the option's pay type when a row is tapped, or -1 when the sheet is
 * cancelled. The list, adapter and dialog are built fresh on each call. The row click listener
 * reports the choice first and then closes the sheet.
 */
package com.dalriro.health.app.utils;

import androidx.fragment.app.FragmentActivity;

import com.dalriro.health.app.App;
import com.dalriro.health.app.R;
import com.dalriro.health.app.bean.PaymentInfo;
import com.dalriro.health.app.widget.dialog.PickerBottomSheetDialogFragment;
import com.dalriro.health.app.widget.dialog.adapter.PaymentAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * @Desc: 支付管理类
 */
public class PayUtils {

    //支付方式接口回调
    public interface PayMethodCallback {
        /**
         * 选择完支付方式的回调
         * @param selectedPayType 选择的支付方式 0：支付宝 1：微信  -1：取消支付
         */
        void onPayMethodSelected(int selectedPayType);
    }

    /**
     * 展示支付方式选择弹窗
     * @param activity 当前活动Activity
     * @param payMethodCallback 支付方式选择回调
     */
    public void showPaymentPicker(FragmentActivity activity, final PayMethodCallback payMethodCallback) {
        List<PaymentInfo> paymentInfoList = new ArrayList<>();
        String wechat_pay = App.getInstance().getString(R.string.i18n_wechat_pay);
        String alipay_pay = App.getInstance().getString(R.string.i18n_alipay_pay);
        // The first PaymentInfo argument is the pay type the callback receives, so the row added
        // first reports 1 and the second reports 0.
        paymentInfoList.add(new PaymentInfo(1, R.drawable.wechat_logo, wechat_pay, false));
        paymentInfoList.add(new PaymentInfo(0, R.drawable.ali_icon, alipay_pay, false));
        PaymentAdapter paymentAdapter = new PaymentAdapter(App.getInstance(), paymentInfoList, R.layout.pay_item);
        PickerBottomSheetDialogFragment.Builder builder = new PickerBottomSheetDialogFragment.Builder(activity);
        builder.setAdapter(paymentAdapter);
        builder.setTitle(App.getInstance().getString(R.string.i18n_select_pay_method_tips_01));
        builder.setCancelable(true);
        builder.setSelectMode(1);
        // Cancelling reports -1, which lets callers tell a dismissal without a choice apart from a
        // selection.
        builder.setOnCancelListener(dialog -> {
            if (payMethodCallback != null) {
                payMethodCallback.onPayMethodSelected(-1);
            }
        });
        PickerBottomSheetDialogFragment paymentDialog = builder.build();
        paymentDialog.show();
        // The listener captures paymentDialog, so it is attached once the dialog exists; a tap
        // marks that row as selected, reports its pay type, then dismisses.
        paymentAdapter.setOnItemClickListener((view, position, bean) -> {
            paymentAdapter.setSelectedItem(bean);
            if (payMethodCallback != null) {
                payMethodCallback.onPayMethodSelected(bean.getPayType());
            }
            if (paymentDialog != null) {
                paymentDialog.dismiss();
            }
        });
    }

    /**
     * 展示支付方式选择弹窗
     * @param payMethodCallback 支付方式选择回调
     */
    public void showPaymentPickerForCurrent(final PayMethodCallback payMethodCallback) {
        // Takes the activity that App currently reports and passes it straight to
        // showPaymentPicker.
        FragmentActivity activity = App.getInstance().getCurrentActivity();
        showPaymentPicker(activity, payMethodCallback);
    }

}
