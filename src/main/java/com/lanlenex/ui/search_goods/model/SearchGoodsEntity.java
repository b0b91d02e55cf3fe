package com.lanlenex.ui.search_goods.model;

/**
 * A row of the search page: type 1 hot label, 2 hot keywords, 3 history label, 4 a history entry, 5 clear button.
 */
public class SearchGoodsEntity {

    /**
     * Both fields are fixed at construction; there are no setters, so a changed row means a new
     * entity.
     */
    private int type;
    private String content;

    public SearchGoodsEntity(int type, String content) {
        this.type = type;
        this.content = content;
    }

    public int getType() {
        return type;
    }

    public String getContent() {
        return content;
    }
}
