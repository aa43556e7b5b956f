package com.zentavo.skins.for_.minecraft.utils;

import android.net.Uri;

/**
 * Tells YouTube links from other video links.
 */
public class VideoUtils {

    /**
     * True for addresses on youtube.com (any subdomain) and youtu.be.
     */
    public static boolean isYoutubeLink(String link) {
        String host = link == null ? null : Uri.parse(link).getHost();
        // Example: "m.youtube.com" matches. "notyoutube.com" does not, since the suffix includes
        // the dot.
        return host != null && (host.equals("youtu.be") || host.equals("youtube.com") || host.endsWith(".youtube.com"));
    }
}
