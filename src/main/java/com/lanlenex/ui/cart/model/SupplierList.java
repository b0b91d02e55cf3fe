/*
 * Groups a supplier's name with its cart lines; cartList has no setter here and may be null.
 */
package com.lanlenex.ui.cart.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A supplier's part of the cart.
 */
public class SupplierList implements Serializable {

    private String supplierName;
    private ArrayList<CartProductData> cartList;

    public String getSupplierName() {
        return supplierName;
    }

    public ArrayList<CartProductData> getCartList() {
        return cartList;
    }
}
