/*
 * Lets recycler view items be swiped left to delete, drawing a colored background and a delete
 * icon in the space the item uncovers. getSwipeDirs allows the swipe only for holders that
 * implement ISwipeDeleteHolder and report that their item can be deleted. onChildDraw paints
 * behind those items while the default drawing moves the item by dX. Subclasses supply onSwiped to
 * act on a finished swipe.
 */
package com.beldelor.hellobelly.views.belly;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.beldelor.hellobelly.R;
import com.beldelor.hellobelly.views.belly.adapters.viewholders.ISwipeDeleteHolder;

/**
 * Swipe-to-delete callback to handle swipe interactions with recycler view items
 */

public abstract class SwipeToDeleteCallback extends ItemTouchHelper.SimpleCallback {

    private Paint paint = new Paint();
    private Drawable deleteIcon;
    private int intrinsicWidth;
    private int intrinsicHeight;
    private ColorDrawable background;
    private int backgroundColor;

    protected SwipeToDeleteCallback(Context context) {
        // No drag directions and left as the only swipe direction, so items cannot be reordered
        // and a right swipe does nothing.
        super(0, ItemTouchHelper.LEFT);
        deleteIcon = ContextCompat.getDrawable(context, R.drawable.ic_swipe_delete);

        intrinsicWidth = deleteIcon.getIntrinsicWidth();
        intrinsicHeight = deleteIcon.getIntrinsicHeight();
        background = new ColorDrawable();
        backgroundColor = ContextCompat.getColor(context, R.color.belly_pink1);
    }

    private void clearCanvas(Canvas c, float left, float top, float right, float bottom) {
        if(c != null) {
            c.drawRect(left, top, right, bottom, paint);
        }
    }

    @Override
    public int getSwipeDirs(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        // Returning 0 turns swiping off for this holder; holders of any other type are never
        // swipeable.
        if(viewHolder instanceof ISwipeDeleteHolder && ((ISwipeDeleteHolder)viewHolder).canDeleteItem()) {
            return super.getSwipeDirs(recyclerView, viewHolder);
        } else {
            return 0;
        }
    }

    @Override
    public void onChildDraw(Canvas c, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
                            float dX, float dY, int actionState, boolean isCurrentlyActive) {
        View itemView = viewHolder.itemView;
        int itemHeight = itemView.getBottom() - itemView.getTop();
        // A dX back at 0 once the finger is released means the swipe was canceled and the item is
        // settling back, so no background or icon is drawn.
        boolean isCanceled = dX == 0f && !isCurrentlyActive;

        if (isCanceled) {
            clearCanvas(c, itemView.getRight() + dX, itemView.getTop(), itemView.getRight(), itemView.getBottom());
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
            return;
        }

        // Such holders get no swipe from getSwipeDirs, so this path draws nothing and skips the
        // default drawing as well.
        if(!(viewHolder instanceof ISwipeDeleteHolder) || !((ISwipeDeleteHolder)viewHolder).canDeleteItem()) {
            return;
        }

        // Draw the delete background
        background.setColor(backgroundColor);
        // dX is negative while swiping left, so the background runs from the item's right edge
        // back by the swipe distance and widens as the finger moves.
        background.setBounds(itemView.getRight() + (int) dX, itemView.getTop(), itemView.getRight(), itemView.getBottom());
        background.draw(c);

        // Calculate position of delete icon
        int deleteIconTop = itemView.getTop() + (itemHeight - intrinsicHeight) / 2;
        // One margin both centers the icon vertically and insets it from the right edge. Example:
        // an item 120 high with a 48 icon gives a margin of 36, so the icon spans right-84 to
        // right-36 and top+36 to top+84.
        int deleteIconMargin = (itemHeight - intrinsicHeight) / 2;
        int deleteIconLeft = itemView.getRight() - deleteIconMargin - intrinsicWidth;
        int deleteIconRight = itemView.getRight() - deleteIconMargin;
        int deleteIconBottom = deleteIconTop + intrinsicHeight;

        // Draw the delete icon
        deleteIcon.setBounds(deleteIconLeft, deleteIconTop, deleteIconRight, deleteIconBottom);
        deleteIcon.draw(c);

        // The default drawing shifts the item by dX; the background and icon painted above stay
        // beneath it and show in the uncovered gap.
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
                          @NonNull RecyclerView.ViewHolder target) {
        // Always false, so moves are never accepted, which matches having no drag directions.
        return false;
    }
}
