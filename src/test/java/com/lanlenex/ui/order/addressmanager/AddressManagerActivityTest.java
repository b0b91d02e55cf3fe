/*
 * Drives the address list and its add/edit form against the test server's state. A hotel user's
 * list starts with one stored address. The form is filled field by field, and each commit is
 * checked in the list rows and in the stored "hotelAddresses". The list tests must start with
 * openList, which logs the hotel in and waits for that first row. Any commit meant to pass the
 * area check needs pickArea first.
 */
package com.lanlenex.ui.order.addressmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.lanlenex.R;
import com.lanlenex.ui.cart.HotelBuyingTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class AddressManagerActivityTest extends HotelBuyingTest {

    private static void type(AddressAddActivity form, int id, String text) {
        ((EditText) form.findViewById(id)).setText(text);
    }

    /** Opens the area picker (loading the open areas) and takes its first province, city and county. */
    private static void pickArea(AddressAddActivity form) {
        tap(form.findViewById(R.id.areaTv));
        // The confirm sits inside the condition, so it is retried until the dialog exists and
        // confirming succeeds. The tests then expect 广东省深圳市南山区 as the chosen area.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && confirm("确定"));
    }

    private RecyclerView openList() {
        hotelUser();
        AddressManagerActivity list = start(AddressManagerActivity.class, new Intent());
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.recycleView);
        // The hotel starts with exactly one address, so a count of 1 marks the first load as done;
        // later counts and row indexes build on it.
        waitFor(() -> rows.getAdapter().getItemCount() == 1);
        return rows;
    }

    @Test
    public void addressesAreAddedAndEditedAndTheListFollows() {
        RecyclerView rows = openList();
        // The RecyclerView's context is the list activity hosting it, which is how the tests reach
        // that activity.
        AddressManagerActivity list = (AddressManagerActivity) rows.getContext();
        tap(list.findViewById(R.id.addAddressLayout));
        AddressAddActivity add = follow(list, AddressAddActivity.class);
        assertTrue(text(add).contains("新增地址"));
        type(add, R.id.linkNameEt, "王五");
        type(add, R.id.phoneEt, "13700000000");
        pickArea(add);
        type(add, R.id.addressTv, "南山大道2号");
        tap(add.findViewById(R.id.commitBtn));
        // The new address becomes row 1, after the stored one. Its text joins province, city,
        // county and street with no separator.
        waitFor(() -> rows.getAdapter().getItemCount() == 2);
        assertTrue(add.isFinishing());
        assertTrue(text(row(rows, 1)).contains("王五\n13700000000\n广东省深圳市南山区南山大道2号"));

        tap(row(rows, 1).findViewById(R.id.addressEditIv));
        AddressAddActivity edit = follow(list, AddressAddActivity.class);
        // Waiting for the loaded area means the later commit sends the stored fields with only the
        // name changed.
        waitFor(() -> text(edit).contains("广东省深圳市南山区"));
        assertTrue(text(edit).contains("修改地址"));
        type(edit, R.id.linkNameEt, "赵六");
        tap(edit.findViewById(R.id.commitBtn));
        waitFor(() -> text(row(rows, 1)).contains("赵六"));
    }

    @Test
    public void deletingTheLastAddressEmptiesTheList() {
        RecyclerView rows = openList();
        AddressManagerActivity list = (AddressManagerActivity) rows.getContext();
        tap(row(rows, 0).findViewById(R.id.addressEditIv));
        AddressAddActivity edit = follow(list, AddressAddActivity.class);
        // Delete is offered in the edit form's toolbar, so removing the only address leaves the
        // adapter with no rows.
        tapText(edit.findViewById(R.id.toolbar), "删除");
        waitFor(() -> rows.getAdapter().getItemCount() == 0);
    }

    @Test
    public void theFormRefusesAnEmptyFieldAndAShortPhone() {
        hotelUser();
        // The "isAddFlag" extra opens the form directly in add mode, without going through the
        // list.
        AddressAddActivity add = start(AddressAddActivity.class, new Intent().putExtra("isAddFlag", true));
        tap(add.findViewById(R.id.commitBtn));
        assertEquals("请填写您的姓名", ShadowToast.getTextOfLatestToast());
        type(add, R.id.linkNameEt, "王五");
        // Ten digits: the phone check refuses this with the same toast it gives for an empty
        // phone.
        type(add, R.id.phoneEt, "1370000000");
        tap(add.findViewById(R.id.commitBtn));
        assertEquals("请填写您的联系电话", ShadowToast.getTextOfLatestToast());
        type(add, R.id.phoneEt, "13700000000");
        tap(add.findViewById(R.id.commitBtn));
        assertEquals("请选择地区", ShadowToast.getTextOfLatestToast());
        pickArea(add);
        tap(add.findViewById(R.id.commitBtn));
        assertEquals("请填写详细地址", ShadowToast.getTextOfLatestToast());
        // No refused commit reaches the server: the store still holds the two addresses it started
        // with.
        assertEquals(2, server.state().list("hotelAddresses").size());
    }
}
