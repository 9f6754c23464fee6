/*
 * Maps a numeric precision code to its label: 1, 2 and 3 give named levels, while 0 or any other
 * value gives undisclosed.
 */
package com.velnedex.vanEvents;

public class VANUtils {

    public static String getPrecisionType(int durationInSec) {
        switch (durationInSec) {
            case 1:
                return "estimated";
            case 2:
                return "publisher_defined";
            case 3:
                return "exact";
            case 0:
            default:
                return "undisclosed";
        }
    }
}
