/*
 * Holds integer ids of Android string resources in the nested string class; Ht passes p_ht_appkey
 * and p_ht_appsec to Context.getString in init to read the SDK key and secret.
 */
package com.lt.plugin.ht;

public final class R2 {
    /**
     * Each field is an int resource id for use with Context.getString. The numbers are ids only
     * and must match the resources built into the app, or getString returns other text or throws
     * Resources.NotFoundException.
     */
    public static final class string {
        public static final int abc_action_bar_home_description = 2131623936;
        public static final int abc_action_bar_up_description = 2131623937;
        public static final int abc_action_menu_overflow_description = 2131623938;
        public static final int abc_action_mode_done = 2131623939;
        public static final int abc_activity_chooser_view_see_all = 2131623940;
        public static final int abc_activitychooserview_choose_application = 2131623941;
        public static final int abc_capital_off = 2131623942;
        public static final int abc_capital_on = 2131623943;
        public static final int abc_font_family_body_1_material = 2131623944;
        public static final int abc_font_family_body_2_material = 2131623945;
        public static final int abc_font_family_button_material = 2131623946;
        public static final int abc_font_family_caption_material = 2131623947;
        public static final int abc_font_family_display_1_material = 2131623948;
        public static final int abc_font_family_display_2_material = 2131623949;
        public static final int abc_font_family_display_3_material = 2131623950;
        public static final int abc_font_family_display_4_material = 2131623951;
        public static final int abc_font_family_headline_material = 2131623952;
        public static final int abc_font_family_menu_material = 2131623953;
        public static final int abc_font_family_subhead_material = 2131623954;
        public static final int abc_font_family_title_material = 2131623955;
        public static final int abc_menu_alt_shortcut_label = 2131623956;
        public static final int abc_menu_ctrl_shortcut_label = 2131623957;
        public static final int abc_menu_delete_shortcut_label = 2131623958;
        public static final int abc_menu_enter_shortcut_label = 2131623959;
        public static final int abc_menu_function_shortcut_label = 2131623960;
        public static final int abc_menu_meta_shortcut_label = 2131623961;
        public static final int abc_menu_shift_shortcut_label = 2131623962;
        public static final int abc_menu_space_shortcut_label = 2131623963;
        public static final int abc_menu_sym_shortcut_label = 2131623964;
        public static final int abc_prepend_shortcut_label = 2131623965;
        public static final int abc_search_hint = 2131623966;
        public static final int abc_searchview_description_clear = 2131623967;
        public static final int abc_searchview_description_query = 2131623968;
        public static final int abc_searchview_description_search = 2131623969;
        public static final int abc_searchview_description_submit = 2131623970;
        public static final int abc_searchview_description_voice = 2131623971;
        public static final int abc_shareactionprovider_share_with = 2131623972;
        public static final int abc_shareactionprovider_share_with_application = 2131623973;
        public static final int abc_toolbar_collapse_description = 2131623974;
        public static final int app_name = 2131623996;
        public static final int hms_abort = 2131624082;
        public static final int hms_abort_message = 2131624083;
        public static final int hms_base_google = 2131624084;
        public static final int hms_base_vmall = 2131624085;
        public static final int hms_bindfaildlg_message = 2131624086;
        public static final int hms_bindfaildlg_title = 2131624087;
        public static final int hms_cancel = 2131624088;
        public static final int hms_check_failure = 2131624089;
        public static final int hms_check_no_update = 2131624090;
        public static final int hms_checking = 2131624091;
        public static final int hms_confirm = 2131624092;
        public static final int hms_download_failure = 2131624093;
        public static final int hms_download_no_space = 2131624094;
        public static final int hms_download_retry = 2131624095;
        public static final int hms_downloading = 2131624096;
        public static final int hms_downloading_loading = 2131624097;
        public static final int hms_downloading_new = 2131624098;
        public static final int hms_gamebox_name = 2131624099;
        public static final int hms_install = 2131624100;
        public static final int hms_install_message = 2131624101;
        public static final int hms_push_channel = 2131624102;
        public static final int hms_push_google = 2131624103;
        public static final int hms_push_vmall = 2131624104;
        public static final int hms_retry = 2131624105;
        public static final int hms_update = 2131624106;
        public static final int hms_update_continue = 2131624107;
        public static final int hms_update_message = 2131624108;
        public static final int hms_update_message_new = 2131624109;
        public static final int hms_update_nettype = 2131624110;
        public static final int hms_update_title = 2131624111;
        /**
         * These two are declared without a value and assigned in the static block below. Unlike
         * the other fields, they are therefore not compile-time constants, so other classes read
         * them at run time instead of having the number copied in when compiled.
         */
        public static final int p_ht_appkey;
        public static final int p_ht_appsec;
        public static final int p_ht_hw_appid = 2131624139;
        public static final int p_ht_mz_appid = 2131624140;
        public static final int p_ht_mz_appkey = 2131624141;
        public static final int p_ht_op_appkey = 2131624142;
        public static final int p_ht_op_appsecret = 2131624143;
        public static final int p_ht_vv_appid = 2131624144;
        public static final int p_ht_vv_appkey = 2131624145;
        public static final int p_ht_xm_appid = 2131624146;
        public static final int p_ht_xm_appkey = 2131624147;
        public static final int plugin_cancel = 2131624174;
        public static final int plugin_go_setting = 2131624175;
        public static final int plugin_m_n = 2131624176;
        public static final int plugin_m_n2 = 2131624177;
        public static final int plugin_no_perm = 2131624178;
        public static final int plugin_no_perm_file = 2131624179;
        public static final int plugin_not_packaged = 2131624180;
        public static final int plugin_not_packaged2 = 2131624181;
        public static final int plugin_request_perm_setting = 2131624182;
        public static final int push_cat_body = 2131624184;
        public static final int push_cat_head = 2131624185;
        public static final int rationale_ask = 2131624186;
        public static final int rationale_ask_again = 2131624187;
        public static final int search_menu_title = 2131624192;
        public static final int status_bar_notification_info_overflow = 2131624222;
        public static final int system_default_channel = 2131624223;
        public static final int title_settings_dialog = 2131624224;

        static {
            // Runs once when the string class is initialized, which happens before any read of
            // these two fields, so Ht.init always sees the assigned ids.
            p_ht_appkey = 2131624137;
            p_ht_appsec = 2131624138;
        }
    }
}
