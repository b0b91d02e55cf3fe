/*
 * Lets a view receive the presenter it is paired with.
 */
package com.lanlenex.ui.core;

public interface BaseView<T> {
    void setPresenter(T presenter);
}
