/*
 * Drives MediaPlayerActivity and the MusicPlayer that MusicPlayerHelper holds, with Robolectric's
 * shadow media player. describeSounds registers a fake duration and metadata for every sound row.
 * open starts the activity for a sound id and returns the held player. Tests then press buttons,
 * fire completion callbacks or send the player's broadcast actions, and read the title view,
 * repeat and shuffle state, the saved sound id and the posted notifications. The held player is
 * static state shared across activities, which is why AppTest clears it after each test.
 */
package com.zentavo.skins.for_.minecraft;

import static android.media.MediaMetadataRetriever.METADATA_KEY_ARTIST;
import static android.media.MediaMetadataRetriever.METADATA_KEY_TITLE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.zentavo.skins.for_.minecraft.activities.MediaPlayerActivity;
import com.zentavo.skins.for_.minecraft.db.factory.HelperFactory;
import com.zentavo.skins.for_.minecraft.db.tables.items.Sound;
import com.zentavo.skins.for_.minecraft.mediaplayer.MusicPlayer;
import com.zentavo.skins.for_.minecraft.mediaplayer.MusicPlayerHelper;
import com.zentavo.skins.for_.minecraft.sharedpreferences.SharedPrefs;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.List;

public class MusicPlayerTest extends AppTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The activity from the latest open or tap, used by title and click; each open replaces it.
     */
    private MediaPlayerActivity activity;

    /** The device's part: what each asset holds, keyed by where the asset starts. */
    @Before
    public void describeSounds() throws Exception {
        // Shadows key a media source by a string; turning an asset's file descriptor into "asset@"
        // plus its offset lets the source built below from the same offset match the asset the
        // player opens.
        DataSource.setFileDescriptorTransform((fd, offset) -> "asset@" + offset);
        for (Sound sound : HelperFactory.getHelper().getSoundDao().getAllSounds()) {
            DataSource source = DataSource.toDataSource("asset@" + app.getAssets().openFd(sound.getValue()).getStartOffset());
            // A 1000 ms duration with no preparation delay, so preparing finishes at once.
            ShadowMediaPlayer.addMediaInfo(source, new ShadowMediaPlayer.MediaInfo(1000, 0));
            // The title is "Track " plus the sound id, so "Track sound_2" names the loaded track.
            ShadowMediaMetadataRetriever.addMetadata(source, METADATA_KEY_TITLE, "Track " + sound.getSoundId());
            ShadowMediaMetadataRetriever.addMetadata(source, METADATA_KEY_ARTIST, "Artist");
        }
    }

    private MusicPlayer open(String songId) {
        // SONG_ID is the extra that the Song row sends, as ScreensTest checks.
        Intent intent = new Intent(app, MediaPlayerActivity.class).putExtra("SONG_ID", songId);
        activity = Robolectric.buildActivity(MediaPlayerActivity.class, intent).setup().get();
        // Returning the held player lets tests compare instances across opens.
        return MusicPlayerHelper.getMusicPlayer();
    }

    private String title() {
        return ((TextView) activity.findViewById(R.id.playerTitle)).getText().toString();
    }

    private List<Notification> notifications() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
    }

    @Test
    public void audioItemPlaysItsSoundWithNotification() {
        MainActivity main = start();
        clickItem(main.findViewById(android.R.id.content), "Song");
        // Tapping Song only records an intent on the shadow; building MediaPlayerActivity from
        // that intent is what starts playback.
        activity = Robolectric.buildActivity(MediaPlayerActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();

        assertTrue(MusicPlayerHelper.getMusicPlayer().isPlaying());
        assertEquals("Track sound_1", title());
        assertEquals("Artist", ((TextView) activity.findViewById(R.id.playerArtist)).getText().toString());
        assertEquals("sound_1", new SharedPrefs(app).getSoundID());
        assertEquals(1, notifications().size());
        // FLAG_ONGOING_EVENT marks the notification as one the user cannot swipe away.
        assertTrue((notifications().get(0).flags & Notification.FLAG_ONGOING_EVENT) != 0);
    }

    @Test
    public void buttonsWrapRoundAndSetWhatPlaysNext() {
        MusicPlayer player = open("sound_1");
        // Back from the first sound wraps to sound_2, and Next from there wraps to sound_1.
        click(R.id.playerBack);
        assertEquals("Track sound_2", title());
        click(R.id.playerNext);
        assertEquals("Track sound_1", title());

        // No repeat: the next track plays, and after the last the first waits, stopped.
        shadowOf(player).invokeCompletionListener();
        assertEquals("Track sound_2", title());
        assertTrue(player.isPlaying());
        shadowOf(player).invokeCompletionListener();
        assertEquals("Track sound_1", title());
        assertFalse(player.isPlaying());

        click(R.id.playerPlay);
        assertTrue(player.isPlaying());
        // One press of Repeat sets single-track repeat, relabels the button and turns on the media
        // player's own looping, so a completion keeps the same track.
        click(R.id.playerRepeat);
        assertEquals(MusicPlayer.SINGLE_TRACK_REPEATE, player.getRepeateMode());
        assertEquals("Repeat: track", ((TextView) activity.findViewById(R.id.playerRepeat)).getText().toString());
        assertTrue(player.isLooping());
        shadowOf(player).invokeCompletionListener();
        assertEquals("Track sound_1", title());

        // A second press gives repeat-all: Back moves to sound_2, and its completion wraps to
        // sound_1 and keeps playing instead of stopping.
        click(R.id.playerRepeat);
        assertEquals(MusicPlayer.REPEATE_ALL, player.getRepeateMode());
        click(R.id.playerBack);
        shadowOf(player).invokeCompletionListener();
        assertEquals("Track sound_1", title());
        assertTrue(player.isPlaying());

        // A third press cycles back to no repeat; with shuffle on, the next track is not fixed, so
        // either title is accepted and only continued playback is required.
        click(R.id.playerRepeat);
        assertEquals(MusicPlayer.NO_REPEATE, player.getRepeateMode());
        click(R.id.playerShuffle);
        assertTrue(player.isShuffleEnabled());
        shadowOf(player).invokeCompletionListener();
        assertTrue(title().equals("Track sound_1") || title().equals("Track sound_2"));
        assertTrue(player.isPlaying());
    }

    @Test
    public void notificationButtonsReachThePlayer() {
        MusicPlayer player = open("sound_1");
        // WIDGET_BUTTON toggles between pause and play, and the notification stays posted while
        // paused.
        app.sendBroadcast(new Intent(MusicPlayer.WIDGET_BUTTON));
        // Broadcasts reach receivers only when the main looper runs, so each send is followed by
        // idle.
        idle();
        assertFalse(player.isPlaying());
        assertEquals(1, notifications().size());
        app.sendBroadcast(new Intent(MusicPlayer.WIDGET_BUTTON));
        idle();
        assertTrue(player.isPlaying());

        app.sendBroadcast(new Intent(MusicPlayer.WIDGET_BUTTON_NEXT));
        idle();
        assertEquals("Track sound_2", title());
        app.sendBroadcast(new Intent(MusicPlayer.WIDGET_BUTTON_BACK));
        idle();
        assertEquals("Track sound_1", title());

        // Close both stops playback and removes the notification.
        app.sendBroadcast(new Intent(MusicPlayer.WIDGET_BUTTON_CLOSE));
        idle();
        assertFalse(player.isPlaying());
        assertEquals(0, notifications().size());
    }

    @Test
    public void anotherSoundStartsOnFreshPlayerAndTheSameGoesOn() {
        MusicPlayer first = open("sound_1");
        // Opening the sound already loaded reuses the same player and keeps it playing.
        assertSame(first, open("sound_1"));
        assertTrue(first.isPlaying());

        // A different sound gets a new player, and the old one is stopped, so the two never play
        // together.
        MusicPlayer second = open("sound_2");
        assertNotSame(first, second);
        assertFalse(first.isPlaying());
        assertTrue(second.isPlaying());
        assertEquals("Track sound_2", title());
        assertEquals("sound_2", new SharedPrefs(app).getSoundID());

        // After Next the player is on sound_1, so opening sound_2 again starts it afresh.
        click(R.id.playerNext);
        MusicPlayer third = open("sound_2");
        assertNotSame(second, third);
        assertTrue(third.isPlaying());
        assertEquals("Track sound_2", title());
    }
}
