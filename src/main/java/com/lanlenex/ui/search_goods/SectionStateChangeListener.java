package com.lanlenex.ui.search_goods;

import com.lanlenex.ui.search_goods.model.SearchSectionEntity;

/**
 * Interface used by the ViewHolder for a section to notify the containing Adapter
 * that the section should be expanded/collapsed.
 */
public interface SectionStateChangeListener {

    /**
     * Notify the Adapter to expand/collapse the section the for the item that was clicked.
     * @param section   The section HeaderItem that needs to be expanded/collapsed
     * @param isOpen    The new state of the section.
     */
    public void onSectionStateChanged(SearchSectionEntity section, boolean isOpen);
}
