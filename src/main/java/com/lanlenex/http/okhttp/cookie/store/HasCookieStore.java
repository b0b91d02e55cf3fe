/*
 * Lets a component expose the CookieStore that holds its cookies.
 */
package com.lanlenex.http.okhttp.cookie.store;

public interface HasCookieStore
{
    CookieStore getCookieStore();
}
