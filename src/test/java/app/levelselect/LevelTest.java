/*
 * Runs levels end to end on the emulated 240 by 320 phone. It covers scrolling, background and
 * music, jumping, restarts after death or a pit, unlocking and storing the next level, spawning by
 * tile id, and resource loading for all five worlds. Phone.frames paints into an off-screen image
 * that Phone.pixel reads back, so drawing checks compare colours with the sky rather than expect
 * exact values. All tests share one phone and static game state, so each one opens its own level
 * first.
 */
package app.levelselect;

import static org.junit.Assert.*;

import app.levelselect.com.renderedideas.platform.Storage;
import org.junit.BeforeClass;
import org.junit.Test;

public class LevelTest
{
    @BeforeClass
    public static void startPhone() throws Exception {
        Phone.start();
    }

    @Test
    public void levelOneScrollsItsMapOverTheJungleWithMusicAndSpawnsObjects() {
        Phone.play(1, 1);
        assertTrue(GameData.background instanceof JungleBackground);
        assertNotNull(GameData.background.backgroundMusic);
        Phone.frames(60);
        // 60 frames giving 120 means the map scrolls 2 pixels a frame; level three's 10 frames
        // giving 20 shows the same rate.
        assertEquals(120.0f, GameData.tileMap.offsetX, 0.01f);
        assertTrue(ObjectManager.objects.size() > 0);
        // The sky colour at (100, 100) is the reference the ground and health-bar pixels must
        // differ from.
        int sky = Phone.pixel(100, 100);
        assertTrue("ground tiles drawn", Phone.pixel(100, 300) != sky);
        assertTrue("health bar drawn", Phone.pixel(10, 8) != sky);
    }

    @Test
    public void levelThreePlaysOnWater() {
        Phone.play(2, 3);
        assertTrue(GameData.background instanceof WaterScreen);
        Phone.frames(10);
        assertEquals(20.0f, GameData.tileMap.offsetX, 0.01f);
    }

    @Test
    public void aTapMakesThePlayerJump() {
        Phone.play(1, 1);
        Phone.frames(5);
        float groundY = GameData.player.drawPosition.y;
        // A tap mid-screen must lift the player over 10 pixels within 3 frames and land it within
        // 40 more.
        Phone.tap(120, 160);
        Phone.frames(3);
        assertTrue(GameData.player.drawPosition.y < groundY - 10);
        Phone.frames(40);
        assertEquals("lands again", groundY, GameData.player.drawPosition.y, 0.01f);
    }

    @Test
    public void theEggIsKnockedAheadHatchesAndIsPickedUpOnTheRun() {
        Phone.play(1, 1);
        // Up to 300 frames for the run to reach the egg; the scroll near 0 afterwards shows the
        // stage started over.
        for (int i = 0; i < 300 && !GameData.player.carryingEgg; i++) {
            Phone.frames(1);
        }
        assertTrue(GameData.player.carryingEgg);
        assertTrue("the stage starts over", GameData.tileMap.offsetX < 10);
    }

    @Test
    public void dyingRestartsTheStage() {
        Phone.play(1, 1);
        Phone.frames(100);
        GameData.stats.health = 10;
        // offsetX / 24 turns the scroll into tiles. After 100 frames the offset is 200, so the fox
        // lands on column 2 + 8 = 10, at the player's screen position. With health at 10, that
        // contact kills.
        WorldNode.activate(2, 10, 2 + (int)GameData.tileMap.offsetX / 24);
        Phone.frames(1);
        assertTrue(GameData.player.isDying());
        // Up to 100 frames for the dying state to end.
        for (int i = 0; i < 100 && GameData.player.isDying(); i++) {
            Phone.frames(1);
        }
        assertFalse(GameData.player.isDying());
        assertTrue(GameData.tileMap.offsetX < 10);
        assertEquals(50, GameData.stats.health);
    }

    @Test
    public void fallingIntoAPitRestartsTheStage() {
        Phone.play(1, 1);
        // Without a restart, 360 frames at 2 pixels would scroll to 720; an offset below 620 shows
        // the stage was reset.
        Phone.frames(360);
        assertTrue("the pit at column 30 was reached", GameData.tileMap.offsetX < 680 - 60);
    }

    @Test
    public void reachingTheMapsEndOpensTheNextLevel() {
        GameState.unlockedLevels = 1;
        Phone.play(1, 1);
        // One pixel short of the end, so the next frame's scroll crosses it.
        GameData.tileMap.offsetX = GameData.tileMap.mapPixelWidth - Config.screenWidth - 1;
        Phone.frames(1);
        assertEquals(2, GameState.unlockedLevels);
        assertEquals("2", Storage.get("unLockedLevels"));
        assertTrue(Screen.currentScreen instanceof LevelSelectScreen);
        // World strip centre, then level button 2, at the same points ScreensTest uses.
        Phone.tap(120, 204);
        Phone.tap(101, 96);
        Phone.frames(1);
        assertTrue("level 2 is open", Screen.currentScreen instanceof LevelConfig);
        assertEquals(2, GameData.levelNumber);

        // Standing exactly on the end also counts as reaching it.
        GameData.tileMap.offsetX = GameData.tileMap.mapPixelWidth - Config.screenWidth;
        Phone.frames(1);
        assertEquals(3, GameState.unlockedLevels);
        Phone.play(1, 1);
        GameData.tileMap.offsetX = GameData.tileMap.mapPixelWidth - Config.screenWidth;
        Phone.frames(1);
        assertEquals("replaying an earlier level keeps the count", 3, GameState.unlockedLevels);
        // Ends on the main menu, not inside a level.
        Phone.open(601);
    }

    @Test
    public void spawnerMakesTheEntityEachTileIdNames() {
        Phone.play(1, 1);
        // Each tile id is paired with the class at the same index.
        int[] ids = {26, 80, 2, 3, 4, 174};
        Class[] kinds = {Egg.class, Swinger.class, Bouncer.class, Fish.class, Piranha.class, CursorSprite.class};
        for (int i = 0; i < ids.length; i++) {
            ObjectManager.objects.clear();
            WorldNode.activate(ids[i], 9, 5);
            Entity entity = (Entity)ObjectManager.objects.get(0);
            assertSame("id " + ids[i], kinds[i], entity.getClass());
            assertEquals(ids[i], entity.id);
            assertEquals(9, entity.tileRow);
            assertEquals(5, entity.tileCol);
        }
        ObjectManager.objects.clear();
        // Ids 25 and 5 must add no object.
        WorldNode.activate(25, 10, 2);
        WorldNode.activate(5, 10, 2);
        assertEquals(0, ObjectManager.objects.size());
    }

    private static CursorSprite marker() {
        for (int n = 0; n < ObjectManager.objects.size(); n++) {
            if (ObjectManager.objects.get(n) instanceof CursorSprite) {
                return (CursorSprite)ObjectManager.objects.get(n);
            }
        }
        return null;
    }

    @Test
    public void markerSpawnsRightOfTheScreenAndPlaysOnceOnIt() {
        Phone.play(1, 1);
        for (int i = 0; i < 200 && marker() == null; i++) {
            Phone.frames(1);
        }
        CursorSprite marker = marker();
        // The marker must first appear beyond the right edge at x 240.
        assertTrue("spawned off the screen, not in its corner: " + marker.drawPosition.x, marker.drawPosition.x > Config.screenWidth);
        float lastX = 0;
        // Follows the marker until it leaves the list. Its last x must be more than 12 pixels
        // inside the right edge.
        for (int i = 0; i < 200 && marker() == marker; i++) {
            lastX = marker.drawPosition.x;
            Phone.frames(1);
        }
        assertTrue("played on the screen: " + lastX, lastX < Config.screenWidth - 12);
        assertNull("and left", marker());
    }

    @Test
    public void aWallInTheFirstColumnSpawnsAndTheMapGoesOnDrawing() throws Exception {
        Phone.play(1, 1);
        ((short[][])Phone.field(GameData.tileMap, "tiles"))[9][0] = 80;
        // Id 80 was just written into row 9, column 0 of the private tile array. Two frames must
        // mark that cell visited without drawing failing.
        Phone.frames(2);
        assertTrue(Level.visited[9][0]);
    }

    @Test
    public void stageResetRespawnsEveryObjectFromTheStart() {
        Phone.play(1, 1);
        Phone.frames(200);
        assertTrue(Level.visited[10][12]);
        // resetStage must empty the objects, scroll back to 0 and clear the visited cells, so that
        // the next frame spawns them again.
        GameData.resetStage();
        assertEquals(0, ObjectManager.objects.size());
        assertEquals(0.0f, GameData.tileMap.offsetX, 0.01f);
        assertFalse(Level.visited[10][12]);
        Phone.frames(1);
        assertTrue(ObjectManager.objects.size() > 0);
    }

    @Test
    public void everyLevelResourceLoads() {
        for (int world = 1; world <= 5; world++) {
            GameData.worldId = world;
            // Cleared so the non-null checks below pass only if load sets them for this world.
            GameImages.turtleSecondFrame = null;
            GameImages.woodenBoxImages = null;
            GameImages.bossAttackMessageImage = null;
            GameImages.load();
            assertNotNull(GameImages.woodenBoxImages);
            assertNotNull(GameImages.dustAnimation);
            assertNotNull(GameImages.turtleSecondFrame[0]);
            assertNotNull(GameImages.bossAttackMessageImage);
        }
    }
}
