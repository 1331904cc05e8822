package com.huawei.hms.kit.hihealth;

public final class R {
    public static final class attr {
        public static final int hwid_button_theme = 2130969237;
        public static final int hwid_color_policy = 2130969238;
        public static final int hwid_corner_radius = 2130969239;
    }

    public static final class color {
        public static final int emui_color_gray_1 = 2131099938;
        public static final int emui_color_gray_10 = 2131099939;
        public static final int emui_color_gray_7 = 2131099940;
        public static final int hwid_auth_button_color_black = 2131099985;
        public static final int hwid_auth_button_color_blue = 2131099986;
        public static final int hwid_auth_button_color_border = 2131099987;
        public static final int hwid_auth_button_color_gray = 2131099988;
        public static final int hwid_auth_button_color_red = 2131099989;
        public static final int hwid_auth_button_color_text_black = 2131099990;
        public static final int hwid_auth_button_color_text_white = 2131099991;
        public static final int hwid_auth_button_color_white = 2131099992;
    }

    public static final class drawable {
        public static final int healthkit_back_icon = 2131231549;
        public static final int hwid_auth_button_background = 2131231588;
        public static final int hwid_auth_button_normal = 2131231589;
        public static final int hwid_auth_button_round_black = 2131231590;
        public static final int hwid_auth_button_round_normal = 2131231591;
        public static final int hwid_auth_button_round_white = 2131231592;
        public static final int hwid_auth_button_white = 2131231593;
    }

    public static final class id {
        public static final int action = 2131361894;
        public static final int content_layout = 2131362301;
        public static final int divider = 2131362396;
        public static final int enable_service_text = 2131362460;
        public static final int healthkit_auth_back_icon = 2131362814;
        public static final int healthkit_auth_title = 2131362815;
        public static final int healthkit_webView = 2131362816;
        public static final int hwid_button_theme_full_title = 2131362850;
        public static final int hwid_button_theme_no_title = 2131362851;
        public static final int hwid_color_policy_black = 2131362852;
        public static final int hwid_color_policy_blue = 2131362853;
        public static final int hwid_color_policy_gray = 2131362854;
        public static final int hwid_color_policy_red = 2131362855;
        public static final int hwid_color_policy_white = 2131362856;
        public static final int hwid_color_policy_white_with_border = 2131362857;
        public static final int hwid_corner_radius_large = 2131362858;
        public static final int hwid_corner_radius_medium = 2131362859;
        public static final int hwid_corner_radius_small = 2131362860;
        public static final int name_layout = 2131363566;
        public static final int scroll_layout = 2131363942;


        private id() {
        }
    }

    public static final class layout {
        public static final int activity_endisable_service = 2131558444;
        public static final int healthkit_waitting = 2131558785;
        public static final int healthkit_webview = 2131558786;


        private layout() {
        }
    }

    public static final class string {
        public static final int hms_bindfaildlg_message = 2131886477;
        public static final int hms_bindfaildlg_title = 2131886478;
        public static final int hms_confirm = 2131886479;
        public static final int hms_is_spoof = 2131886480;
        public static final int hms_spoof_hints = 2131886482;
        public static final int hwid_huawei_login_button_text = 2131886485;


        private string() {
        }
    }

    public static final class style {
        public static final int Base_Translucent = 2131951850;
        public static final int healthkit_auth_nav_icon = 2131952469;
        public static final int healthkit_auth_nav_title = 2131952470;


        private style() {
        }
    }

    public static final class styleable {
        public static final int[] HuaweiIdAuthButton = new int[]{2130969237, 2130969238, 2130969239};
        public static final int HuaweiIdAuthButton_hwid_button_theme = 0;
        public static final int HuaweiIdAuthButton_hwid_color_policy = 1;
        public static final int HuaweiIdAuthButton_hwid_corner_radius = 2;


        private styleable() {
        }
    }


    private R() {
    }
}
