// Stand-in for the platform interface com.android.internal.util.Predicate (present on old devices, missing from
// android-all 15); Fresco 0.12.0 needs it. Written from its one method.
package com.android.internal.util;

public interface Predicate<T> {
    boolean apply(T t);
}
