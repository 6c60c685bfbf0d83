package app.levelselect;

import javax.microedition.lcdui.Graphics;

/**
 * The player's health bar in the top-left corner, with the fruit gathered and the eggs gained
 * beside it, drawn over the level.
 */
final class Hud extends ProgressBar
{
    Hud() {
        super(4.0f, 4.0f, 60.0f, 8.0f, Stats.MAX_HEALTH, GameImages.playerBgImage, false);
    }

    public final void update() {
        // Read every frame, so a hit or a heal shows at once.
        this.count = GameData.stats.health;
        updateDisplay();
    }

    public final void render(Graphics g) {
        super.render(g);
        g.setColor(0, 0, 0);
        // The text starts 10 pixels right of the bar image's width, at y 4.
        g.drawString("Fruit " + Egg.fruitCount + "  Eggs " + GameData.stats.eggs, GameImages.playerBgImage.getWidth() + 10, 4, Graphics.TOP | Graphics.LEFT);
    }
}
