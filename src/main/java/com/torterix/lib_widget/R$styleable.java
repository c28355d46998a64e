/*
 * Attribute groups for custom views. Each int[] lists the attribute identifiers a view reads, and
 * each Name_attr constant is that attribute's position within the array. Android's
 * obtainStyledAttributes takes the array, and the position then selects the value in the returned
 * TypedArray. Each array's entries are in ascending order. Adding or removing an attribute shifts
 * the later positions, so the index constants must be renumbered to match.
 */
package com.torterix.lib_widget;

public final class R$styleable {
  /**
   * A single entry whose value equals R$attr.alignOnlyOneLine, read at index 0.
   */
  public static int[] AlignTextView={
    0x7f04002f
  };

  public static int AlignTextView_alignOnlyOneLine=0;

  public static int[] ChapterAlignTextView={
    0x7f0400c7
  };

  public static int ChapterAlignTextView_chapter_alignOnlyOneLine=0;

  /**
   * Indices 2 and 3 hold the values of R$attr.max_select and R$attr.tag_gravity. The first two
   * entries are not listed in R$attr.
   */
  public static int[] FlowLayout={
    0x7f0402a6, 0x7f040381, 0x7f0403f4, 0x7f0405aa
  };

  public static int FlowLayout_itemSpacing=0;

  /**
   * 行与行之间的距离
   */
  public static int FlowLayout_lineSpacing=1;

  /**
   * 设置最多选中多少个
   */
  public static int FlowLayout_max_select=2;

  /**
   * 设置文本的位置
   */
  public static int FlowLayout_tag_gravity=3;

  /**
   * Eight entries, each equal to the R$attr progress_ attribute of the same name. For example,
   * index 4 gives the text size.
   */
  public static int[] HorizontalProgressBarWithNumber={
    0x7f040486, 0x7f040487, 0x7f040488, 0x7f040489,
    0x7f04048a, 0x7f04048b, 0x7f04048c, 0x7f04048d
  };

  public static int HorizontalProgressBarWithNumber_progress_reached_bar_height=0;

  public static int HorizontalProgressBarWithNumber_progress_reached_color=1;

  public static int HorizontalProgressBarWithNumber_progress_text_color=2;

  public static int HorizontalProgressBarWithNumber_progress_text_offset=3;

  public static int HorizontalProgressBarWithNumber_progress_text_size=4;

  public static int HorizontalProgressBarWithNumber_progress_text_visibility=5;

  public static int HorizontalProgressBarWithNumber_progress_unreached_bar_height=6;

  public static int HorizontalProgressBarWithNumber_progress_unreached_color=7;

  /**
   * Ten entries, each matching the R$attr matProg attribute at the same position. For example,
   * ProgressWheel_matProg_rimColor is 7 and selects the eighth entry.
   */
  public static int[] ProgressWheel={
    0x7f0403ac, 0x7f0403ad, 0x7f0403ae, 0x7f0403af,
    0x7f0403b0, 0x7f0403b1, 0x7f0403b2, 0x7f0403b3,
    0x7f0403b4, 0x7f0403b5
  };

  public static int ProgressWheel_matProg_barColor=0;

  public static int ProgressWheel_matProg_barSpinCycleTime=1;

  public static int ProgressWheel_matProg_barWidth=2;

  public static int ProgressWheel_matProg_circleRadius=3;

  public static int ProgressWheel_matProg_fillRadius=4;

  public static int ProgressWheel_matProg_linearProgress=5;

  public static int ProgressWheel_matProg_progressIndeterminate=6;

  public static int ProgressWheel_matProg_rimColor=7;

  public static int ProgressWheel_matProg_rimWidth=8;

  public static int ProgressWheel_matProg_spinSpeed=9;

  /**
   * A single entry whose value equals R$attr.radius.
   */
  public static int[] RoundProgressBarWidthNumber={
    0x7f040495
  };

  public static int RoundProgressBarWidthNumber_radius=0;

  /**
   * Index 0 holds a framework attribute, which is why its constant carries the android_ prefix.
   * The fl entries follow it. For example, SearchFlowLayout_flRowSpacing is 6, and the seventh
   * entry equals R$attr.flRowSpacing.
   */
  public static int[] SearchFlowLayout={
    0x010100af, 0x7f040218, 0x7f040219, 0x7f04021a,
    0x7f04021b, 0x7f04021c, 0x7f04021d, 0x7f04021e,
    0x7f04021f
  };

  public static int SearchFlowLayout_android_gravity=0;

  public static int SearchFlowLayout_flChildSpacing=1;

  public static int SearchFlowLayout_flChildSpacingForLastRow=2;

  public static int SearchFlowLayout_flFlow=3;

  public static int SearchFlowLayout_flMaxRows=4;

  public static int SearchFlowLayout_flMinChildSpacing=5;

  public static int SearchFlowLayout_flRowSpacing=6;

  public static int SearchFlowLayout_flRowVerticalGravity=7;

  public static int SearchFlowLayout_flRtl=8;

  /**
   * Six entries: the four colour attributes, then duration at index 4 and stroke_width at index 5.
   */
  public static int[] SmoothCheckBox={
    0x7f040151, 0x7f040152, 0x7f040153, 0x7f040154,
    0x7f0401d2, 0x7f04056f
  };

  public static int SmoothCheckBox_color_checked=0;

  public static int SmoothCheckBox_color_tick=1;

  public static int SmoothCheckBox_color_unchecked=2;

  public static int SmoothCheckBox_color_unchecked_stroke=3;

  public static int SmoothCheckBox_duration=4;

  public static int SmoothCheckBox_stroke_width=5;

  /**
   * Eighteen entries that match the R$attr sb attributes one for one. For example,
   * SwitchButton_sb_shadow_color is 9, and the tenth entry equals R$attr.sb_shadow_color.
   */
  public static int[] SwitchButton={
    0x7f0404b4, 0x7f0404b5, 0x7f0404b6, 0x7f0404b7,
    0x7f0404b8, 0x7f0404b9, 0x7f0404ba, 0x7f0404bc,
    0x7f0404bd, 0x7f0404bf, 0x7f0404c0, 0x7f0404c1,
    0x7f0404c2, 0x7f0404c3, 0x7f0404c4, 0x7f0404c5,
    0x7f0404c6, 0x7f0404c7
  };

  public static int SwitchButton_sb_background=0;

  public static int SwitchButton_sb_border_width=1;

  public static int SwitchButton_sb_button_color=2;

  public static int SwitchButton_sb_checked=3;

  public static int SwitchButton_sb_checked_color=4;

  public static int SwitchButton_sb_checkline_color=5;

  public static int SwitchButton_sb_checkline_width=6;

  public static int SwitchButton_sb_effect_duration=7;

  public static int SwitchButton_sb_enable_effect=8;

  public static int SwitchButton_sb_shadow_color=9;

  public static int SwitchButton_sb_shadow_effect=10;

  public static int SwitchButton_sb_shadow_offset=11;

  public static int SwitchButton_sb_shadow_radius=12;

  public static int SwitchButton_sb_show_indicator=13;

  public static int SwitchButton_sb_uncheck_color=14;

  public static int SwitchButton_sb_uncheckcircle_color=15;

  public static int SwitchButton_sb_uncheckcircle_radius=16;

  public static int SwitchButton_sb_uncheckcircle_width=17;

  private R$styleable() {}
}
