/*
 * Binds the tips onboarding intro layout to typed references for its circle indicator, two text
 * views and view pager. inflate builds the view tree and passes its root to bind. bind looks up
 * each required child by ID in a fixed order, and at the first one that is absent it throws with
 * that ID's resource name. A successful bind returns an instance whose root is reached through
 * getRoot.
 */
package com.beldelor.hellobelly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.beldelor.hellobelly.R;

import me.relex.circleindicator.CircleIndicator;

/**
 * Class uses View Binding to connect the views of the layout to variables
 */
public final class FragmentTipsOnboardingPageIntroBinding implements ViewBinding {
    /**
     * Kept private and reached through getRoot. bind casts the root to ConstraintLayout, so the
     * layout's top element must be one.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CircleIndicator circleIndicator;

    @NonNull
    public final AppCompatTextView tvNext;

    @NonNull
    public final AppCompatTextView tvPageText;

    @NonNull
    public final ViewPager viewPagerIntro;

    private FragmentTipsOnboardingPageIntroBinding(
            @NonNull ConstraintLayout rootView, @NonNull CircleIndicator circleIndicator, @NonNull ConstraintLayout layoutIntro,
            @NonNull AppCompatTextView tvNext, @NonNull AppCompatTextView tvPageText, @NonNull ViewPager viewPagerIntro
    ) {
        this.rootView = rootView;
        this.circleIndicator = circleIndicator;
        this.tvNext = tvNext;
        this.tvPageText = tvPageText;
        this.viewPagerIntro = viewPagerIntro;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentTipsOnboardingPageIntroBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent
    ) {
        // Passing false makes inflate return the layout root instead of the parent, so bind gets
        // the view whose children carry the IDs. parent must be non-null whenever attachToParent
        // is true.
        View root = inflater.inflate(R.layout.fragment_tips_onboarding_page_intro, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentTipsOnboardingPageIntroBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks out with id still set to the ID just searched. Lookups run in
        // order, so if tv_next and view_pager_intro are both absent, only tv_next is named.
        missingId:
        {
            id = R.id.circle_indicator;
            CircleIndicator circleIndicator = ViewBindings.findChildViewById(rootView, id);
            if (circleIndicator == null) {
                break missingId;
            }

            // This is the root itself, not a child, so it has no ID check. The cast runs only
            // after circle_indicator is found, so a root of another type throws ClassCastException
            // before tv_next is checked.
            ConstraintLayout layoutIntro = (ConstraintLayout) rootView;

            id = R.id.tv_next;
            AppCompatTextView tvNext = ViewBindings.findChildViewById(rootView, id);
            if (tvNext == null) {
                break missingId;
            }

            id = R.id.tv_page_text;
            AppCompatTextView tvPageText = ViewBindings.findChildViewById(rootView, id);
            if (tvPageText == null) {
                break missingId;
            }

            id = R.id.view_pager_intro;
            ViewPager viewPagerIntro = ViewBindings.findChildViewById(rootView, id);
            if (viewPagerIntro == null) {
                break missingId;
            }

            return new FragmentTipsOnboardingPageIntroBinding(
                    (ConstraintLayout) rootView, circleIndicator, layoutIntro,
                    tvNext, tvPageText, viewPagerIntro
            );
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
