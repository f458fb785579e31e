/*
 * Builds a RecyclerView decoration that reserves space below each item and draws a divider there.
 * The divider is chosen by the item's view type. The builder collects type-to-drawable pairs, and
 * create freezes a copy into Vertical. Vertical's getItemOffsets and onDraw both ask dividerOf, so
 * the space reserved and the divider drawn always agree. Items of unmapped types, the last adapter
 * item, and views without an adapter position get neither space nor divider.
 */
package com.github.priratix.recycleritemdecoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Dividers between the items of a vertical list, one drawable per item view type:
 * {@code ItemDecorations.vertical(context).type(viewType, drawable).create()}. An item whose type has a
 * drawable gets it below, at the drawable's own height, or 1dp where it has none (a ColorDrawable); the
 * last item gets none.
 */
public final class ItemDecorations {
    private ItemDecorations() {
    }

    public static Builder vertical(Context context) {
        // The fallback height is 1dp in pixels, rounded and at least 1. For example, density 2.75
        // gives 3px and density 0.75 gives 1px.
        return new Builder(Math.max(1, Math.round(context.getResources().getDisplayMetrics().density)));
    }

    public static final class Builder {
        /**
         * Keyed by view type; a type with no entry gets no divider.
         */
        private final SparseArray<Drawable> dividers = new SparseArray<>();
        private final int defaultHeight;

        Builder(int defaultHeight) {
            this.defaultHeight = defaultHeight;
        }

        /**
         * A second call with the same view type replaces the earlier drawable.
         */
        public Builder type(int viewType, Drawable divider) {
            dividers.put(viewType, divider);
            return this;
        }

        public RecyclerView.ItemDecoration create() {
            // The copy stops later type calls on this builder from changing a decoration already
            // created. The drawables themselves are shared, not copied.
            return new Vertical(dividers.clone(), defaultHeight);
        }
    }

    private static final class Vertical extends RecyclerView.ItemDecoration {
        private final SparseArray<Drawable> dividers;
        private final int defaultHeight;

        Vertical(SparseArray<Drawable> dividers, int defaultHeight) {
            this.dividers = dividers;
            this.defaultHeight = defaultHeight;
        }

        private Drawable dividerOf(View child, RecyclerView parent) {
            RecyclerView.Adapter<?> adapter = parent.getAdapter();
            int position = parent.getChildAdapterPosition(child);
            // The last item is compared with the adapter's current count, so the item that becomes
            // last after an insert or removal loses its divider.
            if (adapter == null || position == RecyclerView.NO_POSITION || position == adapter.getItemCount() - 1) {
                return null;
            }
            return dividers.get(adapter.getItemViewType(position));
        }

        private int heightOf(Drawable divider) {
            // A ColorDrawable reports no intrinsic height (-1), so it gets defaultHeight; any
            // drawable with a positive height uses that height.
            return divider.getIntrinsicHeight() > 0 ? divider.getIntrinsicHeight() : defaultHeight;
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                                   @NonNull RecyclerView.State state) {
            Drawable divider = dividerOf(view, parent);
            // Only the bottom offset is set, which moves the next item down by the divider height.
            outRect.set(0, 0, 0, divider == null ? 0 : heightOf(divider));
        }

        @Override
        public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            for (int i = 0; i < parent.getChildCount(); i++) {
                View child = parent.getChildAt(i);
                Drawable divider = dividerOf(child, parent);
                if (divider == null) {
                    continue;
                }
                RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
                // The divider starts below the child's bottom margin and follows the child's
                // translationY, so it moves with item animations.
                int top = child.getBottom() + lp.bottomMargin + Math.round(child.getTranslationY());
                // Horizontally it spans the parent's width inside its left and right padding, and
                // vertically it is as tall as the space reserved in getItemOffsets.
                divider.setBounds(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(),
                        top + heightOf(divider));
                divider.draw(c);
            }
        }
    }
}
