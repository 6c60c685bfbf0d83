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
    @BeforeClass
    public static void startPhone() throws Exception {
        Phone.start();
    }

    @Before
    public void playWorldOneWithNoObjects() {
        Phone.play(1, 1);
        ObjectManager.objects.clear();
    }

    private static Entity spawn(int id, int row, int col) {
        WorldNode.activate(id, row, col);
        return (Entity)ObjectManager.objects.get(ObjectManager.objects.size() - 1);
    }

    @Test
    public void foxPatrolsBetweenALedgeAndAWall() {
        Entity fox = spawn(2, 10, 34);
        float min = fox.drawPosition.x;
        float max = fox.drawPosition.x;
        for (int i = 0; i < 200; i++) {
            fox.update();
            min = Math.min(min, fox.drawPosition.x);
            max = Math.max(max, fox.drawPosition.x);
        }
        assertTrue("turns at the pit's edge: " + min, min > 31 * 24 + 10 && min < 31 * 24 + 30);
        assertTrue("turns at the wall: " + max, max < 38 * 24 - 10 && max > 38 * 24 - 30);
    }

    @Test
    public void foxBouncesAnUnprotectedPlayerAndFallsToOneCarryingAnEgg() {
        spawn(2, 10, 2);
        ObjectManager.update();
        assertEquals(40, GameData.stats.health);
        assertEquals(1, GameData.player.hitCount);
        assertTrue(GameData.player.isInvulnerable());

        Phone.play(1, 1);
        ObjectManager.objects.clear();
        GameData.player.carryingEgg = true;
        Bouncer fox = (Bouncer)spawn(2, 10, 2);
        ObjectManager.update();
        assertTrue(fox.isFalling);
        assertEquals(50, GameData.stats.health);
        for (int i = 0; i < 100 && ObjectManager.objects.size() > 0; i++) {
            ObjectManager.update();
        }
        assertEquals("the beaten fox leaves the level", 0, ObjectManager.objects.size());
        assertFalse("and does not fail it", ObjectManager.levelFailed);
    }

    @Test
    public void pufferFishLeapsAfterSixteenFramesInReachThenTurnsAndSinks() throws Exception {
        Entity fish = spawn(3, 10, 5);
        float restY = fish.drawPosition.y;
        for (int i = 0; i < 15; i++) {
            fish.update();
        }
        assertEquals(restY, fish.drawPosition.y, 0.01f);
        fish.update();
        assertEquals(352.0f, fish.drawPosition.y, 0.01f);
        boolean turned = false;
        float sinkStart = -1;
        for (int i = 0; i < 300 && !((Boolean)Phone.field(fish, "waiting")).booleanValue(); i++) {
            fish.update();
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
        float startX = 20 * 24 + 12;
        for (int i = 0; i < 31; i++) {
            piranha.update();
            assertEquals(startX, piranha.drawPosition.x, 0.01f);
        }
        piranha.update();
        assertTrue(piranha.drawPosition.x < startX);
        float[] leapEnds = new float[2];
        for (int leap = 0; leap < 2; leap++) {
            int frames = 0;
            while (((Integer)Phone.field(piranha, "state")).intValue() != 101 && frames++ < 400) {
                piranha.update();
            }
            leapEnds[leap] = piranha.drawPosition.x;
            while (((Integer)Phone.field(piranha, "state")).intValue() == 101 && frames++ < 800) {
                piranha.update();
            }
        }
        assertTrue("first leap heads 14 tiles left: " + leapEnds[0], leapEnds[0] < startX - 10 * 24);
        assertTrue("second leap comes back: " + leapEnds[1], leapEnds[1] > startX - 2 * 24);
    }

    @Test
    public void eggIsKnockedAwayHatchesAndIsCarried() {
        Entity egg = spawn(28, 10, 2);
        ObjectManager.update();
        assertSame(GameImages.eggBrokenImage, egg.image);
        ObjectManager.update();
        assertEquals("knocked left at 1 px a frame", 60 - 1 + 0.098f, egg.drawPosition.x, 0.01f);
        for (int i = 0; i < 30; i++) {
            ObjectManager.update();
        }
        assertSame(GameImages.genieImage, egg.image);
        assertFalse(GameData.player.carryingEgg);
        GameData.player.drawPosition.x = egg.drawPosition.x;
        GameData.player.update();
        ObjectManager.update();
        assertTrue(GameData.player.carryingEgg);
        assertEquals(0, ObjectManager.objects.size());
        assertTrue("it stays gone", Level.visited[10][2]);
    }

    @Test
    public void fruitCountsAndStoneHealsUpToFifty() {
        int fruit = Egg.eggsHatched;
        spawn(26, 10, 2);
        ObjectManager.update();
        assertEquals(fruit + 1, Egg.eggsHatched);
        assertEquals(0, ObjectManager.objects.size());

        GameData.stats.health = 45;
        spawn(30, 10, 2);
        ObjectManager.update();
        assertEquals(50, GameData.stats.health);
        GameData.stats.health = 20;
        spawn(3000, 10, 2);
        ObjectManager.update();
        assertEquals(30, GameData.stats.health);
    }
}
