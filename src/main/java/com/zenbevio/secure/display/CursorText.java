/*
 * Mutable text-and-cursor pair that the formatter edits in place; a cursor of -1 skips
 * repositioning.
 */
package com.zenbevio.secure.display;

public class CursorText {
    public String text = "";
    public int cursor = -1;

    public CursorText(String str, int cur) {
        this.text = str;
        this.cursor = cur;
    }

    @Override
    public String toString() {
        return text + " : " +cursor;
    }
}
