/*
 * Plays effect id from FILES[id]. Each Sound is created on first use and cached in sounds, so a
 * file loads once. Nothing plays while Screen.soundEnabled is off.
 */
package app.levelselect;

import app.levelselect.com.renderedideas.platform.Sound;

/**
 * Plays the game's sound effects by GameConstants SOUND_ id while sound is on.
 */
final class SoundManager
{
    private static final String[] FILES = {"/audio/bounce.wav", "/audio/hatch.wav", "/audio/egg.wav", "/audio/enemy_death.wav", "/audio/fish_jump.wav"};
    private static final Sound[] sounds = new Sound[FILES.length];

    public static void play(int id) {
        if (!Screen.soundEnabled) {
            return;
        }
        try {
            if (sounds[id] == null) {
                sounds[id] = new Sound(100, FILES[id], 1);
            }
            sounds[id].play();
        }
        catch (Exception ex) {
            System.out.println("SoundManager.play " + FILES[id] + ": " + ex);
        }
    }
}
