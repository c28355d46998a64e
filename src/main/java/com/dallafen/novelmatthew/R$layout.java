/*
 * Maps layout names to integer resource IDs in the form of an Android R class, with one public
 * static field per layout. Nothing is computed here: each field is set once when the class loads
 * and is then read wherever a layout ID is needed, such as when inflating a view or setting an
 * activity's content. The fields are declared in ascending order of value, so each ID is distinct
 * within the class. The sequence has gaps, though, and is not sorted strictly by name. Because the
 * fields are not final, callers read their values at run time instead of folding them in as
 * compile-time constants.
 */
package com.dallafen.novelmatthew;

public final class R$layout {
    /**
     * The private constructor blocks instances, so the class serves only as a holder for its
     * static fields, and `final` stops subclassing.
     */
    private R$layout() {
    }

    /**
     * Like every field here, this is a plain static int and not a constant. It cannot be used as a
     * case label in a switch, and an assignment anywhere in the program would change the ID that
     * every later reader sees.
     */
    public static int activity_about_us = 2131558428;

    public static int activity_art_commentdetail = 2131558429;

    public static int activity_base = 2131558430;

    public static int activity_base_fission = 2131558431;

    public static int activity_bgm_setting = 2131558432;

    public static int activity_bigpic = 2131558433;

    public static int activity_bindfission_code = 2131558434;

    public static int activity_cancel_account = 2131558435;

    public static int activity_debug_info = 2131558436;

    public static int activity_exchange_code = 2131558437;

    public static int activity_feedback = 2131558438;

    public static int activity_fission_bankcount = 2131558439;

    public static int activity_init_data = 2131558440;

    public static int activity_invalitation = 2131558441;

    public static int activity_item_catalog_new = 2131558442;

    public static int activity_launcher = 2131558443;

    public static int activity_login = 2131558444;

    public static int activity_main = 2131558445;

    public static int activity_malls = 2131558446;

    public static int activity_modifyuser = 2131558447;

    public static int activity_rank_detail = 2131558448;

    public static int activity_reader_novice_tips = 2131558449;

    public static int activity_reg = 2131558450;

    public static int activity_reward_splash = 2131558451;

    public static int activity_search = 2131558452;

    public static int activity_splash = 2131558453;

    public static int activity_update_pwd = 2131558454;

    public static int activity_vertical_reader = 2131558455;

    public static int activity_x5_webview = 2131558456;

    /**
     * The value jumps from 2131558456 to 2131558575 here, which leaves 118 numbers unused by this
     * class. One layout's ID therefore cannot be found by adding an offset to another's, and each
     * must be read by its field name.
     */
    public static int area_code_activity = 2131558575;

    public static int art_ac_change_phone = 2131558576;

    public static int art_bgm_scaner_activity = 2131558577;

    public static int art_bindphone_activity = 2131558578;

    public static int art_comment_list_activity = 2131558579;

    public static int art_fattenactivity = 2131558580;

    public static int art_fission3_activity = 2131558581;

    public static int art_pic_guider_activity = 2131558582;

    public static int art_setting_activity = 2131558583;

    /**
     * 2131558584 is skipped between art_setting_activity and this field. Single skipped numbers
     * like this recur further down, for example 2131558616 before cleanup_item and 2131558626
     * before cover_fragment.
     */
    public static int baidu_tts_voicerfragment = 2131558585;

    public static int band_phone_page = 2131558586;

    public static int batch_man_book_activity = 2131558587;

    public static int book_city_bigdata_holder = 2131558588;

    public static int book_city_booklist_holder = 2131558589;

    public static int book_city_end_book = 2131558590;

    public static int book_city_icon_holder = 2131558591;

    public static int book_city_item_adview = 2131558592;

    public static int book_city_recommend_holder = 2131558593;

    public static int book_city_theme_list = 2131558594;

    public static int book_city_wanyiwan = 2131558595;

    public static int book_cleanup_filterview = 2131558596;

    public static int book_cleanup_headview = 2131558597;

    public static int book_cleanup_pop = 2131558598;

    public static int book_detail_adapter = 2131558599;

    public static int book_historylist_holder = 2131558600;

    public static int book_shelf_item_adview = 2131558601;

    public static int book_shelf_null = 2131558602;

    public static int book_store_male_view = 2131558603;

    /**
     * This field and the next two break alphabetical order, yet the numbering still runs on:
     * 2131558603 for book_store_male_view, then 2131558604 to 2131558606 here, then 2131558607 for
     * bookshelf_category_grid. The declarations follow value order, not name order.
     */
    public static int drarator_banner_1 = 2131558604;

    public static int drarator_banner_2 = 2131558605;

    public static int drarator_v7style2_item = 2131558606;

    public static int bookshelf_category_grid = 2131558607;

    public static int bookshelf_category_list = 2131558608;

    public static int bookshelf_grid = 2131558609;

    public static int bookshelf_list = 2131558610;

    public static int bookstore_fragment = 2131558611;

    public static int bottom_comment_layout = 2131558612;

    public static int bottom_open_dialog = 2131558613;

    public static int bottom_shelfsort_dialog = 2131558614;

    public static int bottomsheet_listview = 2131558615;

    public static int cleanup_item = 2131558617;

    public static int cleanup_title = 2131558618;

    public static int clear_cache_activity = 2131558619;

    public static int color_selector_dialog = 2131558620;

    public static int comment_dialog_layout = 2131558621;

    public static int comment_head_layout = 2131558622;

    public static int common_bookdetail = 2131558623;

    public static int common_footer_layout = 2131558624;

    public static int common_progress_dialog = 2131558625;

    public static int cover_fragment = 2131558627;

    public static int csj_ad_native_banner = 2131558628;

    public static int csj_rewardvideo_activity = 2131558629;

    public static int cus_caseview = 2131558630;

    public static int custom_sheet_layout = 2131558632;

    /**
     * Sixteen numbers, 2131558633 to 2131558648, are not declared between custom_sheet_layout and
     * this field.
     */
    public static int dialog_activity = 2131558649;

    public static int dialog_add_book = 2131558650;

    public static int dialog_appmsg_dialog = 2131558651;

    public static int dialog_category_item = 2131558652;

    public static int dialog_continue_read = 2131558654;

    public static int dialog_exchange_img_dialog = 2131558657;

    public static int dialog_fatten_desc = 2131558658;

    public static int dialog_help_tts_dialog = 2131558659;

    public static int dialog_inter_layout = 2131558661;

    /**
     * Three numbers, 2131558662 to 2131558664, are skipped after dialog_inter_layout.
     */
    public static int dialog_loading = 2131558665;

    public static int dialog_privacy_desc = 2131558666;

    public static int dialog_qrcode = 2131558668;

    public static int dialog_red_packet_byte = 2131558669;

    public static int dialog_red_packet_money = 2131558670;

    public static int dialog_rule_dialog = 2131558671;

    public static int dialog_shelf_edit = 2131558672;

    public static int dialog_show_tips = 2131558673;

    public static int dialog_sign_fission = 2131558674;

    public static int dialog_tips_dialog = 2131558678;

    public static int dlg_dislike_custom = 2131558681;

    public static int exchange_record_activity = 2131558683;

    public static int exchange_tips_dialogs = 2131558684;

    /**
     * Ten numbers, 2131558685 to 2131558694, are not declared between exchange_tips_dialogs and
     * this field.
     */
    public static int fatten_book_null = 2131558695;

    public static int fission3_withdraw_activity = 2131558696;

    public static int fission_tips_dialog_layout = 2131558697;

    public static int float_button_recycleview = 2131558698;

    public static int fragment_artcatalog = 2131558699;

    public static int fragment_book_city = 2131558700;

    public static int fragment_bookshelf = 2131558701;

    public static int fragment_feedback = 2131558702;

    public static int fragment_hot_search_list = 2131558703;

    public static int fragment_list = 2131558704;

    public static int fragment_list_view = 2131558705;

    public static int fragment_mine_new = 2131558706;

    public static int fuli_fragment = 2131558707;

    public static int gdt_native_datu_itemview = 2131558708;

    public static int gdt_native_xiaotu_itemview = 2131558709;

    public static int guiderdaoliu_activity = 2131558710;

    public static int horizontal_book_more_line = 2131558711;

    public static int horizontal_book_one_line = 2131558712;

    public static int include_title = 2131558715;

    public static int include_title_search = 2131558716;

    public static int invali_user_activity = 2131558718;

    public static int item_areacode_list = 2131558719;

    public static int item_author_list = 2131558720;

    public static int item_auto_complete_list = 2131558721;

    public static int item_book_classify_list = 2131558722;

    public static int item_book_list = 2131558723;

    public static int item_book_list_new = 2131558724;

    public static int item_book_source_list = 2131558725;

    public static int item_exchange_record = 2131558726;

    public static int item_feed_back_his_list = 2131558727;

    public static int item_footer_confirm = 2131558728;

    public static int item_hot_ranking_list = 2131558729;

    public static int item_income_bean = 2131558730;

    public static int item_invali_user_list = 2131558731;

    public static int item_list_comment = 2131558732;

    public static int item_local_mp3_list = 2131558733;

    public static int item_local_title = 2131558734;

    public static int item_msg_list = 2131558735;

    public static int item_personal_menu = 2131558736;

    public static int item_points_bean = 2131558737;

    public static int item_pointsstoreinfo = 2131558738;

    public static int item_praise = 2131558739;

    public static int item_rank_index_list = 2131558740;

    public static int item_rcfl = 2131558741;

    public static int item_shelf_category_grid = 2131558742;

    public static int item_shelf_grid_addbook = 2131558743;

    public static int item_shelf_grid_fatten = 2131558744;

    public static int item_shelf_list_addbook = 2131558745;

    public static int item_shelf_list_fatten = 2131558746;

    public static int item_shelf_list_fattenbook = 2131558747;

    public static int item_shelf_sort = 2131558748;

    public static int item_simple_text_multichoice = 2131558749;

    public static int item_title = 2131558750;

    public static int item_upload = 2131558751;

    public static int jingxuan_fragment = 2131558752;

    /**
     * This is the widest gap in the class. The value jumps from 2131558752 to 2131558921, so 168
     * numbers between jingxuan_fragment and this field do not appear here.
     */
    public static int ksfeednative_groupimg_itemview = 2131558921;

    public static int ksfeednative_single_imgitemview = 2131558922;

    public static int ksfeednative_videoitemview = 2131558923;

    public static int ksfeednative_xiaotu_itemview = 2131558924;

    public static int layout_change_source = 2131558925;

    public static int layout_chapter_endview = 2131558926;

    public static int layout_commentlist_content = 2131558927;

    public static int layout_commentlist_head_bg = 2131558928;

    public static int layout_commentlist_title = 2131558929;

    public static int layout_default_item_skeleton = 2131558930;

    public static int layout_empty_comment = 2131558932;

    public static int layout_list_section_title = 2131558933;

    public static int layout_native_self = 2131558934;

    public static int layout_shelf_category = 2131558935;

    public static int layout_shimmer = 2131558936;

    public static int left_right_page_view = 2131558937;

    /**
     * 2131558938 to 2131558940 are skipped after left_right_page_view.
     */
    public static int list_msg_dialog = 2131558941;

    public static int listener_item_dialog = 2131558942;

    public static int listitem_ad_compliance_layout = 2131558943;

    public static int listitem_ad_download_btn_layout = 2131558944;

    public static int listitem_ad_group_pic = 2131558945;

    public static int listitem_ad_icon_source_layout = 2131558946;

    public static int listitem_ad_large_pic = 2131558947;

    public static int listitem_ad_large_video = 2131558948;

    public static int listitem_ad_single_pic = 2131558949;

    public static int listitem_ad_small_pic = 2131558950;

    public static int listitem_ad_title_creative_btn_layout = 2131558951;

    public static int listitem_ad_vertical_pic = 2131558952;

    public static int loading_dialog = 2131558954;

    public static int lottery_dialog_activity = 2131558956;

    public static int lotteryview_activity = 2131558957;

    /**
     * Nineteen numbers, 2131558958 to 2131558976, lie between lotteryview_activity and this field
     * without a declaration.
     */
    public static int mediation_activity_feed = 2131558977;

    public static int mediation_listitem_ad_download_btn_layout = 2131558978;

    public static int mediation_listitem_ad_group_pic = 2131558979;

    public static int mediation_listitem_ad_icon_source_layout = 2131558980;

    public static int mediation_listitem_ad_large_pic = 2131558981;

    public static int mediation_listitem_ad_large_video = 2131558982;

    public static int mediation_listitem_ad_small_pic = 2131558983;

    public static int mediation_listitem_ad_title_creative_btn_layout = 2131558984;

    public static int mediation_listitem_ad_vertical_pic = 2131558985;

    public static int mk_item_city_hot = 2131558986;

    /**
     * Thirty-three numbers, 2131558987 to 2131559019, are skipped after mk_item_city_hot.
     */
    public static int multi_item_title = 2131559020;

    public static int multi_item_title_change = 2131559021;

    public static int multi_item_title_nomargin = 2131559022;

    public static int multi_item_title_nomargin_bigdata = 2131559023;

    public static int native_ad = 2131559024;

    public static int native_item_app_download = 2131559025;

    public static int native_item_h5_open = 2131559026;

    public static int new_book_detail_activity = 2131559027;

    public static int no_tts_dialog = 2131559028;

    /**
     * Fifteen numbers, 2131559029 to 2131559043, are not declared between no_tts_dialog and this
     * field.
     */
    public static int old_item_book_list = 2131559044;

    public static int only_recyclerview = 2131559045;

    public static int pageview = 2131559046;

    public static int permission_dialog_layout = 2131559047;

    public static int permission_list_item = 2131559048;

    public static int player_activity = 2131559049;

    public static int popup_reader_more = 2131559050;

    public static int popup_title = 2131559051;

    public static int read_feedback_dialog_fragment = 2131559052;

    public static int recycler_view_font_item = 2131559053;

    public static int relevantbook_item = 2131559054;

    public static int reply_item = 2131559055;

    public static int request_add_book_activity = 2131559056;

    public static int saltedfish_bottom_sheet = 2131559057;

    public static int saltedfish_design_bottom_sheet_dialog = 2131559058;

    public static int same_book_recycleview = 2131559059;

    public static int search_label_tv = 2131559060;

    public static int search_label_tv_hot = 2131559061;

    public static int search_label_tv_hot_fire = 2131559062;

    /**
     * 2131559063 to 2131559065 are skipped after search_label_tv_hot_fire.
     */
    public static int selfadlogo_layout = 2131559066;

    public static int shangxia_page_view = 2131559067;

    public static int shelf_dialog_booklist = 2131559068;

    public static int shelf_popwindow = 2131559069;

    public static int showcase_content = 2131559070;

    public static int skeleton_feature_placeholder = 2131559071;

    public static int skeleton_sex_placeholder = 2131559072;

    public static int smart_show_loading_dialog = 2131559073;

    public static int tag_tv = 2131559076;

    /**
     * Six numbers, 2131559077 to 2131559082, lie between tag_tv and this field.
     */
    public static int tts_color_activity = 2131559083;

    public static int tts_popwindow = 2131559084;

    public static int ttsengine_dialog_list = 2131559085;

    public static int ttstime_list_item = 2131559086;

    public static int ttsvoicerfragment = 2131559087;

    /**
     * 2131559088 and 2131559089 are skipped after ttsvoicerfragment.
     */
    public static int vertical_chapter_item = 2131559090;

    public static int vertical_content_list = 2131559091;

    public static int vertical_reader_content = 2131559092;

    public static int view_bsnackbar_layout = 2131559093;

    public static int view_global_loading_status = 2131559094;

    public static int view_head_carousel = 2131559095;

    public static int view_head_cate_detail = 2131559096;

    public static int view_head_cateflowlayout = 2131559097;

    public static int view_head_malls_login = 2131559098;

    public static int view_head_malls_title = 2131559099;

    public static int view_head_themedetail = 2131559100;

    public static int view_image_cycle = 2131559101;

    public static int view_malls_cards = 2131559102;

    public static int view_malls_goods = 2131559103;

    public static int view_reader_menu_anim = 2131559104;

    public static int view_reader_menu_auto_read = 2131559105;

    public static int view_reader_menu_brightness = 2131559106;

    public static int view_reader_menu_locktime = 2131559107;

    public static int view_reader_menu_main = 2131559108;

    public static int view_reader_menu_setting = 2131559109;

    public static int view_reader_menu_tts_voice = 2131559110;

    public static int view_reader_menu_voice = 2131559111;

    public static int view_reader_menu_voice_time = 2131559112;

    public static int view_reader_new_panel = 2131559113;

    public static int view_reader_new_title = 2131559114;

    public static int view_sidebar_layout = 2131559115;

    public static int view_tsnackbar_layout = 2131559116;

    public static int view_tsnackbar_layout_include = 2131559117;

    public static int view_tts_engine_item = 2131559118;

    public static int wanyiwan_item_layout = 2131559119;

    public static int wanyiwan_muilt_layout = 2131559120;

    /**
     * This last field holds the highest layout ID in the class, 2131559122. The number 2131559121
     * before it is not declared.
     */
    public static int xml_loadingdialog = 2131559122;
}
