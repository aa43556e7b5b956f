/*
 * Holds one MusicPlayer in a static field for the whole app. initMusicPlayer replaces it with a
 * new instance, and stopMusicPlayer needs init to have run first.
 */
package com.zentavo.skins.for_.minecraft.mediaplayer;

import android.content.Context;

/**
 * Contains only one instance of {@link MusicPlayer}
 */
public class MusicPlayerHelper {
    private static MusicPlayer musicPlayer;
    public MusicPlayerHelper(){

    }

    public static void initMusicPlayer(Context context){
        musicPlayer = new MusicPlayer(context);
    }

    public static MusicPlayer getMusicPlayer() {
        return  musicPlayer;
    }

    public static void stopMusicPlayer(){
        musicPlayer.stop();
    }
}
