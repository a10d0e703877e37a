package com.game.free.happyslots;

public final class R {

    public static final class anim {
    }

    public static final class attr {
    }

    public static final class bool {
    }

    public static final class color {
        public static final int mobvista_bg_main = 2131296349;
        public static final int mobvista_bg_main_view = 2131296350;
        public static final int mobvista_black = 2131296355;
        public static final int mobvista_black_grid = 2131296351;
        public static final int mobvista_black_light = 2131296354;
        public static final int mobvista_demo_blank = 2131296302;
        public static final int mobvista_demo_blue = 2131296300;
        public static final int mobvista_demo_gray = 2131296301;
        public static final int mobvista_demo_green = 2131296298;
        public static final int mobvista_demo_orange = 2131296303;
        public static final int mobvista_demo_white = 2131296299;
        public static final int mobvista_gray = 2131296359;
        public static final int mobvista_green = 2131296352;
        public static final int mobvista_green_2 = 2131296353;
        public static final int mobvista_indicator_underline = 2131296364;
        public static final int mobvista_interstitial_black = 2131296337;
        public static final int mobvista_interstitial_white = 2131296338;
        public static final int mobvista_layer_text = 2131296361;
        public static final int mobvista_layer_text_view = 2131296362;
        public static final int mobvista_reward_black = 2131296342;
        public static final int mobvista_reward_black_transparent = 2131296340;
        public static final int mobvista_reward_cta_color = 2131296345;
        public static final int mobvista_reward_end_pager_cta_color = 2131296348;
        public static final int mobvista_reward_gray = 2131296343;
        public static final int mobvista_reward_green = 2131296339;
        public static final int mobvista_reward_line_one_color = 2131296346;
        public static final int mobvista_reward_line_two_color = 2131296347;
        public static final int mobvista_reward_six_black_transparent = 2131296341;
        public static final int mobvista_reward_white = 2131296344;
        public static final int mobvista_selected = 2131296356;
        public static final int mobvista_tab_text = 2131296360;
        public static final int mobvista_tab_text_normal = 2131296363;
        public static final int mobvista_transparent = 2131296358;
        public static final int mobvista_wall_item_background = 2131296366;
        public static final int mobvista_wall_layout_name_color = 2131296367;
        public static final int mobvista_wall_tab_line = 2131296365;
        public static final int mobvista_white = 2131296357;
    }

    public static final class dimen {
    }

    public static final class drawable {
        public static final int mobvista_cm_backward = 2130837666;
        public static final int mobvista_cm_backward_disabled = 2130837667;
        public static final int mobvista_cm_backward_nor = 2130837668;
        public static final int mobvista_cm_backward_selected = 2130837669;
        public static final int mobvista_cm_end_animation = 2130837670;
        public static final int mobvista_cm_exits = 2130837671;
        public static final int mobvista_cm_exits_nor = 2130837672;
        public static final int mobvista_cm_exits_selected = 2130837673;
        public static final int mobvista_cm_forward = 2130837674;
        public static final int mobvista_cm_forward_disabled = 2130837675;
        public static final int mobvista_cm_forward_nor = 2130837676;
        public static final int mobvista_cm_forward_selected = 2130837677;
        public static final int mobvista_cm_head = 2130837678;
        public static final int mobvista_cm_highlight = 2130837679;
        public static final int mobvista_cm_progress = 2130837680;
        public static final int mobvista_cm_refresh = 2130837681;
        public static final int mobvista_cm_refresh_nor = 2130837682;
        public static final int mobvista_cm_refresh_selected = 2130837683;
        public static final int mobvista_cm_tail = 2130837684;
        public static final int mobvista_interstitial_close = 2130837685;
        public static final int mobvista_interstitial_over = 2130837686;
        public static final int mobvista_native_banner_cta = 2130837687;
        public static final int mobvista_reward_activity_ad_end_land_des_rl_hot = 2130837688;
        public static final int mobvista_reward_close = 2130837689;
        public static final int mobvista_reward_download = 2130837690;
        public static final int mobvista_reward_end_close_shape_oval = 2130837691;
        public static final int mobvista_reward_end_pager_logo = 2130837692;
        public static final int mobvista_reward_end_rotation = 2130837693;
        public static final int mobvista_reward_end_shape_bg = 2130837694;
        public static final int mobvista_reward_end_shape_oval = 2130837695;
        public static final int mobvista_reward_shape_btn = 2130837696;
        public static final int mobvista_reward_shape_end_pager = 2130837697;
        public static final int mobvista_reward_shape_progress = 2130837698;
        public static final int mobvista_reward_sound_close = 2130837699;
        public static final int mobvista_reward_sound_open = 2130837700;
        public static final int mobvista_video_common_full_star = 2130837701;
        public static final int mobvista_video_common_full_while_star = 2130837702;
        public static final int mobvista_video_common_half_star = 2130837703;
        public static final int mobvista_wall_back_bg = 2130837704;
        public static final int mobvista_wall_bg_pager_title = 2130837705;
        public static final int mobvista_wall_bg_pager_title_sel = 2130837706;
        public static final int mobvista_wall_bg_ratingbar = 2130837707;
        public static final int mobvista_wall_feed_bg = 2130837708;
        public static final int mobvista_wall_img_back = 2130837709;
        public static final int mobvista_wall_img_download = 2130837710;
        public static final int mobvista_wall_img_line_title = 2130837711;
        public static final int mobvista_wall_img_logo = 2130837712;
        public static final int mobvista_wall_install_download = 2130837713;
        public static final int mobvista_wall_new_tip = 2130837714;
        public static final int mobvista_wall_shape_bg = 2130837715;
        public static final int mobvista_wall_shape_btn = 2130837716;
        public static final int mobvista_wall_shuffle_center_bg = 2130837717;
        public static final int mobvista_wall_shuffle_close = 2130837718;
        public static final int mobvista_wall_shuffle_flush_btn = 2130837719;
        public static final int mobvista_wall_shuffle_refurbish = 2130837720;
        public static final int mobvista_wall_shuffle_round_shape = 2130837721;
        public static final int mobvista_wall_shuffle_shape_btn = 2130837722;
        public static final int mobvista_wall_star_nor = 2130837723;
        public static final int mobvista_wall_star_sel = 2130837724;
        public static final int mobvista_wall_tab_shape = 2130837725;
        public static final int mobvista_wall_view_download_shape_btn = 2130837726;
        public static final int mobvista_wall_view_img_back = 2130837727;
        public static final int mobvista_wall_view_shape_btn = 2130837728;
        public static final int mobvista_wall_white_shadow = 2130837729;
    }

    public static final class id {
        public static final int mobvista_appwall_tab_shape = 2131230926;
        public static final int mobvista_banner_iv_icon = 2131230863;
        public static final int mobvista_banner_rl_root = 2131230862;
        public static final int mobvista_banner_tv_app_desc = 2131230867;
        public static final int mobvista_banner_tv_cta = 2131230864;
        public static final int mobvista_banner_tv_title = 2131230866;
        public static final int mobvista_btn_wall_retry = 2131230936;
        public static final int mobvista_handle_imageview = 2131230930;
        public static final int mobvista_handle_layout = 2131230929;
        public static final int mobvista_handle_newtip_area = 2131230931;
        public static final int mobvista_handle_newtip_iv = 2131230932;
        public static final int mobvista_indicator = 2131230925;
        public static final int mobvista_interstitial_iv_close = 2131230871;
        public static final int mobvista_interstitial_pb = 2131230898;
        public static final int mobvista_interstitial_rl_close = 2131230899;
        public static final int mobvista_interstitial_wv = 2131230897;
        public static final int mobvista_playercommon_ll_loading = 2131230902;
        public static final int mobvista_playercommon_ll_sur_container = 2131230901;
        public static final int mobvista_playercommon_rl_root = 2131230900;
        public static final int mobvista_retry_desc = 2131230935;
        public static final int mobvista_reward_fl = 2131230912;
        public static final int mobvista_reward_iv_rotate = 2131230914;
        public static final int mobvista_reward_ll_bottom_install = 2131230917;
        public static final int mobvista_reward_ll_end = 2131230909;
        public static final int mobvista_reward_myiv_bg = 2131230910;
        public static final int mobvista_reward_myiv_icon = 2131230915;
        public static final int mobvista_reward_myiv_icon_visible = 2131230916;
        public static final int mobvista_reward_pb = 2131230922;
        public static final int mobvista_reward_rl_finish_close = 2131230921;
        public static final int mobvista_reward_rl_layout_rotate = 2131230913;
        public static final int mobvista_reward_rl_play_page = 2131230904;
        public static final int mobvista_reward_sound_switch = 2131230907;
        public static final int mobvista_reward_star = 2131230919;
        public static final int mobvista_reward_tv_install = 2131230920;
        public static final int mobvista_reward_tv_sound = 2131230906;
        public static final int mobvista_reward_tv_title = 2131230918;
        public static final int mobvista_reward_vfpv = 2131230905;
        public static final int mobvista_reward_view_cover = 2131230911;
        public static final int mobvista_reward_wv_screen = 2131230908;
        public static final int mobvista_rl_indicater = 2131230924;
        public static final int mobvista_rlayout_title = 2131230923;
        public static final int mobvista_tv_loading = 2131230933;
        public static final int mobvista_underline_indicator = 2131230927;
        public static final int mobvista_wall_pager = 2131230928;
    }

    public static final class integer {
    }

    public static final class layout {
        public static final int mobvista_interstitial_activity = 2130903079;
        public static final int mobvista_playercommon_player_view = 2130903080;
        public static final int mobvista_reward_activity_mvrewardvideo = 2130903081;
        public static final int mobvista_wall = 2130903082;
        public static final int mobvista_wall_click_loading = 2130903083;
        public static final int mobvista_wall_fragment_tablist = 2130903084;
        public static final int mobvista_wall_layout_handler_entry = 2130903085;
        public static final int mobvista_wall_loading = 2130903086;
        public static final int mobvista_wall_ratingbar_wall = 2130903087;
        public static final int mobvista_wall_retry = 2130903088;
        public static final int mobvista_wall_shuffle_fm_main = 2130903089;
    }

    public static final class menu {
    }

    public static final class raw {
    }

    public static final class string {
    }

    public static final class style {
        public static final int mobvista_style_ratingbar = 2131099795;
    }

    public static final class styleable {
        public static final int[] mobvistaAttrs = {2130772044, 2130772045, 2130772046, 2130772047, 2130772048, 2130772049, 2130772050, 2130772051, 2130772052, 2130772053, 2130772054, 2130772055, 2130772056, 2130772057, 2130772058, 2130772059, 2130772060, 2130772061, 2130772062};
        public static final int[] bannerAttrs = {2130772007, 2130772008, 2130772009, 2130772010, 2130772011, 2130772012, 2130772013};
        public static final int[] buttonAttrs = {2130771991, 2130771992, 2130771993, 2130771994};
        public static final int[] clickableAttrs = {16843071};
        public static final int[] coverAttrs = {2130772116};
        public static final int[] emptyAttrs = new int[0];
        public static final int[] focusableAttrs = {16842931};
        public static final int[] imageAttrs = {2130771995, 2130771996, 2130771997, 2130771998, 2130771999, 2130772000, 2130772001, 2130772002, 2130772003, 2130772004, 2130772005};
        public static final int[] indicatorAttrs = {2130771971, 2130771972, 2130771973};
        public static final int[] layoutAttrs = {16843039, 16843296, 16843364, 2130772097, 2130772098};
        public static final int[] noAttrsOne = {};
        public static final int[] noAttrsTwo = {};
        public static final int[] playerAttrs = {2130772053, 2130772092, 2130772093};
        public static final int[] progressAttrs = {2130772078, 2130772079, 2130772080, 2130772081, 2130772082, 2130772083};
        public static final int[] ratingBarAttrs = {2130772045, 2130772049, 2130772050, 2130772054, 2130772056};
        public static final int[] rewardAttrs = {2130772117, 2130772118, 2130772119, 2130772120, 2130772121, 2130772122, 2130772123, 2130772124, 2130772125, 2130772126, 2130772127, 2130772128, 2130772129, 2130772130, 2130772131};
        public static final int[] shuffleAttrs = {2130772113, 2130772114};
        public static final int[] starAttrs = {2130772006};
        public static final int[] tabAttrs = {2130771968, 2130771969, 2130771970};
        public static final int[] textAttrs = {16842970, 2130772063, 2130772064};
        public static final int[] themeAttrs = {16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
        public static final int[] wallAttrs = {2130771974, 2130771975, 2130771976, 2130771977, 2130771978, 2130771979, 2130771980, 2130771981, 2130771982, 2130771983, 2130771984, 2130771985, 2130771986, 2130771987, 2130771988, 2130771989, 2130771990};
    }
}
