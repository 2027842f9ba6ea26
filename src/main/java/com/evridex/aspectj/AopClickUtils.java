package com.evridex.aspectj;

/**
 * Settings of the repeat-click filter applied by {@link AopClickAspect}.
 */
public class AopClickUtils {
    /**
     * When false every click goes through unfiltered.
     */
    public static boolean isFilter = true;

    /**
     * Minimum time in ms between two clicks on the same view.
     */
    public static long clickInterval = 500;
}
