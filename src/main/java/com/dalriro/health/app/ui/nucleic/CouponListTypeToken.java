/*
 * Subclasses Gson's TypeToken so the generic type List<NucleicCouponBean> is kept for
 * deserializing coupon lists; it also holds the given activity.
 */
package com.dalriro.health.app.ui.nucleic;

import com.google.gson.reflect.TypeToken;
import com.dalriro.health.app.bean.NucleicCouponBean;

import java.util.List;

class CouponListTypeToken extends TypeToken<List<NucleicCouponBean>> {

    final NucleicConfirmActivity activity;

    CouponListTypeToken(NucleicConfirmActivity activity) {
        this.activity = activity;
    }

}
