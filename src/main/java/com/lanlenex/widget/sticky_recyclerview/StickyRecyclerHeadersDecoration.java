package com.lanlenex.widget.sticky_recyclerview;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

/**
 * Draws the adapter's header view above the first item of each header group (items with the same
 * header id; a negative id means no header) and keeps the header of the top group pinned at the top,
 * pushed up by the next group's header as it arrives.
 */
@SuppressWarnings("unchecked")
public class StickyRecyclerHeadersDecoration extends RecyclerView.ItemDecoration {

    private final StickyRecyclerHeadersAdapter adapter;
    /** One header holder per header id; it is bound again each time it is used, so data changes show. */
    private final Map<Long, RecyclerView.ViewHolder> headers = new HashMap<>();

    public StickyRecyclerHeadersDecoration(StickyRecyclerHeadersAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // The first item(s) of each group get the header's height above them; an item being
        // removed (NO_POSITION) gets none.
        if (position != RecyclerView.NO_POSITION && hasNewHeader(position)) {
            outRect.set(0, getHeader(parent, position).getHeight(), 0, 0);
        } else {
            outRect.set(0, 0, 0, 0);
        }
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        int count = parent.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            // Skipped: stale positions past the end, items without a header, and any child but the
            // first that does not start a group. The first visible child always draws its group's
            // header, even mid-group; that is the pinned one.
            if (position == RecyclerView.NO_POSITION || position >= adapter.getItemCount()
                    || adapter.getHeaderId(position) < 0 || (i > 0 && !hasNewHeader(position))) {
                continue;
            }
            View header = getHeader(parent, position);
            int top = headerTop(child, header);
            if (i == 0) {
                // Pinned: never above the list's top, but pushed up by the next group's header.
                top = Math.max(parent.getPaddingTop(), top);
                // The first later child that starts a group limits the pinned header: its bottom
                // may not pass that header's top. With a 40 px header and the next header's top at
                // 25, top becomes -15.
                for (int j = 1; j < count; j++) {
                    View next = parent.getChildAt(j);
                    int nextPosition = parent.getChildAdapterPosition(next);
                    if (nextPosition != RecyclerView.NO_POSITION && nextPosition < adapter.getItemCount()
                            && hasNewHeader(nextPosition)) {
                        int nextTop = headerTop(next, getHeader(parent, nextPosition));
                        top = Math.min(top, nextTop - header.getHeight());
                        break;
                    }
                }
            }
            canvas.save();
            // Headers are laid out at 0,0 and never attached, so the canvas moves them into place.
            canvas.translate(parent.getPaddingLeft(), top);
            header.draw(canvas);
            canvas.restore();
        }
    }

    private int headerTop(View child, View header) {
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
        // The result is the top of a header sitting just above the child, counting its margin and
        // its translation.
        return child.getTop() - lp.topMargin + Math.round(child.getTranslationY()) - header.getHeight();
    }

    /**
     * True when the item starts a header group; with several columns, every item of the group's
     * first row does.
     */
    private boolean hasNewHeader(int position) {
        long id = adapter.getHeaderId(position);
        if (id < 0) {
            return false;
        }
        // A column count below 1 is treated as 1.
        int columns = Math.max(1, adapter.getNumColumns());
        // True for the first `columns` items of a group. With 3 columns and a group from position
        // 4, positions 4, 5 and 6 qualify, 7 does not. p never goes below 0, since p == 0 returns
        // first.
        for (int k = 0; k < columns; k++) {
            int p = position - k;
            if (p == 0 || adapter.getHeaderId(p - 1) != id) {
                return true;
            }
        }
        return false;
    }

    private View getHeader(RecyclerView parent, int position) {
        long id = adapter.getHeaderId(position);
        // One holder per distinct header id; the map only grows.
        RecyclerView.ViewHolder holder = headers.get(id);
        if (holder == null) {
            holder = adapter.onCreateHeaderViewHolder(parent);
            // Layout params are needed because the measure specs below read width and height from
            // them.
            if (holder.itemView.getLayoutParams() == null) {
                holder.itemView.setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            headers.put(id, holder);
        }
        adapter.onBindHeaderViewHolder(holder, position);
        View header = holder.itemView;
        int width = parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
        // Measured on every use at the list's inner width, with unbounded height so WRAP_CONTENT
        // gives the header's natural height.
        int widthSpec = ViewGroup.getChildMeasureSpec(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                0, header.getLayoutParams().width);
        int heightSpec = ViewGroup.getChildMeasureSpec(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                0, header.getLayoutParams().height);
        header.measure(widthSpec, heightSpec);
        header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());
        return header;
    }
}
