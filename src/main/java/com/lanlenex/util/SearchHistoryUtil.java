/*
 * Declares a class in the util package with no fields or methods.
 */
package com.lanlenex.util;

public class SearchHistoryUtil {
}
