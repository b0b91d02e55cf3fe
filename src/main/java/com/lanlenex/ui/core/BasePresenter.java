/*
 * Contract for presenters; start is their common entry hook.
 */
package com.lanlenex.ui.core;

public interface BasePresenter {

    void start();
}
