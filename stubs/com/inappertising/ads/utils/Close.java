/*
 * Stand-in for the ad network SDK's Close, which no registry serves: closes a stream quietly.
 */
package com.inappertising.ads.utils;

import java.io.Closeable;
import java.io.IOException;

public class Close {

    public static void safeClose(Closeable closeable) {
        if (closeable == null)
            return;
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }
}
