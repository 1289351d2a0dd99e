/*
 * Holds fixed integer identifiers for drawable resources, grouped under a nested class so callers
 * read them as static fields without creating any object. The values within each name-prefix group
 * rise by one per line, and no two fields here share a value. In the code shown, the service reads
 * only ic_notify_sm, using it as the small icon of its foreground notification.
 */
package com.lt.audioplayer;

/**
 * Final holder class for nested groups of identifiers, here the Drawables group, reached as
 * AppResources.Drawables.name.
 */
public final class AppResources {
    /**
     * Static final nested class, so its fields are read through the class name and the class
     * cannot be subclassed.
     */
    public final static class Drawables {
        /**
         * Declared as a blank final, so Java requires exactly one assignment in the static block
         * below. Giving it an initializer here instead would make it a constant expression again,
         * and removing the block would stop the class compiling.
         */
        public static final int ic_notify_sm;
        /**
         * The abc_ group runs from 2131165190 to 2131165273, one value per name, with no gaps.
         */
        public final static int abc_ab_share_pack_mtrl_alpha = 2131165190;
        public final static int abc_action_bar_item_background_material = 2131165191;
        public final static int abc_btn_borderless_material = 2131165192;
        public final static int abc_btn_check_material = 2131165193;
        public final static int abc_btn_check_to_on_mtrl_000 = 2131165194;
        public final static int abc_btn_check_to_on_mtrl_015 = 2131165195;
        public final static int abc_btn_colored_material = 2131165196;
        public final static int abc_btn_default_mtrl_shape = 2131165197;
        public final static int abc_btn_radio_material = 2131165198;
        public final static int abc_btn_radio_to_on_mtrl_000 = 2131165199;
        public final static int abc_btn_radio_to_on_mtrl_015 = 2131165200;
        public final static int abc_btn_switch_to_on_mtrl_00001 = 2131165201;
        public final static int abc_btn_switch_to_on_mtrl_00012 = 2131165202;
        public final static int abc_cab_background_internal_bg = 2131165203;
        public final static int abc_cab_background_top_material = 2131165204;
        public final static int abc_cab_background_top_mtrl_alpha = 2131165205;
        public final static int abc_control_background_material = 2131165206;
        public final static int abc_dialog_material_background = 2131165207;
        public final static int abc_edit_text_material = 2131165208;
        public final static int abc_ic_ab_back_material = 2131165209;
        public final static int abc_ic_arrow_drop_right_black_24dp = 2131165210;
        public final static int abc_ic_clear_material = 2131165211;
        public final static int abc_ic_commit_search_api_mtrl_alpha = 2131165212;
        public final static int abc_ic_go_search_api_material = 2131165213;
        public final static int abc_ic_menu_copy_mtrl_am_alpha = 2131165214;
        public final static int abc_ic_menu_cut_mtrl_alpha = 2131165215;
        public final static int abc_ic_menu_overflow_material = 2131165216;
        public final static int abc_ic_menu_paste_mtrl_am_alpha = 2131165217;
        public final static int abc_ic_menu_selectall_mtrl_alpha = 2131165218;
        public final static int abc_ic_menu_share_mtrl_alpha = 2131165219;
        public final static int abc_ic_search_api_material = 2131165220;
        public final static int abc_ic_star_black_16dp = 2131165221;
        public final static int abc_ic_star_black_36dp = 2131165222;
        public final static int abc_ic_star_black_48dp = 2131165223;
        public final static int abc_ic_star_half_black_16dp = 2131165224;
        public final static int abc_ic_star_half_black_36dp = 2131165225;
        public final static int abc_ic_star_half_black_48dp = 2131165226;
        public final static int abc_ic_voice_search_api_material = 2131165227;
        public final static int abc_item_background_holo_dark = 2131165228;
        public final static int abc_item_background_holo_light = 2131165229;
        public final static int abc_list_divider_material = 2131165230;
        public final static int abc_list_divider_mtrl_alpha = 2131165231;
        public final static int abc_list_focused_holo = 2131165232;
        public final static int abc_list_longpressed_holo = 2131165233;
        public final static int abc_list_pressed_holo_dark = 2131165234;
        public final static int abc_list_pressed_holo_light = 2131165235;
        public final static int abc_list_selector_background_transition_holo_dark = 2131165236;
        public final static int abc_list_selector_background_transition_holo_light = 2131165237;
        public final static int abc_list_selector_disabled_holo_dark = 2131165238;
        public final static int abc_list_selector_disabled_holo_light = 2131165239;
        public final static int abc_list_selector_holo_dark = 2131165240;
        public final static int abc_list_selector_holo_light = 2131165241;
        public final static int abc_menu_hardkey_panel_mtrl_mult = 2131165242;
        public final static int abc_popup_background_mtrl_mult = 2131165243;
        public final static int abc_ratingbar_indicator_material = 2131165244;
        public final static int abc_ratingbar_material = 2131165245;
        public final static int abc_ratingbar_small_material = 2131165246;
        public final static int abc_scrubber_control_off_mtrl_alpha = 2131165247;
        public final static int abc_scrubber_control_to_pressed_mtrl_000 = 2131165248;
        public final static int abc_scrubber_control_to_pressed_mtrl_005 = 2131165249;
        public final static int abc_scrubber_primary_mtrl_alpha = 2131165250;
        public final static int abc_scrubber_track_mtrl_alpha = 2131165251;
        public final static int abc_seekbar_thumb_material = 2131165252;
        public final static int abc_seekbar_tick_mark_material = 2131165253;
        public final static int abc_seekbar_track_material = 2131165254;
        public final static int abc_spinner_mtrl_am_alpha = 2131165255;
        public final static int abc_spinner_textfield_background_material = 2131165256;
        public final static int abc_switch_thumb_material = 2131165257;
        public final static int abc_switch_track_mtrl_alpha = 2131165258;
        public final static int abc_tab_indicator_material = 2131165259;
        public final static int abc_tab_indicator_mtrl_alpha = 2131165260;
        public final static int abc_text_cursor_material = 2131165261;
        public final static int abc_text_select_handle_left_mtrl_dark = 2131165262;
        public final static int abc_text_select_handle_left_mtrl_light = 2131165263;
        public final static int abc_text_select_handle_middle_mtrl_dark = 2131165264;
        public final static int abc_text_select_handle_middle_mtrl_light = 2131165265;
        public final static int abc_text_select_handle_right_mtrl_dark = 2131165266;
        public final static int abc_text_select_handle_right_mtrl_light = 2131165267;
        public final static int abc_textfield_activated_mtrl_alpha = 2131165268;
        public final static int abc_textfield_default_mtrl_alpha = 2131165269;
        public final static int abc_textfield_search_activated_mtrl_alpha = 2131165270;
        public final static int abc_textfield_search_default_mtrl_alpha = 2131165271;
        public final static int abc_textfield_search_material = 2131165272;
        public final static int abc_vector_test = 2131165273;
        /**
         * The md_ group continues at 2131165476 and runs to 2131165488.
         */
        public final static int md_btn_selected = 2131165476;
        public final static int md_btn_selected_dark = 2131165477;
        public final static int md_btn_selector = 2131165478;
        public final static int md_btn_selector_dark = 2131165479;
        public final static int md_btn_selector_ripple = 2131165480;
        public final static int md_btn_selector_ripple_dark = 2131165481;
        public final static int md_btn_shape = 2131165482;
        public final static int md_item_selected = 2131165483;
        public final static int md_item_selected_dark = 2131165484;
        public final static int md_nav_back = 2131165485;
        public final static int md_selector = 2131165486;
        public final static int md_selector_dark = 2131165487;
        public final static int md_transparent = 2131165488;
        /**
         * The notification_ and notify_ entries run from 2131165498 to 2131165509.
         */
        public final static int notification_action_background = 2131165498;
        public final static int notification_bg = 2131165499;
        public final static int notification_bg_low = 2131165500;
        public final static int notification_bg_low_normal = 2131165501;
        public final static int notification_bg_low_pressed = 2131165502;
        public final static int notification_bg_normal = 2131165503;
        public final static int notification_bg_normal_pressed = 2131165504;
        public final static int notification_icon_background = 2131165505;
        public final static int notification_template_icon_bg = 2131165506;
        public final static int notification_template_icon_low_bg = 2131165507;
        public final static int notification_tile_bg = 2131165508;
        public final static int notify_panel_notification_icon_bg = 2131165509;
        public final static int tooltip_frame_dark = 2131165523;
        public final static int tooltip_frame_light = 2131165524;

        // Assigned at class init so the value is not inlined as a compile-time constant
        static {
            // Runs once, when Drawables is first initialized, so any read of ic_notify_sm from
            // another class sees this value.
            ic_notify_sm = 2131165462;
        }
    }
}
