/*
 * Stand-in for the ad network SDK's StreamUtils, which no registry serves: reads a stream to its
 * end as UTF-8 text.
 */
package com.inappertising.ads.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class StreamUtils {

    public static String streamToString(InputStream is) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int read;
        while ((read = is.read(buffer)) != -1)
            out.write(buffer, 0, read);
        return out.toString("UTF-8");
    }
}
