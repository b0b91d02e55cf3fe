package com.lanlenex.ui.search_goods.model;

/**
 * A goods found by a search; remind is true once the user's hotel has reminded the seller of it.
 */
public class SearchResultDataRowItem {

    private int id;
    private String goods_name;
    private String goods_mainPic;
    /**
     * The only field with a setter, so a row can be marked as reminded without reloading the page.
     */
    private boolean remind;

    public int getId() {
        return id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getGoods_mainPic() {
        return goods_mainPic;
    }

    public boolean isRemind() {
        return remind;
    }

    public void setRemind(boolean remind) {
        this.remind = remind;
    }
}
