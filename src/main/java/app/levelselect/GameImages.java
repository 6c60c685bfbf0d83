/*
 * Holds the game's images, frame sequences and button positions in public static fields, and
 * load() fills them in one pass. load() loads sheets and cuts them with GameImage.split, loads
 * frame sequences with Animation.loadFrames, and loads single images with the GameImage
 * constructor. It also works out on-screen button positions from Config's screen size. Some
 * choices read GameData.worldId, so load() must run once the world is known. Any field load() does
 * not reassign keeps its earlier value, and every field is null until load() first assigns it.
 */
package app.levelselect;

import app.levelselect.com.renderedideas.platform.Animation;
import app.levelselect.com.renderedideas.platform.GameImage;

/**
 * All state is static and shared by every caller. A field is only usable after load() has reached
 * the statement that assigns it.
 */
final class GameImages
{
    /**
     * halfTreeTrunkImages, cageImages and pillarImages are loaded from night or day files
     * depending on the world. The other obstacle arrays each come from one file.
     */
    public static GameImage[] halfTreeTrunkImages;
    public static GameImage[] stoneBeachImage;
    public static GameImage[] stoneForestImages;
    public static GameImage[] pillarImages;
    public static GameImage[] cageImages;
    public static GameImage[] moaiImages;
    public static GameImage[] skullImages;
    public static GameImage[] lifePowerupImages;
    
    /**
     * These are filled by Animation.loadFrames from paths without a file extension. dustAnimation
     * is set in loadDustAnimation rather than inline in load().
     */
    public static Animation[] woodFireAnimation;
    public static Animation[] leavesFireAnimation;
    public static Animation[] dustAnimation;
    /**
     * The two bouncy element states are picked by world in the same branch as the night and day
     * obstacles.
     */
    public static GameImage bouncyElementNormal;
    public static GameImage bouncyElementExpand;
    public static Animation[] honeyBeesAnimation;
    public static GameImage[] honeyCombImages;
    public static GameImage honeyCombVain;
    
    /**
     * levelSelectBackground is loaded here with the in-game GUI images, so the level select screen
     * also needs load() to have run.
     */
    public static GameImage pauseIcon;
    public static GameImage pauseResumeButton;
    public static GameImage pauseRestartButton;
    public static GameImage pauseQuitButton;
    public static GameImage levelSelectBackground;
    public static GameImage completeQuitButton;
    public static GameImage completeRestartButton;
    public static GameImage gameOverRestartButton;
    public static GameImage completeNextButton;
    
    /**
     * The source sheet for each set is fixed in load(): stoneTiles is cut from jungle1.png,
     * forestTiles from jungle2.png, woodTiles from cave.png and fenceTiles from sea.png. Check
     * load() before choosing a set by its field name.
     */
    public static GameImage[] forestTiles;
    public static GameImage[] woodTiles;
    public static GameImage[] fenceTiles;
    public static GameImage[] nightTiles;
    public static GameImage[] stoneTiles;
    public static GameImage[] jungleTiles;
    public static GameImage[] rigidTiles;
    public static GameImage[] decorationTiles;
    
    public static GameImage[] barrelImages;
    public static GameImage[] caveStone1Images;
    public static GameImage[] caveStone2Images;
    public static GameImage[] caveStone3Images;
    public static GameImage[] woodenBoxImages;
    public static GameImage[] caveSkeletonImages;
    public static GameImage[] stoneBeach3Images;
    public static GameImage[] stoneObstacleImages;
    public static GameImage[] platformImages;
    public static Animation[] batAnimation;
    
    /**
     * backwardButtonImage is loaded from the same file as backwardButton but as a separate object.
     * The three positions use the screen size at the time load() runs.
     */
    public static GameImage controlButton;
    public static GameImage backwardButtonImage;
    public static GameImage resetButtonImage;
    public static GameImage lifeGuiIcon;
    public static Vector2 resetButtonPosition;
    public static Vector2 backwardButtonPosition;
    public static Vector2 attackButtonPosition;
    /**
     * These hold the first two entries of the turtle sequence. Any later entries are not kept.
     */
    public static Animation[] turtleFirstFrame;
    public static Animation[] turtleSecondFrame;
    
    /**
     * These are the pressed counterparts of attackButton, backwardButton, forwardButton and
     * jumpButton below, loaded from files with a Pressed suffix.
     */
    public static GameImage attackPressedButton;
    public static GameImage backwardPressedButton;
    public static GameImage forwardPressedButton;
    public static GameImage jumpPressedButton;
    public static GameImage attackButton;
    public static GameImage backwardButton;
    public static GameImage forwardButton;
    public static GameImage jumpButton;
    public static GameImage bananaImage;
    public static GameImage stonePowerupImage;
    public static GameImage grapeImage;
    public static GameImage watermelonImage;
    public static GameImage bossBgImage;
    public static GameImage playerBgImage;
    /**
     * load() points arrowFramesSecond at the same array object as arrowFrames, so writing an
     * element through either field changes both.
     */
    public static GameImage arrowFrames[];
    public static GameImage arrowFramesSecond[];
    /**
     * endBgImage and endFgImage are set only for worlds 1 to 4.
     */
    public static GameImage endBgImage;
    public static GameImage endFgImage;
    public static GameImage statueImage;
    public static GameImage mattyHeadBigImage;
    public static GameImage bossAttackMessageImage;
    public static Animation[] foxAnimation;
    public static Animation[] boarAnimation;
    public static Animation[] bossAttackAnimation;
    public static Animation[] bossStandAnimation;
    public static Animation[] bossDieAnimation;
    public static Animation[] bossJumpAnimation;
    public static Animation[] bossWalkAnimation;
    public static Animation[] frogStandAnimation;
    
    /**
     * Enemy sequences are loaded in load() outside any try, so an exception from one of them
     * leaves load() before every later assignment.
     */
    public static Animation[] hedgehogAnimation;
    public static Animation[] kangarooAnimation;
    public static Animation[] snakeAnimation;
    public static Animation[] piranhaAnimation;
    public static Animation[] pufferFishUpAnimation;
    public static Animation[] pufferFishDownAnimation;
    public static Animation[] pufferFishTurningAnimation;
    public static Animation[] sharkUpAnimation;
    public static Animation[] sharkDownAnimation;
    public static Animation[] sharkTurnAnimation;
    public static Animation[] snailAnimation;
    public static Animation[] spikyTurtleAnimation;
    public static Animation[] crowAnimation;
    public static Animation[] scorpionAnimation;
    
    public static GameImage eggPlacedImage;
    public static GameImage eggBrokenImage;
    public static GameImage healthPowerupImage;
    
    /**
     * The genie and hand-direction paths have no file extension, unlike the other single-image
     * paths.
     */
    public static Animation[] flagPoleAnimation;
    public static Animation[] flagClothAnimation;
    public static GameImage genieImage;
    public static GameImage handUpImage;
    public static GameImage handDownImage;
    public static GameImage handLeftImage;
    public static GameImage handRightImage;
    
    /**
     * Reads GameData.worldId to pick the obstacle and end-screen variants, so it must run
     * after the current world is set and again whenever the world changes. Otherwise the night or
     * day variants from the previous world stay in place.
     */
    public static void load() {
        // The sheets are cut first. The first two split arguments are 0, 0 for every sheet and the
        // last two vary: 7, 4 for both jungle sheets, 5, 4 for jungle and night, 8, 6 for cave, 3,
        // 2 for sea, 11, 1 for rigidTiles and 5, 1 for decoration.
        GameImages.stoneTiles = GameImage.split(new GameImage("images/gameworld/tiles/jungle1.png"), 0, 0, 7, 4);
        GameImages.forestTiles = GameImage.split(new GameImage("images/gameworld/tiles/jungle2.png"), 0, 0, 7, 4);
        GameImages.jungleTiles = GameImage.split(new GameImage("images/gameworld/tiles/jungle.png"), 0, 0, 5, 4);
        GameImages.nightTiles = GameImage.split(new GameImage("images/gameworld/tiles/night.png"), 0, 0, 5, 4);
        GameImages.woodTiles = GameImage.split(new GameImage("images/gameworld/tiles/cave.png"), 0, 0, 8, 6);
        GameImages.fenceTiles = GameImage.split(new GameImage("images/gameworld/tiles/sea.png"), 0, 0, 3, 2);
        GameImages.rigidTiles = GameImage.split(new GameImage("images/gameworld/tiles/rigidTiles.png"), 0, 0, 11, 1);
        GameImages.decorationTiles = GameImage.split(new GameImage("images/gameworld/tiles/decoration.png"), 0, 0, 5, 1);
        
        // Boss and enemy paths start with a slash while the tile and GUI paths do not, so keep
        // each path's own form when editing it.
        GameImages.bossAttackAnimation = Animation.loadFrames("/images/boss/attack/attack");
        GameImages.bossDieAnimation = Animation.loadFrames("/images/boss/die/die");
        GameImages.bossJumpAnimation = Animation.loadFrames("/images/boss/jump/jump");
        GameImages.bossWalkAnimation = Animation.loadFrames("/images/boss/walk/walk");
        GameImages.bossStandAnimation = Animation.loadFrames("/images/boss/stand/stand");
        
        GameImages.foxAnimation = Animation.loadFrames("/images/fox/fox");
        GameImages.boarAnimation = Animation.loadFrames("/images/boar/boar");
        GameImages.frogStandAnimation = Animation.loadFrames("/images/frog/stand/stand");
        GameImages.hedgehogAnimation = Animation.loadFrames("/images/hedgehog/hedgehog");
        GameImages.kangarooAnimation = Animation.loadFrames("/images/kangaroo/kangaroo");
        GameImages.snakeAnimation = Animation.loadFrames("/images/snake/snake");
        GameImages.piranhaAnimation = Animation.loadFrames("/images/piranha/piranha");
        GameImages.pufferFishUpAnimation = Animation.loadFrames("/images/puffer fish/up/puff fish up");
        GameImages.pufferFishDownAnimation = Animation.loadFrames("/images/puffer fish/down/puff fish down");
        GameImages.pufferFishTurningAnimation = Animation.loadFrames("/images/puffer fish/turning/puff fish turning");
        GameImages.sharkUpAnimation = Animation.loadFrames("/images/shark/up/shark_up");
        GameImages.sharkDownAnimation = Animation.loadFrames("/images/shark/down/shark_down");
        GameImages.sharkTurnAnimation = Animation.loadFrames("/images/shark/turn/shark_turn");
        GameImages.snailAnimation = Animation.loadFrames("/images/snail/snail");
        GameImages.spikyTurtleAnimation = Animation.loadFrames("/images/spiky turtle/spiky turtle");
        GameImages.crowAnimation = Animation.loadFrames("/images/crow/crow");
        GameImages.scorpionAnimation = Animation.loadFrames("/images/scorpion/scorpion");
        
        // The egg and health images are loaded outside any try, so a failure here also ends load()
        // early.
        GameImages.eggPlacedImage = new GameImage("/images/gameworld/powerups/egg/egg placed/egg_placed.png");
        GameImages.eggBrokenImage = new GameImage("/images/gameworld/powerups/egg/egg broken/egg.png");
        GameImages.healthPowerupImage = new GameImage("/images/gameworld/powerups/health.png");
        
        GameImages.flagClothAnimation = Animation.loadFrames("/images/flag/Flag/flag cloth");
        GameImages.flagPoleAnimation = Animation.loadFrames("/images/flag/pole/pole");
        GameImages.genieImage = new GameImage("/images/genie/genie small/genie small");
        GameImages.handUpImage = new GameImage("/images/hand_direction/up/up");
        GameImages.handDownImage = new GameImage("/images/hand_direction/down/down");
        GameImages.handLeftImage = new GameImage("/images/hand_direction/left/left");
        GameImages.handRightImage = new GameImage("/images/hand_direction/right/right");
        
        // The normal buttons and the pressed set below follow the same order: attack, backward,
        // forward, jump.
        GameImages.attackButton = new GameImage("images/gameworld/gui/buttons/attack.png");
        GameImages.backwardButton = new GameImage("images/gameworld/gui/buttons/backward.png");
        GameImages.forwardButton = new GameImage("images/gameworld/gui/buttons/forward.png");
        GameImages.jumpButton = new GameImage("images/gameworld/gui/buttons/jump.png");
        
        GameImages.attackPressedButton = new GameImage("images/gameworld/gui/buttons/attackPressed.png");
        GameImages.backwardPressedButton = new GameImage("images/gameworld/gui/buttons/backwardPressed.png");
        GameImages.forwardPressedButton = new GameImage("images/gameworld/gui/buttons/forwardPressed.png");
        GameImages.jumpPressedButton = new GameImage("images/gameworld/gui/buttons/jumpPressed.png");
        
        // controlButton is loaded from the pause folder along with the pause menu buttons.
        GameImages.pauseIcon = new GameImage("images/gameworld/gui/pause/iconPause.png");
        GameImages.pauseResumeButton = new GameImage("images/gameworld/gui/pause/__pause_resume.png");
        GameImages.pauseRestartButton = new GameImage("images/gameworld/gui/pause/__pause_restart.png");
        GameImages.pauseQuitButton = new GameImage("images/gameworld/gui/pause/__pause_quit.png");
        GameImages.controlButton = new GameImage("images/gameworld/gui/pause/control_button.png");
        
        // The position is 75% across and 40% down the screen. With an 800 by 480 screen, it works
        // out to (600, 192). Multiplying before dividing matters if the sizes are ints, because 75
        // / 100 alone would be 0.
        GameImages.attackButtonPosition = new Vector2(Config.screenWidth * 75 / 100, Config.screenHeight * 40 / 100);
        GameImages.backwardButtonImage = new GameImage("images/gameworld/gui/buttons/backward.png");
        // This line reads backwardButtonImage's height, so the image must be loaded on the line
        // before. With a 480 screen height and a 96-pixel image, y is 384 and x stays 0.
        GameImages.backwardButtonPosition = new Vector2(0.0f, Config.screenHeight - GameImages.backwardButtonImage.getHeight());
        GameImages.resetButtonImage = new GameImage("images/gameworld/gui/pause/reset.png");
        // The position is offset 10 from screenWidth and screenHeight, beyond the image's own
        // size. With an 800 by 480 screen and a 64 by 64 image, this gives (800 - 64 - 10, 480 -
        // 64 - 10) = (726, 406).
        GameImages.resetButtonPosition = new Vector2(Config.screenWidth - GameImages.resetButtonImage.getWidth() - 10, Config.screenHeight - GameImages.resetButtonImage.getHeight() - 10);
        GameImages.lifeGuiIcon = new GameImage("images/gameworld/gui/life.png");
        // The level select background is only loaded here, in the same pass as the in-game assets.
        GameImages.levelSelectBackground = new GameImage("images/levelSelect/background.png");
        
        // Single-image files still go through split with 1, 1, so these fields keep the same
        // GameImage[] type as the tile sets.
        GameImages.platformImages = GameImage.split(new GameImage("images/gameworld/platform/platform.png"), 0, 0, 1, 1);
        GameImages.lifePowerupImages = GameImage.split(new GameImage("images/gameworld/powerups/life.png"), 0, 0, 1, 1);
        
        GameImages.bananaImage = new GameImage("images/gameworld/powerups/fruit/banana.png");
        GameImages.grapeImage = new GameImage("images/gameworld/powerups/fruit/grape.png");
        GameImages.watermelonImage = new GameImage("images/gameworld/powerups/fruit/watermelon.png");
        // The stone obstacle is an array from split, while the stone powerup on the next line is a
        // single GameImage.
        GameImages.stoneObstacleImages = GameImage.split(new GameImage("images/gameworld/stone.png"), 0, 0, 1, 1);
        GameImages.stonePowerupImage = new GameImage("images/gameworld/powerups/stone.png");
        
        // Everything down to the catch shares one empty handler. If any load here throws, the rest
        // of this block is skipped and those fields keep their previous values, which are null on
        // the first call. load() then carries on after the catch.
        try {
            GameImages.batAnimation = Animation.loadFrames("images/gameworld/obstracles/bat/bat");
            
            // worlds 4 and 5 use the night variants of the obstacles
            if (GameData.worldId == 4 || GameData.worldId == 5) {
                GameImages.halfTreeTrunkImages = GameImage.split(new GameImage("images/gameworld/obstracles/halfTreeTrunkNight.png"), 0, 0, 1, 1);
                GameImages.cageImages = GameImage.split(new GameImage("images/gameworld/obstracles/cageNight.png"), 0, 0, 1, 1);
                GameImages.pillarImages = GameImage.split(new GameImage("images/gameworld/obstracles/pillerNight.png"), 0, 0, 1, 1);
                GameImages.bouncyElementNormal = new GameImage("images/gameworld/obstracles/bouncyElement/bouncyElementNormalNight.png");
                GameImages.bouncyElementExpand = new GameImage("images/gameworld/obstracles/bouncyElement/bouncyElementExpandNight.png");
            }
            else {
                // Any worldId other than 4 or 5 takes the day files.
                GameImages.halfTreeTrunkImages = GameImage.split(new GameImage("images/gameworld/obstracles/halfTreeTrunk.png"), 0, 0, 1, 1);
                GameImages.cageImages = GameImage.split(new GameImage("images/gameworld/obstracles/cage.png"), 0, 0, 1, 1);
                GameImages.pillarImages = GameImage.split(new GameImage("images/gameworld/obstracles/piller.png"), 0, 0, 1, 1);
                GameImages.bouncyElementNormal = new GameImage("images/gameworld/obstracles/bouncyElement/bouncyElementNormal.png");
                GameImages.bouncyElementExpand = new GameImage("images/gameworld/obstracles/bouncyElement/bouncyElementExpand.png");
            }
            
            // The fire and honey bee assets are the same for every world.
            GameImages.woodFireAnimation = Animation.loadFrames("images/gameworld/obstracles/fire/woodFire");
            GameImages.leavesFireAnimation = Animation.loadFrames("images/gameworld/obstracles/fire/leavesFire");
            
            GameImages.honeyCombImages = GameImage.split(new GameImage("images/gameworld/obstracles/honeyBees/honeyComb.png"), 0, 0, 1, 1);
            GameImages.honeyCombVain = new GameImage("images/gameworld/obstracles/honeyBees/honeyCombVain.png");
            GameImages.honeyBeesAnimation = Animation.loadFrames("images/gameworld/obstracles/honeyBees/honeyBees");
            
            // The barrel, cave, moai, skull, stone and box obstacles each come from one file,
            // whatever the world.
            GameImages.barrelImages = GameImage.split(new GameImage("images/gameworld/obstracles/barel.png"), 0, 0, 1, 1);
            GameImages.caveSkeletonImages = GameImage.split(new GameImage("images/gameworld/obstracles/caveSkeleton.png"), 0, 0, 1, 1);
            GameImages.caveStone1Images = GameImage.split(new GameImage("images/gameworld/obstracles/caveStone1.png"), 0, 0, 1, 1);
            GameImages.caveStone2Images = GameImage.split(new GameImage("images/gameworld/obstracles/caveStone2.png"), 0, 0, 1, 1);
            GameImages.caveStone3Images = GameImage.split(new GameImage("images/gameworld/obstracles/caveStone3.png"), 0, 0, 1, 1);
            GameImages.moaiImages = GameImage.split(new GameImage("images/gameworld/obstracles/moai.png"), 0, 0, 1, 1);
            GameImages.skullImages = GameImage.split(new GameImage("images/gameworld/obstracles/skull.png"), 0, 0, 1, 1);
            GameImages.stoneBeachImage = GameImage.split(new GameImage("images/gameworld/obstracles/stoneBeach.png"), 0, 0, 1, 1);
            GameImages.stoneBeach3Images = GameImage.split(new GameImage("images/gameworld/obstracles/stoneBeach3.png"), 0, 0, 1, 1);
            GameImages.stoneForestImages = GameImage.split(new GameImage("images/gameworld/obstracles/stoneForest.png"), 0, 0, 1, 1);
            GameImages.woodenBoxImages = GameImage.split(new GameImage("images/gameworld/obstracles/woodenBox.png"), 0, 0, 1, 1);
        }
        catch (Exception ex) {}
        
        // Dust is loaded through its own method with its own empty catch, so an exception there
        // does not stop the remaining steps of load().
        GameImages.loadDustAnimation();
        
        // These are the backgrounds for the boss and player health bars.
        GameImages.bossBgImage = new GameImage("images/gameworld/healthBar/bossBg.png");
        GameImages.playerBgImage = new GameImage("images/gameworld/healthBar/playerBg.png");
        
        // Only one arrow sheet is loaded, and the next line reuses its array for the second arrow
        // field.
        GameImages.arrowFrames = GameImage.split(new GameImage("images/gameworld/decoration/end/arrow.png"), 0, 0, 1, 1);
        GameImages.arrowFramesSecond = GameImages.arrowFrames;
        
        // Only worlds 1 to 4 set end images. For any other world, endBgImage and endFgImage keep
        // whatever they held before, which is null on the first call.
        if (GameData.worldId == 1 || GameData.worldId == 2) {
            // Worlds 1 and 2 share the jungle end images.
            GameImages.endBgImage = new GameImage("images/gameworld/decoration/end/jungleEndBg.png");
            GameImages.endFgImage = new GameImage("images/gameworld/decoration/end/jungleEndFg.png");
        }
        else if (GameData.worldId == 3) {
            // World 3 uses the sea end images.
            GameImages.endBgImage = new GameImage("images/gameworld/decoration/end/seaEndBg.png");
            GameImages.endFgImage = new GameImage("images/gameworld/decoration/end/seaEndFg.png");
        }
        else if (GameData.worldId == 4) {
            // World 4 gets the night end images. World 5 uses night obstacles above but matches
            // none of these branches.
            GameImages.endBgImage = new GameImage("images/gameworld/decoration/end/nightEndBg.png");
            GameImages.endFgImage = new GameImage("images/gameworld/decoration/end/nightEndFg.png");
        }
        
        // The statue image is loaded for every world.
        GameImages.statueImage = new GameImage("images/gameworld/decoration/start/statue.png");
        
        // If loadFrames throws, turtleFrames stays null and the catch swallows the exception. The
        // reads of turtleFrames[0] and turtleFrames[1] below then fail with a NullPointerException.
        // That exception is outside any try, so it leaves load() and every field after this point
        // stays unset.
        Animation[] turtleFrames = null;
        try {
            turtleFrames = Animation.loadFrames("images/gameworld/obstracles/turtle/turtle");
        }
        catch (Exception ex2) {}
        
        // Each turtle frame is wrapped in its own one-element array so it can be used like the
        // other Animation[] fields. The turtle file must yield at least two entries, or
        // turtleFrames[1] throws ArrayIndexOutOfBoundsException.
        GameImages.turtleFirstFrame = new Animation[1];
        // turtleFrames[0] is read first. With exactly one entry, turtleFirstFrame is set and
        // turtleSecondFrame is allocated before the second read throws.
        GameImages.turtleFirstFrame[0] = turtleFrames[0];
        GameImages.turtleSecondFrame = new Animation[1];
        GameImages.turtleSecondFrame[0] = turtleFrames[1];
        
        // These buttons and the images below are set only if both turtle reads above succeed.
        GameImages.completeNextButton = new GameImage("images/gameworld/gui/completeScreen/next.png");
        GameImages.completeQuitButton = new GameImage("images/gameworld/gui/completeScreen/quit.png");
        GameImages.completeRestartButton = new GameImage("images/gameworld/gui/completeScreen/restart.png");
        GameImages.gameOverRestartButton = new GameImage("images/gameworld/gui/gameOver/restart.png");
        
        // mattyHeadBigImage and bossAttackMessageImage are the last fields load() sets, so they
        // are unset whenever any earlier unguarded step throws.
        GameImages.mattyHeadBigImage = new GameImage("images/gameworld/gui/mattyHeadBig.png");
        GameImages.bossAttackMessageImage = new GameImage("images/gameworld/messages/bossAttack.png");
    }
    
    /**
     * This method catches any exception from Animation.loadFrames. In that case, dustAnimation
     * keeps its previous value, which is null if it was never loaded.
     */
    private static void loadDustAnimation() {
        try {
            GameImages.dustAnimation = Animation.loadFrames("images/gameworld/decoration/dust/dust");
        }
        catch (Exception ex) {}
    }
}
