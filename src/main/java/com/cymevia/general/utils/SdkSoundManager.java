package com.cymevia.general.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;

import java.util.HashMap;

/**
 * This class is a mimic to the Android Media player but with some functionalities
 */
@SuppressLint("NewApi")
public class SdkSoundManager {
    private static SoundPool sSoundPool;
    private static HashMap<String, Integer> sLoadedSounds = new HashMap<String, Integer>();
    private static String TAG = SdkSoundManager.class.getSimpleName();

    /**
     * initialize the sound pool manager as a mimic of the Music player
     */
    @SuppressLint("NewApi")
    private static void initSoundPool() {
        if (sSoundPool == null) {
            SoundPool.Builder sBuilder = new SoundPool.Builder();
            sBuilder.setMaxStreams(3);
            AudioAttributes.Builder audioAttributes = new AudioAttributes.Builder();
            audioAttributes.setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION);
            audioAttributes.setLegacyStreamType(AudioManager.STREAM_ALARM);
            audioAttributes.setUsage(AudioAttributes.USAGE_MEDIA);
            sBuilder.setAudioAttributes(audioAttributes.build());
            sSoundPool = sBuilder.build();
        }
    }

    /**
     * This function will play the sound pool manager sound contents
     */
    private static void playLoadedSound(Context context, int soundID) {
        initSoundPool();
        if (context != null) {
            AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            float actualVolume = (float) audioManager
                    .getStreamVolume(AudioManager.STREAM_MUSIC);
            float maxVolume = (float) audioManager
                    .getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            // Playback follows the music stream level, e.g. 5 of 15 plays at about 0.33 on both
            // channels.
            float volume = actualVolume / maxVolume;
            sSoundPool.play(soundID, volume, volume, 1, 0, 1f);
        }
    }

    /**
     * @param context the context of the application
     * @param sound the sound id value to be played
     * This function will load sound into the sound pool
     */
    public static void preloadSound(Context context, int sound) {
        initSoundPool();
        if (context != null && sLoadedSounds != null) {
            // Resource ids are keyed by their decimal string, the same map used for file paths.
            if (sLoadedSounds.get(sound + "") == null) {
                int soundID = sSoundPool.load(context, sound, 1);
                sLoadedSounds.put(sound + "", soundID);
            }
        }
    }

    /**
     * @param context the context of the application
     * @param sound the sound id value to be played
     * This function will load sound into the sound pool if needed and play it
     */
    public static void playSound(Context context, int sound) {
        initSoundPool();
        if (context != null && sLoadedSounds != null && sLoadedSounds.get(sound + "") == null) {
            // SoundPool loads asynchronously, so playing right after the first load may be silent
            // until loading completes.
            int soundID = sSoundPool.load(context, sound, 1);
            sLoadedSounds.put(sound + "", soundID);
            playLoadedSound(context, soundID);
        } else if (sLoadedSounds != null && sLoadedSounds.get(sound + "") != null) {
            // With a null context nothing plays; playLoadedSound checks context only after this
            // lookup.
            playLoadedSound(context, sLoadedSounds.get(sound + ""));
        }
    }

    /**
     * Releases resources for the sound manager.
     */
    public static void releaseManager() {
        if (sSoundPool != null) sSoundPool.release();
        // Clearing ids here matters because ids from a released pool are invalid in the next one.
        sSoundPool = null;
        if (sLoadedSounds != null)
            sLoadedSounds.clear();
    }

    /**
     * @param soundPath the path of the sound to be loaded before the play.
     *                  this function will load music from certain path into a sound pool instance
     *                  from that class. so later on if this sound retrieved and played we don't need to load it
     *                  again since it is loaded and ready to be used again
     */
    public static void preloadSound(String soundPath) {
        KPLogger.d(TAG, "*** preloadSound");
        initSoundPool();
        if (soundPath != null && sLoadedSounds != null) {
            if (sLoadedSounds.get(soundPath) == null) {
                int soundID = sSoundPool.load(soundPath, 1);
                sLoadedSounds.put(soundPath, soundID);
                KPLogger.d(TAG, "preloadSound: path = " + soundPath + ", soundID = " + String.valueOf(soundID));
            }
        }
    }

    /**
     * @param context   the context which will be used to load music from certain path
     * @param soundPath the path of the sound which will be loaded
     *                  This function will create an empty sound pool which ask a sound which named
     *                  sound and the place of this sound is given if the sound was already available in
     *                  this pool then we don't do anything else just play this sound, but if the sound
     *                  not found in the local sound then we gonna load this sound into the sound pool and insert
     *                  the sound with its given name in the manager hashmap.
     */
    public static void playSound(Context context, String soundPath) {
        KPLogger.d(TAG, "*** playSound");
        initSoundPool();
        if (context != null && soundPath != null && sSoundPool != null && sLoadedSounds != null) {
            // give the path for the sound place and this sound gonna be inserted in the sound pool
            // sound with a sound key id

            if (sLoadedSounds.get(soundPath) == null) {
                // the path to the file is used as its identifier

                int soundID = sSoundPool.load(soundPath, 1);

                sLoadedSounds.put(soundPath, soundID);
                playLoadedSound(context, soundID);
                KPLogger.d(TAG, "playSound: path = " + soundPath + ", soundID = " + String.valueOf(soundID));

            } else {
                if (sLoadedSounds != null) {
                    playLoadedSound(context, sLoadedSounds.get(soundPath));
                    KPLogger.d(TAG, "playSound: path = " + soundPath + ", soundID = " + String.valueOf(sLoadedSounds.get(soundPath)));
                }
            }
        }
    }
}
