/*
 * Each test starts world 1 level 1 again on the shared emulated phone and empties the object list.
 * It then places a single entity with WorldNode.activate and steps it frame by frame. Positions
 * are checked against 24-pixel tiles. Some checks read private fields such as "waiting" and
 * "state" by reflection through Phone.field, so renaming those fields breaks the tests.
 */
package app.levelselect;

import static org.junit.Assert.*;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * World 1's map: the player stands at column 2 of row 10 (x 60), the ground is row 11, column 30
 * is a pit and column 38 of row 10 is a wall.
 */
public class EntitiesTest
{
    /**
     * Starts the phone once per class; Phone.start returns at once if the MIDlet already exists.
     */
    @BeforeClass
    public static void startPhone() throws Exception {
        Phone.start();
    }

    @Before
    public void playWorldOneWithNoObjects() {
        // Clearing after the replay drops whatever the level itself spawned, so only the test's
        // own entity remains.
        Phone.play(1, 1);
        ObjectManager.objects.clear();
    }

    /**
     * Relies on activate appending the new entity as the last element of ObjectManager.objects.
     */
    private static Entity spawn(int id, int row, int col) {
        WorldNode.activate(id, row, col);
        return (Entity)ObjectManager.objects.get(ObjectManager.objects.size() - 1);
    }

    @Test
    public void foxPatrolsBetweenALedgeAndAWall() {
        // Column 34 lies between the pit at column 30 and the wall at column 38.
        Entity fox = spawn(2, 10, 34);
        float min = fox.drawPosition.x;
        float max = fox.drawPosition.x;
        for (int i = 0; i < 200; i++) {
            fox.update();
            min = Math.min(min, fox.drawPosition.x);
            max = Math.max(max, fox.drawPosition.x);
        }
        // Column 31 starts at x 744 and column 38 at x 912; each turning point must lie 10 to 30
        // pixels inside them.
        assertTrue("turns at the pit's edge: " + min, min > 31 * 24 + 10 && min < 31 * 24 + 30);
        assertTrue("turns at the wall: " + max, max < 38 * 24 - 10 && max > 38 * 24 - 30);
    }

    @Test
    public void foxBouncesAnUnprotectedPlayer() {
        // Spawned on the player's own column, so the first update already brings contact.
        spawn(2, 10, 2);
        ObjectManager.update();
        // The single bump takes health from the full 50 to 40.
        assertEquals(40, GameData.stats.health);
        assertEquals(1, GameData.player.hitCount);
        assertTrue(GameData.player.isInvulnerable());
    }

    @Test
    public void pufferFishLeapsAfterSixteenFramesInReachThenTurnsAndSinks() throws Exception {
        Entity fish = spawn(3, 10, 5);
        float restY = fish.drawPosition.y;
        // The spawner's update is the first frame.
        for (int i = 0; i < 14; i++) {
            fish.update();
        }
        // Fourteen updates plus the spawner's frame make 15 frames, all still at rest; the next
        // update is the 16th.
        assertEquals(restY, fish.drawPosition.y, 0.01f);
        fish.update();
        assertEquals(352.0f, fish.drawPosition.y, 0.01f);
        boolean turned = false;
        float sinkStart = -1;
        // Stops when the private waiting flag is set again. The 300-frame cap makes a broken cycle
        // fail the asserts instead of hanging.
        for (int i = 0; i < 300 && !((Boolean)Phone.field(fish, "waiting")).booleanValue(); i++) {
            fish.update();
            // Records whether animation 1 appeared, and the y where animation 2 first shows. That
            // y must be set, and later passed by more than 100 pixels.
            turned |= fish.camera.animation == 1;
            if (fish.camera.animation == 2 && sinkStart < 0) {
                sinkStart = fish.drawPosition.y;
            }
        }
        assertTrue(turned);
        assertTrue("sinks after the turn", sinkStart > 0 && fish.drawPosition.y > sinkStart + 100);
        assertTrue("waits again", ((Boolean)Phone.field(fish, "waiting")).booleanValue());
    }

    @Test
    public void piranhaWaitsThirtyOneFramesAndArcsMirroredEachLeap() throws Exception {
        Entity piranha = spawn(4, 10, 20);
        // Centre of column 20: 20 * 24 + 12 = 492.
        float startX = 20 * 24 + 12;
        // Frames 1 to 30 keep x at 492; the 31st frame must move it left.
        for (int i = 0; i < 30; i++) {
            piranha.update();
            assertEquals(startX, piranha.drawPosition.x, 0.01f);
        }
        piranha.update();
        assertTrue(piranha.drawPosition.x < startX);
        float[] leapEnds = new float[2];
        for (int leap = 0; leap < 2; leap++) {
            int frames = 0;
            // State 101 marks the end of a leap here. The frame counter caps both waits, so a
            // stuck state fails the asserts rather than looping.
            while (((Integer)Phone.field(piranha, "state")).intValue() != 101 && frames++ < 400) {
                piranha.update();
            }
            leapEnds[leap] = piranha.drawPosition.x;
            while (((Integer)Phone.field(piranha, "state")).intValue() == 101 && frames++ < 800) {
                piranha.update();
            }
        }
        // The first leap must end below 252, which is 240 pixels left of 492. The second must come
        // back above 444.
        assertTrue("first leap heads 14 tiles left: " + leapEnds[0], leapEnds[0] < startX - 10 * 24);
        assertTrue("second leap comes back: " + leapEnds[1], leapEnds[1] > startX - 2 * 24);
    }

    @Test
    public void carriedEggKnocksAFoxAwayAndBeatsPufferFishAndPiranhaWhichLeave() {
        // The piranha leaps from 10 columns right of the player and lands on it.
        int[] ids = {2, 3, 4};
        int[] columns = {2, 2, 12};
        for (int i = 0; i < ids.length; i++) {
            // A fresh level for each enemy, with the player already carrying the egg; each enemy
            // gets up to 200 frames to leave.
            Phone.play(1, 1);
            ObjectManager.objects.clear();
            GameData.player.carryingEgg = true;
            spawn(ids[i], 10, columns[i]);
            for (int f = 0; f < 200 && ObjectManager.objects.size() > 0; f++) {
                ObjectManager.update();
            }
            assertEquals("enemy " + ids[i] + " leaves the level", 0, ObjectManager.objects.size());
            // Full health of 50 remains, so no enemy got a hit through.
            assertEquals(50, GameData.stats.health);
            assertFalse("and does not fail it", ObjectManager.levelFailed);
        }
    }

    @Test
    public void fruitCountsAndStoneHealsUpToFifty() {
        // Read first because the fruit count is static and carries over from earlier tests.
        int fruit = Egg.fruitCount;
        spawn(26, 10, 2);
        ObjectManager.update();
        assertEquals(fruit + 1, Egg.fruitCount);
        assertEquals(0, ObjectManager.objects.size());

        // From 45, the stone must bring health up to the cap of 50 and no higher.
        GameData.stats.health = 45;
        spawn(30, 10, 2);
        ObjectManager.update();
        assertEquals(50, GameData.stats.health);
    }
}
