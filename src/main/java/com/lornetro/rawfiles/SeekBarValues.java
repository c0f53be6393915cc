package com.lornetro.rawfiles;

/**
 * Each array holds six sizes, so the seek bar index must stay within 0 to 5.
 */
public class SeekBarValues {

    // Define the different values for each font size according to the seek bar value
    public static final int[] fontSize_E_small = {18, 20,22,24,28,30};
    public static final int[] fontSize_E_med = {24, 28,32, 36,40,44};
    public static final int[] fontSize_E_large = {28, 32,36, 40,44,48};
}
