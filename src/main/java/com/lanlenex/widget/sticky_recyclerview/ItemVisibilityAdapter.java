/*
 * Declares one method that reports whether the item at a position is visible.
 */
package com.lanlenex.widget.sticky_recyclerview;

public interface ItemVisibilityAdapter {

  boolean isPositionVisible(int position);
}
