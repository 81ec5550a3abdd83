/*
 * Draws a divider after each item of a RecyclerView laid out in one orientation: below items when
 * vertical, to their right when horizontal. The drawable comes from the theme's listDivider
 * attribute or from setDivider. getItemOffsets reserves the drawable's intrinsic height or width
 * after each item, and onDraw paints the drawable into that space, aligned to each child's
 * decorated bottom or right edge plus the child's translation. drawLastDivider chooses whether the
 * final item also gets a divider. With no drawable, nothing is reserved and nothing is drawn.
 */
package app.divider;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * A single-attribute array, so the theme's divider drawable is read at index 0.
     */
    public static final int[] LIST_DIVIDER_ATTRS = {android.R.attr.listDivider};
    public final boolean drawLastDivider;
    public Drawable divider;
    /**
     * Must be HORIZONTAL or VERTICAL from LinearLayoutManager. Only the constructor checks this.
     */
    public int orientation;

    public DividerItemDecoration(Context context, int orientation, boolean drawLastDivider) {

        // The TypedArray is recycled as soon as the drawable is read, because it must not be used
        // after recycle.
        final TypedArray a = context.obtainStyledAttributes(LIST_DIVIDER_ATTRS);
        divider = a.getDrawable(0);
        if (divider == null) {
            Log.w("DividerItem", "@android:attr/listDivider was not set in the theme used for this "
                    + "DividerItemDecoration. Please set that attribute all call setDrawable()");
        }
        a.recycle();

        // The drawable is read before this check, so an invalid orientation can throw after the
        // warning has already been logged.
        if (orientation != LinearLayoutManager.HORIZONTAL && orientation != LinearLayoutManager.VERTICAL) {
            throw new IllegalArgumentException(
                    "Invalid orientation. It should be either HORIZONTAL or VERTICAL");
        }
        this.orientation = orientation;
        this.drawLastDivider = drawLastDivider;
    }

    /**
     * The new drawable is only read by later getItemOffsets and onDraw calls. Passing null turns
     * both off.
     */
    public void setDivider(Drawable divider) {
        this.divider = divider;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (divider == null) {
            outRect.setEmpty();
            return;
        }
        // Uses the item's layout position, which is compared with the state's item count to find
        // the last item.
        int position = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
        int itemCount = state.getItemCount();

        if (drawLastDivider) {
            if (orientation == LinearLayoutManager.VERTICAL) {
                outRect.set(0, 0, 0, divider.getIntrinsicHeight());
            } else {
                outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
            }
        } else {
            // With 5 items, only position 4 gets an empty inset. In vertical mode, positions 0 to
            // 3 get a bottom inset equal to the drawable's intrinsic height.
            if (position == itemCount - 1) {
                outRect.setEmpty();
            } else if (orientation == LinearLayoutManager.VERTICAL) {
                outRect.set(0, 0, 0, divider.getIntrinsicHeight());
            } else {
                outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
            }
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Without a layout manager there are no decorated edges to measure.
        if (parent.getLayoutManager() == null || divider == null) return;
        if (orientation == LinearLayoutManager.VERTICAL) {
            c.save();
            final int left;
            final int right;
            // When the parent clips to its padding, dividers are drawn only between the paddings,
            // and the canvas is clipped to the padded area.
            if (parent.getClipToPadding()) {
                left = parent.getPaddingLeft();
                right = parent.getWidth() - parent.getPaddingRight();
                c.clipRect(left, parent.getPaddingTop(), right, parent.getHeight() - parent.getPaddingBottom());
            } else {
                left = 0;
                right = parent.getWidth();
            }

            // Without drawLastDivider the last attached child is skipped, so 6 children draw 5
            // dividers. With zero children the count is -1 and the loop does not run.
            int childCount = drawLastDivider ? parent.getChildCount() : parent.getChildCount() - 1;
            for (int i = 0; i < childCount; i++) {
                final View child = parent.getChildAt(i);
                // The translation is added so a divider follows its item while it is animated.
                final int bottom = parent.getLayoutManager().getDecoratedBottom(child)
                        + Math.round(child.getTranslationY());
                // The divider fills the band that getItemOffsets reserved, ending at the decorated
                // bottom.
                final int top = bottom - divider.getIntrinsicHeight();
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }
            // Restoring undoes the clip, so later drawing on this canvas is not limited to the
            // padded area.
            c.restore();
        } else {
            c.save();
            final int top;
            final int bottom;
            if (parent.getClipToPadding()) {
                top = parent.getPaddingTop();
                bottom = parent.getHeight() - parent.getPaddingBottom();
                // As in the vertical case, clipping keeps dividers inside the padding.
                c.clipRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), bottom);
            } else {
                top = 0;
                bottom = parent.getHeight();
            }

            int childCount = drawLastDivider ? parent.getChildCount() : parent.getChildCount() - 1;
            for (int i = 0; i < childCount; i++) {
                final View child = parent.getChildAt(i);
                RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
                // The horizontal version of the vertical case: the divider ends at the decorated
                // right edge plus the child's X translation.
                final int right = layoutManager.getDecoratedRight(child)
                        + Math.round(child.getTranslationX());
                final int left = right - divider.getIntrinsicWidth();
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }
            c.restore();
        }
    }

}
