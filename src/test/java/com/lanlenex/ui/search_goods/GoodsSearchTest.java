/*
 * Drives the goods search page through its keyword box, its hot keywords and its saved history,
 * and checks which screen each entry opens and with which extras. Every test begins from a page
 * whose hot keyword list has already loaded. History saved by one page is read by a page opened
 * later, so the order of steps in historyIsKeptReusedAndCleared matters.
 */
package com.lanlenex.ui.search_goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.lanlenex.R;
import com.lanlenex.ShopTest;
import com.lanlenex.config.Contants;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import shopstub.Reply;

public class GoodsSearchTest extends ShopTest {

    /** The search page as the category screen opens it (search_type youke), its hot keywords loaded. */
    private GoodsSearchActivity open() {
        GoodsSearchActivity page = start(GoodsSearchActivity.class, new Intent().putExtra(Contants.search_type, Contants.youke));
        waitFor(() -> text(page.rvSearch).startsWith("热门搜索\n白菜\n毛巾\n鸡蛋\n"));
        return page;
    }

    /**
     * Fills the box and taps the title bar's right-hand button, which is the page's search action.
     * The text is passed exactly as given, so blank input reaches the page's own empty check.
     */
    private static void search(GoodsSearchActivity page, String keyword) {
        page.search_text_et.setText(keyword);
        page.findViewById(R.id.rightTv).performClick();
    }

    @Test
    public void typedKeywordOpensResultsAndAnEmptyOneIsRefused() {
        GoodsSearchActivity page = open();
        assertEquals("热门搜索\n白菜\n毛巾\n鸡蛋\n", text(page.rvSearch));
        // Input made only of spaces is taken as empty and refused with a toast.
        search(page, "  ");
        assertEquals("搜索内容不能为空!", ShadowToast.getTextOfLatestToast());
        search(page, "苹果");
        SearchResultActivity result = follow(page, SearchResultActivity.class);
        assertEquals("苹果", result.getIntent().getStringExtra(Contants.keywordName));
        // A typed keyword carries no category id. A tapped hot keyword, below, is the reverse: a
        // category id and no keyword.
        assertNull(result.getIntent().getStringExtra(Contants.cateId));
        waitFor(() -> text(result.rvResult).contains("阿克苏苹果"));

        tapText(page.rvSearch, "鸡蛋"); // a hot keyword searches its category
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals("221", next.getStringExtra(Contants.cateId));
        assertNull(next.getStringExtra(Contants.keywordName));
    }

    @Test
    public void historyIsKeptReusedAndCleared() {
        GoodsSearchActivity page = open();
        search(page, "苹果");
        waitFor(() -> text(page.rvSearch).contains("苹果"));
        tapText(page.rvSearch, "鸡蛋"); // a tapped hot keyword joins the history too
        waitFor(() -> text(page.rvSearch).endsWith("搜索历史\n苹果\n鸡蛋\n清除历史\n"));

        // A second page reads the history that the first page saved, oldest search first.
        GoodsSearchActivity again = open();
        assertTrue(text(again.rvSearch).endsWith("搜索历史\n苹果\n鸡蛋\n清除历史\n"));
        tapText(again.rvSearch, "苹果");
        Intent next = shadowOf(again).getNextStartedActivity();
        assertEquals("苹果", next.getStringExtra(Contants.keywordName));
        // The search type given to this page is passed on to the results screen unchanged.
        assertEquals(Contants.youke, next.getIntExtra(Contants.search_type, -1));

        tapText(again.rvSearch, "清除历史");
        waitFor(() -> text(again.rvSearch).equals("热门搜索\n白菜\n毛巾\n鸡蛋\n"));
        // Clearing also empties the saved history, not just the shown list: a freshly opened page
        // no longer lists 苹果.
        assertFalse(text(open().rvSearch).contains("苹果"));
    }

    @Test
    public void historyShowsWhenTheHotKeywordsFail() {
        search(open(), "苹果");
        String hot = "/wap/busGoodsTopSearchWap/getBusGoodsTopSearchKeyWord.mvc";
        // With the hot keywords missing, the history is shown alone. The 苹果 saved by the first
        // search above is its only entry.
        server.handle(hot, c -> null); // HTTP 404
        GoodsSearchActivity page = start(GoodsSearchActivity.class, new Intent().putExtra(Contants.search_type, Contants.youke));
        waitFor(() -> text(page.rvSearch).equals("搜索历史\n苹果\n清除历史\n"));
        // A business failure (code 99) differs from a missing page: its message is toasted, and
        // the history still shows.
        server.handle(hot, c -> Reply.fail(99, "系统繁忙"));
        GoodsSearchActivity refused = start(GoodsSearchActivity.class, new Intent().putExtra(Contants.search_type, Contants.youke));
        waitFor(() -> text(refused.rvSearch).equals("搜索历史\n苹果\n清除历史\n"));
        assertEquals("系统繁忙", ShadowToast.getTextOfLatestToast());
    }
}
