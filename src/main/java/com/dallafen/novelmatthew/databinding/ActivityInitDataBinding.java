/*
 * Gives typed access to the 21 child views of the activity_init_data layout under a FrameLayout
 * root: two Guidelines, eight ImageViews, nine TextViews and two plain Views. The inflate
 * overloads create the view tree, and bind resolves every child by id in a fixed order, stopping
 * at the first one that is absent and throwing with that id's resource name. Only a fully resolved
 * tree yields an instance, so every public field is non-null for the life of the object.
 */
package com.dallafen.novelmatthew.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dallafen.novelmatthew.R;

public final class ActivityInitDataBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Guideline instances from ConstraintLayout, found through ids art_guide_line_horizontal and
   * guide_line_right; the field names do not mirror those ids, so trace them to the layout by id.
   */
  @NonNull
  public final Guideline horizontalGuide;

  @NonNull
  public final Guideline rightGuide;

  /**
   * The eight book images map to ids img_female_book1, img_female_book_2 to _4 and img_male_book_1
   * to _4; the first female id lacks the underscore the other seven have, and bind looks each id
   * up exactly as spelled.
   */
  @NonNull
  public final ImageView femaleBookImage1;

  @NonNull
  public final ImageView femaleBookImage2;

  @NonNull
  public final ImageView femaleBookImage3;

  @NonNull
  public final ImageView femaleBookImage4;

  @NonNull
  public final ImageView maleBookImage1;

  @NonNull
  public final ImageView maleBookImage2;

  @NonNull
  public final ImageView maleBookImage3;

  @NonNull
  public final ImageView maleBookImage4;

  @NonNull
  public final TextView femaleBookText1;

  @NonNull
  public final TextView femaleBookText2;

  @NonNull
  public final TextView femaleBookText3;

  @NonNull
  public final TextView femaleBookText4;

  /**
   * Fields and lookups follow the alphabetical order of their ids, which places tv_gender_pass
   * between tv_female_book_4 and tv_male_book_1.
   */
  @NonNull
  public final TextView genderPassText;

  @NonNull
  public final TextView maleBookText1;

  @NonNull
  public final TextView maleBookText2;

  @NonNull
  public final TextView maleBookText3;

  @NonNull
  public final TextView maleBookText4;

  /**
   * Typed as plain View, so the lookup accepts any view class with ids view_gender_choose_female
   * and view_gender_choose_male, and no cast can fail for them.
   */
  @NonNull
  public final View genderChoiceFemale;

  @NonNull
  public final View genderChoiceMale;

  /**
   * Private so the only way in is bind, after every lookup has returned non-null; the argument
   * order must match the call in bind, since many parameters share a type and a swap would still
   * compile.
   */
  private ActivityInitDataBinding(@NonNull FrameLayout rootView,
      @NonNull Guideline horizontalGuide, @NonNull Guideline rightGuide,
      @NonNull ImageView femaleBookImage1, @NonNull ImageView femaleBookImage2,
      @NonNull ImageView femaleBookImage3, @NonNull ImageView femaleBookImage4,
      @NonNull ImageView maleBookImage1, @NonNull ImageView maleBookImage2,
      @NonNull ImageView maleBookImage3, @NonNull ImageView maleBookImage4,
      @NonNull TextView femaleBookText1, @NonNull TextView femaleBookText2,
      @NonNull TextView femaleBookText3, @NonNull TextView femaleBookText4,
      @NonNull TextView genderPassText, @NonNull TextView maleBookText1,
      @NonNull TextView maleBookText2, @NonNull TextView maleBookText3,
      @NonNull TextView maleBookText4, @NonNull View genderChoiceFemale,
      @NonNull View genderChoiceMale) {
    this.rootView = rootView;
    this.horizontalGuide = horizontalGuide;
    this.rightGuide = rightGuide;
    this.femaleBookImage1 = femaleBookImage1;
    this.femaleBookImage2 = femaleBookImage2;
    this.femaleBookImage3 = femaleBookImage3;
    this.femaleBookImage4 = femaleBookImage4;
    this.maleBookImage1 = maleBookImage1;
    this.maleBookImage2 = maleBookImage2;
    this.maleBookImage3 = maleBookImage3;
    this.maleBookImage4 = maleBookImage4;
    this.femaleBookText1 = femaleBookText1;
    this.femaleBookText2 = femaleBookText2;
    this.femaleBookText3 = femaleBookText3;
    this.femaleBookText4 = femaleBookText4;
    this.genderPassText = genderPassText;
    this.maleBookText1 = maleBookText1;
    this.maleBookText2 = maleBookText2;
    this.maleBookText3 = maleBookText3;
    this.maleBookText4 = maleBookText4;
    this.genderChoiceFemale = genderChoiceFemale;
    this.genderChoiceMale = genderChoiceMale;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInitDataBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and attachToParent false, so the caller receives a detached root to
    // place itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInitDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false here keeps the inflater from attaching; a non-null parent only supplies layout
    // params, and addView below does the attaching, throwing on a null parent when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.activity_init_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so a missing view throws with the root already added to the
    // parent.
    return bind(root);
  }

  @NonNull
  public static ActivityInitDataBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      // Each step assigns id before its lookup, so at any break id names the view that failed;
      // findChildViewById searches the root's children and their descendants but never matches the
      // root itself, and a found view of the wrong class throws ClassCastException on assignment.
      id = R.id.art_guide_line_horizontal;
      Guideline horizontalGuide = ViewBindings.findChildViewById(rootView, id);
      if (horizontalGuide == null) {
        break missingId;
      }

      id = R.id.guide_line_right;
      Guideline rightGuide = ViewBindings.findChildViewById(rootView, id);
      if (rightGuide == null) {
        break missingId;
      }

      id = R.id.img_female_book1;
      ImageView femaleBookImage1 = ViewBindings.findChildViewById(rootView, id);
      if (femaleBookImage1 == null) {
        break missingId;
      }

      id = R.id.img_female_book_2;
      ImageView femaleBookImage2 = ViewBindings.findChildViewById(rootView, id);
      if (femaleBookImage2 == null) {
        break missingId;
      }

      // Example: if img_female_book_3 and tv_gender_pass are both absent, the four earlier lookups
      // succeed, this fifth one breaks, and only img_female_book_3 appears in the message.
      id = R.id.img_female_book_3;
      ImageView femaleBookImage3 = ViewBindings.findChildViewById(rootView, id);
      if (femaleBookImage3 == null) {
        break missingId;
      }

      id = R.id.img_female_book_4;
      ImageView femaleBookImage4 = ViewBindings.findChildViewById(rootView, id);
      if (femaleBookImage4 == null) {
        break missingId;
      }

      id = R.id.img_male_book_1;
      ImageView maleBookImage1 = ViewBindings.findChildViewById(rootView, id);
      if (maleBookImage1 == null) {
        break missingId;
      }

      id = R.id.img_male_book_2;
      ImageView maleBookImage2 = ViewBindings.findChildViewById(rootView, id);
      if (maleBookImage2 == null) {
        break missingId;
      }

      id = R.id.img_male_book_3;
      ImageView maleBookImage3 = ViewBindings.findChildViewById(rootView, id);
      if (maleBookImage3 == null) {
        break missingId;
      }

      id = R.id.img_male_book_4;
      ImageView maleBookImage4 = ViewBindings.findChildViewById(rootView, id);
      if (maleBookImage4 == null) {
        break missingId;
      }

      id = R.id.tv_female_book_1;
      TextView femaleBookText1 = ViewBindings.findChildViewById(rootView, id);
      if (femaleBookText1 == null) {
        break missingId;
      }

      id = R.id.tv_female_book_2;
      TextView femaleBookText2 = ViewBindings.findChildViewById(rootView, id);
      if (femaleBookText2 == null) {
        break missingId;
      }

      id = R.id.tv_female_book_3;
      TextView femaleBookText3 = ViewBindings.findChildViewById(rootView, id);
      if (femaleBookText3 == null) {
        break missingId;
      }

      id = R.id.tv_female_book_4;
      TextView femaleBookText4 = ViewBindings.findChildViewById(rootView, id);
      if (femaleBookText4 == null) {
        break missingId;
      }

      id = R.id.tv_gender_pass;
      TextView genderPassText = ViewBindings.findChildViewById(rootView, id);
      if (genderPassText == null) {
        break missingId;
      }

      id = R.id.tv_male_book_1;
      TextView maleBookText1 = ViewBindings.findChildViewById(rootView, id);
      if (maleBookText1 == null) {
        break missingId;
      }

      id = R.id.tv_male_book_2;
      TextView maleBookText2 = ViewBindings.findChildViewById(rootView, id);
      if (maleBookText2 == null) {
        break missingId;
      }

      id = R.id.tv_male_book_3;
      TextView maleBookText3 = ViewBindings.findChildViewById(rootView, id);
      if (maleBookText3 == null) {
        break missingId;
      }

      id = R.id.tv_male_book_4;
      TextView maleBookText4 = ViewBindings.findChildViewById(rootView, id);
      if (maleBookText4 == null) {
        break missingId;
      }

      id = R.id.view_gender_choose_female;
      View genderChoiceFemale = ViewBindings.findChildViewById(rootView, id);
      if (genderChoiceFemale == null) {
        break missingId;
      }

      id = R.id.view_gender_choose_male;
      View genderChoiceMale = ViewBindings.findChildViewById(rootView, id);
      if (genderChoiceMale == null) {
        break missingId;
      }

      // Reached only when all 21 lookups succeed; the cast requires the inflated root to be a
      // FrameLayout.
      return new ActivityInitDataBinding((FrameLayout) rootView, horizontalGuide, rightGuide,
          femaleBookImage1, femaleBookImage2, femaleBookImage3, femaleBookImage4, maleBookImage1,
          maleBookImage2, maleBookImage3, maleBookImage4, femaleBookText1, femaleBookText2,
          femaleBookText3, femaleBookText4, genderPassText, maleBookText1, maleBookText2,
          maleBookText3, maleBookText4, genderChoiceFemale, genderChoiceMale);
    }
    // Only a break reaches here; getResourceName turns the int id into its full package:type/entry
    // name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
