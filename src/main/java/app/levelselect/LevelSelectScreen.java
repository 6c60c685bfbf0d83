/*
 * Runs a two-step picker: a sideways row of five world nodes, then a page of five level nodes for
 * the chosen world. update moves the nodes each frame. First comes the intro scroll, which carries
 * the row to the highest unlocked world. After that, scrolls started by the back and forward
 * buttons or keys 118 and 119 move it, and each scroll ends by snapping the current node to the
 * screen centre. Taps reach pointerPressed for buttons and pointerReleased for nodes, and keys
 * 102, 103 and 108 replay both at the InputManager cursor. Each change between the world and level
 * views swaps one image set for the other. State 2003 makes the next update hand over to
 * GameState.changeView.
 */
package app.levelselect;

import app.levelselect.com.renderedideas.platform.DynamicArray;
import app.levelselect.com.renderedideas.platform.GameImage;
import app.levelselect.com.renderedideas.platform.GameMIDlet;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Graphics;

///////////////////////////////////////////LEVEL SCREEN CLASS////////////////////////////////////////////////////
public final class LevelSelectScreen extends BaseScreen {
	/**
	 * Ranges 1 to 5. The move methods change it when a scroll starts, so during a scroll it
	 * already names the destination node; the intro scroll sets it only when it ends.
	 */
	private int currentWorld = 1;
	private GameImage background;
	private GameImage selectWorldImage;
	private GameImage selectLevelImage;

	private DynamicArray worldNodes;
	private DynamicArray levelPages;
	private DynamicArray currentLevelNodes;
	private DynamicArray worldButtons;
	private GameImage world1Image;
	private GameImage world2Image;
	private GameImage world3Image;
	private GameImage world4Image;
	private GameImage world5Image;
	private GameImage level1Image;
	private GameImage level2Image;
	private GameImage level3Image;
	private GameImage level4Image;
	private GameImage level5Image;
	private GameImage forwardImage;
	private GameImage backImage;
	private GameImage lockedLevelImage;
	private GameImage lockWorldImage;
	private GameImage circleFgImage;
	private GameImage circleBgImage;

	private Vector2 selectLevelPos;
	private Vector2 selectWorldPos;
	private Vector2 backPos;
	private Vector2 forwardPos;
	private Vector2 originPos;
	/**
	 * Pixels per frame for a user scroll: -20 moves the row left to the next world, 20 moves it
	 * right to the previous one, and 0 means idle, which the move methods require before starting
	 * another.
	 */
	private float scrollSpeed;
	// 2001 = world selection, 2002 = level selection, 2003 = leaving to pendingState
	private int state = 2001;
	private int pendingState;
	private int unlockedWorlds = 0;
	private int animFrames; // animation frames counter of scrolling for all
							// worlds
	private int scrollStep;
	private boolean worldPicked; // the user picked a world while the intro scroll runs
	private boolean isAnimating;
	private WorldNode selectedWorldNode;
	/**
	 * Set only when the intro scroll starts; update reads it only while isAnimating is true.
	 */
	private WorldNode targetWorldNode;
	/**
	 * touchPoint holds the press position and dragPoint the release position; pointerReleased
	 * compares them to tell a tap from a drag.
	 */
	private Vector2 touchPoint;
	private Vector2 dragPoint;

	public LevelSelectScreen() {
		// Turns unlocked levels into unlocked worlds at five levels a world: the quotient plus
		// one, less one when the remainder is zero, never below 1 or above 5. For example, 7 gives
		// 7/5=1 remainder 2, so 2 worlds; 10 gives 2 remainder 0, so 3-1=2; 3 gives quotient 0, so
		// 1; 25 or more gives 5.
		unlockedWorlds = GameState.unlockedLevels / 5;
		int remainingLevels = GameState.unlockedLevels % 5;

		if (unlockedWorlds == 0) {
			unlockedWorlds = 1;
		} else if (unlockedWorlds == 1) {
			unlockedWorlds = 2;
			if (remainingLevels == 0)
				unlockedWorlds--;

		} else if (unlockedWorlds == 2) {
			unlockedWorlds = 3;
			if (remainingLevels == 0)
				unlockedWorlds--;
		} else if (unlockedWorlds == 3) {
			unlockedWorlds = 4;
			if (remainingLevels == 0)
				unlockedWorlds--;
		} else if (unlockedWorlds == 4) {
			unlockedWorlds = 5;
			if (remainingLevels == 0)
				unlockedWorlds--;
		} else {
			unlockedWorlds = 5;
		}

		this.background = new GameImage("images/levelSelect/background.png");

		forwardImage = new GameImage("images/levelSelect/forward.png");
		backImage = new GameImage("images/levelSelect/back.png");

		loadWorldImages();

		// Both titles sit at the horizontal centre, 10% down; drawImageCentered treats these
		// points as image centres.
		selectWorldPos = new Vector2(Config.screenWidth / 2, Config.screenHeight * 10 / 100);
		selectLevelPos = new Vector2(Config.screenWidth / 2, Config.screenHeight * 10 / 100);
		// The back and forward buttons sit in the bottom-left and bottom-right corners, their
		// outer edges flush with the screen.
		backPos = new Vector2(0, Config.screenHeight - backImage.getHeight());
		forwardPos = new Vector2(Config.screenWidth - forwardImage.getWidth(), Config.screenHeight - forwardImage.getHeight());
		originPos = new Vector2(0, 0);
		worldNodes = new DynamicArray();
		// Nodes sit one screen width apart, centred at 50%, 150% and so on up to 450% of the width
		// and 45% down, so only world 1 starts on screen. Every offset uses world1Image's width.
		// With width 240 and image width 80, world 3 starts at x=600-40=560.
		WorldNode world1Node = new WorldNode(new Vector2(Config.screenWidth * 50 / 100 - (world1Image.getWidth()) / 2, Config.screenHeight * 45 / 100), 1,
				world1Image, unlockedWorlds > 0);
		worldNodes.add(world1Node);

		WorldNode world2Node = new WorldNode(new Vector2(Config.screenWidth * 150 / 100 - (world1Image.getWidth()) / 2, Config.screenHeight * 45 / 100), 2,
				world2Image, unlockedWorlds >= 2);
		worldNodes.add(world2Node);

		WorldNode world3Node = new WorldNode(new Vector2(Config.screenWidth * 250 / 100 - (world1Image.getWidth()) / 2, Config.screenHeight * 45 / 100), 3,
				world3Image, unlockedWorlds >= 3);
		worldNodes.add(world3Node);

		WorldNode world4Node = new WorldNode(new Vector2(Config.screenWidth * 350 / 100 - (world1Image.getWidth()) / 2, Config.screenHeight * 45 / 100), 4,
				world4Image, unlockedWorlds >= 4);
		worldNodes.add(world4Node);

		WorldNode world5Node = new WorldNode(new Vector2(Config.screenWidth * 450 / 100 - (world1Image.getWidth()) / 2, Config.screenHeight * 45 / 100), 5,
				world5Image, unlockedWorlds >= 5);
		worldNodes.add(world5Node);

		// Each level node copies its lock flag from GameState.unlockedLevels when a page is built,
		// so pointerReleased rebuilds the pages on entering the level view to pick up the current
		// count and currentWorld.
		initLevelPages();

		worldButtons = new DynamicArray();
		// Five indicator dots at 90% of the height; paint fills the one whose id equals
		// currentWorld, and no tap handler tests them.
		WorldButton world1Button = new WorldButton(1, new Vector2(Config.screenWidth * 20 / 100, Config.screenHeight * 90 / 100));
		worldButtons.add(world1Button);
		WorldButton world2Button = new WorldButton(2, new Vector2(Config.screenWidth * 33 / 100, Config.screenHeight * 90 / 100));
		worldButtons.add(world2Button);
		WorldButton world3Button = new WorldButton(3, new Vector2(Config.screenWidth * 48 / 100, Config.screenHeight * 90 / 100));
		worldButtons.add(world3Button);
		WorldButton world4Button = new WorldButton(4, new Vector2(Config.screenWidth * 62 / 100, Config.screenHeight * 90 / 100));
		worldButtons.add(world4Button);
		WorldButton world5Button = new WorldButton(5, new Vector2(Config.screenWidth * 76 / 100, Config.screenHeight * 90 / 100));
		worldButtons.add(world5Button);
		touchPoint = new Vector2();
		dragPoint = new Vector2();

		// The matching disableGestures call is in release.
		GameMIDlet.instance.enableGestures();
		Gestures.reset();

		// With more than one world unlocked, the row scrolls from world 1 to the highest unlocked
		// world, and this loop picks that node as the target.
		if (unlockedWorlds > 1) {
			isAnimating = true;
			worldPicked = false;
			animFrames = 0;

			for (int i = 0; i < worldNodes.size(); i++) {
				WorldNode tempNode = (WorldNode) worldNodes.get(i);

				if (tempNode.worldId == unlockedWorlds) {
					targetWorldNode = tempNode;
					System.out.println("world.type " + tempNode.worldId);
					scrollStep = -12;
				}
			}
		}

	}

	/**
	 * Builds one page per world and points currentLevelNodes at the page of currentWorld. If no
	 * page matches, currentLevelNodes stays null, and paint and a tap in state 2002 would then
	 * fail.
	 */
	private void initLevelPages() {
		levelPages = new DynamicArray();
		levelPages.add(createLevelPage(1));
		levelPages.add(createLevelPage(2));
		levelPages.add(createLevelPage(3));
		levelPages.add(createLevelPage(4));
		levelPages.add(createLevelPage(5));
		
		currentLevelNodes = null;

		for (int i = 0; i < levelPages.size(); i++) {
			LevelPage page = (LevelPage) levelPages.get(i);

			if (page.world == currentWorld) {
				currentLevelNodes = page.nodes;
				break;
			}
		}
	}

	/**
	 * scale equals world for 1 to 5 and stays 0 for any other value. Level k of world w is
	 * unlocked when (w-1)*5+k is at most GameState.unlockedLevels. With 7 unlocked, world 2 has
	 * levels 1 and 2 (overall 6 and 7) open and 3 to 5 locked.
	 */
	private static LevelPage createLevelPage(int world) {
		int scale = 0;

		switch (world) {
		case 1:
			scale = 1;
			break;
		case 2:
			scale = 2;
			break;
		case 3:
			scale = 3;
			break;
		case 4:
			scale = 4;
			break;
		case 5:
			scale = 5;
			break;
		}

		DynamicArray nodes = new DynamicArray();
		// Three nodes sit about a quarter of the way down and two at 58%, with small pixel nudges
		// added to the percentages.
		nodes.add(new LevelNode(1, world, new Vector2(Config.screenWidth * 12 / 100 - 25, Config.screenHeight * 25 / 100), (scale - 1) * 5 + 1 <= GameState.unlockedLevels));
		nodes.add(new LevelNode(2, world, new Vector2(Config.screenWidth * 36 / 100 - 5, Config.screenHeight * 24 / 100), (scale - 1) * 5 + 2 <= GameState.unlockedLevels));
		nodes.add(new LevelNode(3, world, new Vector2(Config.screenWidth * 60 / 100 + 15, Config.screenHeight * 25 / 100), (scale - 1) * 5 + 3 <= GameState.unlockedLevels));
		nodes.add(new LevelNode(4, world, new Vector2(Config.screenWidth * 23 / 100 - 20, Config.screenHeight * 58 / 100), (scale - 1) * 5 + 4 <= GameState.unlockedLevels));
		nodes.add(new LevelNode(5, world, new Vector2(Config.screenWidth * 50 / 100 + 20, Config.screenHeight * 58 / 100), (scale - 1) * 5 + 5 <= GameState.unlockedLevels));
		return new LevelPage(world, nodes);
	}

	/**
	 * The back paths call this again before state returns to 2001, so paint finds the world images
	 * that unloadWorldImages cleared.
	 */
	private void loadWorldImages() {
		this.world1Image = new GameImage("images/levelSelect/world1.png");
		this.world2Image = new GameImage("images/levelSelect/world2.png");
		this.world3Image = new GameImage("images/levelSelect/world3.png");
		this.world4Image = new GameImage("images/levelSelect/world4.png");
		this.world5Image = new GameImage("images/levelSelect/world5.png");

		this.lockWorldImage = new GameImage("images/levelSelect/lock_world.png");
		this.circleFgImage = new GameImage("images/levelSelect/circleFg.png");
		this.circleBgImage = new GameImage("images/levelSelect/circleBg.png");
		this.selectWorldImage = new GameImage("images/levelSelect/selectWorld.png");
	}

	public final void update() {
		InputManager.update();

		// Intro scroll: every node moves by scrollStep until the target, or a node tapped after
		// frame 45, reaches the centre; that node is then snapped there and currentWorld set to
		// it. With width 240, image width 80 and world 3 at x=560, the test x+40<=120 first holds
		// after 40 frames, at x=80.
		if (isAnimating) {
			animFrames++;

			for (int i = 0; i < worldNodes.size(); i++) {
				WorldNode tempNode = (WorldNode) worldNodes.get(i);
				tempNode.position.x += scrollStep;

				// A picked node stops the scroll once its centre is at or left of the screen
				// centre, so one already past centre snaps back on the next frame. If the tap hit
				// no node, selectedWorldNode is null and the scroll runs on to the target.
				if (worldPicked) {
					if (selectedWorldNode != null && selectedWorldNode.worldId == tempNode.worldId) {
						if (tempNode.position.x + tempNode.image.getWidth() / 2 <= Config.screenWidth / 2) {
							shiftOtherNodes(i, scrollStep);
							tempNode.position.x = Config.screenWidth / 2 - tempNode.image.getWidth() / 2;
							scrollStep = 0;
							isAnimating = false;
							currentWorld = tempNode.worldId;
							worldPicked = false;
							animFrames = 0;
							break;
						}
					}
				}

				if (tempNode.worldId == targetWorldNode.worldId) {
					if (targetWorldNode.position.x + targetWorldNode.image.getWidth() / 2 <= Config.screenWidth / 2) {
						shiftOtherNodes(i, scrollStep);
						targetWorldNode.position.x = Config.screenWidth / 2 - targetWorldNode.image.getWidth() / 2;
						scrollStep = 0;
						isAnimating = false;
						currentWorld = targetWorldNode.worldId;
						break;
					}
				}
			}
		}

		// The current world's node, already the destination, moves with the row until its centre
		// crosses the screen centre in the direction of travel, then snaps. With no intro scroll,
		// world 2 starts at x=320 (width 240, image 80) and reaches x=80 after 12 frames of -20.
		if (state == 2001) {
			for (int i = 0; i < worldNodes.size(); i++) {
				WorldNode node = (WorldNode) worldNodes.get(i);
				node.position.x += scrollSpeed;

				if (currentWorld == node.worldId) {
					// At world 5 going forward, or world 1 going back, a speed is set but
					// currentWorld stays. The centred node then crosses centre on the first frame
					// and snaps back, and the shift cancels every other node's step, so the row
					// stays put.
					if (scrollSpeed < 0) {
						if (node.position.x + node.image.getWidth() / 2 <= Config.screenWidth / 2) {
							shiftOtherNodes(i, scrollSpeed);
							node.position.x = Config.screenWidth / 2 - node.image.getWidth() / 2;
							scrollSpeed = 0;
							break;
						}
					} else {
						if (node.position.x + node.image.getWidth() / 2 >= Config.screenWidth / 2) {
							shiftOtherNodes(i, scrollSpeed);
							node.position.x = Config.screenWidth / 2 - node.image.getWidth() / 2;
							scrollSpeed = 0;
							break;
						}
					}
				}
			}
		} else if (state == 2003) {
			// The view change runs from update, not from the input handlers; pendingState is 601
			// from openMainMenu or 602 after a level tap.
			GameState.changeView(pendingState);
		}
	}

	/**
	 * Runs just before the node at index i snaps to the centre and the scroll loops above end: the
	 * other nodes move by the snap's correction too, and those after i also by this frame's step,
	 * which they have not taken yet, so the spacing between all nodes holds.
	 */
	private void shiftOtherNodes(int i, float step) {
		WorldNode centred = (WorldNode) worldNodes.get(i);
		float shift = Config.screenWidth / 2 - centred.image.getWidth() / 2 - centred.position.x;
		for (int j = 0; j < worldNodes.size(); j++) {
			if (j != i) {
				((WorldNode) worldNodes.get(j)).position.x += j > i ? step + shift : shift;
			}
		}
	}

	/**
	 * In state 2003 only the background, the origin button and the input layer are drawn.
	 */
	public final void paint(Graphics graphics) {

		// backImage is drawn at the origin on every frame as well, and a tap on it opens the main
		// menu through originPos.
		GameImage.draw(graphics, background, Config.screenWidth / 2 - background.getWidth() / 2, Config.screenHeight / 2 - background.getHeight() / 2);
		GameImage.draw(graphics, backImage, originPos.x, originPos.y);

		if (state == 2001) {
			drawImageCentered(graphics, selectWorldImage, selectWorldPos);

			for (int i = 0; i < worldNodes.size(); i++) {
				WorldNode node = (WorldNode) worldNodes.get(i);
				GameImage.draw(graphics, node.image, node.position.x, node.position.y);

				// The padlock is centred on a locked node, nudged 3 pixels left and 5 up.
				if (!node.unlocked) {
					GameImage.draw(graphics, lockWorldImage, node.position.x + node.image.getWidth() / 2 - lockWorldImage.getWidth() / 2 - 3, node.position.y + node.image.getHeight() / 2 - lockWorldImage.getHeight() / 2 - 5);
				}
			}

			// The back and forward buttons are hidden at worlds 1 and 5, though their areas still
			// take taps.
			if (currentWorld != 1) {
				GameImage.draw(graphics, backImage, backPos.x, backPos.y);
			}

			if (currentWorld != 5) {
				GameImage.draw(graphics, forwardImage, forwardPos.x, forwardPos.y);
			}

			for (int i = 0; i < worldButtons.size(); i++) {
				WorldButton button = (WorldButton) worldButtons.get(i);
				GameImage.draw(graphics, circleBgImage, button.position.x, button.position.y);

				if (currentWorld == button.id) {
					GameImage.draw(graphics, circleFgImage, button.position.x, button.position.y);
				}
			}
		} else if (state == 2002) {
			drawImageCentered(graphics, selectLevelImage, selectLevelPos);

			// currentLevelNodes is the page initLevelPages chose for currentWorld; the level
			// images here come from the loads in pointerReleased.
			for (int i = 0; i < currentLevelNodes.size(); i++) {
				LevelNode node = (LevelNode) currentLevelNodes.get(i);

				switch (node.levelIndex) {
				case 1:
					if (node.world == 3) {
						GameImage.draw(graphics, level1Image, node.position.x, node.position.y);
					} else
						GameImage.draw(graphics, level1Image, node.position.x, node.position.y);
					break;
				case 2:
					GameImage.draw(graphics, level2Image, node.position.x, node.position.y);
					break;
				case 3:
					GameImage.draw(graphics, level3Image, node.position.x, node.position.y);
					break;
				case 4:
					GameImage.draw(graphics, level4Image, node.position.x, node.position.y);
					break;
				case 5:
					GameImage.draw(graphics, level5Image, node.position.x, node.position.y);
					break;
				}

				// The padlock is centred using level5Image's size for every node, nudged 5 pixels
				// up.
				if (!node.unlocked) {
					GameImage.draw(graphics, lockedLevelImage , node.position.x + level5Image.getWidth() / 2 - lockedLevelImage.getWidth() / 2, node.position.y + level5Image.getHeight() / 2 - lockedLevelImage.getHeight() / 2 - 5);
				}

				GameImage.draw(graphics, backImage, backPos.x, backPos.y);
			}
		}

		InputManager.render(graphics);
	}

	private static void drawImageCentered(Graphics graphics, GameImage image, Vector2 position) {
		GameImage.draw(graphics, image, position.x - image.getWidth() / 2, position.y - image.getHeight() / 2);
	}

	public final void keyPressed(int keyCode) {
		InputManager.keyPressed(keyCode);
		// These keys replay a press at the InputManager cursor so a key can act as a tap; nothing
		// happens while the cursor is null.
		if ((keyCode == 103 || keyCode == 102 || keyCode == 108)) {
			if (InputManager.cursorPosition != null)
				pointerPressed(keyCode, (int) InputManager.cursorPosition.x, (int) InputManager.cursorPosition.y);
		}
	}

	public final void keyReleased(int keyCode) {
		InputManager.keyReleased(keyCode);

		// Paired with keyPressed, so the same keys complete a tap at one cursor point, which
		// passes the 25-pixel test in pointerReleased.
		if ((keyCode == 103 || keyCode == 102 || keyCode == 108)) {
			if (InputManager.cursorPosition != null)
				pointerReleased(keyCode, (int) InputManager.cursorPosition.x, (int) InputManager.cursorPosition.y);
		}
	}

	public final void pointerPressed(int keyCode, int x, int y) {
		// During the intro scroll, presses up to frame 45 are ignored and later ones only pick a
		// world node to stop at; the buttons do nothing then.
		if (isAnimating) 
		{
			if (animFrames > 45)
			{
				worldPicked = true;
				WorldNode foundNode = null;

				for (int i = 0; i < worldNodes.size(); i++)
				{
					WorldNode node = (WorldNode) worldNodes.get(i);
					if (x >= node.position.x && x <= node.position.x + node.image.getWidth() 
							&& y >= node.position.y	&& y <= node.position.y + node.image.getHeight())
					{
						foundNode = node;
						break;
					}
				}
				selectedWorldNode = foundNode;
			}
		} 
		else
		{

			// Kept for the tap-versus-drag test in pointerReleased.
			touchPoint.x = x;
			touchPoint.y = y;

			// Back is tested before forward and the origin button, so it wins where their areas
			// overlap. In the level view it restores the world images before state returns to
			// 2001.
			if (isInsideButton(x, y, backPos, backImage)) 
			{
				if (state == 2001)
					movePreviousWorld();
				else
				{
					unloadLevelImages();
					loadWorldImages();
					state = 2001;
					GameState.saveProgress();
				}
			} else if (isInsideButton(x, y, forwardPos, forwardImage)) {
				// In the level view a tap here does nothing and does not fall through to the
				// origin test.
				if (state == 2001)
					moveNextWorld();
			} else 
			{
				if (isInsideButton(x, y, originPos, backImage))
				{
					openMainMenu();
				}
			}
		}
	}
	
	private void openMainMenu()
	{
		// The switch happens on the next update, which calls GameState.changeView(601).
		state = 2003;
		pendingState = 601;
		GameState.saveProgress();
	}
	private void moveNextWorld() 
	{
		// Ignored while a scroll runs. currentWorld changes at once, and update moves the row
		// until that world's node is centred.
		if (scrollSpeed == 0) 
		{
			scrollSpeed = -20;
			if (currentWorld == 1)
			{
				currentWorld = 2;
				GameState.saveProgress();
			}
			else if (currentWorld == 2) {
				currentWorld = 3;
				GameState.saveProgress();
			} else if (currentWorld == 3) {
				currentWorld = 4;
				GameState.saveProgress();
			} else if (currentWorld == 4) {
				currentWorld = 5;
				GameState.saveProgress();
			}
		}
	}

	private void movePreviousWorld() {
		if (scrollSpeed == 0) 
		{
			// Mirrors moveNextWorld with a positive step, moving the row right.
			scrollSpeed = 20;
			if (currentWorld == 5) {
				currentWorld = 4;
				GameState.saveProgress();
			} else if (currentWorld == 4) {
				currentWorld = 3;
				GameState.saveProgress();
			} else if (currentWorld == 3) {
				currentWorld = 2;
				GameState.saveProgress();
			} else if (currentWorld == 2) {
				currentWorld = 1;
				GameState.saveProgress();
			}
		}
	}

	public final void pointerReleased(int keyCode, int x, int y) {
		if (isAnimating)
			return;
		
		dragPoint.x = x;
		dragPoint.y = y;

		// Node taps count only when the release lies within 25 pixels of the press, measured as x
		// gap plus y gap. Pressing at (100,100) and releasing at (115,112) gives 27, so it is
		// ignored. During the intro scroll nothing here runs.
		if (MathUtils.manhattanDistance(touchPoint, dragPoint) > 25) 
		{
			return;
		}

		if (state == 2001) 
		{
			for (int i = 0; i < worldNodes.size(); i++) 
			{
				WorldNode node = (WorldNode) worldNodes.get(i);

				// Only the centred world responds, and only when no scroll runs; tapping a locked
				// world does nothing.
				if (currentWorld == node.worldId && scrollSpeed == 0) 
				{
					if (x >= node.position.x && x <= node.position.x + node.image.getWidth() && y >= node.position.y && y <= node.position.y + node.image.getHeight())
					{

						if (node.unlocked) 
						{
							//switch to level select screen
							unloadWorldImages();

							// The world images are dropped and the level images loaded before
							// state becomes 2002; then the pages are rebuilt from current
							// progress.
							this.selectLevelImage = new GameImage("images/levelSelect/selectLevel.png");
							this.level1Image = new GameImage("images/levelSelect/level1.png");
							this.level2Image = new GameImage("images/levelSelect/level2.png");
							this.level3Image = new GameImage("images/levelSelect/level3.png");
							this.level4Image = new GameImage("images/levelSelect/level4.png");
							this.level5Image = new GameImage("images/levelSelect/level5.png");
							this.lockedLevelImage = new GameImage("images/levelSelect/locl_level.png");

							state = 2002;
							initLevelPages();
							GameState.saveProgress();
						}
					}
				}
			}
		} 
		else if (state == 2002) 
		{
			// Each node is hit-tested with level1Image's size and strict bounds, so a tap exactly
			// on an edge misses; locked levels are skipped.
			for (int i = 0; i < currentLevelNodes.size(); i++) 
			{
				LevelNode node = (LevelNode) currentLevelNodes.get(i);
				if (x > node.position.x && x < node.position.x + level1Image.getWidth() 
						&& y > node.position.y && y < node.position.y + level1Image.getHeight()
						&& node.unlocked) 
				{
					// The chosen world and level go into GameData before the next update changes
					// the view to 602.
					GameData.worldId = currentWorld;
					GameData.levelNumber = node.levelIndex;
					state = 2003;
					pendingState = 602;
					GameState.saveProgress();
				}
			}
		}
	}

	public final void pointerDragged(int keyCode, int x, int y) {

	}

	// the margin on every side is half the image width
	private static boolean isInsideButton(int screenX, int screenY, Vector2 buttonPosition, GameImage buttonImage) {
		// A 40×30 button at (0,200) accepts x from -20 to 60 and y from 180 to 250, both ends
		// excluded; the vertical margin also uses the width.
		if (screenX > buttonPosition.x - (buttonImage.getWidth() / 2) && screenX < (buttonPosition.x + buttonImage.getWidth() + (buttonImage.getWidth() / 2))
				&& screenY > (buttonPosition.y - (buttonImage.getWidth() / 2)) && screenY < buttonPosition.y + buttonImage.getHeight() + (buttonImage.getWidth() / 2)) {
			return true;
		}

		return false;
	}

	public final void onBack() 
	{
		// Ignored during the intro scroll. From worlds it leaves for the main menu; from levels it
		// restores the world view the way the back button does.
		if (isAnimating)
			return;

		if (state == 2001)
		{
			openMainMenu();
		}
		else 
		{
			unloadLevelImages();
			loadWorldImages();
			state = 2001;
			GameState.saveProgress();
		}
	}

	public final void keyRepeated(int keyCode) 
	{
		System.out.println(" swipe .... ");

		if (isAnimating)
			return;
		System.out.println(" swipe .... ");
		// 118 scrolls forward and 119 back, only in the world view.
		if (keyCode == 118) 
		{
			if (state == 2001)
				moveNextWorld();
		} else if (keyCode == 119) 
		{
			if (state == 2001)
				movePreviousWorld();
		}
	}

	public final void show() {
	}

	public final void hide() {
	}

	public final void pause() {
	}

	public final void onCommand(int command) {
		// Only the BACK command is handled.
		if (command == Command.BACK) {
			onBack();
		}
	}

	/**
	 * Drops every image, position and list, and undoes the constructor's enableGestures call.
	 */
	public final void release() {
		GameMIDlet.instance.disableGestures();
		background = null;
		unloadWorldImages();
		unloadLevelImages();
		selectLevelPos = null;
		backImage = null;
		forwardImage = null;
		selectWorldPos = null;
		forwardPos = null;
		backPos = null;
		originPos = null;
		levelPages = null;
		worldButtons = null;
		currentLevelNodes = null;
		worldNodes = null;
		dragPoint = null;
		touchPoint = null;
	}

	private void unloadWorldImages() {
		world5Image = world4Image = world3Image = world2Image = world1Image = null;
		// Also clears selectLevelImage, which the level view reloads on entry.
		selectLevelImage = selectWorldImage = lockWorldImage = circleBgImage = circleFgImage = null;
	}

	private void unloadLevelImages() {
		// selectLevelImage stays set here; only unloadWorldImages clears it.
		level5Image = level4Image = level3Image = level2Image = level1Image = lockedLevelImage = null;
	}

}
