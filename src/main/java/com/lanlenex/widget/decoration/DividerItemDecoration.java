package com.lanlenex.widget.decoration;

import android.content.Context;

/**
 * Thin divider after each item: 1 (vertical list) draws a line under each row, 0 (horizontal list)
 * a line right of each column.
 */
public class DividerItemDecoration extends DividerLine {

    /**
     * At density 3 the line is round(1.5) = 2 px; at density 0.75 it rounds to 0 and is raised to
     * 1.
     */
    public DividerItemDecoration(Context context, int orientation) {
        super(orientation);
        // One physical pixel at least, about half a dp on dense screens.
        setSize(Math.max(1, Math.round(context.getResources().getDisplayMetrics().density / 2)));
    }
}
