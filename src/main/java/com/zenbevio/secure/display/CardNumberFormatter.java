/*
 * Reformats a CursorText in place. All spaces are stripped, and a space is inserted each time the
 * rebuilt text reaches a listed length. The cursor then moves to follow the same number of
 * non-space characters as before. formatCardNumber gives groups of four and formatPhone a 3-4-4
 * split.
 */
package com.zenbevio.secure.display;

public class CardNumberFormatter {
    public static final int[] cardGroups = {3,8};
    public static final int[] phoneGroups = {6,15};
    public static final int[] altGroups = {4, 9, 14, 19};

    public static void formatCardNumber(CursorText object){
        insertSpaces(object, altGroups);
    }

    private static void insertSpaces(CursorText object, final int[] groups) {

        String text = object.text;
        int cursor = object.cursor;
        StringBuilder sb = new StringBuilder();
        for(int i=0;i<text.length();i++){
            char c = text.charAt(i);
            if(c!=' ') {
                sb.append(c);
            }


            // The listed lengths count the spaces already inserted, so {3,8} turns 13812345678
            // into 138 1234 5678. A space left at the very end is trimmed.
            for (int j = 0; j < groups.length ; j++) {
                if (sb.length() == groups[j]){
                    sb.append(' ');
                    break;
                }

            }
        }

        object.text = sb.toString().trim();

        // The old cursor must not exceed the old text length. If no non-space character comes
        // before it, the cursor keeps its old value.
        if(cursor!=-1) {
            String before = text.substring(0, cursor);

            int beforeValuedCharCount = before.replaceAll(" ","").length();

            // place the cursor after the same number of non-space characters as before formatting
            int count = 0;
            for (int i = 0; i < object.text.length(); i++) {
                char c = object.text.charAt(i);
                if (c != ' ') {
                    count++;
                }
                if (count == beforeValuedCharCount){
                    object.cursor = i + 1;
                    break;
                }
            }
        }

    }

    public static void formatPhone(CursorText object) {
        insertSpaces(object, cardGroups);
    }
}
