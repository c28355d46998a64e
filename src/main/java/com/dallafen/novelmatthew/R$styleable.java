/*
 * Maps each custom view's attribute set to an array of attribute resource IDs, and each attribute
 * in that set to an int index into its array. The two work as a pair: the array is passed as the
 * attribute list when a view's XML attributes are resolved, for example through
 * Context.obtainStyledAttributes, and each index constant is then passed to a TypedArray getter to
 * read one value. Within every group the index constants run 0, 1, 2 and so on in the same order
 * as the array's entries, and every array lists its IDs in ascending order. All members are
 * static, so the class is used without an instance.
 */
package com.dallafen.novelmatthew;

/**
 * Each group below pairs prefix-named index fields with an array named by that prefix. Reordering
 * an array without renumbering its indices would make every getter read a neighbouring attribute.
 */
public final class R$styleable {
   /**
    * Index fields are public static but not final, so Java does not treat them as compile-time
    * constants. Callers read the field's current value at run time, and the fields cannot be used
    * as case labels in a switch statement. Here ci_gravity is 4, which selects the fifth entry of
    * the BaseCircleIndicator array, 2130968815.
    */
   public static int BaseCircleIndicator_ci_animator = 0;
   public static int BaseCircleIndicator_ci_animator_reverse = 1;
   public static int BaseCircleIndicator_ci_drawable = 2;
   public static int BaseCircleIndicator_ci_drawable_unselected = 3;
   public static int BaseCircleIndicator_ci_gravity = 4;
   public static int BaseCircleIndicator_ci_height = 5;
   public static int BaseCircleIndicator_ci_margin = 6;
   public static int BaseCircleIndicator_ci_orientation = 7;
   public static int BaseCircleIndicator_ci_width = 8;
   /**
    * Nine entries, matching indices 0 to 8 above. The array length must stay equal to the number
    * of index fields, or the highest index would point past the end of the TypedArray built from
    * it.
    */
   public static int[] BaseCircleIndicator = new int[]{2130968811, 2130968812, 2130968813, 2130968814, 2130968815, 2130968816, 2130968817, 2130968818, 2130968819};
   public static int CBAlignTextView_suffixMode = 0;
   public static int CBAlignTextView_text = 1;
   /**
    * Two entries: suffixMode reads index 0 and text reads index 1, so these two IDs must keep this
    * order.
    */
   public static int[] CBAlignTextView = new int[]{2130969979, 2130970031};
   public static int CommonShapeButton_csb_activeEnable = 0;
   public static int CommonShapeButton_csb_cornerPosition = 1;
   public static int CommonShapeButton_csb_cornerRadius = 2;
   public static int CommonShapeButton_csb_drawablePosition = 3;
   public static int CommonShapeButton_csb_endColor = 4;
   public static int CommonShapeButton_csb_fillColor = 5;
   public static int CommonShapeButton_csb_orientation = 6;
   public static int CommonShapeButton_csb_pressedColor = 7;
   public static int CommonShapeButton_csb_shapeMode = 8;
   public static int CommonShapeButton_csb_startColor = 9;
   public static int CommonShapeButton_csb_strokeColor = 10;
   public static int CommonShapeButton_csb_strokeWidth = 11;
   /**
    * Twelve entries for indices 0 to 11. The IDs here run consecutively, but that is not required,
    * as other arrays in this class show.
    */
   public static int[] CommonShapeButton = new int[]{2130968965, 2130968966, 2130968967, 2130968968, 2130968969, 2130968970, 2130968971, 2130968972, 2130968973, 2130968974, 2130968975, 2130968976};
   public static int ConsecutiveScrollerLayout_Layout_layout_isConsecutive = 0;
   public static int ConsecutiveScrollerLayout_Layout_layout_isNestedScroll = 1;
   public static int ConsecutiveScrollerLayout_Layout_layout_isSticky = 2;
   /**
    * Three entries for the isConsecutive, isNestedScroll and isSticky indices 0 to 2. The group
    * name carries a Layout suffix, so lookups must pair this exact array with the
    * ConsecutiveScrollerLayout_Layout_ index fields.
    */
   public static int[] ConsecutiveScrollerLayout_Layout = new int[]{2130969455, 2130969456, 2130969457};
   public static int ContinueRoundImageView_leftBottom_corner_radius = 0;
   public static int ContinueRoundImageView_leftTop_corner_radius = 1;
   public static int ContinueRoundImageView_ri_border_color = 2;
   public static int ContinueRoundImageView_ri_border_width = 3;
   public static int ContinueRoundImageView_ri_corner_radius = 4;
   public static int ContinueRoundImageView_ri_type = 5;
   public static int ContinueRoundImageView_rightBottom_corner_radius = 6;
   public static int ContinueRoundImageView_rightTop_corner_radius = 7;
   /**
    * Eight entries. The IDs jump between index 1 and index 2 while the index constants still count
    * up by one, because an index names a position in the array, not a gap between IDs.
    */
   public static int[] ContinueRoundImageView = new int[]{2130969465, 2130969466, 2130969768, 2130969769, 2130969770, 2130969771, 2130969772, 2130969773};
   public static int CustomShapTextView_paintNormalColor = 0;
   public static int CustomShapTextView_paintSelectColor = 1;
   public static int[] CustomShapTextView = new int[]{2130969689, 2130969690};
   public static int CustomTheme_gifViewStyle = 0;
   /**
    * A single entry, so gifViewStyle is read at index 0, the only valid index for a TypedArray
    * built from this array.
    */
   public static int[] CustomTheme = new int[]{2130969173};
   public static int DayNightToggleButton_dnBackgroundCheckedColor = 0;
   public static int DayNightToggleButton_dnBackgroundUncheckedColor = 1;
   public static int DayNightToggleButton_dnDuration = 2;
   public static int DayNightToggleButton_dnToggleCheckedColor = 3;
   public static int DayNightToggleButton_dnTogglePadding = 4;
   public static int DayNightToggleButton_dnToggleUncheckedColor = 5;
   public static int DayNightToggleButton_dnToggleWithAnimate = 6;
   public static int[] DayNightToggleButton = new int[]{2130969016, 2130969017, 2130969018, 2130969019, 2130969020, 2130969021, 2130969022};
   public static int DownloadProgressButton_progress_btn_background_color = 0;
   public static int DownloadProgressButton_progress_btn_background_second_color = 1;
   public static int DownloadProgressButton_progress_btn_ball_style = 2;
   public static int DownloadProgressButton_progress_btn_border_width = 3;
   public static int DownloadProgressButton_progress_btn_radius = 4;
   public static int DownloadProgressButton_progress_btn_text_color = 5;
   public static int DownloadProgressButton_progress_btn_text_cover_color = 6;
   public static int[] DownloadProgressButton = new int[]{2130969727, 2130969728, 2130969729, 2130969730, 2130969731, 2130969732, 2130969733};
   public static int FixedAnimatedRadioButton_animation_open = 0;
   public static int FixedAnimatedRadioButton_max_scale = 1;
   public static int FixedAnimatedRadioButton_min_scale = 2;
   /**
    * Three entries with widely spaced IDs. animation_open is index 0, max_scale index 1 and
    * min_scale index 2, following the array order rather than any numeric gap.
    */
   public static int[] FixedAnimatedRadioButton = new int[]{2130968637, 2130969587, 2130969601};
   public static int JustTextView_justify = 0;
   public static int[] JustTextView = new int[]{2130969263};
   public static int LabelView_label_backgroundColor = 0;
   public static int LabelView_label_distance = 1;
   public static int LabelView_label_height = 2;
   public static int LabelView_label_orientation = 3;
   public static int LabelView_label_strokeColor = 4;
   public static int LabelView_label_strokeWidth = 5;
   public static int LabelView_label_text = 6;
   public static int LabelView_label_textColor = 7;
   public static int LabelView_label_textSize = 8;
   public static int LabelView_label_textStyle = 9;
   public static int LabelView_label_visual = 10;
   /**
    * Eleven entries for indices 0 to 10, running from label_backgroundColor to label_visual.
    */
   public static int[] LabelView = new int[]{2130969375, 2130969376, 2130969377, 2130969378, 2130969379, 2130969380, 2130969381, 2130969382, 2130969383, 2130969384, 2130969385};
   public static int LrcView_lrcAnimationDuration = 0;
   public static int LrcView_lrcCurrentTextColor = 1;
   public static int LrcView_lrcDividerHeight = 2;
   public static int LrcView_lrcLabel = 3;
   public static int LrcView_lrcNormalTextColor = 4;
   public static int LrcView_lrcNormalTextSize = 5;
   public static int LrcView_lrcPadding = 6;
   public static int LrcView_lrcPlayDrawable = 7;
   public static int LrcView_lrcTextGravity = 8;
   public static int LrcView_lrcTextSize = 9;
   public static int LrcView_lrcTimeTextColor = 10;
   public static int LrcView_lrcTimeTextSize = 11;
   public static int LrcView_lrcTimelineColor = 12;
   public static int LrcView_lrcTimelineHeight = 13;
   public static int LrcView_lrcTimelineTextColor = 14;
   /**
    * Fifteen entries for indices 0 to 14. lrcTextSize at index 9 selects the tenth ID, 2130969505.
    */
   public static int[] LrcView = new int[]{2130969496, 2130969497, 2130969498, 2130969499, 2130969500, 2130969501, 2130969502, 2130969503, 2130969504, 2130969505, 2130969506, 2130969507, 2130969508, 2130969509, 2130969510};
   public static int LyricView_fadeInFadeOut = 0;
   public static int LyricView_highlightColor = 1;
   public static int LyricView_hint = 2;
   public static int LyricView_hintColor = 3;
   public static int LyricView_lineSpace = 4;
   public static int LyricView_maxLength = 5;
   public static int LyricView_textAlign = 6;
   public static int LyricView_textColor = 7;
   public static int LyricView_textSize = 8;
   /**
    * Nine entries for indices 0 to 8. textAlign is index 6 and selects 2130970032, the seventh
    * entry, even though the IDs before it are much lower.
    */
   public static int[] LyricView = new int[]{2130969105, 2130969191, 2130969192, 2130969194, 2130969472, 2130969582, 2130970032, 2130970076, 2130970094};
   /**
    * An empty array with no index fields beside it. A TypedArray built from it has length zero, so
    * no attribute of this group can be read by index.
    */
   public static int[] NewAlignTextView = new int[0];
   public static int NumberRunningTextView_minMoney = 0;
   public static int NumberRunningTextView_minNum = 1;
   public static int NumberRunningTextView_numDuration = 2;
   public static int NumberRunningTextView_runWhenChange = 3;
   public static int NumberRunningTextView_textType = 4;
   public static int NumberRunningTextView_useCommaFormat = 5;
   /**
    * Six entries for indices 0 to 5. The last, useCommaFormat, selects 2130970203.
    */
   public static int[] NumberRunningTextView = new int[]{2130969596, 2130969597, 2130969666, 2130969778, 2130970096, 2130970203};
   public static int PersonaltemView_icon = 0;
   public static int PersonaltemView_name = 1;
   public static int PersonaltemView_remark = 2;
   public static int PersonaltemView_show_line = 3;
   public static int PersonaltemView_show_more = 4;
   public static int[] PersonaltemView = new int[]{2130969203, 2130969656, 2130969763, 2130969876, 2130969877};
   public static int PlayPauseView_anim_direction = 0;
   public static int PlayPauseView_anim_duration = 1;
   public static int PlayPauseView_bg_color = 2;
   public static int PlayPauseView_border_width = 3;
   public static int PlayPauseView_btn_color = 4;
   public static int PlayPauseView_gap_width = 5;
   public static int PlayPauseView_space_padding = 6;
   /**
    * Seven entries for indices 0 to 6. border_width is index 3 and selects 2130968716.
    */
   public static int[] PlayPauseView = new int[]{2130968629, 2130968630, 2130968711, 2130968716, 2130968736, 2130969171, 2130969913};
   public static int SegmentControlView_scv_BackgroundNormalColor = 0;
   public static int SegmentControlView_scv_BackgroundSelectedColor = 1;
   public static int SegmentControlView_scv_FrameColor = 2;
   public static int SegmentControlView_scv_FrameCornerRadius = 3;
   public static int SegmentControlView_scv_FrameWidth = 4;
   public static int SegmentControlView_scv_Gradient = 5;
   public static int SegmentControlView_scv_SegmentPaddingHorizontal = 6;
   public static int SegmentControlView_scv_SegmentPaddingVertical = 7;
   public static int SegmentControlView_scv_SelectedIndex = 8;
   public static int SegmentControlView_scv_TextArray = 9;
   public static int SegmentControlView_scv_TextNormalColor = 10;
   public static int SegmentControlView_scv_TextSelectedColor = 11;
   public static int SegmentControlView_scv_TextSize = 12;
   /**
    * Thirteen entries for indices 0 to 12, one for each scv_ field above.
    */
   public static int[] SegmentControlView = new int[]{2130969811, 2130969812, 2130969813, 2130969814, 2130969815, 2130969816, 2130969817, 2130969818, 2130969819, 2130969820, 2130969821, 2130969822, 2130969823};
   public static int SemiCircleRectView_backgroundColor = 0;
   /**
    * Holds one ID, read at index 0 through SemiCircleRectView_backgroundColor.
    */
   public static int[] SemiCircleRectView = new int[]{2130968663};
   public static int ShimmerLayout_shimmer_angle = 0;
   public static int ShimmerLayout_shimmer_animation_duration = 1;
   public static int ShimmerLayout_shimmer_auto_start = 2;
   public static int ShimmerLayout_shimmer_color = 3;
   public static int ShimmerLayout_shimmer_gradient_center_color_width = 4;
   public static int ShimmerLayout_shimmer_mask_width = 5;
   public static int ShimmerLayout_shimmer_reverse_animation = 6;
   public static int[] ShimmerLayout = new int[]{2130969857, 2130969858, 2130969859, 2130969860, 2130969861, 2130969862, 2130969863};
   public static int SideBarLayout_is_auto_play = 0;
   public static int SideBarLayout_scroll_time = 1;
   public static int SideBarLayout_sidebarSelectTextColor = 2;
   public static int SideBarLayout_sidebarSelectTextSize = 3;
   public static int SideBarLayout_sidebarUnSelectTextColor = 4;
   public static int SideBarLayout_sidebarUnSelectTextSize = 5;
   public static int SideBarLayout_sidebarWordBackground = 6;
   public static int SideBarLayout_sidebarWordTextColor = 7;
   public static int SideBarLayout_sidebarWordTextSize = 8;
   /**
    * Nine entries. is_auto_play at index 0 selects the lowest ID, and the seven sidebar fields at
    * indices 2 to 8 select consecutive IDs.
    */
   public static int[] SideBarLayout = new int[]{2130969232, 2130969805, 2130969889, 2130969890, 2130969891, 2130969892, 2130969893, 2130969894, 2130969895};
   public static int SignViews_sgCircleColor = 0;
   public static int SignViews_sgDrawablePadding = 1;
   public static int SignViews_sgFillRadius = 2;
   public static int SignViews_sgLineWidth = 3;
   public static int SignViews_sgSelectedColor = 4;
   public static int SignViews_sgStrokeWidth = 5;
   public static int SignViews_sgTextColor = 6;
   public static int SignViews_sgTextSize = 7;
   public static int[] SignViews = new int[]{2130969836, 2130969837, 2130969838, 2130969839, 2130969840, 2130969841, 2130969842, 2130969843};
   public static int SimpleRatingBar_srb_backgroundColor = 0;
   public static int SimpleRatingBar_srb_borderColor = 1;
   public static int SimpleRatingBar_srb_drawBorderEnabled = 2;
   public static int SimpleRatingBar_srb_fillColor = 3;
   public static int SimpleRatingBar_srb_gravity = 4;
   public static int SimpleRatingBar_srb_isIndicator = 5;
   public static int SimpleRatingBar_srb_maxStarSize = 6;
   public static int SimpleRatingBar_srb_numberOfStars = 7;
   public static int SimpleRatingBar_srb_pressedBackgroundColor = 8;
   public static int SimpleRatingBar_srb_pressedBorderColor = 9;
   public static int SimpleRatingBar_srb_pressedFillColor = 10;
   public static int SimpleRatingBar_srb_pressedStarBackgroundColor = 11;
   public static int SimpleRatingBar_srb_rating = 12;
   public static int SimpleRatingBar_srb_starBackgroundColor = 13;
   public static int SimpleRatingBar_srb_starBorderWidth = 14;
   public static int SimpleRatingBar_srb_starCornerRadius = 15;
   public static int SimpleRatingBar_srb_starSize = 16;
   public static int SimpleRatingBar_srb_starsSeparation = 17;
   public static int SimpleRatingBar_srb_stepSize = 18;
   /**
    * Nineteen entries for indices 0 to 18. srb_stepSize at 18 is the last valid index.
    */
   public static int[] SimpleRatingBar = new int[]{2130969924, 2130969925, 2130969926, 2130969927, 2130969928, 2130969929, 2130969930, 2130969931, 2130969932, 2130969933, 2130969934, 2130969935, 2130969936, 2130969937, 2130969938, 2130969939, 2130969940, 2130969941, 2130969942};
   public static int SkeletonBlock_sb_duration = 0;
   public static int SkeletonBlock_sb_orientation = 1;
   /**
    * Two entries. sb_duration is index 0 and sb_orientation is index 1, though their IDs differ by
    * three.
    */
   public static int[] SkeletonBlock = new int[]{2130969787, 2130969790};
   public static int SlidingMenu_behindOffset = 0;
   public static int SlidingMenu_behindScrollScale = 1;
   public static int SlidingMenu_behindWidth = 2;
   public static int SlidingMenu_fadeDegree = 3;
   public static int SlidingMenu_fadeEnabled = 4;
   public static int SlidingMenu_mode = 5;
   public static int SlidingMenu_selectorDrawable = 6;
   public static int SlidingMenu_selectorEnabled = 7;
   public static int SlidingMenu_shadowDrawable = 8;
   public static int SlidingMenu_shadowWidth = 9;
   public static int SlidingMenu_touchModeAbove = 10;
   public static int SlidingMenu_touchModeBehind = 11;
   public static int SlidingMenu_viewAbove = 12;
   public static int SlidingMenu_viewBehind = 13;
   /**
    * Fourteen entries for indices 0 to 13, with viewBehind at 13 as the last.
    */
   public static int[] SlidingMenu = new int[]{2130968708, 2130968709, 2130968710, 2130969103, 2130969104, 2130969608, 2130969832, 2130969833, 2130969844, 2130969845, 2130970155, 2130970156, 2130970212, 2130970213};
   public static int SmileyLoadingView_animRepeatCount = 0;
   public static int SmileyLoadingView_duration = 1;
   public static int SmileyLoadingView_strokeColor = 2;
   public static int SmileyLoadingView_strokeWidth = 3;
   /**
    * Four entries. duration at index 1 selects 2130969042.
    */
   public static int[] SmileyLoadingView = new int[]{2130968628, 2130969042, 2130969965, 2130969966};
   public static int StepViews_svCircleColor = 0;
   public static int StepViews_svDrawablePadding = 1;
   public static int StepViews_svFillRadius = 2;
   public static int StepViews_svLineWidth = 3;
   public static int StepViews_svSelectedColor = 4;
   public static int StepViews_svStrokeWidth = 5;
   public static int StepViews_svTextColor = 6;
   public static int StepViews_svTextSize = 7;
   /**
    * Eight entries laid out like SignViews, with the same eight suffixes at the same indices 0 to
    * 7 but a separate set of IDs, so the two arrays are not interchangeable.
    */
   public static int[] StepViews = new int[]{2130969985, 2130969986, 2130969987, 2130969988, 2130969989, 2130969990, 2130969991, 2130969992};
   public static int UnderlineTextView_underline_color = 0;
   public static int UnderlineTextView_underline_height = 1;
   public static int[] UnderlineTextView = new int[]{2130970199, 2130970200};
   public static int XColorPicker_xcp_pointerColor = 0;
   public static int XColorPicker_xcp_pointerLength = 1;
   public static int XColorPicker_xcp_pointerWidth = 2;
   /**
    * Three entries for pointer color, length and width at indices 0 to 2.
    */
   public static int[] XColorPicker = new int[]{2130970267, 2130970268, 2130970269};
   public static int XTabLayout_xTabBackgroundColor = 0;
   public static int XTabLayout_xTabContentStart = 1;
   public static int XTabLayout_xTabDisplayNum = 2;
   public static int XTabLayout_xTabDividerColor = 3;
   public static int XTabLayout_xTabDividerGravity = 4;
   public static int XTabLayout_xTabDividerHeight = 5;
   public static int XTabLayout_xTabDividerWidth = 6;
   public static int XTabLayout_xTabDividerWidthWidthText = 7;
   public static int XTabLayout_xTabGravity = 8;
   public static int XTabLayout_xTabIndicatorColor = 9;
   public static int XTabLayout_xTabIndicatorHeight = 10;
   public static int XTabLayout_xTabIndicatorWidth = 11;
   public static int XTabLayout_xTabMaxWidth = 12;
   public static int XTabLayout_xTabMinWidth = 13;
   public static int XTabLayout_xTabMode = 14;
   public static int XTabLayout_xTabPadding = 15;
   public static int XTabLayout_xTabPaddingBottom = 16;
   public static int XTabLayout_xTabPaddingEnd = 17;
   public static int XTabLayout_xTabPaddingStart = 18;
   public static int XTabLayout_xTabPaddingTop = 19;
   public static int XTabLayout_xTabSelectedBackgroundColor = 20;
   public static int XTabLayout_xTabSelectedTextColor = 21;
   public static int XTabLayout_xTabSelectedTextSize = 22;
   public static int XTabLayout_xTabTextAllCaps = 23;
   public static int XTabLayout_xTabTextAppearance = 24;
   public static int XTabLayout_xTabTextBold = 25;
   public static int XTabLayout_xTabTextColor = 26;
   public static int XTabLayout_xTabTextSelectedBold = 27;
   public static int XTabLayout_xTabTextSize = 28;
   /**
    * Twenty-nine entries for indices 0 to 28, the longest array in this class. xTabTextSize at 28
    * selects the final ID, 2130970266.
    */
   public static int[] XTabLayout = new int[]{2130970238, 2130970239, 2130970240, 2130970241, 2130970242, 2130970243, 2130970244, 2130970245, 2130970246, 2130970247, 2130970248, 2130970249, 2130970250, 2130970251, 2130970252, 2130970253, 2130970254, 2130970255, 2130970256, 2130970257, 2130970258, 2130970259, 2130970260, 2130970261, 2130970262, 2130970263, 2130970264, 2130970265, 2130970266};

   /**
    * The private constructor stops any instance from being created, leaving the static fields as
    * the only way to use the class.
    */
   private R$styleable() {
   }
}
