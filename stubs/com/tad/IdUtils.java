// Stand-in for the ad SDK's channel flags: this build is not the vivo store's.
package com.tad;

public class IdUtils {
    public static boolean isVivo = false;
}
