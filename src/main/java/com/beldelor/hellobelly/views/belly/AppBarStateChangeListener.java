/*
 * Turns the app bar's raw vertical offset into three states and reports only changes. An offset of
 * 0 means fully expanded, an offset whose size reaches the total scroll range means collapsed, and
 * anything between counts as idle. The subclass gets onStateChanged once per transition, not on
 * every scroll step.
 */
package com.beldelor.hellobelly.views.belly;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Helper listener class that allows for easier handling of collapse, expand and idling
 * of the nested scroll view in collapsing toolbars
 */

public abstract class AppBarStateChangeListener implements AppBarLayout.OnOffsetChangedListener {

    public enum State {
        EXPANDED,
        COLLAPSED,
        IDLE
    }

    /**
     * Starts as IDLE, so a first mid-range offset reports nothing while a first offset of 0
     * reports EXPANDED. Example: with a range of 300, offsets -300 then -150 report COLLAPSED then
     * IDLE.
     */
    private State currentState = State.IDLE;

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        if (verticalOffset == 0) {
            if(currentState != State.EXPANDED) {
                onStateChanged(appBarLayout, State.EXPANDED);
            }
            currentState = State.EXPANDED;
        } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
            if(currentState != State.COLLAPSED) {
                onStateChanged(appBarLayout, State.COLLAPSED);
            }
            currentState = State.COLLAPSED;
        } else {
            if(currentState != State.IDLE) {
                onStateChanged(appBarLayout, State.IDLE);
            }
            currentState = State.IDLE;
        }
    }

    public abstract void onStateChanged(AppBarLayout appBarLayout, State state);
}
