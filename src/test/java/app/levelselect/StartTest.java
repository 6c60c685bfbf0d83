package app.levelselect;

import static org.junit.Assert.*;

import app.levelselect.com.renderedideas.platform.Animation;
import app.levelselect.com.renderedideas.platform.GameImage;
import app.levelselect.com.renderedideas.platform.MapLoader;
import app.levelselect.com.renderedideas.platform.Storage;
import javax.microedition.lcdui.Canvas;
import org.junit.BeforeClass;
import org.junit.Test;

public class StartTest
{
    @BeforeClass
    public static void startPhone() throws Exception {
        Phone.start();
    }

    @Test
    public void firstStartStoresDefaultsThatTheNextStartReadsBack() throws Exception {
        assertEquals("Player", Storage.get("topName"));
        assertEquals("0.0", Storage.get("topScore"));
        assertNotNull(Storage.get("unLockedLevels"));

        String unlocked = Storage.get("unLockedLevels");
        Storage.set("topName", "Ann");
        Storage.set("unLockedLevels", "7");
        GameState.init();
        assertEquals("Ann", GameState.topName);
        assertEquals(7, GameState.unlockedLevels);
        assertTrue(Screen.currentScreen instanceof SplashScreen);
        Storage.set("topName", "Player");
        Storage.set("unLockedLevels", unlocked);
        GameState.unlockedLevels = Integer.parseInt(unlocked);
    }

    @Test
    public void splashHandsOverToTheMenuOnlyAfterThreeSeconds() throws Exception {
        Phone.open(601);
        Screen.currentScreen = new SplashScreen();
        Phone.frames(1);
        assertTrue(Screen.currentScreen instanceof SplashScreen);
        assertEquals(0xFFFFFF, Phone.pixel(2, 2));
        assertTrue(Phone.pixel(120, 160) != 0xFFFFFF);
        Thread.sleep(3100);
        Phone.frames(1);
        assertTrue(Screen.currentScreen instanceof Gestures);
    }

    @Test
    public void storageOverwritesAKeyAndAnswersNullForAMissingOne() {
        Storage.set("test.key", "1");
        Storage.set("test.key", "2");
        assertEquals("2", Storage.get("test.key"));
        assertNull(Storage.get("test.none"));
    }

    @Test
    public void imagePathsTakeAnOptionalSlashAndDefaultToPng() {
        assertEquals(120, new GameImage("images/levelSelect/world1").getWidth());
        assertEquals(120, new GameImage("/images/levelSelect/world1.png").getHeight());
        try {
            new GameImage("images/none");
            fail("a missing image loads");
        }
        catch (RuntimeException expected) {
        }
    }

    @Test
    public void splitCutsASheetIntoItsGrid() {
        GameImage[] cells = GameImage.split(new GameImage("images/gameworld/tiles/cave.png"), 0, 0, 8, 6);
        assertEquals(48, cells.length);
        assertEquals(24, cells[47].getWidth());
        assertEquals(24, cells[47].getHeight());
    }

    @Test
    public void animationsReadNumberedFramesAndRefuseNone() {
        assertEquals(2, Animation.loadFrames("/images/fox/fox").length);
        try {
            Animation.loadFrames("/images/none/none");
            fail("an animation with no frames loads");
        }
        catch (RuntimeException expected) {
        }
    }

    @Test
    public void mapLoaderReadsRowsOfCommaSeparatedIds() throws Exception {
        short[][] tiles = MapLoader.loadTiles("/maps/world1.txt", 100, 14);
        assertEquals(25, tiles[10][2]);
        assertEquals(81, tiles[11][0]);
        assertEquals(0, tiles[11][30]);
        assertEquals(2, tiles[10][34]);
    }

    @Test
    public void keysTranslateToTheGameCodes() {
        Screen screen = Phone.screen;
        assertEquals(114, screen.translate(Canvas.KEY_NUM2));
        assertEquals(116, screen.translate(Canvas.KEY_NUM4));
        assertEquals(117, screen.translate(Canvas.KEY_NUM6));
        assertEquals(115, screen.translate(Canvas.KEY_NUM8));
        assertEquals(102, screen.translate(Canvas.KEY_NUM5));
        assertEquals(105, screen.translate(screen.getKeyCode(Canvas.UP)));
        assertEquals(107, screen.translate(screen.getKeyCode(Canvas.LEFT)));
        assertEquals(109, screen.translate(screen.getKeyCode(Canvas.RIGHT)));
        assertEquals(111, screen.translate(screen.getKeyCode(Canvas.DOWN)));
        assertEquals(103, screen.translate(screen.getKeyCode(Canvas.FIRE)));
    }

    @Test
    public void cameraLoopsForeverOrEndsAfterItsCountOnTheLastFrame() {
        final int[] ended = {0};
        Entity owner = new Entity() {
            public void initialize(int id, float x, float y) {
            }

            public void update() {
            }

            public void render(javax.microedition.lcdui.Graphics g) {
            }

            public boolean onCollide(Entity other) {
                return false;
            }

            public void onAnimationEnd(int animation) {
                ended[0]++;
            }
        };
        Camera camera = new Camera(owner);
        camera.play(Animation.loadFrames("/images/fox/fox"), GameTimer.FRAME_MS);
        camera.setAnimation(0, false, -1);
        for (int i = 0; i < 5; i++) {
            camera.update();
        }
        assertEquals(1, camera.frame);
        assertEquals(0, ended[0]);
        camera.setAnimation(0, true, 2);
        for (int i = 0; i < 10; i++) {
            camera.update();
        }
        assertEquals(1, ended[0]);
        assertEquals(1, camera.frame);
    }
}
