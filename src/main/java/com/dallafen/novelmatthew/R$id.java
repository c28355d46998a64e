/*
 * Maps over a thousand names to fixed int identifiers, one public static int field per name, with
 * no logic of its own. A caller gets a number by reading a field such as R$id.book_name, so the
 * class works as a lookup table resolved by field access rather than by a map. The values share
 * the upper half 0x7f0a and differ only in their low 16 bits, from 0x0001 for BOLD up to 0x1436
 * for zx_ad_page_content. The fields are static but not final, so each read returns whatever the
 * field holds at that moment, and the private constructor leaves the class with no instances.
 */
package com.dallafen.novelmatthew;

/**
 * The dollar sign is part of this single top-level identifier, so source code reaches these fields
 * through the name R$id. Declaring the class final, together with the private constructor at the
 * end, means the fields can only be reached statically and never through a subclass or an
 * instance.
 */
public final class R$id {
  /**
   * BOLD (0x7f0a0001), BOLD_ITALIC (0x7f0a0002) and ITALIC (0x7f0a0015) are plain identifiers, not
   * bit flags. Combining them with OR does not produce BOLD_ITALIC: 0x7f0a0015 | 0x7f0a0001 gives
   * 0x7f0a0015, which is ITALIC again. Compare a value with each field using == instead.
   */
  public static int BOLD = 0x7f0a0001;

  public static int BOLD_ITALIC = 0x7f0a0002;

  /**
   * ITALIC sits 0x13 (19) above BOLD_ITALIC, so the style fields are not consecutive, and no style
   * id can be computed by adding a small offset to another.
   */
  public static int ITALIC = 0x7f0a0015;

  /**
   * LEFT_BOTTOM, LEFT_RIGHT and LEFT_TOP take 0x16, 0x17 and 0x18, but RIGHT_BOTTOM and RIGHT_TOP
   * jump to 0x1e and 0x1f and TOP_BOTTOM to 0x28. A lookup keyed on these values has to list each
   * field by name; it cannot rely on a range.
   */
  public static int LEFT_BOTTOM = 0x7f0a0016;

  public static int LEFT_RIGHT = 0x7f0a0017;

  public static int LEFT_TOP = 0x7f0a0018;

  /**
   * None of these fields is final, so none is a constant expression, and Java rejects them as case
   * labels. A dispatch over ids such as NORMAL has to compare against the fields in an if-else
   * chain or fill a map at run time.
   */
  public static int NORMAL = 0x7f0a001c;

  public static int RIGHT_BOTTOM = 0x7f0a001e;

  public static int RIGHT_TOP = 0x7f0a001f;

  /**
   * STYLE_BALL_JUMP (0x24) and STYLE_BALL_PULSE (0x25) are adjacent, but other entries lie between
   * them and the values before and after, so the pair cannot be reached by stepping from LEFT_TOP
   * or TOP_BOTTOM.
   */
  public static int STYLE_BALL_JUMP = 0x7f0a0024;

  public static int STYLE_BALL_PULSE = 0x7f0a0025;

  public static int TOP_BOTTOM = 0x7f0a0028;

  /**
   * The fifteen ad_ fields run without a gap from ad_bottom at 0x7f0a0088 to ad_top at 0x7f0a0096.
   * A value v falls inside this block when 0x7f0a0088 <= v <= 0x7f0a0096, but the position of a
   * name inside the block follows its place in the listing, not any meaning of the name.
   */
  public static int ad_bottom = 0x7f0a0088;

  public static int ad_container = 0x7f0a0089;

  public static int ad_contentPanel = 0x7f0a008a;

  public static int ad_desc = 0x7f0a008b;

  public static int ad_download_container = 0x7f0a008c;

  public static int ad_end = 0x7f0a008d;

  public static int ad_h5_container = 0x7f0a008e;

  public static int ad_image = 0x7f0a008f;

  public static int ad_image_left = 0x7f0a0090;

  public static int ad_image_mid = 0x7f0a0091;

  public static int ad_image_right = 0x7f0a0092;

  public static int ad_info_container = 0x7f0a0093;

  public static int ad_middle = 0x7f0a0094;

  public static int ad_title_creative_btn_layout = 0x7f0a0095;

  public static int ad_top = 0x7f0a0096;

  /**
   * agree holds 0x7f0a0099 and the next field, app_des, holds 0x7f0a021b, a jump of 0x182 (386).
   * The number range therefore leaves large unused stretches between fields, and a value inside
   * such a gap matches no field here.
   */
  public static int agree = 0x7f0a0099;

  public static int app_des = 0x7f0a021b;

  public static int app_download_btn = 0x7f0a021c;

  public static int app_download_desc = 0x7f0a021d;

  public static int app_download_icon = 0x7f0a021e;

  public static int app_download_title = 0x7f0a021f;

  public static int appbar_layout = 0x7f0a0220;

  public static int appname = 0x7f0a022c;

  public static int appversion = 0x7f0a022f;

  /**
   * The eight art_ fields are consecutive, from art_guide_line_horizontal at 0x278 to art_wood at
   * 0x27f. art_jade is 0x279 and art_white 0x27e, so their order follows the spelling of the
   * names, not any order a screen might show them in.
   */
  public static int art_guide_line_horizontal = 0x7f0a0278;

  public static int art_jade = 0x7f0a0279;

  public static int art_kraft = 0x7f0a027a;

  public static int art_linen = 0x7f0a027b;

  public static int art_night = 0x7f0a027c;

  public static int art_plum = 0x7f0a027d;

  public static int art_white = 0x7f0a027e;

  public static int art_wood = 0x7f0a027f;

  public static int auto_status = 0x7f0a0290;

  /**
   * avatar (0x294) is followed by avatar1 (0x295), then avatar10 and avatar11, and only then
   * avatar2. The numeric suffixes are ordered as text, so avatar1 + 1 yields avatar10, not
   * avatar2.
   */
  public static int avatar = 0x7f0a0294;

  public static int avatar1 = 0x7f0a0295;

  public static int avatar10 = 0x7f0a0296;

  public static int avatar11 = 0x7f0a0297;

  /**
   * avatar2 through avatar9 run from 0x298 to 0x29f, so for N from 2 to 9 the value is 0x7f0a0298
   * + (N - 2); for example avatar5 = 0x298 + 3 = 0x29b. That formula does not hold for avatar1,
   * avatar10 or avatar11, which sit just below.
   */
  public static int avatar2 = 0x7f0a0298;

  public static int avatar3 = 0x7f0a0299;

  public static int avatar4 = 0x7f0a029a;

  public static int avatar5 = 0x7f0a029b;

  public static int avatar6 = 0x7f0a029c;

  public static int avatar7 = 0x7f0a029d;

  public static int avatar8 = 0x7f0a029e;

  public static int avatar9 = 0x7f0a029f;

  public static int backIv = 0x7f0a02a4;

  public static int back_v = 0x7f0a02a5;

  public static int banner1_head = 0x7f0a02ac;

  public static int banner2_head = 0x7f0a02ad;

  public static int bookNameTxt = 0x7f0a0315;

  public static int book_alis_tv = 0x7f0a0316;

  public static int book_author = 0x7f0a0317;

  public static int book_coll_count = 0x7f0a0318;

  public static int book_count = 0x7f0a0319;

  public static int book_cover = 0x7f0a031a;

  public static int book_cover_iv = 0x7f0a031b;

  public static int book_mian_name = 0x7f0a031c;

  /**
   * book_name is 0x320 while book_mian_name, just above it, is 0x31c, leaving 0x31d to 0x31f
   * unused by any field; neighbouring names are not always neighbouring numbers.
   */
  public static int book_name = 0x7f0a0320;

  public static int book_rank = 0x7f0a0325;

  public static int book_status = 0x7f0a0327;

  /**
   * book_status0 to book_status3 run from 0x328 to 0x32b, so book_statusN = 0x7f0a0328 + N for N
   * from 0 to 3. book_status (0x327) and book_status_new (0x32c) sit on either side and are
   * separate ids outside that formula.
   */
  public static int book_status0 = 0x7f0a0328;

  public static int book_status1 = 0x7f0a0329;

  public static int book_status2 = 0x7f0a032a;

  public static int book_status3 = 0x7f0a032b;

  public static int book_status_new = 0x7f0a032c;

  public static int book_title_tv = 0x7f0a032d;

  public static int book_top_icon = 0x7f0a032e;

  public static int book_type = 0x7f0a032f;

  public static int book_website = 0x7f0a0332;

  public static int bottom = 0x7f0a034f;

  public static int bottomPaddingView = 0x7f0a0351;

  public static int bt_load = 0x7f0a036d;

  public static int bt_show = 0x7f0a036e;

  /**
   * The twenty-four btn_ fields form one unbroken run from btn_action at 0x373 to btn_save_count
   * at 0x38a. The order is purely by spelling: btn_cancle at 0x376 comes before btn_change at
   * 0x377 only because 'l' sorts before 'h' is false and 'c','a','n' precede 'c','h'.
   */
  public static int btn_action = 0x7f0a0373;

  public static int btn_add_shelf = 0x7f0a0374;

  public static int btn_addbook = 0x7f0a0375;

  public static int btn_cancle = 0x7f0a0376;

  public static int btn_change = 0x7f0a0377;

  public static int btn_cta = 0x7f0a0378;

  public static int btn_download = 0x7f0a0379;

  public static int btn_exit = 0x7f0a037a;

  public static int btn_feedback = 0x7f0a037b;

  public static int btn_fuli = 0x7f0a037c;

  public static int btn_invlide = 0x7f0a037d;

  public static int btn_kown = 0x7f0a037e;

  public static int btn_listitem_creative = 0x7f0a037f;

  public static int btn_listitem_remove = 0x7f0a0380;

  public static int btn_listitem_stop = 0x7f0a0381;

  public static int btn_login = 0x7f0a0382;

  public static int btn_money = 0x7f0a0383;

  public static int btn_my = 0x7f0a0384;

  public static int btn_native_creative = 0x7f0a0385;

  public static int btn_now_promote = 0x7f0a0386;

  public static int btn_ok = 0x7f0a0387;

  public static int btn_quhy = 0x7f0a0388;

  public static int btn_request = 0x7f0a0389;

  public static int btn_save_count = 0x7f0a038a;

  public static int c = 0x7f0a039b;

  public static int card_view = 0x7f0a03df;

  public static int card_view_banner = 0x7f0a03e0;

  public static int card_view_lottery = 0x7f0a03e1;

  public static int cb_bgm_switch = 0x7f0a03fa;

  public static int cb_vloume = 0x7f0a03fb;

  public static int center = 0x7f0a0409;

  public static int chapterEndingMedia = 0x7f0a0413;

  public static int chapter_name = 0x7f0a0414;

  public static int chapter_page = 0x7f0a0415;

  public static int chatLayout = 0x7f0a0426;

  public static int checkbox_list = 0x7f0a0432;

  public static int checkbox_private = 0x7f0a043f;

  public static int checkbox_uploadfile_file = 0x7f0a0440;

  public static int circle = 0x7f0a0458;

  public static int civ_cover = 0x7f0a045e;

  public static int class_child = 0x7f0a045f;

  public static int class_cover = 0x7f0a0460;

  public static int class_name = 0x7f0a0461;

  public static int clear_layout = 0x7f0a0462;

  public static int close_btn = 0x7f0a047f;

  public static int coin_layout = 0x7f0a04aa;

  public static int commentView = 0x7f0a04b0;

  /**
   * comment_coment_btn through comment_more are consecutive, from 0x4b7 to 0x4bf, but
   * comment_reply_user_name jumps to 0x4ca, so the comment_ names split into two blocks that must
   * be checked separately.
   */
  public static int comment_coment_btn = 0x7f0a04b7;

  public static int comment_content = 0x7f0a04b8;

  public static int comment_delete = 0x7f0a04b9;

  public static int comment_edit_image = 0x7f0a04ba;

  public static int comment_edit_layout = 0x7f0a04bb;

  public static int comment_like_btn = 0x7f0a04bc;

  public static int comment_like_count = 0x7f0a04bd;

  public static int comment_lines = 0x7f0a04be;

  public static int comment_more = 0x7f0a04bf;

  /**
   * comment_reply_user_name (0x4ca) and comment_time (0x4cf) are five apart, while comment_time,
   * comment_user_icon and comment_user_name are consecutive at 0x4cf to 0x4d1.
   */
  public static int comment_reply_user_name = 0x7f0a04ca;

  public static int comment_time = 0x7f0a04cf;

  public static int comment_user_icon = 0x7f0a04d0;

  public static int comment_user_name = 0x7f0a04d1;

  public static int commit_btn = 0x7f0a04d2;

  public static int cons_root_have_net = 0x7f0a04db;

  public static int constraint_layout_container = 0x7f0a04e0;

  public static int construct = 0x7f0a04e1;

  public static int construct_des = 0x7f0a04e2;

  public static int construct_tv = 0x7f0a04e3;

  public static int container = 0x7f0a04e7;

  public static int content_box = 0x7f0a04ea;

  public static int content_lly = 0x7f0a04ef;

  public static int coordinator = 0x7f0a04fd;

  public static int csb_ck = 0x7f0a0516;

  public static int csb_copy = 0x7f0a0517;

  public static int csb_zjf = 0x7f0a0518;

  public static int csjbottomadview = 0x7f0a0519;

  public static int cus_info = 0x7f0a053a;

  public static int custom_container = 0x7f0a053d;

  public static int daynight = 0x7f0a0546;

  public static int delete_layout = 0x7f0a055b;

  public static int design_bottom_sheet = 0x7f0a0564;

  public static int detailView = 0x7f0a056d;

  public static int detail_line = 0x7f0a056e;

  public static int detail_ll = 0x7f0a056f;

  public static int developer_test = 0x7f0a0572;

  public static int developername = 0x7f0a0573;

  /**
   * The five dialog_ fields run from dialog_cancel_btn at 0x576 to dialog_loading_view at 0x57a
   * with no gap, so dialog_confirm_btn (0x579) is three above dialog_cancel_btn.
   */
  public static int dialog_cancel_btn = 0x7f0a0576;

  public static int dialog_comment_content = 0x7f0a0577;

  public static int dialog_comment_send = 0x7f0a0578;

  public static int dialog_confirm_btn = 0x7f0a0579;

  public static int dialog_loading_view = 0x7f0a057a;

  public static int directory_item_status = 0x7f0a0590;

  public static int directory_item_title = 0x7f0a0591;

  /**
   * divider, divider1 to divider4, divider_1 and divider_2 are seven distinct fields with seven
   * distinct values from 0x59c to 0x5a2. divider1 (0x59d) and divider_1 (0x5a1) are different ids
   * despite the similar names.
   */
  public static int divider = 0x7f0a059c;

  public static int divider1 = 0x7f0a059d;

  public static int divider2 = 0x7f0a059e;

  public static int divider3 = 0x7f0a059f;

  public static int divider4 = 0x7f0a05a0;

  public static int divider_1 = 0x7f0a05a1;

  public static int divider_2 = 0x7f0a05a2;

  public static int download = 0x7f0a05b6;

  public static int download_layout = 0x7f0a05b7;

  public static int durationTv = 0x7f0a05ce;

  public static int empty_iv = 0x7f0a05f4;

  public static int empty_rly = 0x7f0a05f5;

  public static int empty_view = 0x7f0a05f6;

  /**
   * The fifteen et_ fields are consecutive, from et_code at 0x605 to et_website at 0x613. et_pwd
   * (0x60e) and et_new_pwd (0x60a) are unrelated numbers; nothing in the value links a name to its
   * variant.
   */
  public static int et_code = 0x7f0a0605;

  public static int et_email_username = 0x7f0a0606;

  public static int et_error_code = 0x7f0a0607;

  public static int et_input = 0x7f0a0608;

  public static int et_invitation_code = 0x7f0a0609;

  public static int et_new_pwd = 0x7f0a060a;

  public static int et_num = 0x7f0a060b;

  public static int et_old_pwd = 0x7f0a060c;

  public static int et_password_confirm = 0x7f0a060d;

  public static int et_pwd = 0x7f0a060e;

  public static int et_real_name = 0x7f0a060f;

  public static int et_search = 0x7f0a0610;

  public static int et_smsCode = 0x7f0a0611;

  public static int et_username = 0x7f0a0612;

  public static int et_website = 0x7f0a0613;

  public static int exchange_remark = 0x7f0a061d;

  public static int exit_read_voice = 0x7f0a0620;

  public static int expand_collapse = 0x7f0a0654;

  public static int expandable_text = 0x7f0a0655;

  public static int eye_protection_view = 0x7f0a065e;

  public static int fade_cover = 0x7f0a066a;

  public static int fatten_desc_btn = 0x7f0a066f;

  public static int feed_intro_btn = 0x7f0a0673;

  public static int feedback_line = 0x7f0a0674;

  public static int ff = 0x7f0a0676;

  public static int file_right_icon = 0x7f0a0694;

  public static int filterView = 0x7f0a06a4;

  public static int fixed = 0x7f0a06b6;

  public static int fl_ad = 0x7f0a06b9;

  /**
   * fl_content is 0x6ba and fl_content1 to fl_content3 follow at 0x6bb to 0x6bd, so fl_contentN =
   * fl_content + N holds for N from 1 to 3 in the shown values.
   */
  public static int fl_content = 0x7f0a06ba;

  public static int fl_content1 = 0x7f0a06bb;

  public static int fl_content2 = 0x7f0a06bc;

  public static int fl_content3 = 0x7f0a06bd;

  public static int fl_history = 0x7f0a06be;

  public static int fl_hot = 0x7f0a06bf;

  public static int fl_image_cycle = 0x7f0a06c0;

  public static int fl_img = 0x7f0a06c1;

  public static int fl_shelf = 0x7f0a06c2;

  public static int flow_layout = 0x7f0a06dd;

  public static int fr_pic = 0x7f0a0746;

  public static int fr_yq = 0x7f0a0747;

  public static int fragment_container = 0x7f0a0748;

  public static int frame_container = 0x7f0a074a;

  public static int frl_ad = 0x7f0a0750;

  public static int full_width = 0x7f0a0753;

  public static int fullscreen = 0x7f0a0754;

  public static int function_desc_url = 0x7f0a0758;

  public static int function_test = 0x7f0a0759;

  public static int gdt_media_view = 0x7f0a076f;

  public static int gridLayout = 0x7f0a07b8;

  public static int guide_line_right = 0x7f0a07bf;

  public static int h5_desc = 0x7f0a07c5;

  public static int h5_open_btn = 0x7f0a07c6;

  public static int h5_title = 0x7f0a07c7;

  public static int half_width = 0x7f0a07c9;

  public static int head = 0x7f0a07cf;

  /**
   * The four hori_book_more_line_ fields run from 0x808 to 0x80b, directly followed by horizontal
   * (0x80c) and horizontalBattery (0x80d); the upper-case B sorts ahead of the underscore names
   * that come next.
   */
  public static int hori_book_more_line_author = 0x7f0a0808;

  public static int hori_book_more_line_remark = 0x7f0a0809;

  public static int hori_book_more_line_status = 0x7f0a080a;

  public static int hori_book_more_line_title = 0x7f0a080b;

  public static int horizontal = 0x7f0a080c;

  public static int horizontalBattery = 0x7f0a080d;

  public static int horizontal_author = 0x7f0a080e;

  public static int horizontal_cover = 0x7f0a080f;

  /**
   * horizontal_remark is 0x811 while horizontal_cover is 0x80f, so 0x810 belongs to no field in
   * this class. horizontal_status and horizontal_title continue at 0x812 and 0x813.
   */
  public static int horizontal_remark = 0x7f0a0811;

  public static int horizontal_status = 0x7f0a0812;

  public static int horizontal_title = 0x7f0a0813;

  public static int huadong = 0x7f0a081b;

  public static int icon = 0x7f0a0828;

  public static int icon_chat = 0x7f0a0829;

  public static int icon_clear = 0x7f0a082a;

  public static int icon_delete = 0x7f0a082b;

  public static int icon_download = 0x7f0a082c;

  public static int icon_mulu = 0x7f0a082e;

  public static int icon_share = 0x7f0a082f;

  public static int icon_source_layout = 0x7f0a0830;

  public static int icp_text = 0x7f0a0831;

  public static int icv_topView = 0x7f0a0832;

  public static int id_ltype = 0x7f0a0833;

  public static int id_status = 0x7f0a0834;

  public static int image = 0x7f0a0838;

  public static int imageView_back = 0x7f0a0839;

  public static int imageView_brightnessDown = 0x7f0a083a;

  public static int imageView_brightnessUp = 0x7f0a083b;

  public static int imageView_comment = 0x7f0a083c;

  public static int imageView_download = 0x7f0a083d;

  /**
   * imageView_layoutStyle0 to imageView_layoutStyle3 are consecutive from 0x83e to 0x841, so a
   * style index i from 0 to 3 maps to 0x7f0a083e + i; index 4 would give 0x842, which is
   * imageView_more.
   */
  public static int imageView_layoutStyle0 = 0x7f0a083e;

  public static int imageView_layoutStyle1 = 0x7f0a083f;

  public static int imageView_layoutStyle2 = 0x7f0a0840;

  public static int imageView_layoutStyle3 = 0x7f0a0841;

  public static int imageView_more = 0x7f0a0842;

  public static int image_center = 0x7f0a0848;

  public static int image_left = 0x7f0a0853;

  public static int image_night = 0x7f0a0855;

  public static int image_right = 0x7f0a0858;

  public static int imageview = 0x7f0a0859;

  public static int imageview_upload_file_img = 0x7f0a085a;

  /**
   * img_1, img_2 and img_3 take 0x85b to 0x85d, directly ahead of img_back at 0x85e, so an index
   * past 3 runs into an unrelated field.
   */
  public static int img_1 = 0x7f0a085b;

  public static int img_2 = 0x7f0a085c;

  public static int img_3 = 0x7f0a085d;

  public static int img_back = 0x7f0a085e;

  public static int img_banner = 0x7f0a085f;

  public static int img_banner1 = 0x7f0a0860;

  public static int img_banner2 = 0x7f0a0861;

  public static int img_big = 0x7f0a0862;

  public static int img_category = 0x7f0a0863;

  public static int img_change = 0x7f0a0864;

  public static int img_construct = 0x7f0a0865;

  /**
   * img_female_book1 has no underscore before its digit while img_female_book_2 to _4 do; the
   * fields must be spelled exactly as declared. Their values are still consecutive, 0x866 to
   * 0x869.
   */
  public static int img_female_book1 = 0x7f0a0866;

  public static int img_female_book_2 = 0x7f0a0867;

  public static int img_female_book_3 = 0x7f0a0868;

  public static int img_female_book_4 = 0x7f0a0869;

  public static int img_fenlei = 0x7f0a086a;

  public static int img_hot_cate = 0x7f0a086b;

  public static int img_item = 0x7f0a086c;

  public static int img_knowledge = 0x7f0a086d;

  public static int img_logo = 0x7f0a086e;

  /**
   * img_male_book_1 to img_male_book_4 run from 0x86f to 0x872, so the male and female groups are
   * 9 apart: img_male_book_1 - img_female_book1 = 0x86f - 0x866 = 9.
   */
  public static int img_male_book_1 = 0x7f0a086f;

  public static int img_male_book_2 = 0x7f0a0870;

  public static int img_male_book_3 = 0x7f0a0871;

  public static int img_male_book_4 = 0x7f0a0872;

  public static int img_native_dislike = 0x7f0a0873;

  public static int img_one = 0x7f0a0874;

  public static int img_poster = 0x7f0a0875;

  public static int img_rank = 0x7f0a0876;

  public static int img_service = 0x7f0a0877;

  public static int img_share = 0x7f0a0878;

  public static int img_story = 0x7f0a0879;

  public static int img_topic = 0x7f0a087a;

  public static int imv_more = 0x7f0a0880;

  public static int indicator = 0x7f0a0888;

  public static int item_img = 0x7f0a0899;

  public static int item_info = 0x7f0a089a;

  public static int item_text = 0x7f0a089b;

  public static int item_title = 0x7f0a089c;

  public static int iv = 0x7f0a089f;

  public static int ivIconSeach = 0x7f0a08a0;

  public static int ivRankCover = 0x7f0a08a1;

  public static int iv_adImg = 0x7f0a08a2;

  public static int iv_ad_logos = 0x7f0a08a3;

  public static int iv_add = 0x7f0a08a4;

  public static int iv_add_grid = 0x7f0a08a5;

  public static int iv_banner_head_bg = 0x7f0a08a7;

  public static int iv_bookImg = 0x7f0a08a8;

  /**
   * iv_bookImg (0x8a8) is followed by iv_bookImg0 to iv_bookImg3 at 0x8a9 to 0x8ac, so iv_bookImgN
   * = 0x7f0a08a9 + N; iv_bookImg_grid at 0x8ad follows the numbered ones.
   */
  public static int iv_bookImg0 = 0x7f0a08a9;

  public static int iv_bookImg1 = 0x7f0a08aa;

  public static int iv_bookImg2 = 0x7f0a08ab;

  public static int iv_bookImg3 = 0x7f0a08ac;

  public static int iv_bookImg_grid = 0x7f0a08ad;

  public static int iv_cancel = 0x7f0a08ae;

  public static int iv_close = 0x7f0a08af;

  public static int iv_close_ad = 0x7f0a08b0;

  public static int iv_colse_notice = 0x7f0a08b1;

  public static int iv_continue_bg_have_net = 0x7f0a08b2;

  public static int iv_default = 0x7f0a08b3;

  public static int iv_delete_his = 0x7f0a08b4;

  public static int iv_exitLogin = 0x7f0a08b6;

  public static int iv_exitreg = 0x7f0a08b7;

  public static int iv_exitupdate_pwd = 0x7f0a08b8;

  public static int iv_find_pwd = 0x7f0a08b9;

  public static int iv_font_url = 0x7f0a08ba;

  public static int iv_icon = 0x7f0a08bb;

  public static int iv_laba = 0x7f0a08bc;

  public static int iv_listitem_dislike = 0x7f0a08bd;

  public static int iv_listitem_dislike_layout = 0x7f0a08be;

  public static int iv_listitem_icon = 0x7f0a08bf;

  public static int iv_listitem_image = 0x7f0a08c0;

  /**
   * iv_listitem_image1 to iv_listitem_image3 take 0x8c1 to 0x8c3, right after iv_listitem_image at
   * 0x8c0, so the unnumbered field is not one of the three numbered slots.
   */
  public static int iv_listitem_image1 = 0x7f0a08c1;

  public static int iv_listitem_image2 = 0x7f0a08c2;

  public static int iv_listitem_image3 = 0x7f0a08c3;

  public static int iv_listitem_video = 0x7f0a08c4;

  public static int iv_login = 0x7f0a08c6;

  public static int iv_logo = 0x7f0a08c7;

  public static int iv_lotteryview_top1 = 0x7f0a08c8;

  public static int iv_lqgl = 0x7f0a08c9;

  public static int iv_max = 0x7f0a08ca;

  public static int iv_menu = 0x7f0a08cb;

  public static int iv_money = 0x7f0a08cc;

  public static int iv_more_video = 0x7f0a08cd;

  public static int iv_mygoods_url = 0x7f0a08ce;

  public static int iv_native_image = 0x7f0a08cf;

  public static int iv_open = 0x7f0a08d0;

  public static int iv_red_circle = 0x7f0a08d2;

  public static int iv_reg = 0x7f0a08d3;

  public static int iv_rule = 0x7f0a08d4;

  public static int iv_search = 0x7f0a08d5;

  public static int iv_selected = 0x7f0a08d6;

  public static int iv_sp = 0x7f0a08d7;

  public static int iv_step = 0x7f0a08d8;

  public static int iv_switchImg = 0x7f0a08d9;

  public static int iv_tips = 0x7f0a08da;

  public static int iv_tips_up = 0x7f0a08db;

  public static int iv_touch_tips = 0x7f0a08dd;

  public static int iv_userImg = 0x7f0a08de;

  public static int iv_video = 0x7f0a08df;

  public static int iv_xiala = 0x7f0a08e0;

  /**
   * ks_sdk_logo is 0x8fb and the next field, labeltextview, is 0xb85, the largest gap in this part
   * of the listing at 0x28a (650) values.
   */
  public static int ks_sdk_logo = 0x7f0a08fb;

  public static int labeltextview = 0x7f0a0b85;

  public static int lay_bottom = 0x7f0a0ba4;

  public static int layout_anim = 0x7f0a0ba8;

  public static int layout_autoRead = 0x7f0a0ba9;

  public static int layout_bgm = 0x7f0a0baa;

  public static int layout_bookview = 0x7f0a0bab;

  public static int layout_brightness = 0x7f0a0bac;

  public static int layout_default_speed = 0x7f0a0bad;

  public static int layout_finishAuto = 0x7f0a0bae;

  public static int layout_finishVoice = 0x7f0a0baf;

  public static int layout_high_light = 0x7f0a0bb0;

  public static int layout_image_group = 0x7f0a0bb1;

  public static int layout_list = 0x7f0a0bb2;

  public static int layout_locktime = 0x7f0a0bb3;

  public static int layout_menuContainer = 0x7f0a0bb4;

  public static int layout_root = 0x7f0a0bb5;

  public static int layout_setting = 0x7f0a0bb6;

  public static int layout_textSize = 0x7f0a0bb7;

  public static int layout_toolBar = 0x7f0a0bb8;

  public static int layout_voice = 0x7f0a0bb9;

  public static int layout_voiceTime = 0x7f0a0bba;

  public static int ld_btn_confirm = 0x7f0a0bbb;

  public static int ld_cb_dont_show_again = 0x7f0a0bc0;

  public static int ld_title = 0x7f0a0bc8;

  public static int left = 0x7f0a0bd3;

  public static int leftPaddingView = 0x7f0a0bd4;

  public static int like_count = 0x7f0a0be1;

  public static int line = 0x7f0a0be2;

  public static int line_long = 0x7f0a0be5;

  public static int line_short = 0x7f0a0be6;

  /**
   * linearLayout10 (0xbe9) and linearLayout8 (0xbea) differ from linearlayout1 to linearlayout5
   * (0xbeb to 0xbef) only by the case of one letter. Java names are case-sensitive, so these are
   * seven separate fields, and the upper-case spellings come first.
   */
  public static int linearLayout10 = 0x7f0a0be9;

  public static int linearLayout8 = 0x7f0a0bea;

  public static int linearlayout1 = 0x7f0a0beb;

  public static int linearlayout2 = 0x7f0a0bec;

  public static int linearlayout3 = 0x7f0a0bed;

  public static int linearlayout4 = 0x7f0a0bee;

  public static int linearlayout5 = 0x7f0a0bef;

  public static int listView_index = 0x7f0a0bf9;

  public static int list_view = 0x7f0a0bfb;

  public static int listitem_ad_compliance_layout = 0x7f0a0bfc;

  public static int ll = 0x7f0a0bfe;

  public static int ll_about = 0x7f0a0bff;

  public static int ll_ad_cache = 0x7f0a0c00;

  public static int ll_ad_native_banner = 0x7f0a0c01;

  public static int ll_agagin = 0x7f0a0c02;

  public static int ll_author = 0x7f0a0c03;

  public static int ll_avatar = 0x7f0a0c04;

  public static int ll_backup = 0x7f0a0c05;

  public static int ll_baidu = 0x7f0a0c06;

  public static int ll_baidu_fyr = 0x7f0a0c07;

  public static int ll_baidu_root = 0x7f0a0c08;

  public static int ll_bar = 0x7f0a0c09;

  public static int ll_base_root = 0x7f0a0c0a;

  public static int ll_bind_phone = 0x7f0a0c0b;

  public static int ll_bookImg = 0x7f0a0c0c;

  public static int ll_bookManager = 0x7f0a0c0d;

  public static int ll_bookNull = 0x7f0a0c0e;

  public static int ll_bookShelf = 0x7f0a0c0f;

  public static int ll_book_cache = 0x7f0a0c10;

  public static int ll_book_clean = 0x7f0a0c11;

  public static int ll_book_size = 0x7f0a0c12;

  public static int ll_bottom = 0x7f0a0c13;

  public static int ll_btn = 0x7f0a0c14;

  public static int ll_cancel_account = 0x7f0a0c15;

  public static int ll_catalog = 0x7f0a0c16;

  public static int ll_change = 0x7f0a0c17;

  public static int ll_check_version = 0x7f0a0c18;

  public static int ll_clear_cache = 0x7f0a0c19;

  public static int ll_close = 0x7f0a0c1a;

  public static int ll_color = 0x7f0a0c1b;

  public static int ll_color_picker = 0x7f0a0c1c;

  public static int ll_comment = 0x7f0a0c1d;

  public static int ll_continue_root = 0x7f0a0c1e;

  public static int ll_data = 0x7f0a0c1f;

  public static int ll_delete = 0x7f0a0c20;

  public static int ll_download = 0x7f0a0c21;

  public static int ll_email_username = 0x7f0a0c22;

  public static int ll_error = 0x7f0a0c23;

  public static int ll_fatten_info = 0x7f0a0c24;

  public static int ll_find_bgm = 0x7f0a0c25;

  public static int ll_fission = 0x7f0a0c26;

  public static int ll_group_root = 0x7f0a0c27;

  public static int ll_haoping = 0x7f0a0c28;

  public static int ll_have_comment = 0x7f0a0c29;

  public static int ll_history = 0x7f0a0c2a;

  public static int ll_hot_search = 0x7f0a0c2b;

  public static int ll_include_root = 0x7f0a0c2c;

  public static int ll_indication_group = 0x7f0a0c2d;

  public static int ll_jl = 0x7f0a0c2e;

  public static int ll_keep_alive = 0x7f0a0c2f;

  public static int ll_lc = 0x7f0a0c30;

  public static int ll_loading = 0x7f0a0c31;

  public static int ll_loading_comment = 0x7f0a0c32;

  public static int ll_login = 0x7f0a0c33;

  public static int ll_nick = 0x7f0a0c34;

  public static int ll_nologin = 0x7f0a0c35;

  public static int ll_notice = 0x7f0a0c36;

  public static int ll_phone_username = 0x7f0a0c37;

  public static int ll_pi = 0x7f0a0c38;

  public static int ll_pic_cache = 0x7f0a0c39;

  public static int ll_rank_root = 0x7f0a0c3a;

  public static int ll_read_bg = 0x7f0a0c3b;

  public static int ll_refresh = 0x7f0a0c3c;

  public static int ll_relevant = 0x7f0a0c3d;

  public static int ll_rool = 0x7f0a0c3e;

  public static int ll_root = 0x7f0a0c3f;

  public static int ll_root_zb = 0x7f0a0c40;

  public static int ll_rop = 0x7f0a0c41;

  public static int ll_selector_bgm = 0x7f0a0c42;

  public static int ll_service = 0x7f0a0c43;

  public static int ll_set_notupdate_day = 0x7f0a0c44;

  public static int ll_single_root = 0x7f0a0c45;

  public static int ll_switchModel = 0x7f0a0c46;

  public static int ll_text = 0x7f0a0c47;

  public static int ll_time = 0x7f0a0c48;

  public static int ll_time_root = 0x7f0a0c49;

  public static int ll_tip = 0x7f0a0c4a;

  public static int ll_title = 0x7f0a0c4b;

  public static int ll_title_tv = 0x7f0a0c4c;

  public static int ll_toBookNull = 0x7f0a0c4d;

  public static int ll_top = 0x7f0a0c4e;

  /**
   * The ll_tts_ fields run from 0xc4f to 0xc5a, but ll_tts_engine, ll_tts_fyr, ll_tts_help and
   * ll_tts_model sit between the other eight names. As a result, the ll_tts_ entry for a given
   * suffix is not at a fixed offset from its tts_ counterpart.
   */
  public static int ll_tts_chengshunan = 0x7f0a0c4f;

  public static int ll_tts_engine = 0x7f0a0c50;

  public static int ll_tts_fyr = 0x7f0a0c51;

  public static int ll_tts_help = 0x7f0a0c52;

  public static int ll_tts_luolimei = 0x7f0a0c53;

  public static int ll_tts_model = 0x7f0a0c54;

  public static int ll_tts_qinggannan = 0x7f0a0c55;

  public static int ll_tts_qingniannan = 0x7f0a0c56;

  public static int ll_tts_qingniannv = 0x7f0a0c57;

  public static int ll_tts_ruanmengniang = 0x7f0a0c58;

  public static int ll_tts_wuxianan = 0x7f0a0c59;

  public static int ll_tts_zhixingnv = 0x7f0a0c5a;

  public static int ll_tutorial_image = 0x7f0a0c5b;

  public static int ll_type = 0x7f0a0c5c;

  public static int ll_update = 0x7f0a0c5d;

  public static int ll_update_pwd = 0x7f0a0c5e;

  public static int ll_username = 0x7f0a0c5f;

  public static int ll_valicode = 0x7f0a0c60;

  public static int ll_video = 0x7f0a0c61;

  public static int ll_video_root = 0x7f0a0c62;

  public static int ll_website = 0x7f0a0c63;

  public static int ll_xf = 0x7f0a0c64;

  public static int ll_zb_click = 0x7f0a0c65;

  public static int loading_view = 0x7f0a0c6c;

  public static int local_title = 0x7f0a0c6d;

  /**
   * Since the fields are not final, an assignment such as R$id.logoImgeview = 5 compiles, and
   * every later read of that field in the same runtime sees 5 instead of 0x7f0a0c7c.
   */
  public static int logoImgeview = 0x7f0a0c7c;

  public static int logoImgeview_small = 0x7f0a0c7d;

  public static int look_first = 0x7f0a0c80;

  public static int lrc_view = 0x7f0a0c84;

  public static int lv_about_author = 0x7f0a0c86;

  public static int lv_auto_list = 0x7f0a0c87;

  public static int lv_chapterlist = 0x7f0a0c88;

  public static int lv_comment = 0x7f0a0c89;

  public static int lv_comment_list = 0x7f0a0c8a;

  public static int lv_dislike_custom = 0x7f0a0c8b;

  public static int lv_items = 0x7f0a0c8c;

  public static int lv_like = 0x7f0a0c8d;

  public static int lv_list = 0x7f0a0c8e;

  public static int lv_new_layout = 0x7f0a0c8f;

  public static int lv_rank_root = 0x7f0a0c90;

  public static int lv_see_see = 0x7f0a0c91;

  public static int margin = 0x7f0a0ca6;

  public static int marqueerewardview = 0x7f0a0cab;

  public static int mediation_gdt_developer_view_root_tag_key = 0x7f0a0cc9;

  public static int mediation_gdt_developer_view_tag_key = 0x7f0a0cca;

  /**
   * The menu_ fields are not consecutive: menu_chapter is 0xcd2, menu_jchineseconvertor 0xcd5,
   * menu_lock_time 0xcd7, menu_setting 0xcda and menu_voice 0xcde, with gaps after each of these.
   */
  public static int menu_animStyle = 0x7f0a0ccf;

  public static int menu_autoRead = 0x7f0a0cd0;

  public static int menu_brightness = 0x7f0a0cd1;

  public static int menu_chapter = 0x7f0a0cd2;

  public static int menu_jchineseconvertor = 0x7f0a0cd5;

  public static int menu_lock_time = 0x7f0a0cd7;

  public static int menu_orientation = 0x7f0a0cd8;

  public static int menu_setting = 0x7f0a0cda;

  public static int menu_typefont = 0x7f0a0cdb;

  public static int menu_voice = 0x7f0a0cde;

  public static int money = 0x7f0a0d0c;

  public static int money_et = 0x7f0a0d0d;

  public static int more = 0x7f0a0d17;

  public static int muluLayout = 0x7f0a0d3c;

  public static int my_points = 0x7f0a0d4d;

  public static int mysp_rl_bottom = 0x7f0a0d4e;

  public static int mysp_rl_top = 0x7f0a0d4f;

  public static int name = 0x7f0a0d50;

  public static int native_3img = 0x7f0a0d52;

  public static int native_3img_ad_container = 0x7f0a0d53;

  public static int native_3img_desc = 0x7f0a0d54;

  public static int native_3img_title = 0x7f0a0d55;

  /**
   * The twelve native_ad_ fields run without a break from native_ad_close at 0xd56 to
   * native_ad_title at 0xd61, so 0x7f0a0d56 <= v <= 0x7f0a0d61 matches exactly this group.
   */
  public static int native_ad_close = 0x7f0a0d56;

  public static int native_ad_container = 0x7f0a0d57;

  public static int native_ad_content_image_area = 0x7f0a0d58;

  public static int native_ad_desc = 0x7f0a0d59;

  public static int native_ad_from = 0x7f0a0d5a;

  public static int native_ad_image = 0x7f0a0d5b;

  public static int native_ad_install_btn = 0x7f0a0d5c;

  public static int native_ad_logo = 0x7f0a0d5d;

  public static int native_ad_logo_container = 0x7f0a0d5e;

  public static int native_ad_shake_view_container = 0x7f0a0d5f;

  public static int native_ad_slide_view_container = 0x7f0a0d60;

  public static int native_ad_title = 0x7f0a0d61;

  public static int native_self_adlogo = 0x7f0a0d62;

  public static int negative = 0x7f0a0d70;

  public static int nextPlayIv = 0x7f0a0d83;

  public static int none = 0x7f0a0d8c;

  public static int notic_view = 0x7f0a0d97;

  public static int num = 0x7f0a0da2;

  public static int operateSongIv = 0x7f0a0deb;

  public static int oval = 0x7f0a0df1;

  public static int pager = 0x7f0a0e01;

  public static int pb_download_pregress = 0x7f0a0e21;

  public static int pb_progress = 0x7f0a0e22;

  public static int permission_dialog_list_scroll = 0x7f0a0e33;

  public static int permission_test = 0x7f0a0e35;

  public static int permissionlist = 0x7f0a0e36;

  public static int permissionurl = 0x7f0a0e37;

  /**
   * The seven piv_ fields are consecutive from piv_exchange_code at 0xe62 to piv_user_requestbook
   * at 0xe68.
   */
  public static int piv_exchange_code = 0x7f0a0e62;

  public static int piv_feedback = 0x7f0a0e63;

  public static int piv_readhistory = 0x7f0a0e64;

  public static int piv_setting = 0x7f0a0e65;

  public static int piv_share = 0x7f0a0e66;

  public static int piv_user_collectlist = 0x7f0a0e67;

  public static int piv_user_requestbook = 0x7f0a0e68;

  public static int playModeIv = 0x7f0a0e6c;

  public static int playPauseIv = 0x7f0a0e6d;

  public static int playQueueIv = 0x7f0a0e6e;

  public static int player = 0x7f0a0e76;

  public static int playingBgIv = 0x7f0a0e77;

  public static int positive = 0x7f0a0e94;

  public static int prevPlayIv = 0x7f0a0eac;

  public static int privacy_test = 0x7f0a0eb3;

  public static int privacyurl = 0x7f0a0eb5;

  public static int progress = 0x7f0a0eb7;

  public static int progressBar1 = 0x7f0a0eb8;

  public static int progressBarSmall = 0x7f0a0eb9;

  public static int progressSb = 0x7f0a0eba;

  public static int progressTv = 0x7f0a0ebb;

  public static int progress_message = 0x7f0a0ebf;

  public static int progress_number = 0x7f0a0ec0;

  public static int progress_percent = 0x7f0a0ec1;

  public static int progress_wheel = 0x7f0a0ec2;

  public static int qm_tv_native_ad_title = 0x7f0a0ec8;

  public static int qrcode = 0x7f0a0eca;

  public static int rb_addbook = 0x7f0a0ee1;

  /**
   * rb_draraTor (0xee2) precedes rb_bookshelf (0xee3) even though its name sorts later, so in this
   * spot the values follow the listing order, not the alphabet.
   */
  public static int rb_draraTor = 0x7f0a0ee2;

  public static int rb_bookshelf = 0x7f0a0ee3;

  public static int rb_fuli = 0x7f0a0ee4;

  public static int rb_mine = 0x7f0a0ee5;

  public static int re_top = 0x7f0a0ee6;

  public static int read_count = 0x7f0a0ee9;

  public static int read_pv_page = 0x7f0a0eea;

  public static int read_voice_set = 0x7f0a0eeb;

  public static int readerNewPanel = 0x7f0a0eec;

  public static int readerTitleView = 0x7f0a0eed;

  public static int reader_ab_chapter_url = 0x7f0a0eee;

  public static int reader_ab_chapter_url_view = 0x7f0a0eef;

  public static int reader_view = 0x7f0a0ef0;

  /**
   * The numbers in reader_voice_time_0, _15, _30, _60 and _90 are part of the names only; the
   * values are consecutive, 0xef1 to 0xef5. reader_voice_time_60 is 0x7f0a0ef4, and no arithmetic
   * on 60 gives it.
   */
  public static int reader_voice_time_0 = 0x7f0a0ef1;

  public static int reader_voice_time_15 = 0x7f0a0ef2;

  public static int reader_voice_time_30 = 0x7f0a0ef3;

  public static int reader_voice_time_60 = 0x7f0a0ef4;

  public static int reader_voice_time_90 = 0x7f0a0ef5;

  public static int rectangle = 0x7f0a0ef9;

  /**
   * recycler_view (0xefc) and recyclerview (0xefd) are two different fields with different values;
   * passing one where the other is expected yields a different id.
   */
  public static int recycler_view = 0x7f0a0efc;

  public static int recyclerview = 0x7f0a0efd;

  public static int red_ibtn = 0x7f0a0efe;

  public static int reg_balance = 0x7f0a0f03;

  public static int reg_code = 0x7f0a0f04;

  public static int reg_from = 0x7f0a0f05;

  public static int reg_gold = 0x7f0a0f06;

  public static int reg_money = 0x7f0a0f07;

  public static int reg_state = 0x7f0a0f08;

  public static int reg_time = 0x7f0a0f09;

  public static int reg_type = 0x7f0a0f0a;

  public static int remark = 0x7f0a0f0e;

  public static int rgb_view = 0x7f0a0f24;

  public static int right = 0x7f0a0f29;

  public static int rightPaddingView = 0x7f0a0f2a;

  public static int ring = 0x7f0a0f2e;

  public static int rl_ad_bottom = 0x7f0a0f2f;

  public static int rl_ad_root = 0x7f0a0f30;

  public static int rl_cash = 0x7f0a0f32;

  public static int rl_detail = 0x7f0a0f33;

  public static int rl_earn_record = 0x7f0a0f34;

  public static int rl_empty = 0x7f0a0f35;

  public static int rl_fenlei = 0x7f0a0f36;

  public static int rl_gold_exchange = 0x7f0a0f37;

  public static int rl_img = 0x7f0a0f38;

  public static int rl_item_book = 0x7f0a0f39;

  public static int rl_item_book_grid = 0x7f0a0f3a;

  public static int rl_money = 0x7f0a0f3b;

  public static int rl_promote = 0x7f0a0f3c;

  public static int rl_rank = 0x7f0a0f3d;

  public static int rl_root = 0x7f0a0f3e;

  public static int rl_rv_comment = 0x7f0a0f3f;

  public static int rl_search = 0x7f0a0f40;

  public static int rl_task_root = 0x7f0a0f41;

  public static int rl_timedata = 0x7f0a0f42;

  public static int rl_top = 0x7f0a0f43;

  public static int rl_top_bar = 0x7f0a0f44;

  public static int rl_topbar = 0x7f0a0f45;

  public static int rl_vip = 0x7f0a0f46;

  public static int root_cardview = 0x7f0a0f4f;

  public static int round = 0x7f0a0f56;

  public static int roundrelativelayout = 0x7f0a0f59;

  public static int rv = 0x7f0a0f63;

  public static int rv_daylist = 0x7f0a0f64;

  public static int rv_novicelist = 0x7f0a0f65;

  public static int rv_shoplist = 0x7f0a0f66;

  /**
   * The eight scb_tts_ fields are consecutive from 0xf78 to 0xf7f, as are the eight tts_ fields
   * from 0x11d8 to 0x11df, in the same name order. Each tts_ value is its scb_tts_ counterpart
   * plus 0x260: 0xf78 + 0x260 = 0x11d8 for chengshunan, and 0xf7f + 0x260 = 0x11df for zhixingnv.
   */
  public static int scb_tts_chengshunan = 0x7f0a0f78;

  public static int scb_tts_luolimei = 0x7f0a0f79;

  public static int scb_tts_qinggannan = 0x7f0a0f7a;

  public static int scb_tts_qingniannan = 0x7f0a0f7b;

  public static int scb_tts_qingniannv = 0x7f0a0f7c;

  public static int scb_tts_ruanmengniang = 0x7f0a0f7d;

  public static int scb_tts_wuxianan = 0x7f0a0f7e;

  public static int scb_tts_zhixingnv = 0x7f0a0f7f;

  /**
   * scrollView (0xf89), scrollable (0xf8a) and scrollview (0xf8b) are three separate fields; the
   * two scroll-view spellings differ only by letter case and hold different numbers.
   */
  public static int scrollView = 0x7f0a0f89;

  public static int scrollable = 0x7f0a0f8a;

  public static int scrollview = 0x7f0a0f8b;

  public static int searchHolder = 0x7f0a0f8e;

  public static int searchLyricIv = 0x7f0a0f8f;

  public static int seekBar_autoSpeed = 0x7f0a0fa7;

  public static int seekBar_bgm = 0x7f0a0fa8;

  public static int seekBar_brightness = 0x7f0a0fa9;

  public static int seekBar_readProgress = 0x7f0a0faa;

  public static int seekBar_voiceSpeed = 0x7f0a0fab;

  public static int seg_male = 0x7f0a0fac;

  public static int selfadlogo_fl = 0x7f0a0fb6;

  public static int shape_go = 0x7f0a0fd0;

  public static int shape_hy = 0x7f0a0fd1;

  public static int shape_sc = 0x7f0a0fd6;

  public static int shape_sj = 0x7f0a0fd7;

  public static int shareLayout = 0x7f0a0fda;

  public static int share_line = 0x7f0a0fdb;

  public static int shelf_more = 0x7f0a0fe0;

  public static int shelf_status = 0x7f0a0fe1;

  public static int shelf_top_ad = 0x7f0a0fe2;

  public static int shimmerframelayout = 0x7f0a0fe6;

  public static int sidebar = 0x7f0a0ff4;

  public static int sign_views = 0x7f0a0ffa;

  public static int simpleratingbar = 0x7f0a100e;

  public static int six_info = 0x7f0a1011;

  public static int smart_show_loading_message_view = 0x7f0a1024;

  public static int smart_show_loading_part = 0x7f0a1025;

  public static int smart_show_loading_progress_bar = 0x7f0a1026;

  /**
   * smoothcheckbox1 to smoothcheckbox5 run from 0x102a to 0x102e, so smoothcheckboxN = 0x7f0a1029
   * + N for N from 1 to 5, and snackbar_action follows at 0x102f.
   */
  public static int smoothcheckbox1 = 0x7f0a102a;

  public static int smoothcheckbox2 = 0x7f0a102b;

  public static int smoothcheckbox3 = 0x7f0a102c;

  public static int smoothcheckbox4 = 0x7f0a102d;

  public static int smoothcheckbox5 = 0x7f0a102e;

  public static int snackbar_action = 0x7f0a102f;

  public static int snackbar_text = 0x7f0a1030;

  public static int sortView = 0x7f0a103b;

  public static int spinner = 0x7f0a1057;

  public static int splash_container = 0x7f0a1058;

  public static int statusbarutil_fake_status_bar_view = 0x7f0a1082;

  public static int statusbarutil_translucent_view = 0x7f0a1083;

  public static int step1 = 0x7f0a1088;

  public static int step2 = 0x7f0a1089;

  public static int step3 = 0x7f0a108a;

  public static int step_views = 0x7f0a108f;

  public static int sub = 0x7f0a109b;

  public static int subTitleTv = 0x7f0a109c;

  public static int swipe_refresh_layout = 0x7f0a10b3;

  /**
   * The switch fields are not one block: switch_csj is 0x10ba and switch_jpush 0x10bc, so 0x10bb
   * belongs to no field, while switch_all_click_next through switch_csj are consecutive at 0x10b6
   * to 0x10ba.
   */
  public static int switchButton_eyeMode = 0x7f0a10b4;

  public static int switchButton_sysLight = 0x7f0a10b5;

  public static int switch_all_click_next = 0x7f0a10b6;

  public static int switch_auto_night = 0x7f0a10b7;

  public static int switch_book_jpush = 0x7f0a10b8;

  public static int switch_book_top = 0x7f0a10b9;

  public static int switch_csj = 0x7f0a10ba;

  public static int switch_jpush = 0x7f0a10bc;

  public static int switch_volume_key = 0x7f0a10bd;

  public static int sx_ad_page_content = 0x7f0a10c0;

  public static int tabradios = 0x7f0a10db;

  public static int take_all_tx = 0x7f0a10f3;

  public static int tb_select_banner1 = 0x7f0a10f6;

  public static int tb_select_banner2 = 0x7f0a10f7;

  public static int test_btn = 0x7f0a1107;

  public static int text = 0x7f0a110b;

  public static int textViewItemSection = 0x7f0a1112;

  /**
   * The forty textView_ fields, from textView_anim1 at 0x1113 to textView_voiceUp at 0x113a, form
   * one unbroken run; textView_anim1 to textView_anim5 take the first five values.
   */
  public static int textView_anim1 = 0x7f0a1113;

  public static int textView_anim2 = 0x7f0a1114;

  public static int textView_anim3 = 0x7f0a1115;

  public static int textView_anim4 = 0x7f0a1116;

  public static int textView_anim5 = 0x7f0a1117;

  public static int textView_bookDetail = 0x7f0a1118;

  public static int textView_brightnessPercent = 0x7f0a1119;

  public static int textView_eyeMode = 0x7f0a111a;

  public static int textView_feedback = 0x7f0a111b;

  public static int textView_isFree = 0x7f0a111c;

  public static int textView_jchineseconvertor = 0x7f0a111d;

  /**
   * textView_locktime (0x111e) comes right before textView_locktime1 to textView_locktime5 (0x111f
   * to 0x1123), so textView_locktimeN = textView_locktime + N for N from 1 to 5.
   */
  public static int textView_locktime = 0x7f0a111e;

  public static int textView_locktime1 = 0x7f0a111f;

  public static int textView_locktime2 = 0x7f0a1120;

  public static int textView_locktime3 = 0x7f0a1121;

  public static int textView_locktime4 = 0x7f0a1122;

  public static int textView_locktime5 = 0x7f0a1123;

  public static int textView_nextChapter = 0x7f0a1124;

  public static int textView_orientation = 0x7f0a1125;

  public static int textView_percent = 0x7f0a1126;

  public static int textView_preChapter = 0x7f0a1127;

  public static int textView_shareBook = 0x7f0a1128;

  public static int textView_sizeBig = 0x7f0a1129;

  public static int textView_sizeDef = 0x7f0a112a;

  public static int textView_sizeSmall = 0x7f0a112b;

  public static int textView_speedDown = 0x7f0a112c;

  public static int textView_speedNum = 0x7f0a112d;

  public static int textView_speedUp = 0x7f0a112e;

  public static int textView_sysLight = 0x7f0a112f;

  public static int textView_textSize = 0x7f0a1130;

  public static int textView_textSizeDown = 0x7f0a1131;

  public static int textView_textSizeUp = 0x7f0a1132;

  /**
   * textView_time0 to textView_time4 run from 0x1133 to 0x1137, so textView_timeN = 0x7f0a1133 +
   * N; textView_typefont at 0x1138 follows directly.
   */
  public static int textView_time0 = 0x7f0a1133;

  public static int textView_time1 = 0x7f0a1134;

  public static int textView_time2 = 0x7f0a1135;

  public static int textView_time3 = 0x7f0a1136;

  public static int textView_time4 = 0x7f0a1137;

  public static int textView_typefont = 0x7f0a1138;

  public static int textView_voiceDown = 0x7f0a1139;

  public static int textView_voiceUp = 0x7f0a113a;

  public static int text_desc = 0x7f0a113b;

  public static int text_title = 0x7f0a1140;

  public static int textview_imported = 0x7f0a114d;

  public static int textview_upload_num = 0x7f0a114e;

  public static int textview_upload_title = 0x7f0a114f;

  public static int tipTextView = 0x7f0a116e;

  public static int tip_help = 0x7f0a116f;

  public static int tip_help_icon = 0x7f0a1170;

  public static int tip_text = 0x7f0a1171;

  public static int tips_title = 0x7f0a1175;

  public static int titleIv = 0x7f0a1178;

  public static int title_center_layout = 0x7f0a117a;

  public static int title_layout = 0x7f0a117b;

  public static int title_tv = 0x7f0a117d;

  public static int title_uc_title = 0x7f0a117e;

  public static int toggleButton_mark = 0x7f0a1181;

  public static int toggleButton_mode = 0x7f0a1182;

  public static int toolbar = 0x7f0a1185;

  public static int toolbar_back = 0x7f0a1186;

  public static int toolbar_right = 0x7f0a1187;

  public static int toolbar_title = 0x7f0a1188;

  public static int toolbars = 0x7f0a1189;

  public static int top = 0x7f0a1192;

  public static int top_count = 0x7f0a1196;

  public static int top_des = 0x7f0a1197;

  public static int top_title = 0x7f0a1198;

  public static int total_account_tx = 0x7f0a119a;

  public static int touch_outside = 0x7f0a119b;

  public static int tt_ad_logo = 0x7f0a11c8;

  /**
   * The tts_ fields use the same eight suffixes as scb_tts_ and ll_tts_; the tts_ and scb_tts_
   * groups are both unbroken runs of eight, but the ll_tts_ group has other names in between.
   */
  public static int tts_chengshunan = 0x7f0a11d8;

  public static int tts_luolimei = 0x7f0a11d9;

  public static int tts_qinggannan = 0x7f0a11da;

  public static int tts_qingniannan = 0x7f0a11db;

  public static int tts_qingniannv = 0x7f0a11dc;

  public static int tts_ruanmengniang = 0x7f0a11dd;

  public static int tts_wuxianan = 0x7f0a11de;

  public static int tts_zhixingnv = 0x7f0a11df;

  public static int tv = 0x7f0a11e6;

  public static int tvAuthorName = 0x7f0a11e7;

  public static int tvAutoCompleteItem = 0x7f0a11e8;

  public static int tvRankGroupName = 0x7f0a11eb;

  public static int tvTips = 0x7f0a11ec;

  public static int tv_activity = 0x7f0a11ee;

  public static int tv_adTitle = 0x7f0a11ef;

  public static int tv_ad_cache_size = 0x7f0a11f0;

  public static int tv_ad_score = 0x7f0a11f1;

  public static int tv_ad_solgan = 0x7f0a11f2;

  public static int tv_ad_time = 0x7f0a11f3;

  public static int tv_ad_tips = 0x7f0a11f4;

  public static int tv_addBookShelf = 0x7f0a11f5;

  public static int tv_all = 0x7f0a11f6;

  public static int tv_author = 0x7f0a11fc;

  /**
   * tv_authorName (0x11fd) and tv_authorname (0x1207) differ only by letter case and hold values
   * ten apart; each is a separate field.
   */
  public static int tv_authorName = 0x7f0a11fd;

  /**
   * tv_authorName0 to tv_authorName3 take 0x11fe to 0x1201, and tv_authoricon0 to tv_authoricon3
   * take 0x1203 to 0x1206, so matching indexes are five apart: tv_authoricon2 - tv_authorName2 =
   * 0x1205 - 0x1200 = 5.
   */
  public static int tv_authorName0 = 0x7f0a11fe;

  public static int tv_authorName1 = 0x7f0a11ff;

  public static int tv_authorName2 = 0x7f0a1200;

  public static int tv_authorName3 = 0x7f0a1201;

  public static int tv_authoricon = 0x7f0a1202;

  public static int tv_authoricon0 = 0x7f0a1203;

  public static int tv_authoricon1 = 0x7f0a1204;

  public static int tv_authoricon2 = 0x7f0a1205;

  public static int tv_authoricon3 = 0x7f0a1206;

  public static int tv_authorname = 0x7f0a1207;

  public static int tv_back = 0x7f0a1208;

  public static int tv_backroun = 0x7f0a1209;

  public static int tv_badge = 0x7f0a120a;

  public static int tv_batch_book = 0x7f0a120b;

  public static int tv_bgm_volume = 0x7f0a120c;

  public static int tv_bind_info = 0x7f0a120d;

  public static int tv_book = 0x7f0a120e;

  public static int tv_bookContent = 0x7f0a120f;

  public static int tv_bookName = 0x7f0a1210;

  /**
   * tv_bookName0 to tv_bookName3 run from 0x1211 to 0x1214, with tv_bookName at 0x1210 before them
   * and tv_bookName_grid at 0x1215 after.
   */
  public static int tv_bookName0 = 0x7f0a1211;

  public static int tv_bookName1 = 0x7f0a1212;

  public static int tv_bookName2 = 0x7f0a1213;

  public static int tv_bookName3 = 0x7f0a1214;

  public static int tv_bookName_grid = 0x7f0a1215;

  public static int tv_book_author = 0x7f0a1216;

  public static int tv_book_cache_size = 0x7f0a1217;

  public static int tv_book_content = 0x7f0a1218;

  public static int tv_book_rank = 0x7f0a1219;

  public static int tv_book_status = 0x7f0a121a;

  public static int tv_book_top = 0x7f0a121b;

  public static int tv_bottom_text = 0x7f0a121c;

  public static int tv_cancel = 0x7f0a121d;

  public static int tv_card_tag = 0x7f0a121e;

  public static int tv_cate_name = 0x7f0a121f;

  public static int tv_change_login_mode = 0x7f0a1220;

  public static int tv_change_reg_mode = 0x7f0a1221;

  public static int tv_change_tips = 0x7f0a1222;

  public static int tv_chapter_content = 0x7f0a1223;

  public static int tv_chapter_content_retry = 0x7f0a1224;

  public static int tv_chapter_count = 0x7f0a1225;

  public static int tv_chapter_title = 0x7f0a1226;

  public static int tv_checkAll = 0x7f0a1227;

  public static int tv_check_all = 0x7f0a1228;

  public static int tv_choose = 0x7f0a1229;

  public static int tv_cleanup_num = 0x7f0a122a;

  public static int tv_cleanup_title = 0x7f0a122b;

  public static int tv_close = 0x7f0a122c;

  public static int tv_code = 0x7f0a122d;

  public static int tv_coin = 0x7f0a122e;

  public static int tv_collect = 0x7f0a122f;

  public static int tv_coment_count = 0x7f0a1230;

  public static int tv_comment_list_edittext = 0x7f0a1231;

  public static int tv_content = 0x7f0a1232;

  /**
   * tv_content1, tv_content2, tv_content6 and tv_content8 take the consecutive values 0x1233 to
   * 0x1236, so the suffix is not an offset: tv_content6 is tv_content1 + 2, not + 5.
   */
  public static int tv_content1 = 0x7f0a1233;

  public static int tv_content2 = 0x7f0a1234;

  public static int tv_content6 = 0x7f0a1235;

  public static int tv_content8 = 0x7f0a1236;

  public static int tv_copy0 = 0x7f0a1237;

  public static int tv_count = 0x7f0a1238;

  public static int tv_countryCode = 0x7f0a1239;

  public static int tv_create_ut = 0x7f0a123a;

  public static int tv_current_gbm_name = 0x7f0a123b;

  public static int tv_current_login_user = 0x7f0a123c;

  public static int tv_data = 0x7f0a123d;

  public static int tv_data_day = 0x7f0a123e;

  /**
   * tv_day1 to tv_day3 take 0x123f to 0x1241 and tv_day_point1 to tv_day_point3 take 0x1243 to
   * 0x1245, so matching day and point ids are four apart, with tv_day_empty at 0x1242 between
   * them.
   */
  public static int tv_day1 = 0x7f0a123f;

  public static int tv_day2 = 0x7f0a1240;

  public static int tv_day3 = 0x7f0a1241;

  public static int tv_day_empty = 0x7f0a1242;

  public static int tv_day_point1 = 0x7f0a1243;

  public static int tv_day_point2 = 0x7f0a1244;

  public static int tv_day_point3 = 0x7f0a1245;

  public static int tv_day_title = 0x7f0a1246;

  public static int tv_default = 0x7f0a1247;

  public static int tv_default_rate = 0x7f0a1248;

  public static int tv_delete = 0x7f0a1249;

  public static int tv_delete_his = 0x7f0a124a;

  public static int tv_delete_ok = 0x7f0a124b;

  public static int tv_desc = 0x7f0a124c;

  public static int tv_desc_status = 0x7f0a124d;

  public static int tv_detail = 0x7f0a124e;

  public static int tv_diandian = 0x7f0a124f;

  public static int tv_directors_count = 0x7f0a1250;

  public static int tv_directors_order = 0x7f0a1251;

  public static int tv_dismiss = 0x7f0a1252;

  public static int tv_empty = 0x7f0a1253;

  public static int tv_empty_msg = 0x7f0a1254;

  public static int tv_exchange = 0x7f0a1256;

  public static int tv_fatten_desc = 0x7f0a1257;

  public static int tv_fatten_title = 0x7f0a1258;

  public static int tv_feedback_content = 0x7f0a125a;

  public static int tv_feedback_status = 0x7f0a125b;

  public static int tv_feedback_time = 0x7f0a125c;

  public static int tv_feedback_title = 0x7f0a125d;

  public static int tv_female_book_1 = 0x7f0a125e;

  public static int tv_female_book_2 = 0x7f0a125f;

  public static int tv_female_book_3 = 0x7f0a1260;

  public static int tv_female_book_4 = 0x7f0a1261;

  public static int tv_fenlei = 0x7f0a1262;

  public static int tv_findDraraTor = 0x7f0a1263;

  public static int tv_first = 0x7f0a1264;

  public static int tv_first_baidu = 0x7f0a1265;

  public static int tv_first_xf = 0x7f0a1266;

  public static int tv_floor = 0x7f0a1267;

  public static int tv_font_size = 0x7f0a1268;

  public static int tv_footer = 0x7f0a1269;

  public static int tv_gender_pass = 0x7f0a126a;

  public static int tv_get = 0x7f0a126b;

  public static int tv_getCode = 0x7f0a126c;

  public static int tv_holder = 0x7f0a126f;

  public static int tv_hot = 0x7f0a1270;

  public static int tv_info = 0x7f0a1271;

  public static int tv_inshelf = 0x7f0a1272;

  public static int tv_ischoice = 0x7f0a1273;

  public static int tv_kefu = 0x7f0a1274;

  public static int tv_key = 0x7f0a1275;

  public static int tv_knowledge = 0x7f0a1276;

  public static int tv_knows = 0x7f0a1277;

  public static int tv_last_read_chapterName = 0x7f0a1278;

  public static int tv_lastchapter = 0x7f0a1279;

  public static int tv_later = 0x7f0a127a;

  public static int tv_listitem_ad_desc = 0x7f0a127b;

  public static int tv_listitem_ad_source = 0x7f0a127c;

  public static int tv_listitem_ad_title = 0x7f0a127d;

  public static int tv_login = 0x7f0a127e;

  public static int tv_login_out = 0x7f0a127f;

  public static int tv_look_video_have_net = 0x7f0a1280;

  public static int tv_male_book_1 = 0x7f0a1281;

  public static int tv_male_book_2 = 0x7f0a1282;

  public static int tv_male_book_3 = 0x7f0a1283;

  public static int tv_male_book_4 = 0x7f0a1284;

  public static int tv_mall_title = 0x7f0a1285;

  public static int tv_media_id = 0x7f0a1286;

  public static int tv_money = 0x7f0a1287;

  public static int tv_more = 0x7f0a1288;

  public static int tv_more_malls = 0x7f0a1289;

  public static int tv_msg = 0x7f0a128a;

  public static int tv_my_comment = 0x7f0a128b;

  public static int tv_mycode = 0x7f0a128c;

  public static int tv_myfriends = 0x7f0a128d;

  public static int tv_mygoods_name = 0x7f0a128e;

  public static int tv_native_ad_desc = 0x7f0a128f;

  public static int tv_native_ad_from = 0x7f0a1290;

  public static int tv_native_ad_title = 0x7f0a1291;

  public static int tv_new_category = 0x7f0a1292;

  public static int tv_next_chapter_name = 0x7f0a1293;

  public static int tv_next_read = 0x7f0a1294;

  public static int tv_nick = 0x7f0a1295;

  public static int tv_not_have_net = 0x7f0a1296;

  public static int tv_not_update_day = 0x7f0a1297;

  public static int tv_notice = 0x7f0a1298;

  public static int tv_novice_empty = 0x7f0a1299;

  public static int tv_novice_title = 0x7f0a129a;

  public static int tv_other_comment = 0x7f0a129b;

  public static int tv_percent_list = 0x7f0a129c;

  public static int tv_personalize_prompt = 0x7f0a129f;

  public static int tv_phone = 0x7f0a12a0;

  public static int tv_pic_cache_size = 0x7f0a12a1;

  public static int tv_ping = 0x7f0a12a2;

  public static int tv_placeder = 0x7f0a12a3;

  public static int tv_position = 0x7f0a12a4;

  public static int tv_privacy = 0x7f0a12a5;

  public static int tv_quality = 0x7f0a12a6;

  public static int tv_rank = 0x7f0a12a7;

  public static int tv_reConnected = 0x7f0a12a8;

  public static int tv_read = 0x7f0a12a9;

  /**
   * tv_read1 to tv_read3 take 0x12aa to 0x12ac, directly after tv_read at 0x12a9, and
   * tv_read_empty follows at 0x12ad.
   */
  public static int tv_read1 = 0x7f0a12aa;

  public static int tv_read2 = 0x7f0a12ab;

  public static int tv_read3 = 0x7f0a12ac;

  public static int tv_read_empty = 0x7f0a12ad;

  public static int tv_read_time_have_net = 0x7f0a12ae;

  public static int tv_read_title = 0x7f0a12af;

  public static int tv_reder = 0x7f0a12b0;

  public static int tv_redu = 0x7f0a12b1;

  public static int tv_reg = 0x7f0a12b2;

  public static int tv_repay_floor = 0x7f0a12b3;

  public static int tv_replay = 0x7f0a12b4;

  public static int tv_replay_status = 0x7f0a12b5;

  public static int tv_right = 0x7f0a12b6;

  public static int tv_rule = 0x7f0a12b7;

  public static int tv_score = 0x7f0a12b8;

  public static int tv_search = 0x7f0a12b9;

  public static int tv_sebsite = 0x7f0a12ba;

  public static int tv_service = 0x7f0a12bb;

  public static int tv_set_tts = 0x7f0a12bc;

  public static int tv_shop_title = 0x7f0a12bd;

  public static int tv_show_ywy = 0x7f0a12be;

  public static int tv_sign_total = 0x7f0a12bf;

  public static int tv_skill = 0x7f0a12c0;

  public static int tv_skip = 0x7f0a12c1;

  public static int tv_sologon = 0x7f0a12c2;

  public static int tv_sound_effect = 0x7f0a12c3;

  public static int tv_source = 0x7f0a12c4;

  public static int tv_sourceName = 0x7f0a12c5;

  public static int tv_source_desc_layout = 0x7f0a12c6;

  public static int tv_speed = 0x7f0a12c7;

  public static int tv_speed_rate = 0x7f0a12c8;

  public static int tv_statement = 0x7f0a12c9;

  public static int tv_status = 0x7f0a12ca;

  public static int tv_story = 0x7f0a12cb;

  public static int tv_sub_name = 0x7f0a12cc;

  public static int tv_submit = 0x7f0a12cd;

  public static int tv_switchText = 0x7f0a12ce;

  public static int tv_synopsis = 0x7f0a12cf;

  public static int tv_tab = 0x7f0a12d0;

  public static int tv_tab_title = 0x7f0a12d1;

  public static int tv_tag_stype = 0x7f0a12d2;

  public static int tv_task_integral = 0x7f0a12d3;

  public static int tv_task_remark = 0x7f0a12d4;

  public static int tv_task_title = 0x7f0a12d5;

  public static int tv_test = 0x7f0a12d6;

  public static int tv_textNum = 0x7f0a12d7;

  public static int tv_theme_author = 0x7f0a12d8;

  public static int tv_theme_remark = 0x7f0a12d9;

  public static int tv_theme_title = 0x7f0a12da;

  public static int tv_time = 0x7f0a12db;

  public static int tv_time_list = 0x7f0a12dc;

  public static int tv_tip = 0x7f0a12dd;

  public static int tv_tips = 0x7f0a12de;

  public static int tv_tips_title = 0x7f0a12df;

  /**
   * tv_title (0x12e0) is followed by tv_title1, tv_title10, tv_title2, tv_title6 and tv_title8 at
   * 0x12e1 to 0x12e5. The suffixes are ordered as text, so tv_title10 lies between tv_title1 and
   * tv_title2.
   */
  public static int tv_title = 0x7f0a12e0;

  public static int tv_title1 = 0x7f0a12e1;

  public static int tv_title10 = 0x7f0a12e2;

  public static int tv_title2 = 0x7f0a12e3;

  public static int tv_title6 = 0x7f0a12e4;

  public static int tv_title8 = 0x7f0a12e5;

  public static int tv_toDraraTor = 0x7f0a12e6;

  public static int tv_tomorrow = 0x7f0a12e7;

  public static int tv_top_title = 0x7f0a12e8;

  public static int tv_topic = 0x7f0a12e9;

  public static int tv_totalCounts = 0x7f0a12ea;

  public static int tv_total_point = 0x7f0a12eb;

  public static int tv_touch_word = 0x7f0a12ec;

  public static int tv_tts_download = 0x7f0a12ed;

  public static int tv_tts_engine = 0x7f0a12ee;

  public static int tv_tts_engine_desc = 0x7f0a12ef;

  public static int tv_tts_model = 0x7f0a12f0;

  public static int tv_two = 0x7f0a12f1;

  public static int tv_type = 0x7f0a12f2;

  public static int tv_unlock_btn = 0x7f0a12f3;

  public static int tv_update = 0x7f0a12f4;

  public static int tv_updateTime = 0x7f0a12f5;

  public static int tv_update_pwd = 0x7f0a12f6;

  public static int tv_user = 0x7f0a12f7;

  public static int tv_userId = 0x7f0a12f8;

  public static int tv_user_name = 0x7f0a12f9;

  public static int tv_useragree = 0x7f0a12fa;

  public static int tv_version = 0x7f0a12fb;

  public static int tv_voicer = 0x7f0a12fc;

  public static int tv_welcome = 0x7f0a12fd;

  public static int tv_word_count = 0x7f0a12fe;

  public static int tv_write_comment = 0x7f0a12ff;

  public static int tv_xiaohao = 0x7f0a1300;

  public static int tv_yq = 0x7f0a1301;

  public static int tv_zb_book_name = 0x7f0a1302;

  public static int tv_zb_desc = 0x7f0a1303;

  public static int tv_zp_name = 0x7f0a1304;

  public static int tv_zxkf = 0x7f0a1305;

  public static int txt_integral = 0x7f0a130b;

  public static int txt_item = 0x7f0a130c;

  public static int type_rly = 0x7f0a1315;

  public static int type_tx = 0x7f0a1316;

  public static int uc_viewpager = 0x7f0a131e;

  public static int url_line = 0x7f0a1334;

  /**
   * user_iv1 and user_iv2 (0x1337, 0x1338) come before user_tv1 and user_tv2 (0x1339, 0x133a), so
   * the same index in the two pairs is two apart.
   */
  public static int user_iv1 = 0x7f0a1337;

  public static int user_iv2 = 0x7f0a1338;

  public static int user_tv1 = 0x7f0a1339;

  public static int user_tv2 = 0x7f0a133a;

  public static int version_test = 0x7f0a1356;

  public static int vertical = 0x7f0a1357;

  public static int video_container = 0x7f0a135e;

  public static int view = 0x7f0a1369;

  public static int view2 = 0x7f0a136a;

  public static int view_ad = 0x7f0a136b;

  public static int view_ad_space = 0x7f0a136c;

  public static int view_bg = 0x7f0a136f;

  public static int view_codeline = 0x7f0a1371;

  public static int view_fl_center = 0x7f0a1376;

  public static int view_gender_choose_female = 0x7f0a1377;

  public static int view_gender_choose_male = 0x7f0a1378;

  public static int view_left = 0x7f0a137b;

  public static int view_line = 0x7f0a137c;

  public static int view_line1 = 0x7f0a137d;

  public static int view_line_invli = 0x7f0a137e;

  public static int view_lines = 0x7f0a137f;

  public static int view_mulu = 0x7f0a1383;

  public static int view_right = 0x7f0a1387;

  public static int view_time = 0x7f0a138c;

  public static int view_top = 0x7f0a138d;

  public static int view_zb = 0x7f0a1394;

  public static int viewpager = 0x7f0a1395;

  /**
   * vp_classify, vp_male and vp_rang are consecutive at 0x13a9 to 0x13ab.
   */
  public static int vp_classify = 0x7f0a13a9;

  public static int vp_male = 0x7f0a13aa;

  public static int vp_rang = 0x7f0a13ab;

  public static int wanyiwanview = 0x7f0a13b8;

  public static int webview = 0x7f0a13de;

  public static int xcolorpicker = 0x7f0a1421;

  public static int xtablayout = 0x7f0a1428;

  public static int xtablayout_rank = 0x7f0a1429;

  public static int zb_book_cover = 0x7f0a1432;

  public static int zfb_account_tv = 0x7f0a1433;

  /**
   * zx_ad_page_content holds 0x7f0a1436, the highest value shown; with BOLD at 0x7f0a0001, the
   * fields span 0x1436 (5174) slots, of which only about a fifth are used, so a value inside that
   * span need not match any field.
   */
  public static int zx_ad_page_content = 0x7f0a1436;

  /**
   * The private constructor allows no instances; every field is reached through the class name.
   */
  private R$id() {}
}
