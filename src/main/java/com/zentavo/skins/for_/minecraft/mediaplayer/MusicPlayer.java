/*
 * Plays a list of Sound entries from the app's assets on a MediaPlayer subclass and mirrors the
 * current track in an ongoing notification whose buttons control playback. setSounds supplies the
 * list, and init opens a track and starts it. After that, next, back and track completion move the
 * currentSound index and reload through loadTrack, which keeps the playing or paused state.
 * Notification buttons send broadcasts that the nested SwitchButtonListener forwards to the player
 * through OnButtonsClickListener, choosing play or pause from the static started flag. Track and
 * play-state changes go to a MusicPlayerListener, which must be set before playback because these
 * calls do not check it for null.
 */
package com.zentavo.skins.for_.minecraft.mediaplayer;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;
import android.text.TextUtils;
import android.util.Log;
import android.widget.RemoteViews;

import com.zentavo.skins.for_.minecraft.R;
import com.zentavo.skins.for_.minecraft.activities.MediaPlayerActivity;
import com.zentavo.skins.for_.minecraft.db.tables.items.Sound;
import com.zentavo.skins.for_.minecraft.interfaces.OnButtonsClickListener;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class MusicPlayer extends MediaPlayer implements MediaPlayer.OnCompletionListener, OnButtonsClickListener{

    private final Context context;
    private NotificationManager mNotificationManager;
    /**
     * True while playback runs; static so the static receiver can read it, and loadTrack reads it
     * to decide whether a newly loaded track starts.
     */
    private static boolean started = false;
    private PendingIntent resultPendingIntent;
    private MusicPlayerListener musicPlayerListener;
    private MediaMetadataRetriever mmr;
    public static final String WIDGET_BUTTON = "com.zentavo.skins.for_.minecraft.WIDGET_BUTTON";
    public static final String WIDGET_BUTTON_NEXT = "com.zentavo.skins.for_.minecraft.WIDGET_BUTTON_NEXT";
    public static final String WIDGET_BUTTON_BACK = "com.zentavo.skins.for_.minecraft.WIDGET_BUTTON_BACK";
    public static final String WIDGET_BUTTON_CLOSE = "com.zentavo.skins.for_.minecraft.WIDGET_BUTTON_CLOSE";
    private String name;
    private String track;
    private String artist;
    /**
     * Expanded notification layout, created once and updated in place by each track load and play
     * or pause, so re-posting shows the current state.
     */
    private RemoteViews view;
    /**
     * Last notification built by addNotification16; startPlay and stopPlay re-post it after
     * changing the play button image.
     */
    private Notification musicNotification;

    /**
     * Repeat modes for setRepeateMode; any other value turns looping off, and with shuffle off a
     * finished track then advances nothing.
     */
    public static final int NO_REPEATE = 0;
    public static final int SINGLE_TRACK_REPEATE = 1;
    public static final int REPEATE_ALL = 2;

    /**
     * Index into sounds of the loaded track; next, back and onCompletion keep it in 0..size-1 by
     * wrapping or by a random pick.
     */
    private int currentSound = 0;
    private int repeateMode = NO_REPEATE;
    public boolean shuffleEnabled = false;
    private Random r = new Random();
    /**
     * Starts empty so isEmpty works before setSounds, which replaces it with the caller's list.
     */
    private List<Sound> sounds;

    public MusicPlayer(Context context) {
        super();
        this.context = context;
        mNotificationManager = (NotificationManager) context.getSystemService(context.NOTIFICATION_SERVICE);
        sounds = new ArrayList<>();
        // Matches the NO_REPEATE default; only SINGLE_TRACK_REPEATE turns looping on.
        setLooping(false);
        // The end of each track drives the automatic advance in onCompletion.
        setOnCompletionListener(this);
        SwitchButtonListener switchButtonListener = new SwitchButtonListener();
        // The receiver's listener is static, so the most recently constructed player gets all
        // notification button actions.
        SwitchButtonListener.setListener(this);
        // The filter holds the four notification button actions.
        IntentFilter buttonFilter = new IntentFilter(WIDGET_BUTTON);
        buttonFilter.addAction(WIDGET_BUTTON_NEXT);
        buttonFilter.addAction(WIDGET_BUTTON_BACK);
        buttonFilter.addAction(WIDGET_BUTTON_CLOSE);
        // Registered at runtime for exactly the actions that the pending intents in
        // addNotification16 broadcast.
        context.registerReceiver(switchButtonListener, buttonFilter);
        Intent resultIntent = new Intent(context, MediaPlayerActivity.class);
        // Builds a back stack from MediaPlayerActivity's declared parents so tapping the
        // notification opens the player with normal Back navigation; FLAG_UPDATE_CURRENT refreshes
        // an existing matching pending intent.
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        stackBuilder.addParentStack(MediaPlayerActivity.class);
        stackBuilder.addNextIntent(resultIntent);
        resultPendingIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);
        view = new RemoteViews(context.getPackageName(), R.layout.player_notification);
    }

    /**
     * On track over
     * @param mp
     */
    @Override
    public void onCompletion(MediaPlayer mp) {
        // With single-track repeat the player loops the track itself, so nothing is advanced here.
        if(repeateMode != SINGLE_TRACK_REPEATE) {
            if (shuffleEnabled) {
                // Shuffle picks any index 0..size-1, which can be the same track again.
                currentSound = r.nextInt(sounds.size());
                try {
                    loadTrack();
                    musicPlayerListener.onTrackChanged();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                switch (repeateMode) {
                    case NO_REPEATE:
                        if (currentSound < sounds.size() - 1) {
                            currentSound++;
                            try {
                                loadTrack();
                                musicPlayerListener.onTrackChanged();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        } else {
                            // At the end of the list it goes back to the first track but clears
                            // started first, so loadTrack loads it without playing; e.g. with 3
                            // sounds, finishing index 2 leaves index 0 loaded and stopped.
                            currentSound = 0;
                            started = false;
                            try {
                                loadTrack();
                                musicPlayerListener.onTrackChanged();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        break;
                    case SINGLE_TRACK_REPEATE:
                        break;
                    case REPEATE_ALL:
                        if (currentSound < sounds.size() - 1) {
                            currentSound++;
                            try {
                                loadTrack();
                                musicPlayerListener.onTrackChanged();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        } else {
                            // Wraps to the first track while started is still true, so loadTrack
                            // plays it and the list repeats endlessly.
                            currentSound = 0;
                            try {
                                loadTrack();
                                musicPlayerListener.onTrackChanged();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        break;
                }
            }
        }
    }

    public void setSounds(List<Sound> sounds){
        this.sounds = sounds;
    }

    public boolean isEmpty(){
        return sounds.size() == 0;
    }

    /**
     * Load track for playing
     * @throws IOException
     */
    private void loadTrack() throws IOException{
        // The Sound value is the asset path; openFd gives a descriptor with start offset and
        // length, used by both the retriever and the player.
        AssetFileDescriptor afd = context.getAssets().openFd(sounds.get(currentSound).getValue());
        // Releases the previous track's retriever before replacing it so its native resources are
        // freed.
        if (mmr != null)
            mmr.release();
        mmr = new MediaMetadataRetriever();
        mmr.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
        track = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_TITLE);
        artist = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ARTIST);
        // reset returns the player to idle, which setDataSource requires when a track was already
        // loaded or playing.
        reset();
        setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
        afd.close();
        // Synchronous prepare: blocks until the asset is ready, so the start below is valid.
        prepare();
        setName();
        byte[] artBytes =  mmr.getEmbeddedPicture();
        if(artBytes !=  null){
            InputStream is = new ByteArrayInputStream(mmr.getEmbeddedPicture());
            Bitmap bm = BitmapFactory.decodeStream(is);
            view.setImageViewBitmap(R.id.notificationCover, bm);
        }
        else{
            view.setImageViewResource(R.id.notificationCover, R.drawable.music_disk);
        }
        // Set after setName so empty metadata shows the Unknown defaults.
        view.setTextViewText(R.id.notificationTitle, track);
        view.setTextViewText(R.id.notificationArtist, artist);
        // Keeps the previous play state: a track loaded while paused stays paused, and start
        // refreshes the notification.
        if(started) {
            start();
        }
    }

    /**
     * Opens the track with the given id (or the current one) and starts playing it.
     * @param id
     * @throws IOException
     */
    public void init(String id) throws IOException{

        // An empty or unmatched id keeps the current index, so init(null) reopens the current
        // track.
        if (!TextUtils.isEmpty(id))
            getSound(id);
        // With an empty sounds list this get throws; callers can check isEmpty first.
        AssetFileDescriptor afd = context.getAssets().openFd(sounds.get(currentSound).getValue());
        if (mmr != null)
            mmr.release();
        mmr = new MediaMetadataRetriever();
        mmr.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
        track = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_TITLE);
        artist = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ARTIST);
        byte[] artBytes =  mmr.getEmbeddedPicture();
        if(artBytes !=  null){
            InputStream is = new ByteArrayInputStream(mmr.getEmbeddedPicture());
            Bitmap bm = BitmapFactory.decodeStream(is);
            view.setImageViewBitmap(R.id.notificationCover, bm);
        }
        else{
            view.setImageViewResource(R.id.notificationCover, R.drawable.music_disk);
        }
        view.setTextViewText(R.id.notificationTitle, track);
        view.setTextViewText(R.id.notificationArtist, artist);
        // Unlike loadTrack there is no reset here, so this relies on the player being idle, as it
        // is right after construction.
        setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
        afd.close();
        prepare();
        setVolume(1,1);
        setName();
        // Always starts playback, which posts the notification and sets started.
        start();
    }

    /**
     * Returns the MediaMetadataRetriever of the current track,
     * which contains metadata about the audio file.
     * @return MediaMetadataRetriever
     */
    public MediaMetadataRetriever getMediaMetadataRetriever(){
        return mmr;
    }

    /**
     * Id of the sound the player is on now; next, back and a finished track change it.
     */
    public String getCurrentSoundId() {
        return sounds.get(currentSound).getSoundId();
    }

    public void setMusicPlayerListener(MusicPlayerListener musicPlayerListener) {
        this.musicPlayerListener = musicPlayerListener;
    }

    /**
     * onStateChanged gets true when playback halts and false when it resumes; onTrackChanged
     * follows each track load by next, back or completion.
     */
    public interface MusicPlayerListener{
        void onTrackChanged();
        void onStateChanged(boolean state);
    }

    /**
     * Fills empty metadata with defaults and stores them back; e.g. no artist and the title Song
     * give "Unknown artist - Song" for the notification.
     */
    public void setName(){
        if(TextUtils.isEmpty(artist))
            artist = "Unknown artist";
        if(TextUtils.isEmpty(track))
            track = "Unknown track";
        name = artist + " - " + track;
    }

    /**
     * Get sound object from sounds collection by id
     * @param id
     */
    private void getSound(String id){
        // Linear search where the first Sound with a matching id wins; no match leaves
        // currentSound unchanged.
        for(int i = 0; i < sounds.size(); i++){
            if(sounds.get(i).getSoundId().equals(id)){
                currentSound = i;
                break;
            }
        }
    }

    /**
     * Set repeate mode
     * @param repeateMode
     */
    public void setRepeateMode(int repeateMode){
        this.repeateMode = repeateMode;
        // Looping makes MediaPlayer replay the track itself; every other mode turns it off so
        // onCompletion handles the end.
        switch (repeateMode){
            case SINGLE_TRACK_REPEATE:
                setLooping(true);
                break;
            default:setLooping(false);
                break;
        }
    }

    /**
     * Enabled / disabled shuffle from the ui
     * @param isEnable
     */
    public void enableShuffleRepeate(boolean isEnable){
        // Checked in next and back and, unless single-track repeat is set, in onCompletion, where
        // it overrides list order.
        shuffleEnabled = isEnable;
    }

    public boolean isShuffleEnabled() {
        return shuffleEnabled;
    }

    public int getRepeateMode(){
        return repeateMode;
    }

    /**
     * For recieving pending intent's
     */
    public static class SwitchButtonListener extends BroadcastReceiver {
        /**
         * Static, so it is shared by every receiver instance and holds the last player passed to
         * setListener.
         */
        private static OnButtonsClickListener clickListener;

        private static void setListener(OnButtonsClickListener mclickListener){

            clickListener = mclickListener;
        }

        @Override
        public void onReceive(Context context, Intent intent) {



            // The play button toggles: the static started flag decides between pausing with
            // stopPlay and resuming with startPlay.
            if(intent.getAction().equals(WIDGET_BUTTON)){
                if(started){
                    if(clickListener!=null)
                        clickListener.stopPlay();
                }else{
                    if(clickListener!=null)
                        clickListener.startPlay();
                }

            }
            else if(intent.getAction().equals(WIDGET_BUTTON_NEXT)){
                if(clickListener!=null)
                    clickListener.next();
            }
            else if(intent.getAction().equals(WIDGET_BUTTON_BACK)){
                if(clickListener!=null)
                    clickListener.back();
            }
            else if(intent.getAction().equals(WIDGET_BUTTON_CLOSE)){
                // Close maps to pause, which removes the notification as well as halting playback.
                if(clickListener!=null)
                    clickListener.pause();
            }
            Log.d("BUTTON_INTENT", intent.getAction());
        }


    }


    /**
     * Start playing sound
     */
    @Override
    public void start(){
        super.start();
        // Before API 16 a plain notification without the custom button layout is posted.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN){
            addNotification();
        }
        else{
            addNotification16();
        }
        // Set after posting so the next play-button tap is read as a pause.
        started = true;
    }


    /**
     * For android >= 4,1 it works.
     * This method setup and run notification when track is starting
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void addNotification16(){
        // Each button gets its own action; pending intents that differ only by action are
        // distinct, so sharing request code 0 does not make the buttons overwrite each other.
        Intent intent = new Intent(WIDGET_BUTTON);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context,0,intent,0);
        view.setOnClickPendingIntent(R.id.notificationPlay, pendingIntent);
        intent = new Intent(WIDGET_BUTTON_NEXT);
        pendingIntent = PendingIntent.getBroadcast(context,0,intent,0);
        view.setOnClickPendingIntent(R.id.notificationNext, pendingIntent);
        intent = new Intent(WIDGET_BUTTON_CLOSE);
        pendingIntent = PendingIntent.getBroadcast(context,0,intent,0);
        view.setOnClickPendingIntent(R.id.notificationClose, pendingIntent);
        intent = new Intent(WIDGET_BUTTON_BACK);
        pendingIntent = PendingIntent.getBroadcast(context,0,intent,0);
        view.setOnClickPendingIntent(R.id.notificationBack, pendingIntent);
        musicNotification = new NotificationCompat.Builder(context)
                .setSmallIcon(R.drawable.player)
                .setContentTitle("Now playing:")
                .setTicker(name)
                .setContentText(name)
                .setContentIntent(resultPendingIntent)
                .setOngoing(true)
                .build();
        // The track is playing, so the toggle shows the pause image.
        view.setImageViewResource(R.id.notificationPlay, R.drawable.pause_button_bg);
        // The custom layout is only the expanded view; the collapsed notification shows the name
        // text.
        musicNotification.bigContentView = view;
        // Id 0 is reused, so each track start replaces the previous notification.
        mNotificationManager.notify(0, musicNotification);
    }


    /**
     * For android < 4,1 it works
     * This method setup and run notification when track is starting
     */
    private void addNotification(){
        mNotificationManager =
                (NotificationManager) context.getSystemService(context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(context)
                        .setSmallIcon(R.drawable.player)
                        .setContentTitle("Now playing:")
                        .setContentText(name)
                        .setOngoing(true);
        mBuilder.setContentIntent(resultPendingIntent);
        mNotificationManager.notify(0, mBuilder.build());
    }



    @Override
    public void stop(){
        // Removes the notification along with stopping; the play image is set so the view is right
        // when a later start posts it again.
        mNotificationManager.cancelAll();
        super.stop();
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
            view.setImageViewResource(R.id.notificationPlay, R.drawable.play_button_bg);
        }
        started = false;
    }

    @Override
    public void pause(){
        mNotificationManager.cancelAll();
        super.pause();
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
            view.setImageViewResource(R.id.notificationPlay, R.drawable.play_button_bg);
        }
        // Reports the halted state; this pause is also the close button's action.
        musicPlayerListener.onStateChanged(true);
        started =  false;
    }

    @Override
    public void next() {
        // Shuffle chooses randomly; otherwise it steps forward and wraps from the last index to 0.
        if (shuffleEnabled)
            currentSound = r.nextInt(sounds.size());
        else if (currentSound < sounds.size() - 1){
            currentSound++;
        }
        else currentSound = 0;

        // loadTrack keeps the play state; the listener is notified even when the load throws.
        try {
            loadTrack();
        } catch (IOException e) {
            e.printStackTrace();
        }
        musicPlayerListener.onTrackChanged();
    }

    @Override
    public void back() {
        // Steps back, wrapping from 0 to the last index; e.g. with 3 sounds, back at index 0 goes
        // to 2.
        if(shuffleEnabled)
            currentSound = r.nextInt(sounds.size());
        else if(currentSound > 0){
            currentSound--;
        }
        else currentSound = sounds.size()-1;

        try {
            loadTrack();
        } catch (IOException e) {
            e.printStackTrace();
        }
        musicPlayerListener.onTrackChanged();
    }

    @Override
    public void startPlay() {
        // Calls MediaPlayer.start directly, bypassing the overridden start, so the stored
        // notification is re-posted with only its image changed instead of being rebuilt.
        super.start();
        // musicNotification is only built by addNotification16, so re-posting is limited to API 16
        // and up.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
            view.setImageViewResource(R.id.notificationPlay, R.drawable.pause_button_bg);
            mNotificationManager.notify(0, musicNotification);
        }
        musicPlayerListener.onStateChanged(false);
        started = true;
    }

    @Override
    public void stopPlay() {
        // Pauses but, unlike pause, keeps the notification so playback can be resumed from it.
        super.pause();
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
            view.setImageViewResource(R.id.notificationPlay, R.drawable.play_button_bg);
            mNotificationManager.notify(0, musicNotification);
        }
        musicPlayerListener.onStateChanged(true);
        started =  false;
    }
}
