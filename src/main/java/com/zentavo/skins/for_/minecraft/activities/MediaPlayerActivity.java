/*
 * Plays sounds from the database through a MusicPlayer that MusicPlayerHelper holds, not this
 * activity. onCreate reuses that player when no id is given or the id matches the current sound,
 * and otherwise replaces it with a fresh one; either way it refreshes the sound list and the
 * listener. The buttons drive the player directly, and the player calls back onTrackChanged and
 * onStateChanged to keep the labels and toggles in step.
 */
package com.zentavo.skins.for_.minecraft.activities;

import android.app.Activity;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.zentavo.skins.for_.minecraft.R;
import com.zentavo.skins.for_.minecraft.db.factory.HelperFactory;
import com.zentavo.skins.for_.minecraft.mediaplayer.MusicPlayer;
import com.zentavo.skins.for_.minecraft.mediaplayer.MusicPlayerHelper;
import com.zentavo.skins.for_.minecraft.sharedpreferences.SharedPrefs;

/**
 * Plays the sound of the extra "SONG_ID" (or keeps on with the current one) and shows the
 * track with back, play/pause, next, repeat and shuffle buttons.
 */
public class MediaPlayerActivity extends Activity implements MusicPlayer.MusicPlayerListener, View.OnClickListener {

    private static final String SONG_ID = "SONG_ID";
    /**
     * The cycle the repeat button steps through; the player's mode value also indexes
     * R.array.repeat_modes for the label.
     */
    private static final int[] REPEAT_MODES = {MusicPlayer.NO_REPEATE, MusicPlayer.SINGLE_TRACK_REPEATE, MusicPlayer.REPEATE_ALL};
    private MusicPlayer player;
    private TextView title;
    private TextView artist;
    private ToggleButton play;
    private Button repeat;
    private ToggleButton shuffle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.media_player_layout);
        title = (TextView) findViewById(R.id.playerTitle);
        artist = (TextView) findViewById(R.id.playerArtist);
        play = (ToggleButton) findViewById(R.id.playerPlay);
        repeat = (Button) findViewById(R.id.playerRepeat);
        shuffle = (ToggleButton) findViewById(R.id.playerShuffle);
        // One listener serves all five buttons; onClick dispatches on the view id.
        for (int id : new int[]{R.id.playerBack, R.id.playerPlay, R.id.playerNext, R.id.playerRepeat, R.id.playerShuffle})
            findViewById(id).setOnClickListener(this);

        String id = getIntent().getStringExtra(SONG_ID);
        SharedPrefs prefs = new SharedPrefs(this);
        try {
            player = MusicPlayerHelper.getMusicPlayer();
            // A new player is needed when none exists or another sound is asked for; with no id,
            // an existing player keeps its current sound.
            boolean other = player == null || (id != null && !id.equals(player.getCurrentSoundId()));
            if (other) {
                // init expects an idle player, so another sound starts on a fresh one.
                if (player != null)
                    MusicPlayerHelper.stopMusicPlayer();
                // The application context is passed, not this activity.
                MusicPlayerHelper.initMusicPlayer(getApplicationContext());
                player = MusicPlayerHelper.getMusicPlayer();
            }
            // Runs for reused players too, so each open loads the current sound list and sets this
            // activity as the listener.
            player.setSounds(HelperFactory.getHelper().getSoundDao().getAllSounds());
            player.setMusicPlayerListener(this);
            if (other) {
                // Only a new player is initialised with the requested id, and only a non-null id
                // is saved to preferences.
                player.init(id);
                if (id != null)
                    prefs.setSoundID(id);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Fills the views once up front; nothing is shown if the player is null or has no metadata
        // retriever.
        onTrackChanged();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.playerBack) {
            player.back();
        } else if (id == R.id.playerNext) {
            player.next();
        } else if (id == R.id.playerPlay) {
            // Decides by the player's state, not the ToggleButton's, which has already flipped by
            // the time onClick runs.
            if (player.isPlaying())
                player.stopPlay();
            else
                player.startPlay();
        } else if (id == R.id.playerRepeat) {
            // The next mode is REPEAT_MODES[(mode + 1) % 3]: from mode 2 the index is (2 + 1) % 3
            // = 0, wrapping to the first entry.
            player.setRepeateMode(REPEAT_MODES[(player.getRepeateMode() + 1) % REPEAT_MODES.length]);
            // Refreshed here because the change is made from this screen, not by a track change.
            onTrackChanged();
        } else if (id == R.id.playerShuffle) {
            player.enableShuffleRepeate(!player.isShuffleEnabled());
            onTrackChanged();
        }
    }

    @Override
    public void onTrackChanged() {
        // extractMetadata may return null for a missing tag, which leaves that TextView empty.
        MediaMetadataRetriever mmr = player == null ? null : player.getMediaMetadataRetriever();
        if (mmr != null) {
            title.setText(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_TITLE));
            artist.setText(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ARTIST));
            play.setChecked(player.isPlaying());
            repeat.setText(getResources().getStringArray(R.array.repeat_modes)[player.getRepeateMode()]);
            shuffle.setChecked(player.isShuffleEnabled());
        }
    }

    @Override
    public void onStateChanged(boolean paused) {
        // The player reports paused, so the play toggle is checked while playing.
        play.setChecked(!paused);
    }
}
