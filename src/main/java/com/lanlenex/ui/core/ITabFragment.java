/*
 * Lets a tab supply its fragment and react to its menu item being clicked.
 */
package com.lanlenex.ui.core;

public interface ITabFragment{
    BaseFragment getFragment();
    void onMenuItemClick();
}
