/*
 * Integer identifiers for custom view attributes. Each attribute's value reappears as an entry in
 * one of the attribute arrays in R$styleable, which is how a view's index constants find it.
 */
package com.torterix.lib_widget;

/**
 * 仓库类-----style，自定义属性
 */

public final class R$attr {
  /**
   * Same value as the only entry of R$styleable.AlignTextView.
   */
  public static int alignOnlyOneLine=0x7f04002f;

  /**
   * Same value as the only entry of R$styleable.ChapterAlignTextView.
   */
  public static int chapter_alignOnlyOneLine=0x7f0400c7;

  /**
   * The four color_ attributes, together with duration and stroke_width, are the six entries of
   * R$styleable.SmoothCheckBox, in that order.
   */
  public static int color_checked=0x7f040151;

  public static int color_tick=0x7f040152;

  public static int color_unchecked=0x7f040153;

  public static int color_unchecked_stroke=0x7f040154;

  public static int duration=0x7f0401d2;

  /**
   * The fl attributes fill positions 1 to 8 of R$styleable.SearchFlowLayout. Position 0 holds the
   * framework gravity attribute.
   */
  public static int flChildSpacing=0x7f040218;

  public static int flChildSpacingForLastRow=0x7f040219;

  public static int flFlow=0x7f04021a;

  public static int flMaxRows=0x7f04021b;

  public static int flMinChildSpacing=0x7f04021c;

  public static int flRowSpacing=0x7f04021d;

  public static int flRowVerticalGravity=0x7f04021e;

  public static int flRtl=0x7f04021f;

  /**
   * The ten matProg attributes, in this order, are the entries of R$styleable.ProgressWheel.
   */
  public static int matProg_barColor=0x7f0403ac;

  public static int matProg_barSpinCycleTime=0x7f0403ad;

  public static int matProg_barWidth=0x7f0403ae;

  public static int matProg_circleRadius=0x7f0403af;

  public static int matProg_fillRadius=0x7f0403b0;

  public static int matProg_linearProgress=0x7f0403b1;

  public static int matProg_progressIndeterminate=0x7f0403b2;

  public static int matProg_rimColor=0x7f0403b3;

  public static int matProg_rimWidth=0x7f0403b4;

  public static int matProg_spinSpeed=0x7f0403b5;

  /**
   * Same value as index 2 of R$styleable.FlowLayout.
   */
  public static int max_select=0x7f0403f4;

  /**
   * The eight progress_ attributes, in this order, are the entries of
   * R$styleable.HorizontalProgressBarWithNumber.
   */
  public static int progress_reached_bar_height=0x7f040486;

  public static int progress_reached_color=0x7f040487;

  public static int progress_text_color=0x7f040488;

  public static int progress_text_offset=0x7f040489;

  public static int progress_text_size=0x7f04048a;

  public static int progress_text_visibility=0x7f04048b;

  public static int progress_unreached_bar_height=0x7f04048c;

  public static int progress_unreached_color=0x7f04048d;

  /**
   * Same value as the only entry of R$styleable.RoundProgressBarWidthNumber.
   */
  public static int radius=0x7f040495;

  /**
   * The eighteen sb attributes, in this order, are the entries of R$styleable.SwitchButton,
   * indices 0 to 17.
   */
  public static int sb_background=0x7f0404b4;

  public static int sb_border_width=0x7f0404b5;

  public static int sb_button_color=0x7f0404b6;

  public static int sb_checked=0x7f0404b7;

  public static int sb_checked_color=0x7f0404b8;

  public static int sb_checkline_color=0x7f0404b9;

  public static int sb_checkline_width=0x7f0404ba;

  public static int sb_effect_duration=0x7f0404bc;

  public static int sb_enable_effect=0x7f0404bd;

  public static int sb_shadow_color=0x7f0404bf;

  public static int sb_shadow_effect=0x7f0404c0;

  public static int sb_shadow_offset=0x7f0404c1;

  public static int sb_shadow_radius=0x7f0404c2;

  public static int sb_show_indicator=0x7f0404c3;

  public static int sb_uncheck_color=0x7f0404c4;

  public static int sb_uncheckcircle_color=0x7f0404c5;

  public static int sb_uncheckcircle_radius=0x7f0404c6;

  public static int sb_uncheckcircle_width=0x7f0404c7;

  public static int stroke_width=0x7f04056f;

  /**
   * 设置文本的位置
   */
  public static int tag_gravity=0x7f0405aa;

  private R$attr() {}
}
