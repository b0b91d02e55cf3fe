/*
 * Declares an empty class in the push package with no members.
 */
package com.lanlenex.ui.push;

public class PushMessageCode {
}
