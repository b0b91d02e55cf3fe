package com.lanlenex.ui.search_goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanlenex.R;
import com.lanlenex.ShopTest;
import com.lanlenex.config.Contants;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class GoodsSearchTest extends ShopTest {

    /** The search page as the category screen opens it (search_type youke), its hot keywords loaded. */
    private GoodsSearchActivity open() {
        GoodsSearchActivity page = start(GoodsSearchActivity.class, new Intent().putExtra(Contants.search_type, Contants.youke));
        waitFor(() -> text(page.rvSearch).startsWith("热门搜索\n白菜\n毛巾\n鸡蛋\n"));
        return page;
    }

    private static View row(RecyclerView rv, String text) {
        for (int i = 0; i < rv.getChildCount(); i++) {
            View r = rv.getChildAt(i);
            if (r instanceof TextView && text.equals(((TextView) r).getText().toString())) return r;
            if (r instanceof ViewGroup) {
                for (int j = 0; j < ((ViewGroup) r).getChildCount(); j++) {
                    View v = ((ViewGroup) r).getChildAt(j);
                    if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
                }
            }
        }
        return null;
    }

    private static void search(GoodsSearchActivity page, String keyword) {
        page.search_text_et.setText(keyword);
        page.findViewById(R.id.rightTv).performClick();
    }

    @Test
    public void typedKeywordOpensResultsAndAnEmptyOneIsRefused() {
        GoodsSearchActivity page = open();
        assertEquals("热门搜索\n白菜\n毛巾\n鸡蛋\n", text(page.rvSearch));
        search(page, "  ");
        assertEquals("搜索内容不能为空!", ShadowToast.getTextOfLatestToast());
        search(page, "苹果");
        SearchResultActivity result = follow(page, SearchResultActivity.class);
        assertEquals("苹果", result.getIntent().getStringExtra(Contants.keywordName));
        assertNull(result.getIntent().getStringExtra(Contants.cateId));
        waitFor(() -> text(result.rvResult).contains("阿克苏苹果"));

        row(page.rvSearch, "鸡蛋").performClick(); // a hot keyword searches its category
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals("221", next.getStringExtra(Contants.cateId));
        assertNull(next.getStringExtra(Contants.keywordName));
    }

    @Test
    public void historyIsKeptReusedAndCleared() {
        GoodsSearchActivity page = open();
        search(page, "苹果");
        waitFor(() -> row(page.rvSearch, "苹果") != null);
        row(page.rvSearch, "鸡蛋").performClick(); // a tapped hot keyword joins the history too
        waitFor(() -> text(page.rvSearch).endsWith("搜索历史\n苹果\n鸡蛋\n清除历史\n"));

        GoodsSearchActivity again = open();
        assertTrue(text(again.rvSearch).endsWith("搜索历史\n苹果\n鸡蛋\n清除历史\n"));
        row(again.rvSearch, "苹果").performClick();
        Intent next = shadowOf(again).getNextStartedActivity();
        assertEquals("苹果", next.getStringExtra(Contants.keywordName));
        assertEquals(Contants.youke, next.getIntExtra(Contants.search_type, -1));

        row(again.rvSearch, "清除历史").performClick();
        waitFor(() -> text(again.rvSearch).equals("热门搜索\n白菜\n毛巾\n鸡蛋\n"));
        assertFalse(text(open().rvSearch).contains("苹果"));
    }
}
