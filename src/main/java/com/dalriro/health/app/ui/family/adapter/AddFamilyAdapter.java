/*
 * Binds family-list rows of three kinds, chosen by position and item: a fetched patient card, an
 * empty slot that invites adding a member of a given relation, and a final generic add row.
 * Patient cards style an authorization tag from a shared style map, pick a fallback avatar from
 * relation and gender, and route taps to named pages with parameters serialized as JSON from maps.
 * The static helpers map gender and relation codes to string and drawable resources and work
 * without an adapter instance. Taps on a card's patient code go to a listener set by the owner.
 */
package com.dalriro.health.app.ui.family.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alipay.mobile.quinox.utils.LogUtil;
import com.dalriro.health.app.R;
import com.dalriro.health.app.RNAppNewModule;
import com.dalriro.health.app.adapter.BaseHolder;
import com.dalriro.health.app.adapter.MutiLayoutBaseAdapter;
import com.dalriro.health.app.bean.PatientInfo;
import com.dalriro.health.app.listener.ItemClickListener;
import com.dalriro.health.app.utils.AgeUtils;
import com.dalriro.health.app.utils.DensityUtils;
import com.dalriro.health.app.utils.GlideUtil;
import com.dalriro.health.app.utils.ShapeHelper;
import com.dalriro.health.app.widget.dialog.PatientSelectDialogFragment;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * 我的家庭list
 */

public class AddFamilyAdapter extends MutiLayoutBaseAdapter<PatientInfo> {

    /**
     * Used as the routing context for empty-slot and generic add rows.
     */
    private Context context;
    private ItemClickListener<PatientInfo> itemClickListener;

    public AddFamilyAdapter(Context context, List<PatientInfo> data, int[] layoutIds) {
        super(context, data, layoutIds);
        this.context = context;
    }

    /**
     * Title for an empty slot. Codes 1, 2, 3 and 5 have their own text; 4 or any unknown code gets
     * the generic more-family text.
     */
    private String getRelationTitle(int relationType) {
        switch (relationType) {
            case 1:
                return context.getString(R.string.i18n_add_myself);
            case 2:
                return context.getString(R.string.i18n_add_children);
            case 3:
                return context.getString(R.string.i18n_add_spouse);
            case 5:
                return context.getString(R.string.i18n_add_parents);
        }
        return context.getString(R.string.i18n_add_more_family);
    }

    public static int getGenderTextRes(@Nullable String genderStr) {
        // Null or empty input becomes "" so the string switch cannot throw on null. Anything other
        // than exactly "M" or "F", such as lowercase "m", maps to the unknown text.
        genderStr = Objects.requireNonNull(TextUtils.isEmpty(genderStr) ? "" : genderStr);
        switch (genderStr) {
            case "M":
                return R.string.i18n_male;
            case "F":
                return R.string.i18n_female;
        }
        return R.string.i18n_unknown;
    }

    /**
     * With isPatient true, picks the fallback avatar for a fetched member from relation and
     * gender; relations 1 and 3 share one pair, and any gender other than "F", including null,
     * takes the second choice. With isPatient false, picks the relation icon for an empty slot and
     * ignores gender. Relation 4 and unknown codes get the generic relative image in both modes.
     */
    public static int getAvatarRes(boolean isPatient, @Nullable int relationType, @Nullable String genderStr) {
        if (isPatient) {
            switch (relationType) {
                case 1:
                case 3:
                    return TextUtils.equals(genderStr, "F") ? R.drawable.default_mother : R.drawable.default_father;
                case 2:
                    return TextUtils.equals(genderStr, "F") ? R.drawable.default_daughter : R.drawable.default_son;
                case 5:
                    return TextUtils.equals(genderStr, "F") ? R.drawable.default_grandma : R.drawable.default_grandpa;
                case 4:
                default:
                    return R.drawable.default_other_family;
            }
        } else {
            switch (relationType) {
                case 1:
                    return R.drawable.ic_self;
                case 2:
                    return R.drawable.ic_child;
                case 3:
                    return R.drawable.ic_spouse;
                case 5:
                    return R.drawable.ic_parents;
                case 4:
                default:
                    return R.drawable.default_other_family;
            }
        }
    }


    /**
     * Chooses a generic avatar by age and gender. A null gender gives the neutral head, a null
     * birth date gives the adult head for that gender, and otherwise ages under 17 get the child
     * head. Example: "F" at age 16 gives the girl head and at 17 the woman head. Any value other
     * than "F", not only "M", takes the male branch.
     */
    public static int getBirthAvatarRes(Long birthDate, @Nullable String genderStr) {
        LogUtil.e("headBirthTag" , "birthDate:" + birthDate+ ",gender:" + genderStr);
        if(genderStr == null ){
            return R.drawable.head_default_common;
        }
        if(birthDate == null ){
            return TextUtils.equals(genderStr, "F") ? R.drawable.head_woman_common : R.drawable.head_man_common;
        }
        // The birth date is read as epoch milliseconds.
        Date date = new Date(birthDate);
        int age = AgeUtils.INSTANCE.calculateAge(date);
        LogUtil.e("headBirthTag" , "age:" + age);
        if(TextUtils.equals(genderStr, "F")){
            return age < 17 ? R.drawable.head_girl_common : R.drawable.head_woman_common;
        }else{
            return age < 17 ? R.drawable.head_boy_common : R.drawable.head_man_common;
        }
    }

    /**
     * Layout indexes match the array the owner passes in: 0 is an empty slot, 1 a patient card, 2
     * the generic add row.
     */
    @Override
    public int getViewType(int position) {
        // The last row is always the generic add row, whatever it holds. This fits because the
        // owner keeps the never-removed relation 4 placeholder at the end. An empty list has no
        // row at size minus one.
        if (position == getData().size() - 1) {
            return 2;
        }
        if (!getData().get(position).isEmpty()) {
            return 1;
        } else {
            return 0;
        }
    }

    @Override
    protected void bindMultiItem(BaseHolder helper, PatientInfo item, int position, int layoutType) {
        // Click listeners are set again on every bind because holders are reused across rows of
        // the same layout, and each closure captures this row's item and position.
        switch (layoutType) {
            case 1:
                Map<Integer, Map<String, String>> authStatusStyleMap = PatientSelectDialogFragment.Companion.getColorMaps();

                /**
                 * 模块 认证状态
                 */
                TextView authStatusTagView = helper.getView(R.id.tv_authorization);
                Map<String, String> authStatusStyle;
                // Statuses missing from the shared map fall back to the style for status 1. Each
                // style must hold backgroundColor, borderColor and color strings that parse as
                // colors.
                if (authStatusStyleMap.containsKey(item.getAuthStatus())) {
                    authStatusStyle = authStatusStyleMap.get(item.getAuthStatus());
                } else {
                    authStatusStyle = authStatusStyleMap.get(1);
                }
                ShapeHelper authStatusStyleHelper = ShapeHelper.create();
                authStatusStyleHelper.cornerRadius(DensityUtils.dp2px(2));
                authStatusStyleHelper.solidColor(authStatusStyle.get("backgroundColor"));
                authStatusStyleHelper.stroke((int) DensityUtils.dp2px(0.5f), authStatusStyle.get("borderColor"));
                GradientDrawable authStatusDrawable = authStatusStyleHelper.build();
                authStatusTagView.setTextColor(android.graphics.Color.parseColor(authStatusStyle.get("color")));
                authStatusTagView.setBackground(authStatusDrawable);

                /**
                 * 模块 性别
                 */
                TextView genderView = helper.getView(R.id.tv_gender);
                genderView.setText(getGenderTextRes(item.getGender()));
                // The tag shows only when the record is flagged as filtered and its status is not
                // 3. The gender text is indented by 8dp only while the tag sits before it.
                if (item.getAuthFilterFlag() && item.getAuthStatus() != 3) { // 已过滤
                    authStatusTagView.setVisibility(View.VISIBLE);
                    genderView.setPadding((int) DensityUtils.dp2px(8), 0, 0, 0);
                } else {
                    genderView.setPadding(0, 0, 0, 0);
                    authStatusTagView.setVisibility(View.GONE);
                }

                /**
                 * 模块 姓名
                 */
                helper.setText(R.id.tv_name, item.getFullName());

                /**
                 * 模块 就诊人ID
                 */
                helper.setText(R.id.tv_mrn, String.format("MRN：%s", item.getPatientCode()));

                /**
                 * 模块 认证状态
                 */
                helper.setText(R.id.tv_authorization, item.getAuthStatusName());

                /**
                 * 模块 关系
                 */
                helper.setText(R.id.tv_ship, item.getAuthRelationName(context));

                /**
                 * 模块 家属图标
                 */
                if (item.getMemberFlag()) {
                    // Members get the highlighted background and badge. Both branches set every
                    // value because row views are reused.
                    helper.getView(R.id.item_layout).setBackgroundResource(R.drawable.vip_bg);
                    helper.getView(R.id.iv_vip).setVisibility(View.VISIBLE);
                } else {
                    helper.getView(R.id.item_layout).setBackgroundResource(R.drawable.bg_round_all_4);
                    helper.getView(R.id.iv_vip).setVisibility(View.GONE);
                }

                /**
                 * 模块 家属头像
                 */
                ImageView headImg = helper.getView(R.id.iv_header);
                // The relation-and-gender avatar serves as the placeholder while the network head
                // image loads.
                GlideUtil.loadImageWithPlaceholder(context, item.getHeadImgUrl(), headImg, getAvatarRes(true, item.getAuthRelation(), item.getGender()));

                /**
                 * 模块 就诊人码
                 */
                helper.getView(R.id.mrn_layout).setOnClickListener(v -> {
                    // The listener is checked at tap time, so one set after binding still takes
                    // effect.
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(v, position, item);
                    }
                });

                /**
                 * 模块 查看
                 */
                helper.itemView.setOnClickListener(v -> {
                    // Relation 0 means the relation is not filled in. The tap then opens the page
                    // to supply it, passing the patient's basic data, instead of the detail page
                    // keyed by patient code.
                    if (item.getAuthRelation().equals(0)) { // 关系未填写
                        Map<String, Object> params = new HashMap<>();
                        params.put("patientCode", item.getPatientCode());
                        params.put("fullName", item.getFullName());
                        params.put("gender", item.getGender());
                        params.put("birthDate", item.getBirthDate());
                        params.put("mobile", item.getMobile());

                        Map<String, Object> param = new HashMap<>();
                        param.put("patientInfo", params);
                        param.put("backIndex", "1");
                        RNAppNewModule.startActivityForRouter(context, "replenishRelationRNPage", RNAppNewModule.mapToJson(param));
                    } else {
                        Map<String, Object> params = new HashMap<>();
                        params.put("patientCode", item.getPatientCode());
                        RNAppNewModule.startActivityForRouter(context, "familyDetail", RNAppNewModule.mapToJson(params));
                    }
                });
                break;
            case 0:
                /**
                 * 模块 姓名
                 */
                helper.setText(R.id.tv_name, getRelationTitle(item.getAuthRelation()));
                /**
                 * 模块 家属头像
                 */
                ImageView headImgAdd = helper.getView(R.id.iv_header);
                // Empty slots show a local relation icon, not a network image.
                headImgAdd.setImageResource(getAvatarRes(false, item.getAuthRelation(), item.getGender()));

                /**
                 * 模块 添加信息
                 */
                helper.itemView.setOnClickListener(v -> {
                    Map<String, Object> params = new HashMap<>();
                    // The slot's relation is passed as a string, so the add page starts with that
                    // relation preselected.
                    params.put("authRelation", item.getAuthRelation().toString());
                    RNAppNewModule.startActivityForRouter(context, "addPatientRNPage", RNAppNewModule.mapToJson(params));
                });
                break;
            case 2:
                // This is the last case, so no break is needed. The generic add row opens the add
                // page with no parameters, leaving the relation unset.
                helper.itemView.setOnClickListener(v -> {
                    RNAppNewModule.startActivityForRouter(context, "addPatientRNPage", null);
                });
        }

    }

    /**
     * Passing null stops tap handling on patient codes.
     */
    public void setItemClickListener(ItemClickListener<PatientInfo> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
