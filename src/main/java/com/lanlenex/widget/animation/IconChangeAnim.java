/*
 * An empty class: it declares no fields, constructors or methods.
 */
package com.lanlenex.widget.animation;

public class IconChangeAnim {
}
