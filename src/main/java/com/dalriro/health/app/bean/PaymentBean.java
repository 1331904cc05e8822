/*
 * Describes one payment option as a display name, a numeric status code and a drawable resource
 * id, and also builds the fixed set of options. getPaymentList and getPaymentTextList create new
 * lists on every call, in the same order, so position i in the text list names the bean whose
 * status is i + 1.
 */
package com.dalriro.health.app.bean;

import com.dalriro.health.app.App;
import com.dalriro.health.app.R;

import java.util.ArrayList;
import java.util.List;

public class PaymentBean {
    private String name;//支付方式名字
    private int status;//状态 1：自费 2：商业保险 3：垫付理赔
    private int iconRes;//支付方式icon

    public PaymentBean(){}

    public PaymentBean(String name,int status,int iconRes){
        this.name = name;
        this.status = status;
        this.iconRes = iconRes;
    }

    public int getIconRes() {
        return iconRes;
    }

    public String getName() {
        return name;
    }

    /**
     * Ignores this instance's fields. It resolves each label through the App singleton at call
     * time, so labels follow the app's current locale, and pairs them with status codes 1, 2 and
     * 3.
     */
    public List<PaymentBean> getPaymentList(){
        List<PaymentBean> list = new ArrayList<>();
        PaymentBean selfPay = new PaymentBean(App.getInstance().getString(R.string.i18n_self_pay),1, R.drawable.ic_self_pay);
        PaymentBean insurancePay = new PaymentBean(App.getInstance().getString(R.string.i18n_commercial_insurance_pay),2, R.drawable.ic_insurance_pay);
        PaymentBean claimsPay = new PaymentBean(App.getInstance().getString(R.string.i18n_out_of_pocket_claims),3, R.drawable.ic_claims_pay);
        list.add(selfPay);
        list.add(insurancePay);
        list.add(claimsPay);
        return list;
    }

    public List<String> getPaymentTextList(){
        List<String> list = new ArrayList<>();
        list.add(App.getInstance().getString(R.string.i18n_self_pay));
        list.add(App.getInstance().getString(R.string.i18n_commercial_insurance_pay));
        list.add(App.getInstance().getString(R.string.i18n_out_of_pocket_claims));
        return list;
    }

    public int getStatus() {
        return status;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
