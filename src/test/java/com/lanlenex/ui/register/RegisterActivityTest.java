/*
 * Drives hotel registration from login, through phone verification, to the form with area, company
 * details and four licence photos. It then checks the logged-in user and the new user and hotel
 * records on the server. A second test walks the form's checks in the order it makes them. It ends
 * with a commit the server refuses, retried without sending the photos again.
 */
package com.lanlenex.ui.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lanlenex.R;
import com.lanlenex.ShopApplication;
import com.lanlenex.ShopTest;
import com.lanlenex.entity.User;
import com.lanlenex.ui.home.HomeActivity;
import com.lanlenex.ui.login.LoginActivity;
import com.lanlenex.ui.register.activity.RegisterActivity;
import com.lanlenex.ui.register.activity.RegisterPhoneActivity;
import com.lanlenex.widget.CardPhotoView;
import com.lanlenex.widget.CheckPhoneView;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Base64;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class RegisterActivityTest extends ShopTest {

    /**
     * Clicks the slot's photo view (tagged "0" to "3") and starts the image selector with the
     * intent the form asked for. It then picks the list item at the same position as the slot and
     * hands the selector's result back to the form, so slot i gets item i.
     */
    private static void pickPhoto(RegisterActivity register, int slot) {
        register.findViewById(R.id.cardPhotoView).findViewWithTag(String.valueOf(slot)).performClick();
        ShadowActivity.IntentForResult request = shadowOf(register).getNextStartedActivityForResult();
        MultiImageSelectorActivity selector = start(MultiImageSelectorActivity.class, request.intent);
        // The selector's list is reached as the first child of the content view's first child.
        ListView list = (ListView) ((ViewGroup) ((ViewGroup) selector.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        list.performItemClick(null, slot, slot);
        shadowOf(register).receiveResult(request.intent, shadowOf(selector).getResultCode(), shadowOf(selector).getResultIntent());
    }

    /**
     * Creates dir if needed and writes the bytes decoded from the Base64 literal to lic<i>.png,
     * returning that path.
     */
    private static String png(File dir, int i) throws IOException {
        dir.mkdirs();
        File f = new File(dir, "lic" + i + ".png");
        Files.write(f.toPath(), Base64.getDecoder().decode(
                "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg=="));
        return f.getPath();
    }

    @Test
    public void hotelRegistersWithVerifiedPhoneAreaAndLicences() throws IOException {
        // Four pictures are written for the selector to offer, one per licence slot.
        for (int i = 0; i < 4; i++) png(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), i);
        // Created before any step, so the event the registration sends, code "1", is collected.
        Events events = new Events();
        LoginActivity login = start(LoginActivity.class, new Intent());
        login.findViewById(R.id.rightTv).performClick();
        RegisterPhoneActivity phoneStep = follow(login, RegisterPhoneActivity.class);
        CheckPhoneView check = (CheckPhoneView) phoneStep.findViewById(R.id.checkPhoneView);
        // Passes the phone check with the given number and code. The code is then used up, as the
        // resubmit below shows.
        passCheck(check, "13700000009", "zcyzm", null);
        // The phone step starts the form only after the server accepts the code.
        waitFor(() -> shadowOf(phoneStep).peekNextStartedActivity() != null);
        RegisterActivity register = follow(phoneStep, RegisterActivity.class);
        assertTrue(text(register).contains("13700000009"));
        // the code is used up
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        check.findViewById(R.id.checkCommitBtn).performClick();
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));

        register.findViewById(R.id.areaTv).performClick();
        // The area dialog's text includes its title once it has loaded; only then is it confirmed.
        waitFor(() -> text(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("选择地区"));
        confirm("确定");
        ((TextView) register.findViewById(R.id.companyNameTv)).setText("海景酒店");
        ((TextView) register.findViewById(R.id.addressTv)).setText("南山区海岸路8号");
        ((TextView) register.findViewById(R.id.nameTv)).setText("周经理");
        for (int i = 0; i < 4; i++) pickPhoto(register, i);
        register.findViewById(R.id.commitBtn).performClick();
        waitFor(register::isFinishing);

        assertEquals("资料提交成功,等待审核", ShadowToast.getTextOfLatestToast());
        // The app's login user is now the new account: id 6, hotel role, the verified phone.
        User user = ShopApplication.getInstance().getLoginUser();
        assertEquals(6, user.getUserId());
        assertEquals(User.HotelRole, user.getUserType());
        assertEquals("13700000009", user.getMobileNo());
        assertTrue(events.codes.contains("1"));
        // Both earlier screens finish, and the form opens home as it closes.
        assertTrue(login.isFinishing() && phoneStep.isFinishing());
        follow(register, HomeActivity.class);
        JsonObject hotel = server.state().find("hotels", "mobileNo", "13700000009");
        StringBuilder fields = new StringBuilder();
        for (String k : new String[]{"hotelName", "area", "provinces", "city", "provincesCode", "cityCode", "address", "linkman", "reviewed"}) {
            fields.append(hotel.get(k).getAsString()).append(',');
        }
        // area joins province and city. The codes are stored next to the names, and reviewed "0"
        // leaves the hotel awaiting review.
        assertEquals("海景酒店,广东省深圳市,广东省,深圳市,440000,440300,南山区海岸路8号,周经理,0,", fields.toString());
        // Only some licence fields are stored under their own keys: the record has taxCard and no
        // foodCirCard.
        assertTrue(hotel.has("taxCard") && !hotel.has("foodCirCard"));
        // User 6 is linked to the new hotel through its hotelId.
        assertEquals(hotel.get("id"), server.state().find("users", "id", 6).get("hotelId"));
    }

    @Test
    public void formRefusesMissingFieldsAndPhotosAndARefusedCommitCanBeRetried() throws IOException {
        // The phone extra has ten digits, so the phone check fails until setPhone supplies a valid
        // number.
        RegisterActivity register = start(RegisterActivity.class, new Intent().putExtra("mobleNo", "1380000000"));
        CardPhotoView cards = (CardPhotoView) register.findViewById(R.id.cardPhotoView);
        String[] photos = new String[4];
        for (int i = 0; i < 4; i++) photos[i] = png(register.getCacheDir(), i);
        View commit = register.findViewById(R.id.commitBtn);
        // fill[i] sets exactly the field that toasts[i] names. Running them in turn makes each
        // commit fail on the next check, in the form's own order.
        Runnable[] fill = {
                () -> register.getSelectAddressTv().setAreaStr("广东省深圳市"),
                () -> ((TextView) register.findViewById(R.id.companyNameTv)).setText("海景酒店"),
                () -> ((TextView) register.findViewById(R.id.addressTv)).setText("海岸路8号"),
                () -> ((TextView) register.findViewById(R.id.nameTv)).setText("周经理"),
                () -> register.setPhone("13800000001"),
                () -> cards.setPhotoCard(0, photos[0]),
                () -> cards.setPhotoCard(1, photos[1]),
                () -> cards.setPhotoCard(2, photos[2]),
                () -> cards.setPhotoCard(3, photos[3])};
        String[] toasts = {"请选择地区", "请填写您的公司名称", "请填写您公司的详细地址", "请填写联系人姓名", "请检查您的手机号码",
                "请选择'营业执照'图片", "请选择'餐饮服务许可证'图片", "请选择'卫生许可证'图片", "请选择'税务登记证'图片"};
        for (int i = 0; i < fill.length; i++) {
            commit.performClick();
            // Idling lets the commit's toast post before it is read.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
            fill[i].run();
        }
        // 13800000001 already has a hotel account: the server refuses, the screen stays; a retry sends each photo once
        for (int i = 0; i < 2; i++) {
            commit.performClick();
            Dialog hud = ShadowDialog.getLatestDialog();
            waitFor(() -> !hud.isShowing());
        }
        // After two attempts the form holds 4 uploaded file entries, one per photo, not 8.
        assertEquals(4, cards.getPostFileDatas().size());
        // The users store still holds 5 records, so no account was created.
        assertEquals(5, server.state().list("users").size());
        assertTrue(!register.isFinishing());
    }
}
