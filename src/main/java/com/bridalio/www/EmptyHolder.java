/*
 * Final class with no members, fields or methods.
 */
package com.bridalio.www;

public final class EmptyHolder {
}
