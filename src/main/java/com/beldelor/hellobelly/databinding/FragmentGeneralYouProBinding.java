/*
 * Binds the views of the fragment_general_you_pro layout, whose root is a CoordinatorLayout, to
 * typed fields. Callers get an instance from inflate, which builds the view tree and passes it to
 * bind, or from bind directly on a tree that is already inflated. bind looks up every expected
 * child by id in a fixed order. If any child is absent, it throws a NullPointerException that
 * names the first missing one, so a returned binding never holds a null field. Fields are final
 * and set once in the private constructor.
 */
package com.beldelor.hellobelly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldelor.hellobelly.R;

/**
 * Instances come only from bind, since the constructor is private and inflate also ends in bind;
 * getRoot hands back the CoordinatorLayout that bind received.
 */
public final class FragmentGeneralYouProBinding implements ViewBinding {
  /**
   * Same object as the view passed to bind, also passed as rootLayout; kept private and reached
   * through getRoot.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Public fields are direct references into the inflated tree, so changes made through them show
   * on the displayed views.
   */
  @NonNull
  public final ImageView ivArrowClose;

  @NonNull
  public final RelativeLayout layoutGift;

  @NonNull
  public final AppCompatTextView tvDailyTips;

  @NonNull
  public final AppCompatTextView tvEatOrNot;

  /**
   * Receives every view that bind found but stores only the root and four of them; the other views
   * are confirmed present by bind and then not kept.
   */
  private FragmentGeneralYouProBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout rootLayout, @NonNull ImageView ivArrowClose,
      @NonNull ImageView ivDailyTips, @NonNull ImageView ivEatOrNot,
      @NonNull ImageView ivHospitalBag, @NonNull ImageView ivMeditations,
      @NonNull ImageView ivMommyYoga, @NonNull ImageView ivNoAds,
      @NonNull ImageView ivShoppingList, @NonNull ImageView ivSweetOffers,
      @NonNull ImageView ivSymptoms, @NonNull ImageView ivTodo, @NonNull ImageView ivWomb,
      @NonNull LinearLayout layoutFunctionsOurApp, @NonNull RelativeLayout layoutGift,
      @NonNull AppCompatTextView tvDailyTips, @NonNull AppCompatTextView tvEatOrNot,
      @NonNull AppCompatTextView tvGiftPassText, @NonNull AppCompatTextView tvGiftPassTitle,
      @NonNull AppCompatTextView tvHospitalBag, @NonNull AppCompatTextView tvMeditations,
      @NonNull AppCompatTextView tvNoAds, @NonNull AppCompatTextView tvProText,
      @NonNull AppCompatTextView tvProTitle, @NonNull AppCompatTextView tvShoppingList,
      @NonNull AppCompatTextView tvSweetOffers, @NonNull AppCompatTextView tvSymptoms,
      @NonNull AppCompatTextView tvTodo, @NonNull AppCompatTextView tvWomb,
      @NonNull AppCompatTextView tvYoga) {
    this.rootView = rootView;
    this.ivArrowClose = ivArrowClose;
    this.layoutGift = layoutGift;
    this.tvDailyTips = tvDailyTips;
    this.tvEatOrNot = tvEatOrNot;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGeneralYouProBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_general_you_pro, parent, false);
    // A true attachToParent needs a non-null parent; with null, addView throws a
    // NullPointerException despite the @Nullable annotation.
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookup runs after attaching, so when a view is missing the exception comes with root already
    // added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentGeneralYouProBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Before each lookup, the view's id is stored in id, so a break leaves id naming the view that
    // was not found. The block ends in a return, so code after it runs only after a break.
    missingId: {
      // This cast comes before any lookup, so a root that is not a CoordinatorLayout throws
      // ClassCastException instead of the missing-view error.
      CoordinatorLayout rootLayout = (CoordinatorLayout) rootView;
      id = R.id.iv_arrow_close;
      // findChildViewById searches rootView's descendants for the id and yields null when nothing
      // matches, which is what triggers each break below.
      ImageView ivArrowClose = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowClose == null) {
        break missingId;
      }
      // Views are checked in this listed order. When several are absent, the earliest one here is
      // reported; for example, iv_daily_tips is named before tv_daily_tips.
      id = R.id.iv_daily_tips;
      ImageView ivDailyTips = ViewBindings.findChildViewById(rootView, id);
      if (ivDailyTips == null) {
        break missingId;
      }
      id = R.id.iv_eat_or_not;
      ImageView ivEatOrNot = ViewBindings.findChildViewById(rootView, id);
      if (ivEatOrNot == null) {
        break missingId;
      }
      id = R.id.iv_hospital_bag;
      ImageView ivHospitalBag = ViewBindings.findChildViewById(rootView, id);
      if (ivHospitalBag == null) {
        break missingId;
      }
      id = R.id.iv_meditations;
      ImageView ivMeditations = ViewBindings.findChildViewById(rootView, id);
      if (ivMeditations == null) {
        break missingId;
      }
      id = R.id.iv_mommy_yoga;
      ImageView ivMommyYoga = ViewBindings.findChildViewById(rootView, id);
      if (ivMommyYoga == null) {
        break missingId;
      }
      id = R.id.iv_no_ads;
      ImageView ivNoAds = ViewBindings.findChildViewById(rootView, id);
      if (ivNoAds == null) {
        break missingId;
      }
      id = R.id.iv_shopping_list;
      ImageView ivShoppingList = ViewBindings.findChildViewById(rootView, id);
      if (ivShoppingList == null) {
        break missingId;
      }
      id = R.id.iv_sweet_offers;
      ImageView ivSweetOffers = ViewBindings.findChildViewById(rootView, id);
      if (ivSweetOffers == null) {
        break missingId;
      }
      id = R.id.iv_symptoms;
      ImageView ivSymptoms = ViewBindings.findChildViewById(rootView, id);
      if (ivSymptoms == null) {
        break missingId;
      }
      id = R.id.iv_todo;
      ImageView ivTodo = ViewBindings.findChildViewById(rootView, id);
      if (ivTodo == null) {
        break missingId;
      }
      id = R.id.iv_womb;
      ImageView ivWomb = ViewBindings.findChildViewById(rootView, id);
      if (ivWomb == null) {
        break missingId;
      }
      id = R.id.layout_functions_our_app;
      LinearLayout layoutFunctionsOurApp = ViewBindings.findChildViewById(rootView, id);
      if (layoutFunctionsOurApp == null) {
        break missingId;
      }
      // layoutGift is one of the few views kept as a field, but every lookup in this block is
      // equally required.
      id = R.id.layout_gift;
      RelativeLayout layoutGift = ViewBindings.findChildViewById(rootView, id);
      if (layoutGift == null) {
        break missingId;
      }
      id = R.id.tv_daily_tips;
      AppCompatTextView tvDailyTips = ViewBindings.findChildViewById(rootView, id);
      if (tvDailyTips == null) {
        break missingId;
      }
      id = R.id.tv_eat_or_not;
      AppCompatTextView tvEatOrNot = ViewBindings.findChildViewById(rootView, id);
      if (tvEatOrNot == null) {
        break missingId;
      }
      id = R.id.tv_gift_pass_text;
      AppCompatTextView tvGiftPassText = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftPassText == null) {
        break missingId;
      }
      id = R.id.tv_gift_pass_title;
      AppCompatTextView tvGiftPassTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftPassTitle == null) {
        break missingId;
      }
      id = R.id.tv_hospital_bag;
      AppCompatTextView tvHospitalBag = ViewBindings.findChildViewById(rootView, id);
      if (tvHospitalBag == null) {
        break missingId;
      }
      id = R.id.tv_meditations;
      AppCompatTextView tvMeditations = ViewBindings.findChildViewById(rootView, id);
      if (tvMeditations == null) {
        break missingId;
      }
      id = R.id.tv_no_ads;
      AppCompatTextView tvNoAds = ViewBindings.findChildViewById(rootView, id);
      if (tvNoAds == null) {
        break missingId;
      }
      id = R.id.tv_pro_text;
      AppCompatTextView tvProText = ViewBindings.findChildViewById(rootView, id);
      if (tvProText == null) {
        break missingId;
      }
      id = R.id.tv_pro_title;
      AppCompatTextView tvProTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvProTitle == null) {
        break missingId;
      }
      id = R.id.tv_shopping_list;
      AppCompatTextView tvShoppingList = ViewBindings.findChildViewById(rootView, id);
      if (tvShoppingList == null) {
        break missingId;
      }
      id = R.id.tv_sweet_offers;
      AppCompatTextView tvSweetOffers = ViewBindings.findChildViewById(rootView, id);
      if (tvSweetOffers == null) {
        break missingId;
      }
      id = R.id.tv_symptoms;
      AppCompatTextView tvSymptoms = ViewBindings.findChildViewById(rootView, id);
      if (tvSymptoms == null) {
        break missingId;
      }
      id = R.id.tv_todo;
      AppCompatTextView tvTodo = ViewBindings.findChildViewById(rootView, id);
      if (tvTodo == null) {
        break missingId;
      }
      id = R.id.tv_womb;
      AppCompatTextView tvWomb = ViewBindings.findChildViewById(rootView, id);
      if (tvWomb == null) {
        break missingId;
      }
      id = R.id.tv_yoga;
      AppCompatTextView tvYoga = ViewBindings.findChildViewById(rootView, id);
      if (tvYoga == null) {
        break missingId;
      }

      // rootView appears twice, cast as the private root and passed again as rootLayout, so both
      // arguments are the same object.
      return new FragmentGeneralYouProBinding((CoordinatorLayout) rootView, rootLayout,
          ivArrowClose, ivDailyTips, ivEatOrNot, ivHospitalBag, ivMeditations, ivMommyYoga,
          ivNoAds, ivShoppingList, ivSweetOffers, ivSymptoms, ivTodo, ivWomb,
          layoutFunctionsOurApp, layoutGift, tvDailyTips, tvEatOrNot, tvGiftPassText,
          tvGiftPassTitle, tvHospitalBag, tvMeditations, tvNoAds, tvProText, tvProTitle,
          tvShoppingList, tvSweetOffers, tvSymptoms, tvTodo, tvWomb, tvYoga);
    }
    // getResourceName turns the int id into its full resource name. If tv_yoga alone is missing,
    // the message ends in id/tv_yoga.
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only after a break; a complete tree returns inside the block above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
