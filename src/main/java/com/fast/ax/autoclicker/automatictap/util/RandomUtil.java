package com.fast.ax.autoclicker.automatictap.util;

import java.util.Random;

public final class RandomUtil {
    public static final Random random = new Random(System.currentTimeMillis());

    /**
     * Returns a value from 0 to 4 inclusive.
     */
    public static synchronized int nextRandomIndex() {
        return random.nextInt(5);
    }

    /**
     * Result lies in (min, initDelay]; for example initDelay 1000, min 200 gives 201 to 1000.
     */
    public static synchronized int randomAdjust(int initDelay, int min) {
        if (initDelay <= min) {
            return initDelay;
        }

        int delay = initDelay - min;
        // Catches int overflow of initDelay - min when min is far below zero.
        if (delay <= 0) {
            return initDelay;
        }

        return initDelay - random.nextInt(delay);
    }
}
