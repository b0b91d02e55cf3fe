/*
 * Implements the form manager presenter; construction and start do nothing.
 */
package com.lanlenex.ui.home.myhotle.present;

import com.lanlenex.ui.home.myhotle.contract.FormManagerContract;

public class FormManagerPresent implements FormManagerContract.Present {

    public FormManagerPresent() {
    }

    @Override
    public void start() {
    }
}
