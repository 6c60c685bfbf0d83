/*
 * Shared integer codes for states and phases, plus the sound ids that SoundManager.play takes as
 * indexes into its file list.
 */
package app.levelselect;

final class GameConstants
{
    public static final int STATE_WAITING = 1;
    public static final int EAT_READY = 1;

    public static final int PHASE_HATCHING = 1;
    public static final int PHASE_HATCH_START = 2;
    public static final int PHASE_EATING = 3;
    public static final int PHASE_EAT_START = 4;

    /**
     * Each id is the index of its file in SoundManager's FILES, so the two orders must match.
     */
    public static final int SOUND_BOUNCE = 0;
    public static final int SOUND_HATCH = 1;
    public static final int SOUND_EGG_COLLECT = 2;
    public static final int SOUND_ENEMY_DEATH = 3;
    public static final int SOUND_FISH_JUMP = 4;
}
