/*
 * Builds its VideoView in code, anchors a MediaController to it for pause and seek, and starts
 * playing the link passed in the intent.
 */
package com.zentavo.skins.for_.minecraft.activities;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

/**
 * Plays the link of the extra "videoLink" in a VideoView with playback controls.
 */
public class VideoPlayerActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        VideoView videoView = new VideoView(this);
        setContentView(videoView);
        MediaController controller = new MediaController(this);
        controller.setAnchorView(videoView);
        videoView.setMediaController(controller);
        // A missing extra gives a null link, which Uri.parse rejects with an exception.
        videoView.setVideoURI(Uri.parse(getIntent().getStringExtra("videoLink")));
        videoView.start();
    }
}
