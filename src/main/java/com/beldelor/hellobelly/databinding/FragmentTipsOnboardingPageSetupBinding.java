/*
 * Binds the tips onboarding setup layout to typed references for its edit field and input layout,
 * circle images, text views, three containers, progress bar and overlay image. inflate creates the
 * tree unattached and passes the layout root to bind. bind requires twenty child views and checks
 * them in a fixed order; the first absent one ends the search with a NullPointerException naming
 * its ID. Partway through the checks it also casts the root to ConstraintLayout. The finished
 * instance exposes seventeen public fields, one of which, layoutSetup, is the root itself.
 */
package com.beldelor.hellobelly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldelor.hellobelly.R;
import com.google.android.material.textfield.TextInputLayout;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Class uses View Binding to connect the views of the layout to variables
 */
public final class FragmentTipsOnboardingPageSetupBinding implements ViewBinding {
    /**
     * Private root reached through getRoot; it is the same object as layoutSetup.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * editKidBirth and inputLayoutKidBirth are separate lookups, so both IDs must exist under the
     * root. bind does not check that one contains the other.
     */
    @NonNull
    public final AppCompatEditText editKidBirth;

    @NonNull
    public final TextInputLayout inputLayoutKidBirth;

    @NonNull
    public final ImageView ivBlurryScreen;

    @NonNull
    public final CircleImageView ivYourChild;

    @NonNull
    public final CircleImageView ivYourParentRole;

    @NonNull
    public final LinearLayout layoutButtonOk;

    /**
     * Not a child view: bind assigns the cast root here, so layoutSetup == getRoot() always holds.
     */
    @NonNull
    public final ConstraintLayout layoutSetup;

    @NonNull
    public final FrameLayout layoutYourKidGender;

    @NonNull
    public final FrameLayout layoutYourParentRole;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final AppCompatTextView tvButtonInfo;

    @NonNull
    public final AppCompatTextView tvButtonOk;

    @NonNull
    public final AppCompatTextView tvSetupBoy;

    @NonNull
    public final AppCompatTextView tvSetupDad;

    @NonNull
    public final AppCompatTextView tvSetupGirl;

    @NonNull
    public final AppCompatTextView tvSetupMom;

    @NonNull
    public final AppCompatTextView tvSwitchAppMode;

    /**
     * Parameters follow bind's lookup order, but some names differ from their IDs: ivCalendar
     * holds iv_baby_id and tvTitle holds tv_baby_id_title. It stores the root and the seventeen
     * public fields.
     */
    private FragmentTipsOnboardingPageSetupBinding(
            @NonNull ConstraintLayout rootView, @NonNull AppCompatEditText editKidBirth, @NonNull TextInputLayout inputLayoutKidBirth,
            @NonNull ImageView ivCalendar, @NonNull ImageView ivBlurryScreen, @NonNull CircleImageView ivYourChild,
            @NonNull CircleImageView ivYourParentRole, @NonNull LinearLayout layoutButtonOk, @NonNull ConstraintLayout layoutSetup,
            @NonNull FrameLayout layoutYourKidGender, @NonNull FrameLayout layoutYourParentRole, @NonNull ProgressBar progressBar,
            @NonNull AppCompatTextView tvTitle, @NonNull AppCompatTextView tvButtonInfo, @NonNull AppCompatTextView tvButtonOk,
            @NonNull AppCompatTextView tvLabelKid, @NonNull TextView tvLabelYouRole, @NonNull AppCompatTextView tvSetupBoy,
            @NonNull AppCompatTextView tvSetupDad, @NonNull AppCompatTextView tvSetupGirl, @NonNull AppCompatTextView tvSetupMom,
            @NonNull AppCompatTextView tvSwitchAppMode
    ) {
        this.rootView = rootView;
        this.editKidBirth = editKidBirth;
        this.inputLayoutKidBirth = inputLayoutKidBirth;
        this.ivBlurryScreen = ivBlurryScreen;
        this.ivYourChild = ivYourChild;
        this.ivYourParentRole = ivYourParentRole;
        this.layoutButtonOk = layoutButtonOk;
        this.layoutSetup = layoutSetup;
        this.layoutYourKidGender = layoutYourKidGender;
        this.layoutYourParentRole = layoutYourParentRole;
        this.progressBar = progressBar;
        this.tvButtonInfo = tvButtonInfo;
        this.tvButtonOk = tvButtonOk;
        this.tvSetupBoy = tvSetupBoy;
        this.tvSetupDad = tvSetupDad;
        this.tvSetupGirl = tvSetupGirl;
        this.tvSetupMom = tvSetupMom;
        this.tvSwitchAppMode = tvSwitchAppMode;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentTipsOnboardingPageSetupBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent
    ) {
        // false makes inflate return the layout root, which bind requires as rootView. parent must
        // be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_tips_onboarding_page_setup, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentTipsOnboardingPageSetupBinding bind(@NonNull View rootView) {
        int id;
        // A failed check breaks out with id still set to the ID just searched, and the code after
        // the block reports it. The order decides which ID is named: if both edit_kid_birth and
        // tv_switch_app_mode are missing, only edit_kid_birth is named.
        missingId:
        {
            id = R.id.edit_kid_birth;
            // findChildViewById returns null when no view under rootView has this ID. A view of
            // the wrong class under that ID throws ClassCastException at the assignment instead.
            AppCompatEditText editKidBirth = ViewBindings.findChildViewById(rootView, id);
            if (editKidBirth == null) {
                break missingId;
            }

            id = R.id.input_layout_kid_birth;
            TextInputLayout inputLayoutKidBirth = ViewBindings.findChildViewById(rootView, id);
            if (inputLayoutKidBirth == null) {
                break missingId;
            }

            // The ID iv_baby_id is bound to the variable ivCalendar, and no field receives it.
            id = R.id.iv_baby_id;
            ImageView ivCalendar = ViewBindings.findChildViewById(rootView, id);
            if (ivCalendar == null) {
                break missingId;
            }

            id = R.id.iv_blurry_screen;
            ImageView ivBlurryScreen = ViewBindings.findChildViewById(rootView, id);
            if (ivBlurryScreen == null) {
                break missingId;
            }

            id = R.id.iv_your_child;
            CircleImageView ivYourChild = ViewBindings.findChildViewById(rootView, id);
            if (ivYourChild == null) {
                break missingId;
            }

            id = R.id.iv_your_parent_role;
            CircleImageView ivYourParentRole = ViewBindings.findChildViewById(rootView, id);
            if (ivYourParentRole == null) {
                break missingId;
            }

            id = R.id.layout_button_ok;
            LinearLayout layoutButtonOk = ViewBindings.findChildViewById(rootView, id);
            if (layoutButtonOk == null) {
                break missingId;
            }

            // The root cast sits between lookups. If the root is not a ConstraintLayout,
            // ClassCastException is thrown here once the first seven lookups pass, so any ID
            // missing after this point, such as tv_setup_mom, goes unreported.
            ConstraintLayout layoutSetup = (ConstraintLayout) rootView;

            id = R.id.layout_your_kid_gender;
            FrameLayout layoutYourKidGender = ViewBindings.findChildViewById(rootView, id);
            if (layoutYourKidGender == null) {
                break missingId;
            }

            id = R.id.layout_your_parent_role;
            FrameLayout layoutYourParentRole = ViewBindings.findChildViewById(rootView, id);
            if (layoutYourParentRole == null) {
                break missingId;
            }

            id = R.id.progress_bar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            // tv_baby_id_title is held as tvTitle; like iv_baby_id, it only has to exist.
            id = R.id.tv_baby_id_title;
            AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tv_button_info;
            AppCompatTextView tvButtonInfo = ViewBindings.findChildViewById(rootView, id);
            if (tvButtonInfo == null) {
                break missingId;
            }

            id = R.id.tv_button_ok;
            AppCompatTextView tvButtonOk = ViewBindings.findChildViewById(rootView, id);
            if (tvButtonOk == null) {
                break missingId;
            }

            id = R.id.tv_label_kid;
            AppCompatTextView tvLabelKid = ViewBindings.findChildViewById(rootView, id);
            if (tvLabelKid == null) {
                break missingId;
            }

            id = R.id.tv_label_you_role;
            // This ID is the only one looked up as a plain TextView, so any TextView subclass
            // passes here. The other text IDs must be AppCompatTextView.
            TextView tvLabelYouRole = ViewBindings.findChildViewById(rootView, id);
            if (tvLabelYouRole == null) {
                break missingId;
            }

            id = R.id.tv_setup_boy;
            AppCompatTextView tvSetupBoy = ViewBindings.findChildViewById(rootView, id);
            if (tvSetupBoy == null) {
                break missingId;
            }

            id = R.id.tv_setup_dad;
            AppCompatTextView tvSetupDad = ViewBindings.findChildViewById(rootView, id);
            if (tvSetupDad == null) {
                break missingId;
            }

            id = R.id.tv_setup_girl;
            AppCompatTextView tvSetupGirl = ViewBindings.findChildViewById(rootView, id);
            if (tvSetupGirl == null) {
                break missingId;
            }

            id = R.id.tv_setup_mom;
            AppCompatTextView tvSetupMom = ViewBindings.findChildViewById(rootView, id);
            if (tvSetupMom == null) {
                break missingId;
            }

            // This is the last check. Its absence is reported only if every earlier lookup and the
            // root cast succeeded.
            id = R.id.tv_switch_app_mode;
            AppCompatTextView tvSwitchAppMode = ViewBindings.findChildViewById(rootView, id);
            if (tvSwitchAppMode == null) {
                break missingId;
            }

            // Reached only when all twenty lookups succeed. The root is cast again here, giving
            // the same object already held in layoutSetup.
            return new FragmentTipsOnboardingPageSetupBinding(
                    (ConstraintLayout) rootView, editKidBirth, inputLayoutKidBirth,
                    ivCalendar, ivBlurryScreen, ivYourChild,
                    ivYourParentRole, layoutButtonOk, layoutSetup,
                    layoutYourKidGender, layoutYourParentRole, progressBar,
                    tvTitle, tvButtonInfo, tvButtonOk,
                    tvLabelKid, tvLabelYouRole, tvSetupBoy,
                    tvSetupDad, tvSetupGirl, tvSetupMom,
                    tvSwitchAppMode
            );
        }
        // id holds the ID that failed, and getResourceName yields its package:type/entry form for
        // the NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
