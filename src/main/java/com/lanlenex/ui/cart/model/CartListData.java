/*
 * Parsed body of the cart list reply, holding a list of suppliers; the cart presenter and update
 * manager read only the first supplier's cart list.
 */
package com.lanlenex.ui.cart.model;

import com.lanlenex.util.JsonHelper.base_json_entity.IBeanAbs;

import java.io.Serializable;
import java.util.ArrayList;

public class CartListData extends IBeanAbs implements Serializable {
    private ArrayList<SupplierList> supplierList;

    public ArrayList<SupplierList> getSupplierList() {
        return supplierList;
    }

    public void setSupplierList(ArrayList<SupplierList> supplierList) {
        this.supplierList = supplierList;
    }
}
