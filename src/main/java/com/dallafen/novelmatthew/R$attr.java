/*
 * Maps each custom view attribute name to an integer identifier, one public static int per
 * attribute, for callers that refer to attributes by name. The ids rise in the order the fields
 * appear, and fields sharing a prefix mostly sit in one unbroken run of values. The fields are
 * static but not final, so they are shared mutable state: a write anywhere changes what every
 * later reader sees. They are also not constant expressions in the language sense, so they cannot
 * be used as switch case labels.
 */
package com.dallafen.novelmatthew;

public final class R$attr {
  /**
   * The private empty constructor means the class only groups the static fields and is never
   * instantiated.
   */
  private R$attr() {}

  /**
   * The ids are not contiguous, so one id must never be computed from another: animRepeatCount
   * 2130968628 and anim_direction 2130968629 are adjacent, but animation_open 2130968637 sits 7
   * above anim_duration 2130968630.
   */
  public static int animRepeatCount = 2130968628;

  public static int anim_direction = 2130968629;

  public static int anim_duration = 2130968630;

  public static int animation_open = 2130968637;

  /**
   * This unprefixed backgroundColor (2130968663) is a different id from label_backgroundColor
   * (2130969375) and srb_backgroundColor (2130969924), so the prefix is part of the identity.
   */
  public static int backgroundColor = 2130968663;

  /**
   * behindOffset, behindScrollScale and behindWidth take the consecutive values 2130968708 to
   * 2130968710.
   */
  public static int behindOffset = 2130968708;

  public static int behindScrollScale = 2130968709;

  public static int behindWidth = 2130968710;

  public static int bg_color = 2130968711;

  public static int border_width = 2130968716;

  public static int btn_color = 2130968736;

  /**
   * The nine ci_ fields run from 2130968811 to 2130968819 without a gap.
   */
  public static int ci_animator = 2130968811;

  public static int ci_animator_reverse = 2130968812;

  public static int ci_drawable = 2130968813;

  public static int ci_drawable_unselected = 2130968814;

  public static int ci_gravity = 2130968815;

  public static int ci_height = 2130968816;

  public static int ci_margin = 2130968817;

  public static int ci_orientation = 2130968818;

  public static int ci_width = 2130968819;

  /**
   * The twelve csb_ fields occupy 2130968965 through 2130968976 in one unbroken block.
   */
  public static int csb_activeEnable = 2130968965;

  public static int csb_cornerPosition = 2130968966;

  public static int csb_cornerRadius = 2130968967;

  public static int csb_drawablePosition = 2130968968;

  public static int csb_endColor = 2130968969;

  public static int csb_fillColor = 2130968970;

  public static int csb_orientation = 2130968971;

  public static int csb_pressedColor = 2130968972;

  public static int csb_shapeMode = 2130968973;

  public static int csb_startColor = 2130968974;

  public static int csb_strokeColor = 2130968975;

  public static int csb_strokeWidth = 2130968976;

  /**
   * The seven dn fields run consecutively from 2130969016 to 2130969022.
   */
  public static int dnBackgroundCheckedColor = 2130969016;

  public static int dnBackgroundUncheckedColor = 2130969017;

  public static int dnDuration = 2130969018;

  public static int dnToggleCheckedColor = 2130969019;

  public static int dnTogglePadding = 2130969020;

  public static int dnToggleUncheckedColor = 2130969021;

  public static int dnToggleWithAnimate = 2130969022;

  /**
   * The bare duration (2130969042) is separate from anim_duration, dnDuration, numDuration,
   * sb_duration and lrcAnimationDuration, which each carry their own id.
   */
  public static int duration = 2130969042;

  public static int fadeDegree = 2130969103;

  public static int fadeEnabled = 2130969104;

  public static int fadeInFadeOut = 2130969105;

  public static int gap_width = 2130969171;

  public static int gifViewStyle = 2130969173;

  public static int highlightColor = 2130969191;

  public static int hint = 2130969192;

  public static int hintColor = 2130969194;

  public static int icon = 2130969203;

  public static int is_auto_play = 2130969232;

  public static int justify = 2130969263;

  /**
   * The eleven label_ fields run from 2130969375 to 2130969385.
   */
  public static int label_backgroundColor = 2130969375;

  public static int label_distance = 2130969376;

  public static int label_height = 2130969377;

  public static int label_orientation = 2130969378;

  public static int label_strokeColor = 2130969379;

  public static int label_strokeWidth = 2130969380;

  public static int label_text = 2130969381;

  public static int label_textColor = 2130969382;

  public static int label_textSize = 2130969383;

  public static int label_textStyle = 2130969384;

  public static int label_visual = 2130969385;

  /**
   * The three layout_ fields are consecutive, 2130969455 to 2130969457.
   */
  public static int layout_isConsecutive = 2130969455;

  public static int layout_isNestedScroll = 2130969456;

  public static int layout_isSticky = 2130969457;

  /**
   * leftBottom_corner_radius (2130969465) and rightBottom_corner_radius (2130969772) are far
   * apart, because the ids follow the order of the names rather than any grouping of meaning.
   */
  public static int leftBottom_corner_radius = 2130969465;

  public static int leftTop_corner_radius = 2130969466;

  public static int lineSpace = 2130969472;

  /**
   * The fifteen lrc fields run from 2130969496 to 2130969510. They are separate from the similarly
   * named lrc_ entries in the color and dimen holders; for example, lrcTextSize here is
   * 2130969505, while the dimen lrc_text_size is 2131165736.
   */
  public static int lrcAnimationDuration = 2130969496;

  public static int lrcCurrentTextColor = 2130969497;

  public static int lrcDividerHeight = 2130969498;

  public static int lrcLabel = 2130969499;

  public static int lrcNormalTextColor = 2130969500;

  public static int lrcNormalTextSize = 2130969501;

  public static int lrcPadding = 2130969502;

  public static int lrcPlayDrawable = 2130969503;

  public static int lrcTextGravity = 2130969504;

  public static int lrcTextSize = 2130969505;

  public static int lrcTimeTextColor = 2130969506;

  public static int lrcTimeTextSize = 2130969507;

  public static int lrcTimelineColor = 2130969508;

  public static int lrcTimelineHeight = 2130969509;

  public static int lrcTimelineTextColor = 2130969510;

  public static int maxLength = 2130969582;

  public static int max_scale = 2130969587;

  public static int minMoney = 2130969596;

  public static int minNum = 2130969597;

  public static int min_scale = 2130969601;

  public static int mode = 2130969608;

  public static int name = 2130969656;

  public static int numDuration = 2130969666;

  public static int paintNormalColor = 2130969689;

  public static int paintSelectColor = 2130969690;

  /**
   * The seven progress_btn_ fields are consecutive, 2130969727 to 2130969733.
   */
  public static int progress_btn_background_color = 2130969727;

  public static int progress_btn_background_second_color = 2130969728;

  public static int progress_btn_ball_style = 2130969729;

  public static int progress_btn_border_width = 2130969730;

  public static int progress_btn_radius = 2130969731;

  public static int progress_btn_text_color = 2130969732;

  public static int progress_btn_text_cover_color = 2130969733;

  public static int remark = 2130969763;

  /**
   * The four ri_ fields take 2130969768 to 2130969771, directly followed by
   * rightBottom_corner_radius and rightTop_corner_radius.
   */
  public static int ri_border_color = 2130969768;

  public static int ri_border_width = 2130969769;

  public static int ri_corner_radius = 2130969770;

  public static int ri_type = 2130969771;

  public static int rightBottom_corner_radius = 2130969772;

  public static int rightTop_corner_radius = 2130969773;

  public static int runWhenChange = 2130969778;

  public static int sb_duration = 2130969787;

  public static int sb_orientation = 2130969790;

  public static int scroll_time = 2130969805;

  /**
   * The thirteen scv_ fields run without a gap from 2130969811 to 2130969823.
   */
  public static int scv_BackgroundNormalColor = 2130969811;

  public static int scv_BackgroundSelectedColor = 2130969812;

  public static int scv_FrameColor = 2130969813;

  public static int scv_FrameCornerRadius = 2130969814;

  public static int scv_FrameWidth = 2130969815;

  public static int scv_Gradient = 2130969816;

  public static int scv_SegmentPaddingHorizontal = 2130969817;

  public static int scv_SegmentPaddingVertical = 2130969818;

  public static int scv_SelectedIndex = 2130969819;

  public static int scv_TextArray = 2130969820;

  public static int scv_TextNormalColor = 2130969821;

  public static int scv_TextSelectedColor = 2130969822;

  public static int scv_TextSize = 2130969823;

  public static int selectorDrawable = 2130969832;

  public static int selectorEnabled = 2130969833;

  /**
   * The eight sg fields (2130969836 to 2130969843) mirror the eight sv fields (2130969985 to
   * 2130969992) name for name, but the two sets have different ids and cannot be swapped.
   */
  public static int sgCircleColor = 2130969836;

  public static int sgDrawablePadding = 2130969837;

  public static int sgFillRadius = 2130969838;

  public static int sgLineWidth = 2130969839;

  public static int sgSelectedColor = 2130969840;

  public static int sgStrokeWidth = 2130969841;

  public static int sgTextColor = 2130969842;

  public static int sgTextSize = 2130969843;

  public static int shadowDrawable = 2130969844;

  public static int shadowWidth = 2130969845;

  /**
   * The seven shimmer_ fields run from 2130969857 to 2130969863. Here shimmer_color is 2130969860,
   * while R$color.shimmer_color is 2131100646, so the holder class must be named to pick the right
   * one.
   */
  public static int shimmer_angle = 2130969857;

  public static int shimmer_animation_duration = 2130969858;

  public static int shimmer_auto_start = 2130969859;

  public static int shimmer_color = 2130969860;

  public static int shimmer_gradient_center_color_width = 2130969861;

  public static int shimmer_mask_width = 2130969862;

  public static int shimmer_reverse_animation = 2130969863;

  public static int show_line = 2130969876;

  public static int show_more = 2130969877;

  /**
   * The seven sidebar fields are consecutive, 2130969889 to 2130969895.
   */
  public static int sidebarSelectTextColor = 2130969889;

  public static int sidebarSelectTextSize = 2130969890;

  public static int sidebarUnSelectTextColor = 2130969891;

  public static int sidebarUnSelectTextSize = 2130969892;

  public static int sidebarWordBackground = 2130969893;

  public static int sidebarWordTextColor = 2130969894;

  public static int sidebarWordTextSize = 2130969895;

  public static int space_padding = 2130969913;

  /**
   * The nineteen srb_ fields form one block, 2130969924 to 2130969942.
   */
  public static int srb_backgroundColor = 2130969924;

  public static int srb_borderColor = 2130969925;

  public static int srb_drawBorderEnabled = 2130969926;

  public static int srb_fillColor = 2130969927;

  public static int srb_gravity = 2130969928;

  public static int srb_isIndicator = 2130969929;

  public static int srb_maxStarSize = 2130969930;

  public static int srb_numberOfStars = 2130969931;

  public static int srb_pressedBackgroundColor = 2130969932;

  public static int srb_pressedBorderColor = 2130969933;

  public static int srb_pressedFillColor = 2130969934;

  public static int srb_pressedStarBackgroundColor = 2130969935;

  public static int srb_rating = 2130969936;

  public static int srb_starBackgroundColor = 2130969937;

  public static int srb_starBorderWidth = 2130969938;

  public static int srb_starCornerRadius = 2130969939;

  public static int srb_starSize = 2130969940;

  public static int srb_starsSeparation = 2130969941;

  public static int srb_stepSize = 2130969942;

  /**
   * strokeColor (2130969965) is distinct from csb_strokeColor (2130968975) and label_strokeColor
   * (2130969379).
   */
  public static int strokeColor = 2130969965;

  public static int strokeWidth = 2130969966;

  public static int suffixMode = 2130969979;

  public static int svCircleColor = 2130969985;

  public static int svDrawablePadding = 2130969986;

  public static int svFillRadius = 2130969987;

  public static int svLineWidth = 2130969988;

  public static int svSelectedColor = 2130969989;

  public static int svStrokeWidth = 2130969990;

  public static int svTextColor = 2130969991;

  public static int svTextSize = 2130969992;

  /**
   * text (2130970031) and textAlign (2130970032) are adjacent, but textColor jumps to 2130970076,
   * 44 higher.
   */
  public static int text = 2130970031;

  public static int textAlign = 2130970032;

  public static int textColor = 2130970076;

  public static int textSize = 2130970094;

  public static int textType = 2130970096;

  public static int touchModeAbove = 2130970155;

  public static int touchModeBehind = 2130970156;

  public static int underline_color = 2130970199;

  public static int underline_height = 2130970200;

  public static int useCommaFormat = 2130970203;

  public static int viewAbove = 2130970212;

  public static int viewBehind = 2130970213;

  /**
   * The twenty-nine xTab fields run without a gap from 2130970238 (xTabBackgroundColor) to
   * 2130970266 (xTabTextSize).
   */
  public static int xTabBackgroundColor = 2130970238;

  public static int xTabContentStart = 2130970239;

  public static int xTabDisplayNum = 2130970240;

  public static int xTabDividerColor = 2130970241;

  public static int xTabDividerGravity = 2130970242;

  public static int xTabDividerHeight = 2130970243;

  public static int xTabDividerWidth = 2130970244;

  public static int xTabDividerWidthWidthText = 2130970245;

  public static int xTabGravity = 2130970246;

  public static int xTabIndicatorColor = 2130970247;

  public static int xTabIndicatorHeight = 2130970248;

  public static int xTabIndicatorWidth = 2130970249;

  public static int xTabMaxWidth = 2130970250;

  public static int xTabMinWidth = 2130970251;

  public static int xTabMode = 2130970252;

  public static int xTabPadding = 2130970253;

  public static int xTabPaddingBottom = 2130970254;

  public static int xTabPaddingEnd = 2130970255;

  public static int xTabPaddingStart = 2130970256;

  public static int xTabPaddingTop = 2130970257;

  public static int xTabSelectedBackgroundColor = 2130970258;

  public static int xTabSelectedTextColor = 2130970259;

  public static int xTabSelectedTextSize = 2130970260;

  public static int xTabTextAllCaps = 2130970261;

  public static int xTabTextAppearance = 2130970262;

  public static int xTabTextBold = 2130970263;

  public static int xTabTextColor = 2130970264;

  public static int xTabTextSelectedBold = 2130970265;

  public static int xTabTextSize = 2130970266;

  /**
   * The three xcp_ fields continue directly after xTabTextSize, at 2130970267 to 2130970269, and
   * are the highest ids in this holder.
   */
  public static int xcp_pointerColor = 2130970267;

  public static int xcp_pointerLength = 2130970268;

  public static int xcp_pointerWidth = 2130970269;
}
