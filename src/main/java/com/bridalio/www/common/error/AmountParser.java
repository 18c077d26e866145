package com.bridalio.www.common.error;

/**
 * Parses a money string; a missing or malformed amount counts as 0.
 */
public class AmountParser {
    public static double parse(String amount) {
        try {
            return Double.parseDouble(amount.trim());
        } catch (Exception e) {
            return 0;
        }
    }
}
