/*
 * Holds one static flag, imgCheck, shared process-wide and initially false.
 */
package com.lornetro.rawfiles;

public class DataItems {
    public static boolean imgCheck = false;
}
