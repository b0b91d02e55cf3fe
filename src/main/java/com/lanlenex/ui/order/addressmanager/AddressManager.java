/*
 * Declares an empty public class that has no fields or methods.
 */
package com.lanlenex.ui.order.addressmanager;

public class AddressManager {

}
