/*
 * Checks the 分类 tab for a visitor: it is fragment 1 of HomeActivity, lists three top categories
 * and, for the chosen one, two headed groups of two. Tapping a sub-category opens search results
 * with its id and Contants.youke, and the search box opens search the same way. The last part taps
 * a second category and then the first before the first answer arrives, and waits until no HTTP
 * call is running before checking.
 */
package com.lanlenex.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.lanlenex.R;
import com.lanlenex.ShopTest;
import com.lanlenex.config.Contants;
import com.lanlenex.ui.search_goods.GoodsSearchActivity;
import com.lanlenex.ui.search_goods.SearchResultActivity;

import org.junit.Test;

public class TypeFragmentTest extends ShopTest {

    @Test
    public void visitorBrowsesCategoriesAndOpensTheirGoods() {
        HomeActivity home = start(HomeActivity.class, new Intent());
        tapText(home.findViewById(R.id.tabBar), "分类");
        TypeFragment type = (TypeFragment) home.getSupportFragmentManager().getFragments().get(1);
        assertTrue(type.isVisible());
        waitFor(() -> type.rvGoods.getChildCount() == 6);
        assertEquals("蔬菜水果\n肉禽蛋品\n客房用品\n", text(type.rvGoodsType));
        assertEquals("叶菜类(2)\n白菜\n菠菜\n水果(2)\n苹果\n香蕉\n", text(type.rvGoods));
        // the number the screens load for a category without a picture
        assertEquals("com.lanlenex:mipmap/category_default", home.getResources().getResourceName(2130903091));

        tapText(type.rvGoodsType, "客房用品");
        waitFor(() -> text(type.rvGoods).equals("洗漱用品(2)\n牙刷\n毛巾\n清洁用品(2)\n洗洁精\n垃圾袋\n"));
        // Child 2 is the second sub-category under the first heading.
        type.rvGoods.getChildAt(2).performClick();
        Intent result = next(home, SearchResultActivity.class);
        assertEquals("312", result.getStringExtra(Contants.cateId));
        assertEquals(Contants.youke, result.getIntExtra(Contants.search_type, -1));
        type.search_text_et.performClick();
        assertEquals(Contants.youke, follow(home, GoodsSearchActivity.class).getIntent().getIntExtra(Contants.search_type, -1));

        // a second category tapped before the first one's answer shows its own sub-categories only
        type.rvGoodsType.getChildAt(1).performClick();
        type.rvGoodsType.getChildAt(0).performClick();
        // Both requests have finished, so whichever answer came last has already been applied when
        // the list is checked.
        waitFor(() -> calls().runningCallsCount() == 0);
        assertEquals(6, type.goodsAdapter.getItemCount());
        assertEquals("叶菜类(2)\n白菜\n菠菜\n水果(2)\n苹果\n香蕉\n", text(type.rvGoods));
    }
}
