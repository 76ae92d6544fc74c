/*
 * Drives a list from an index column and mirrors the list's position back onto that column.
 * Touches on letter rows go to onLetterTouched, which shows the bubble and calls scrollTo. Scroll
 * events from the attached list go through onScrollListener to updateActiveLetter, which flips
 * isActive flags and rebinds the column. The alphabet list is the state they all share:
 * setUpAlphabet fills it, the adapter reads it and updateActiveLetter changes its items. Touches
 * scroll nothing and no letter lights up until setRecyclerView attaches a list.
 */
package com.beldelor.hellobelly.views.belly.fastscroller;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * An A–Z index beside a list. Each letter of the alphabet (setUpAlphabet) is a row of a small
 * vertical list; touching or dragging over it scrolls the attached list (setRecyclerView) to the
 * first item with that initial and shows the letter in a bubble. While the attached list scrolls,
 * the letter of its first visible item is highlighted. The list's adapter gives each position's
 * initial through BubbleTextGetter.
 *
 * getRecyclerView() returns the scroller's own letter list; setRecyclerView() attaches the list
 * to scroll.
 */
public class RecyclerViewFastScroller extends LinearLayout {

    /**
     * The attached list's adapter implements this, and only the first character of each returned
     * text is compared, ignoring case. Without it, scrollTo falls back to the letter's own
     * position and no letter is highlighted.
     */
    public interface BubbleTextGetter {
        String getBubbleText(int pos);
    }

    private final TextView bubble;
    private final RecyclerView alphabetRecyclerView;
    private final AlphabetAdapter alphabetAdapter = new AlphabetAdapter();
    /**
     * The AlphabetItem objects are the caller's own, copied by reference, so isActive changes made
     * here also show in the caller's items.
     */
    private final List<AlphabetItem> alphabet = new ArrayList<>();
    @Nullable
    private RecyclerView recyclerView;

    /**
     * Kept in a field so that setRecyclerView can remove this same listener from a list it leaves.
     */
    private final RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
            updateActiveLetter();
        }
    };

    public RecyclerViewFastScroller(Context context) {
        this(context, null);
    }

    public RecyclerViewFastScroller(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerViewFastScroller(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setClipChildren(false);

        bubble = new TextView(context);
        bubble.setGravity(Gravity.CENTER);
        bubble.setTypeface(Typeface.DEFAULT_BOLD);
        bubble.setTextSize(TypedValue.COMPLEX_UNIT_SP, 32);
        int bubbleSize = dp(64);
        bubble.setMinWidth(bubbleSize);
        bubble.setMinHeight(bubbleSize);
        // INVISIBLE rather than GONE keeps the bubble's space in the layout, so the letter column
        // does not shift when the bubble shows.
        bubble.setVisibility(INVISIBLE);
        LayoutParams bubbleParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        bubbleParams.gravity = Gravity.CENTER_VERTICAL;
        addView(bubble, bubbleParams);

        alphabetRecyclerView = new RecyclerView(context);
        alphabetRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        alphabetRecyclerView.setAdapter(alphabetAdapter);
        alphabetRecyclerView.setOverScrollMode(OVER_SCROLL_NEVER);
        addView(alphabetRecyclerView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** The scroller's own list of letters. */
    public RecyclerView getRecyclerView() {
        return alphabetRecyclerView;
    }

    /** Attaches the list that the letters scroll. */
    public void setRecyclerView(RecyclerView recyclerView) {
        if (this.recyclerView != null) this.recyclerView.removeOnScrollListener(onScrollListener);
        this.recyclerView = recyclerView;
        if (recyclerView != null) recyclerView.addOnScrollListener(onScrollListener);
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setUpAlphabet(List<AlphabetItem> items) {
        alphabet.clear();
        if (items != null) alphabet.addAll(items);
        alphabetAdapter.notifyDataSetChanged();
        updateActiveLetter();
    }

    private void onLetterTouched(int index, int action) {
        // Lifting or cancelling hides the bubble whatever row is under the finger, even when there
        // is none.
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            bubble.setVisibility(INVISIBLE);
            return;
        }
        // A finger between rows or past the last row gives NO_POSITION (-1) here, and the bubble
        // keeps showing the last letter.
        if (index < 0 || index >= alphabet.size()) return;
        AlphabetItem item = alphabet.get(index);
        bubble.setText(item.word);
        bubble.setVisibility(VISIBLE);
        scrollTo(item);
    }

    private void scrollTo(AlphabetItem item) {
        if (recyclerView == null || recyclerView.getAdapter() == null) return;
        RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
        int target = item.position;
        // The list may have rows before its items (a header): the position comes from the
        // adapter's own initials where it tells them.
        if (adapter instanceof BubbleTextGetter) {
            BubbleTextGetter getter = (BubbleTextGetter) adapter;
            // Finds the first position whose initial matches the letter. With a header at 0 giving
            // "" and Apple, Avocado, Banana at 1 to 3, touching B with position 2 scrolls to 3.
            // With no match, the item's own position stands.
            for (int pos = 0; pos < adapter.getItemCount(); pos++) {
                if (sameLetter(getter.getBubbleText(pos), item.word)) {
                    target = pos;
                    break;
                }
            }
        }
        // A position outside the list, such as one from an alphabet older than the list's data, is
        // ignored.
        if (target < 0 || target >= adapter.getItemCount()) return;
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // Offset 0 puts the target row at the top, while plain scrollToPosition only brings it
        // into view, perhaps at the bottom.
        if (layoutManager instanceof LinearLayoutManager) {
            ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(target, 0);
        } else {
            recyclerView.scrollToPosition(target);
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private void updateActiveLetter() {
        // Without a BubbleTextGetter adapter and a LinearLayoutManager, the flags stay as they
        // were.
        if (recyclerView == null || !(recyclerView.getAdapter() instanceof BubbleTextGetter)) return;
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (!(layoutManager instanceof LinearLayoutManager)) return;
        int first = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
        if (first == RecyclerView.NO_POSITION) return;
        String text = ((BubbleTextGetter) recyclerView.getAdapter()).getBubbleText(first);
        boolean changed = false;
        // Each letter whose initial matches is marked, so two entries with the same initial both
        // turn bold. The column rebinds only when some flag changed, not on every scroll event.
        for (AlphabetItem item : alphabet) {
            boolean active = sameLetter(text, item.word);
            if (item.isActive != active) {
                item.isActive = active;
                changed = true;
            }
        }
        if (changed) alphabetAdapter.notifyDataSetChanged();
    }

    private static boolean sameLetter(@Nullable String text, @Nullable String letter) {
        // Null or empty text matches no letter, so a header row giving "" never lights one.
        if (text == null || text.isEmpty() || letter == null || letter.isEmpty()) return false;
        // Locale.ROOT keeps the case mapping the same whatever the device locale: "avocado" and
        // "A" both give "A".
        return text.substring(0, 1).toUpperCase(Locale.ROOT).equals(letter.substring(0, 1).toUpperCase(Locale.ROOT));
    }

    private int dp(int value) {
        // The cast drops the fraction: 8 dp at density 2.625 is 21.0, and 2 dp is 5.25, which
        // becomes 5.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private class AlphabetAdapter extends RecyclerView.Adapter<AlphabetAdapter.LetterHolder> {
        @NonNull
        @Override
        public LetterHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            TextView letter = new TextView(parent.getContext());
            letter.setGravity(Gravity.CENTER);
            letter.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            letter.setPadding(dp(8), dp(2), dp(8), dp(2));
            letter.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new LetterHolder(letter);
        }

        @Override
        public void onBindViewHolder(@NonNull LetterHolder holder, int position) {
            AlphabetItem item = alphabet.get(position);
            holder.letter.setText(item.word);
            holder.letter.setTypeface(item.isActive ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        }

        @Override
        public int getItemCount() {
            return alphabet.size();
        }

        class LetterHolder extends RecyclerView.ViewHolder {
            final TextView letter;

            @SuppressLint("ClickableViewAccessibility")
            LetterHolder(TextView letter) {
                super(letter);
                this.letter = letter;
                // The event's coordinates are moved into the column's space by the row's left and
                // top, so a drag begun on one row resolves to the row under the finger.
                letter.setOnTouchListener((View v, MotionEvent event) -> {
                    // Keeps the letters' list from taking the drag as its own scroll.
                    if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                    }
                    // For a row whose top is at 40 px, a touch at y 25 within the row lands at 65
                    // in the column.
                    View under = alphabetRecyclerView.findChildViewUnder(v.getLeft() + event.getX(), v.getTop() + event.getY());
                    int index = under != null ? alphabetRecyclerView.getChildAdapterPosition(under) : RecyclerView.NO_POSITION;
                    onLetterTouched(index, event.getActionMasked());
                    // Consuming every event keeps the move, up and cancel events coming to this
                    // row's listener.
                    return true;
                });
            }
        }
    }
}
