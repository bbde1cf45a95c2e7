/*
 * Maps each drawable name to a fixed int so that other code can name a drawable through a
 * compile-time field instead of a string. The class holds no state or methods beyond these static
 * final values, which callers read directly and need not set up or call in any order.
 */
package com.brateria.visualchartcontrol;

/**
 * Every field is a static final int set by a constant expression, so Java copies the value into
 * each class that reads it when that class is compiled. A value changed here is therefore not seen
 * by already-built callers until they are rebuilt too. Making the class final keeps anyone from
 * subclassing it.
 */
public final class R$drawable {
    /**
     * The 177 constants run from 0x7f060001 here to 0x7f0600b1 for tooltip_frame_light at the end,
     * each exactly one above the one before. For example, 0xb1 is 177, which matches the count of
     * fields. Because the numbers follow the order of the names, putting a new name in the middle
     * would move every later value by one. So a number saved outside this table only means
     * something against this exact list.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 0x7f060001;
    public static final int abc_action_bar_item_background_material = 0x7f060002;
    public static final int abc_btn_borderless_material = 0x7f060003;
    public static final int abc_btn_check_material = 0x7f060004;
    public static final int abc_btn_check_material_anim = 0x7f060005;
    /**
     * These two names differ only in their last digits. They sort by character, so _000 comes
     * before _015 and gets the lower value, 0x7f060006 against 0x7f060007.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 0x7f060006;
    public static final int abc_btn_check_to_on_mtrl_015 = 0x7f060007;
    public static final int abc_btn_colored_material = 0x7f060008;
    public static final int abc_btn_default_mtrl_shape = 0x7f060009;
    public static final int abc_btn_radio_material = 0x7f06000a;
    public static final int abc_btn_radio_material_anim = 0x7f06000b;
    public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f06000c;
    public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f06000d;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f06000e;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f06000f;
    /**
     * The step of one carries on across name groups: abc_btn_switch_to_on_mtrl_00012 ends at
     * 0x7f06000f and this entry takes 0x7f060010. No prefix owns a range of its own.
     */
    public static final int abc_cab_background_internal_bg = 0x7f060010;
    public static final int abc_cab_background_top_material = 0x7f060011;
    public static final int abc_cab_background_top_mtrl_alpha = 0x7f060012;
    public static final int abc_control_background_material = 0x7f060013;
    public static final int abc_dialog_material_background = 0x7f060014;
    public static final int abc_edit_text_material = 0x7f060015;
    public static final int abc_ic_ab_back_material = 0x7f060016;
    public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f060017;
    public static final int abc_ic_clear_material = 0x7f060018;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f060019;
    public static final int abc_ic_go_search_api_material = 0x7f06001a;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f06001b;
    public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f06001c;
    public static final int abc_ic_menu_overflow_material = 0x7f06001d;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f06001e;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f06001f;
    public static final int abc_ic_menu_share_mtrl_alpha = 0x7f060020;
    public static final int abc_ic_search_api_material = 0x7f060021;
    public static final int abc_ic_star_black_16dp = 0x7f060022;
    public static final int abc_ic_star_black_36dp = 0x7f060023;
    public static final int abc_ic_star_black_48dp = 0x7f060024;
    public static final int abc_ic_star_half_black_16dp = 0x7f060025;
    public static final int abc_ic_star_half_black_36dp = 0x7f060026;
    public static final int abc_ic_star_half_black_48dp = 0x7f060027;
    public static final int abc_ic_voice_search_api_material = 0x7f060028;
    public static final int abc_item_background_holo_dark = 0x7f060029;
    public static final int abc_item_background_holo_light = 0x7f06002a;
    public static final int abc_list_divider_material = 0x7f06002b;
    public static final int abc_list_divider_mtrl_alpha = 0x7f06002c;
    public static final int abc_list_focused_holo = 0x7f06002d;
    public static final int abc_list_longpressed_holo = 0x7f06002e;
    public static final int abc_list_pressed_holo_dark = 0x7f06002f;
    public static final int abc_list_pressed_holo_light = 0x7f060030;
    public static final int abc_list_selector_background_transition_holo_dark = 0x7f060031;
    public static final int abc_list_selector_background_transition_holo_light = 0x7f060032;
    public static final int abc_list_selector_disabled_holo_dark = 0x7f060033;
    public static final int abc_list_selector_disabled_holo_light = 0x7f060034;
    public static final int abc_list_selector_holo_dark = 0x7f060035;
    public static final int abc_list_selector_holo_light = 0x7f060036;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f060037;
    public static final int abc_popup_background_mtrl_mult = 0x7f060038;
    public static final int abc_ratingbar_indicator_material = 0x7f060039;
    public static final int abc_ratingbar_material = 0x7f06003a;
    public static final int abc_ratingbar_small_material = 0x7f06003b;
    public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f06003c;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f06003d;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f06003e;
    public static final int abc_scrubber_primary_mtrl_alpha = 0x7f06003f;
    public static final int abc_scrubber_track_mtrl_alpha = 0x7f060040;
    public static final int abc_seekbar_thumb_material = 0x7f060041;
    public static final int abc_seekbar_tick_mark_material = 0x7f060042;
    public static final int abc_seekbar_track_material = 0x7f060043;
    public static final int abc_spinner_mtrl_am_alpha = 0x7f060044;
    public static final int abc_spinner_textfield_background_material = 0x7f060045;
    public static final int abc_switch_thumb_material = 0x7f060046;
    public static final int abc_switch_track_mtrl_alpha = 0x7f060047;
    public static final int abc_tab_indicator_material = 0x7f060048;
    public static final int abc_tab_indicator_mtrl_alpha = 0x7f060049;
    public static final int abc_text_cursor_material = 0x7f06004a;
    public static final int abc_text_select_handle_left_mtrl_dark = 0x7f06004b;
    public static final int abc_text_select_handle_left_mtrl_light = 0x7f06004c;
    public static final int abc_text_select_handle_middle_mtrl_dark = 0x7f06004d;
    public static final int abc_text_select_handle_middle_mtrl_light = 0x7f06004e;
    public static final int abc_text_select_handle_right_mtrl_dark = 0x7f06004f;
    public static final int abc_text_select_handle_right_mtrl_light = 0x7f060050;
    public static final int abc_textfield_activated_mtrl_alpha = 0x7f060051;
    public static final int abc_textfield_default_mtrl_alpha = 0x7f060052;
    public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f060053;
    public static final int abc_textfield_search_default_mtrl_alpha = 0x7f060054;
    public static final int abc_textfield_search_material = 0x7f060055;
    /**
     * This is the last abc_ entry, at 0x7f060056, which makes 86 abc_ constants in all (0x56). The
     * next prefix starts right after with no gap.
     */
    public static final int abc_vector_test = 0x7f060056;
    /**
     * The four btn_checkbox names and the four btn_radio names each sort by their full text. That
     * is why checked_mtrl, at 0x7f060057, comes before checked_to_unchecked, at 0x7f060058.
     */
    public static final int btn_checkbox_checked_mtrl = 0x7f060057;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f060058;
    public static final int btn_checkbox_unchecked_mtrl = 0x7f060059;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f06005a;
    public static final int btn_radio_off_mtrl = 0x7f06005b;
    public static final int btn_radio_off_to_on_mtrl_animation = 0x7f06005c;
    public static final int btn_radio_on_mtrl = 0x7f06005d;
    public static final int btn_radio_on_to_off_mtrl_animation = 0x7f06005e;
    /**
     * Each value here is distinct, because every entry is one above the last. A number can
     * therefore be traced back to exactly one name in this class.
     */
    public static final int ic_launcher_background = 0x7f06005f;
    public static final int ic_launcher_foreground = 0x7f060060;
    public static final int img_bg = 0x7f060061;
    public static final int notification_action_background = 0x7f060062;
    public static final int notification_bg = 0x7f060063;
    public static final int notification_bg_low = 0x7f060064;
    public static final int notification_bg_low_normal = 0x7f060065;
    public static final int notification_bg_low_pressed = 0x7f060066;
    public static final int notification_bg_normal = 0x7f060067;
    public static final int notification_bg_normal_pressed = 0x7f060068;
    public static final int notification_icon_background = 0x7f060069;
    public static final int notification_template_icon_bg = 0x7f06006a;
    public static final int notification_template_icon_low_bg = 0x7f06006b;
    public static final int notification_tile_bg = 0x7f06006c;
    public static final int notify_panel_notification_icon_bg = 0x7f06006d;
    /**
     * The qmui_ names span 0x7f06006e to 0x7f0600a2, which is 0x34 + 1 = 53 consecutive values.
     * They end at qmui_tips_point.
     */
    public static final int qmui_dialog_bg = 0x7f06006e;
    public static final int qmui_divider = 0x7f06006f;
    public static final int qmui_divider_bottom_bitmap = 0x7f060070;
    public static final int qmui_divider_top_bitmap = 0x7f060071;
    public static final int qmui_edittext_bg_border_bottom = 0x7f060072;
    public static final int qmui_icon_checkbox_checked = 0x7f060073;
    public static final int qmui_icon_checkbox_normal = 0x7f060074;
    public static final int qmui_icon_checkmark = 0x7f060075;
    public static final int qmui_icon_chevron = 0x7f060076;
    public static final int qmui_icon_notify_done = 0x7f060077;
    public static final int qmui_icon_notify_error = 0x7f060078;
    public static final int qmui_icon_notify_info = 0x7f060079;
    public static final int qmui_icon_switch_checked = 0x7f06007a;
    public static final int qmui_icon_switch_normal = 0x7f06007b;
    public static final int qmui_icon_tip_new = 0x7f06007c;
    public static final int qmui_icon_topbar_back = 0x7f06007d;
    public static final int qmui_list_item_bg_with_border_bottom = 0x7f06007e;
    public static final int qmui_list_item_bg_with_border_bottom_inset = 0x7f06007f;
    public static final int qmui_list_item_bg_with_border_bottom_inset_left = 0x7f060080;
    public static final int qmui_list_item_bg_with_border_bottom_inset_left_pressed = 0x7f060081;
    public static final int qmui_list_item_bg_with_border_bottom_inset_pressed = 0x7f060082;
    public static final int qmui_list_item_bg_with_border_bottom_pressed = 0x7f060083;
    public static final int qmui_list_item_bg_with_border_top = 0x7f060084;
    public static final int qmui_list_item_bg_with_border_top_inset = 0x7f060085;
    public static final int qmui_list_item_bg_with_border_top_inset_left = 0x7f060086;
    public static final int qmui_list_item_bg_with_border_top_inset_left_pressed = 0x7f060087;
    public static final int qmui_list_item_bg_with_border_top_inset_pressed = 0x7f060088;
    public static final int qmui_list_item_bg_with_border_top_pressed = 0x7f060089;
    public static final int qmui_list_item_bg_with_double_border = 0x7f06008a;
    public static final int qmui_list_item_bg_with_double_border_pressed = 0x7f06008b;
    public static final int qmui_popup_arrow_down = 0x7f06008c;
    public static final int qmui_popup_arrow_up = 0x7f06008d;
    public static final int qmui_popup_bg = 0x7f06008e;
    /**
     * The qmui_s_ entries sort after qmui_popup_bg, since s comes after p. They also sort before
     * qmui_sign_count_view_bg, because the underscore (0x5F) is below the letter i (0x69). This
     * gives qmui_s_checkbox 0x7f06008f and qmui_sign_count_view_bg 0x7f06009c.
     */
    public static final int qmui_s_checkbox = 0x7f06008f;
    public static final int qmui_s_dialog_check_mark = 0x7f060090;
    public static final int qmui_s_icon_switch = 0x7f060091;
    public static final int qmui_s_list_item_bg_with_border_bottom = 0x7f060092;
    public static final int qmui_s_list_item_bg_with_border_bottom_inset = 0x7f060093;
    public static final int qmui_s_list_item_bg_with_border_bottom_inset_left = 0x7f060094;
    public static final int qmui_s_list_item_bg_with_border_double = 0x7f060095;
    public static final int qmui_s_list_item_bg_with_border_none = 0x7f060096;
    public static final int qmui_s_list_item_bg_with_border_top = 0x7f060097;
    public static final int qmui_s_list_item_bg_with_border_top_inset = 0x7f060098;
    public static final int qmui_s_list_item_bg_with_border_top_inset_left = 0x7f060099;
    public static final int qmui_s_switch_thumb = 0x7f06009a;
    public static final int qmui_s_switch_track = 0x7f06009b;
    public static final int qmui_sign_count_view_bg = 0x7f06009c;
    /**
     * The qmui_switch_ names come after qmui_sign_count_view_bg, because w sorts after i. That
     * puts qmui_switch_thumb at 0x7f06009d, just one past 0x7f06009c.
     */
    public static final int qmui_switch_thumb = 0x7f06009d;
    public static final int qmui_switch_thumb_checked = 0x7f06009e;
    public static final int qmui_switch_track = 0x7f06009f;
    public static final int qmui_switch_track_checked = 0x7f0600a0;
    public static final int qmui_tip_dialog_bg = 0x7f0600a1;
    public static final int qmui_tips_point = 0x7f0600a2;
    /**
     * Numbering goes on without a gap after the qmui_ group. The last of that group is 0x7f0600a2,
     * and radiobtn_circlecolor takes 0x7f0600a3.
     */
    public static final int radiobtn_circlecolor = 0x7f0600a3;
    public static final int radiobtn_ripplecolor = 0x7f0600a4;
    public static final int sample_footer_loading = 0x7f0600a5;
    public static final int sample_footer_loading_progress = 0x7f0600a6;
    /**
     * The selector_ names come before the shape_ names, since e sorts below h. So
     * selector_ble_isconnected is 0x7f0600a7 and shape_green_circle is 0x7f0600a9.
     */
    public static final int selector_ble_isconnected = 0x7f0600a7;
    public static final int selector_ble_phone = 0x7f0600a8;
    public static final int shape_green_circle = 0x7f0600a9;
    public static final int shape_ip_confirm = 0x7f0600aa;
    public static final int shape_ipconnect = 0x7f0600ab;
    /**
     * The three radius20 names differ only in the colour word, so they follow its letters: blue
     * (0xac), gray (0xad), green (0xae). The name with the longer reading_classify_ prefix then
     * follows at 0xaf, because c sorts after b.
     */
    public static final int shape_reading_btn_blue_radius20 = 0x7f0600ac;
    public static final int shape_reading_btn_gray_radius20 = 0x7f0600ad;
    public static final int shape_reading_btn_green_radius20 = 0x7f0600ae;
    public static final int shape_reading_classify_btn_blue_radius20 = 0x7f0600af;
    /**
     * The two tooltip_frame_ entries close the table, with dark before light at 0x7f0600b0 and
     * 0x7f0600b1. The value of a new name added after them would follow on from 0x7f0600b1.
     */
    public static final int tooltip_frame_dark = 0x7f0600b0;
    public static final int tooltip_frame_light = 0x7f0600b1;
}
