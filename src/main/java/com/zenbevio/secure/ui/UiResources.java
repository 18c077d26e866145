/*
 * Declares a public class with no fields or methods, so it holds no values.
 */
package com.zenbevio.secure.ui;

public class UiResources {
}
