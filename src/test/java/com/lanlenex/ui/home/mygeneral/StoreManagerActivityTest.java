/*
 * Robolectric tests that drive StoreManagerActivity against the server state exposed by ShopTest.
 * Each test logs in a user by id and opens the screen through open(), which returns only once the
 * review status has been bound. The tests then check what the form shows and whether it can be
 * edited. Tests that change a stored hotel or supplier make the change before open(), so the
 * screen loads the altered record. The resubmission test reads the saved hotel back from
 * server.state() to check which fields the upload changed.
 */
package com.lanlenex.ui.home.mygeneral;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lanlenex.R;
import com.lanlenex.ShopTest;
import com.lanlenex.ui.home.mygeneral.storemanager.StoreManagerActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class StoreManagerActivityTest extends ShopTest {

    /**
     * Starts the screen with an explicit intent and blocks until the status text is non-empty, so
     * callers can assert on the loaded store right away.
     */
    private static StoreManagerActivity open() {
        StoreManagerActivity a = start(StoreManagerActivity.class, new Intent(RuntimeEnvironment.getApplication(), StoreManagerActivity.class));
        waitFor(() -> status(a).length() > 0);
        return a;
    }

    private static String status(Activity a) {
        return ((TextView) a.findViewById(R.id.storeCheckStatusTv)).getText().toString();
    }

    /**
     * User 1's hotel has passed review: its details are shown, the failure row is hidden, and the
     * form stays read-only.
     */
    @Test
    public void reviewedHotelSeesItsLockedRegistration() {
        login(1);
        StoreManagerActivity a = open();
        assertEquals("审核通过", status(a));
        String shown = text(a);
        for (String s : new String[]{"深圳湾大酒店", "张经理", "13800000001", "广东省深圳市", "南山区科技园南路1号"}) {
            assertTrue(s, shown.contains(s));
        }
        assertEquals(View.GONE, a.findViewById(R.id.failedLayout).getVisibility());
        assertFalse(a.findViewById(R.id.storeNameEt).isEnabled());
        // On a locked form, tapping the licence image must start no picker.
        tap(a.findViewById(R.id.card01Iv));
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    /**
     * User 2's hotel failed review. The first checkBtn tap only unlocks the form, shown by the
     * toast and the 重新提交 label; the second tap sends it.
     */
    @Test
    public void hotelReSubmitsAFailedReviewWithANewLicence() throws Exception {
        login(2);
        StoreManagerActivity a = open();
        assertEquals("审核失败", status(a));
        tap(a.findViewById(R.id.failedLayout));
        Dialog reason = ShadowDialog.getLatestDialog();
        assertTrue(text(reason.getWindow().getDecorView()).contains("营业执照照片不清晰,请重新上传"));
        reason.findViewById(R.id.closeIv).performClick();
        assertFalse(reason.isShowing());

        // Created before the taps, so it records only the event codes posted during the
        // resubmission; the later check expects exactly one, 6.
        Events events = new Events();
        tap(a.findViewById(R.id.checkBtn));
        assertEquals("可以修改资料了", ShadowToast.getTextOfLatestToast());
        assertEquals("重新提交", text(a.findViewById(R.id.checkBtn)).trim());
        ((EditText) a.findViewById(R.id.storeNameEt)).setText("西湖客栈二店");
        tap(a.findViewById(R.id.card01Iv));
        Intent picker = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(MultiImageSelectorActivity.class.getName(), picker.getComponent().getClassName());
        // A small file in the app cache gives the picker result a real path for the upload to
        // read.
        File lic = new File(RuntimeEnvironment.getApplication().getCacheDir(), "lic.png");
        Files.write(lic.toPath(), new byte[]{1, 2, 3});
        ArrayList<String> picked = new ArrayList<>();
        picked.add(lic.getPath());
        // Replies to the picker request as MultiImageSelectorActivity would: RESULT_OK with the
        // chosen paths under "select_result".
        shadowOf(a).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", picked));

        tap(a.findViewById(R.id.checkBtn));
        waitFor(() -> "等待审核".equals(status(a)));
        assertEquals("[6]", events.codes.toString());
        assertEquals("更新资料成功", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, a.findViewById(R.id.failedLayout).getVisibility());
        assertFalse(a.findViewById(R.id.storeNameEt).isEnabled());
        // The saved hotel has the new name, keeps its city code, and points businessLic at a
        // freshly uploaded image, while foodLic, not re-picked, keeps its stored URL.
        JsonObject hotel = server.state().find("hotels", "id", 3);
        assertEquals("西湖客栈二店", hotel.get("hotelName").getAsString());
        assertEquals("330100", hotel.get("cityCode").getAsString());
        assertTrue(hotel.get("businessLic").getAsString().contains("/img/h3-businessLic-"));
        assertEquals("http://www.shop-api.example:86/img/h3-lic2.png", hotel.get("foodLic").getAsString());
    }

    /**
     * Supplier 3 is marked as failed before user 5 logs in; its button then asks the user to
     * contact the platform and leaves the form locked.
     */
    @Test
    public void supplierWithAFailedReviewIsSentToTheService() {
        JsonObject shop = server.state().find("suppliers", "id", 3);
        shop.addProperty("reviewed", "2");
        shop.addProperty("failureReason", "资料不全");
        login(5);
        StoreManagerActivity a = open();
        assertEquals(View.VISIBLE, a.findViewById(R.id.failedLayout).getVisibility());
        assertEquals("请联系平台客服", text(a.findViewById(R.id.checkBtn)).trim());
        tap(a.findViewById(R.id.checkBtn));
        assertFalse(a.findViewById(R.id.storeNameEt).isEnabled());
    }

    /**
     * An https foodLic link must come back from the resubmission as exactly the same string.
     */
    @Test
    public void aLicenceKeptAtAnHttpsLinkIsNotUploadedAsAFile() {
        String link = "https://www.shop-api.example:86/img/h3-lic2.png";
        server.state().find("hotels", "id", 3).addProperty("foodLic", link);
        login(2);
        StoreManagerActivity a = open();
        // The first tap unlocks the form and the second submits it unchanged, with no picker
        // involved.
        tap(a.findViewById(R.id.checkBtn));
        tap(a.findViewById(R.id.checkBtn));
        waitFor(() -> "等待审核".equals(status(a)));
        assertEquals(link, server.state().find("hotels", "id", 3).get("foodLic").getAsString());
    }
}
