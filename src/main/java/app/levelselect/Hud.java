package app.levelselect;

/**
 * The player's health bar in the top-left corner, drawn over the level.
 */
final class Hud extends ProgressBar
{
    Hud() {
        super(4.0f, 4.0f, 60.0f, 8.0f, Stats.MAX_HEALTH, GameImages.playerBgImage, false);
    }

    public final void update() {
        this.count = GameData.stats.health;
        updateDisplay();
    }
}
