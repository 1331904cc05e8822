/*
 * Pairs a title with a description for one entry shown in a dialog, and builds the fixed list of
 * permission notices.
 */
package com.dalriro.health.app.bean;

import com.dalriro.health.app.App;
import com.dalriro.health.app.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 对话框弹窗里面的显示内容的bean
 */

public class DialogContentBean {
    private String title;
    private String desc;

    public DialogContentBean(String title, String desc) {
        this.title = title;
        this.desc = desc;
    }

    /**
     * Builds a new two-entry list on each call from string resources looked up through the App
     * instance, so the text follows the app's current resources. App.getInstance() must already be
     * available when this runs.
     */
    public static List<DialogContentBean> getPermissionList() {
        List<DialogContentBean> permissionList = new ArrayList<>();
        permissionList.add(new DialogContentBean(App.getInstance().getString(R.string.i18n_home_notice_access_05),
                App.getInstance().getString(R.string.i18n_home_notice_access_02)));
        permissionList.add(new DialogContentBean(App.getInstance().getString(R.string.i18n_home_notice_access_04),
                App.getInstance().getString(R.string.i18n_home_notice_access_03)));
        return permissionList;
    }

    public String getDesc() {
        return desc;
    }

    public String getTitle() {
        return title;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
