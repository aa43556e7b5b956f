package com.zentavo.skins.for_.minecraft.interfaces;

/**
 * Interface for sending actions from {@link com.zentavo.skins.for_.minecraft.mediaplayer.MusicPlayer.SwitchButtonListener}
 * to {@link com.zentavo.skins.for_.minecraft.mediaplayer.MusicPlayer}
 */
public interface OnButtonsClickListener {

    /**
     * Called from the notification receiver; resume and pause keep the notification in place.
     */
    void startPlay() ;
    void stopPlay() ;
    void pause() ;
    void next() ;
    void back() ;
}
