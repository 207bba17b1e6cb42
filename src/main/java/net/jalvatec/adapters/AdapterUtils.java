/*
 * Flips tab id arrays for right-to-left languages, so pager adapters can list their tabs in
 * reading order.
 */
package net.jalvatec.adapters;

import net.jalvatec.TW;

public class AdapterUtils {

    public static int[] reorderTabDirection(int[] tabidsArray){
        if (TW.rtlLanguage)
            return reverseOrder(tabidsArray);
        else
            return tabidsArray;
    }

    public static int[] reverseOrder(int[] tabidsArray){
        int[] reversedArray = new int[tabidsArray.length];
        // Two cursors walk inward from opposite ends, so {1,2,3} becomes {3,2,1}; the input array
        // is left as it was.
        for (int index = 0, reverseIndex = tabidsArray.length - 1; index < tabidsArray.length; index++, reverseIndex--) {
            reversedArray[index] = tabidsArray[reverseIndex];
        }
        return reversedArray;
    }
}
