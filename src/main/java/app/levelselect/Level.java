/*
 * Holds a tile map loaded from a file, a scroll offset into it in world pixels, and a per-cell
 * visited table. update scrolls and clamps the offset to the map and moves the background with it.
 * render walks the cells in a window around the view: it hands object tiles to WorldNode.activate
 * once each and draws the rest. The hit tests map a point to a cell and report whether its id is
 * in the solid, hazard or special sets. The grid size, tileSize and visited are static, so the
 * most recently constructed Level sets them for all readers. loadMap or reset clears visited;
 * release nulls the arrays.
 */
package app.levelselect;

import app.levelselect.com.renderedideas.platform.GameImage;
import app.levelselect.com.renderedideas.platform.MapLoader;
import javax.microedition.lcdui.Graphics;

public final class Level
{
    /**
     * Scroll position of the screen's top-left corner in world pixels; update keeps both inside
     * [0, map size − screen size].
     */
    public float offsetX;
    public float offsetY;
    /**
     * Added to offsetY on every update; the top clamp zeroes it and the bottom clamp replaces it
     * with the step actually taken.
     */
    public float velocityY = 0f;

    /**
     * Id sets below are tested with MathUtils.contains; emptyIds is the empty array set in the
     * constructor and is not reassigned in this class.
     */
    private int[] emptyIds;
    private int[] solidIds;
    /**
     * The sets overlap, e.g. 257–267 are in both solidIds and hazardIds, so a hit test accepting
     * either set reports those ids either way.
     */
    private int[] hazardIds;
    private int[] specialIds;
    public int[] decorIds;
    public int[] floorIds;
    public int[] wallIds;
    private int[] triggerIds;
    public int[] skipDrawIds;
    public int[] markerIds;
    private int[] doorIds;
    public int mapPixelWidth;
    public int mapPixelHeight;

    /**
     * Indexed [row][column], i.e. tiles[y][x], with mapHeightTiles rows of mapWidthTiles ids.
     */
    private short[][] tiles;
    private int rowCount;
    private int columnCount;
    /**
     * Static and overwritten by every constructor, so any code reading them sees the dimensions of
     * the last Level built.
     */
    public static int mapWidthTiles = 0;
    public static int mapHeightTiles = 0;
    public static int tileSize = 0;
    /**
     * visited[row][col] is set once render has spawned or seen a cell; cleared by loadMap and
     * reset.
     */
    public static boolean[][] visited;
    /**
     * Counts render calls since construction or reset; while it is below 125, object tiles spawn
     * even when on screen.
     */
    private int frameCounter = 0;

    public Level(int width, int height)
    {
        mapWidthTiles = width;
        mapHeightTiles = height;
        // Row-major like tiles, so visited[ty][tx] and tiles[ty][tx] refer to the same cell.
        visited = new boolean[mapHeightTiles][mapWidthTiles];
        rowCount = height;
        columnCount = width;
        // With 24 px cells a map 40 tiles wide is 960 px wide.
        tileSize = 24;
        emptyIds = new int[0];
        // Ids in this set and in markerIds, decorIds, floorIds and wallIds, plus ids 25 and 150,
        // are passed to WorldNode.activate in render rather than drawn.
        skipDrawIds = new int[]{
            167,
            191,
            192,
            159,
            160,
            168,
            152,
            136,
            128,
            175,
            176,
            144,
            183,
            184,
            151,
            166,
            158,
            54,
            55,
            112,
            120,
            12000,
            45,
            74,
            4500
        };
        markerIds = new int[]{
            174,
            182,
            190
        };
        decorIds = new int[]{
            26,
            27,
            28,
            29,
            30,
            31,
            32,
            3000
        };
        floorIds = new int[]{
            2,
            4,
            5,
            7,
            8,
            9,
            11,
            13,
            34,
            47,
            51,
            52,
            53,
            58,
            59,
            63,
            65,
            68,
            69,
            70,
            72,
            75,
            76,
            3
        };
        solidIds = new int[]{
            81,
            82,
            83,
            84,
            85,
            86,
            87,
            89,
            95,
            113,
            114,
            115,
            116,
            117,
            118,
            119,
            121,
            127,
            145,
            146,
            147,
            148,
            149,
            153,
            157,
            177,
            178,
            179,
            180,
            181,
            185,
            189,
            209,
            210,
            211,
            212,
            213,
            214,
            215,
            216,
            217,
            224,
            225,
            232,
            257,
            258,
            259,
            260,
            261,
            262,
            263,
            264,
            265,
            266,
            267,
            198,
            199,
            200
        };
        wallIds = new int[]{
            268,
            49,
            50,
            80,
            88,
            96,
            104,
            271
        };
        // Trigger ids are activated only once their cell is inside the view.
        triggerIds = new int[]{
            41,
            42,
            43
        };
        hazardIds = new int[]{
            257,
            258,
            259,
            260,
            261,
            262,
            263,
            264,
            265,
            266,
            267
        };
        specialIds = new int[]{
            81,
            89,
            87,
            95,
            113,
            119,
            121,
            127,
            145,
            149,
            153,
            157,
            177,
            181,
            185,
            189,
            198,
            200,
            206,
            208,
            209,
            217,
            225,
            216,
            224,
            232
        };
        // When a visited cell's left neighbour holds one of these ids, render draws that
        // neighbour's image at the visited cell's screen position.
        doorIds = new int[]{
            106,
            107,
            108,
            109,
            110,
            138,
            139,
            140,
            141,
            142,
            170,
            171,
            172,
            202,
            203,
            204,
            242,
            243,
            244,
            245,
            246,
            247,
            250,
            251,
            252,
            253,
            254,
            255
        };
        frameCounter = 0;
    }

    /**
     * Reads the grid through MapLoader using the static dimensions. Any exception is caught and
     * ignored, leaving tiles as it was before the call, and the method returns true either way.
     */
    public final boolean loadMap(String mapFileName)
    {
        String name = "Loading Map: ".concat(String.valueOf(mapFileName));
        System.out.println(name);
        try
        {
            tiles = MapLoader.loadTiles(mapFileName, mapWidthTiles, mapHeightTiles);
        }
        catch(Exception e){}
        // Clearing visited lets every object tile spawn again on the new map.
        for(int c = 0; c < mapHeightTiles; c++)
        {
            for(int c2 = 0; c2 < mapWidthTiles; c2++)
                visited[c][c2] = false;
        }
        offsetY = 0.0f;
        offsetX = 0.0f;
        mapPixelWidth = mapWidthTiles * tileSize;
        mapPixelHeight = mapHeightTiles * tileSize;
        return true;
    }

    /**
     * dt is a horizontal scroll step in pixels, added straight to offsetX; the vertical step comes
     * from velocityY.
     */
    public final void update(float dt)
    {
        offsetX += dt;
        // p keeps the old offset so the bottom clamp can work out the step really taken.
        float p = offsetY;
        offsetY += velocityY;
        if(offsetY < 0.0f)
        {
            offsetY = 0.0f;
            velocityY = 0.0f;
        }
        // Example: map 20 tiles high is 480 px; with screenHeight 320 the limit is 160. From
        // offsetY 150 with velocityY 20 the sum 170 is clamped to 160 and velocityY becomes 10.
        // The top clamp runs first, so on a map shorter than the screen this clamp decides and
        // offsetY ends negative.
        if(offsetY + Config.screenHeight > mapHeightTiles * tileSize)
        {
            offsetY = mapHeightTiles * tileSize - Config.screenHeight;
            velocityY = offsetY - p;
        }
       // Both horizontal clamps return before the background moves, so it only follows while
       // offsetX is inside its range.
       if(offsetX + Config.screenWidth > mapWidthTiles * tileSize)
        {
            offsetX = mapWidthTiles * tileSize - Config.screenWidth;
            return;
        }
        if(offsetX < 0.0f)
        {
            offsetX = 0.0f;
            return;
        } else
        {
            // The background gets half the horizontal step and the current vertical velocity.
            GameData.background.moveBy(dt / 2.0f, velocityY);
        }
    }

    /**
     * Visits a window 1.25 times the screen in each direction, e.g. a 240 px wide screen gives 300
     * px, so cells just past the right and bottom edges are processed too.
     */
    public final void render(Graphics g)
    {
        int pad = 0;
        int line = 0;
        float vw = Config.screenWidth + (Config.screenWidth / 4.0f);
        float vh = Config.screenHeight + (Config.screenHeight / 4.0f);
        viewWidth = (int)vw;
        viewHeight = (int)vh;
        frameCounter++;
        // minX is minus the offset within a cell: offsetX 50 gives 50 % 24 = 2, so minX = −2 and
        // maxX = −2 + 300 + 24 = 322; the extra cell covers the partial one. The (0 / tileSize)
        // terms are zero.
        int minX = -((int)offsetX % tileSize) + (0 / tileSize) * tileSize;
        int maxX = minX + viewWidth + (minX == 0 ? 0 : tileSize);
        int minY = -((int)offsetY % tileSize) + (0 / tileSize) * tileSize;
        int maxY = minY + viewHeight + (minY == 0 ? 0 : tileSize);
        // First row is offsetY / tileSize; tx restarts from offsetX / tileSize on each row, so
        // with offsetX 50 column 2 is drawn at px −2.
        int ty = (int)offsetY / tileSize + (-line / tileSize);
        for(int py = minY; py < maxY; py += tileSize)
        {
            int tx = (int)offsetX / tileSize + (-pad / tileSize);
            for(int px = minX; px < maxX; px += tileSize)
            {
                // Cells beyond the map edges are skipped, but tx and ty still advance so the
                // screen and map positions stay aligned.
                if(tx >= 0 && tx < columnCount && ty < rowCount && ty >= 0)
                {
                    // A visited cell's own id is not drawn; only a door to its left is.
                    if(visited[ty][tx])
                    {
                        if(tx > 0 && MathUtils.contains(doorIds, tiles[ty][tx - 1]))
                            drawTile(g, px, py, tx - 1, ty);
                    } else
                  
                        // Object tiles are spawned once; during the first frames also when on screen
                        if((MathUtils.contains(skipDrawIds, tiles[ty][tx]) || MathUtils.contains(markerIds, tiles[ty][tx]) || MathUtils.contains(decorIds, tiles[ty][tx]) || MathUtils.contains(floorIds, tiles[ty][tx]) || MathUtils.contains(wallIds, tiles[ty][tx]) || tiles[ty][tx] == 25 || tiles[ty][tx] == 150) && !visited[ty][tx] && (isOutsideView(tx, ty) || frameCounter < 125))
                        {
                            // Marked before activation so the same cell is not activated again on
                            // the next frame.
                            visited[ty][tx] = true;
                            WorldNode.activate(tiles[ty][tx], ty, tx);
                        } else
                            if(MathUtils.contains(triggerIds, tiles[ty][tx]) && !visited[ty][tx])
                            {
                                if(!isOutsideView(tx, ty))
                                {
                                    visited[ty][tx] = true;
                                    WorldNode.activate(tiles[ty][tx], ty, tx);
                                }
                            } else
                                if(tiles[ty][tx] == 269 && !visited[ty][tx])
                                {
                                    if(!isOutsideView(tx, ty))
                                        visited[ty][tx] = true;
                                } else
                                    drawTile(g, px, py, tx, ty);
                }
                tx++;
            }
            ty++;
        }

    }

    // True when the tile lies outside the visible screen area
    private boolean isOutsideView(int tx, int ty)
    {
        // The percentage terms evaluate to zero and full screen size, so the test compares the
        // cell's top-left corner with the screen rectangle exactly: with offsetX 100 and
        // screenWidth 240, column 14 (x 336) counts as inside and column 15 (x 360) as outside.
        return tx * tileSize < offsetX - (float)(Config.screenWidth * 0 / 100) || tx * tileSize > offsetX + (float)(Config.screenWidth * 100 / 100) || ty * tileSize < offsetY - (float)(Config.screenHeight * 0 / 100) || ty * tileSize > offsetY + (float)(Config.screenHeight * 100 / 100);
    }

    /**
     * Maps id ranges to image arrays. Stone uses blocks of 8 ids with 7 used, and subtracting one
     * more per block packs them: 81–87 → 0–6, 89–95 → 7–13, 97–103 → 14–20, 105–111 → 21–27.
     * Forest follows the same scheme from 113.
     */
    private void drawTile(Graphics g, int px, int py, int tx, int ty)
    {
        if(tiles[ty][tx] >= 81 && tiles[ty][tx] <= 87)
        {
            GameImage.draw(g, GameImages.stoneTiles[tiles[ty][tx] - 81], px, py - (0 * tileSize) / 100);
            return;
        }
        if(tiles[ty][tx] >= 89 && tiles[ty][tx] <= 95)
        {
            GameImage.draw(g, GameImages.stoneTiles[tiles[ty][tx] - 82], px, py - (0 * tileSize) / 100);
            return;
        }
        if(tiles[ty][tx] >= 97 && tiles[ty][tx] <= 103)
        {
            GameImage.draw(g, GameImages.stoneTiles[tiles[ty][tx] - 83], px, py - (0 * tileSize) / 100);
            return;
        }
        if(tiles[ty][tx] >= 105 && tiles[ty][tx] <= 111)
        {
            GameImage.draw(g, GameImages.stoneTiles[tiles[ty][tx] - 84], px, py - (0 * tileSize) / 100);
            return;
        }
        if(tiles[ty][tx] >= 113 && tiles[ty][tx] <= 119)
        {
            GameImage.draw(g, GameImages.forestTiles[tiles[ty][tx] - 113], px, py - (0 * tileSize) / 100);
            return;
        }
        if(tiles[ty][tx] >= 121 && tiles[ty][tx] <= 127)
        {
            GameImage.draw(g, GameImages.forestTiles[tiles[ty][tx] - 114], px, py - (0 * tileSize) / 100);
            return;
        }
        if(tiles[ty][tx] >= 129 && tiles[ty][tx] <= 135)
        {
            GameImage.draw(g, GameImages.forestTiles[tiles[ty][tx] - 115], px, py - (0 * tileSize) / 100);
            return;
        }
        if(tiles[ty][tx] >= 137 && tiles[ty][tx] <= 143)
        {
            GameImage.draw(g, GameImages.forestTiles[tiles[ty][tx] - 116], px, py - (0 * tileSize) / 100);
            return;
        }
        // Jungle blocks use 5 of 8 ids, so each block subtracts 3 more: 145–149 → 0–4, 153–157 →
        // 5–9, 161–165 → 10–14, 169–173 → 15–19. Night tiles repeat this from 177.
        if(tiles[ty][tx] >= 145 && tiles[ty][tx] <= 149)
        {
            GameImage.draw(g, GameImages.jungleTiles[tiles[ty][tx] - 145], px, py - (0 * tileSize) / 100);
            return;
        }
        if(tiles[ty][tx] >= 153 && tiles[ty][tx] <= 157)
        {
            GameImage.draw(g, GameImages.jungleTiles[tiles[ty][tx] - 148], px, py - (0 * tileSize) / 100);
            return;
        }
        if(tiles[ty][tx] >= 161 && tiles[ty][tx] <= 165)
        {
            GameImage.draw(g, GameImages.jungleTiles[tiles[ty][tx] - 151], px, py - (0 * tileSize) / 100);
            return;
        }
        if(tiles[ty][tx] >= 169 && tiles[ty][tx] <= 173)
        {
            GameImage.draw(g, GameImages.jungleTiles[tiles[ty][tx] - 154], px, py - (0 * tileSize) / 100);
            return;
        }
        if(tiles[ty][tx] >= 177 && tiles[ty][tx] <= 181)
        {
            GameImage.draw(g, GameImages.nightTiles[tiles[ty][tx] - 177], px, py - (0 * tileSize) / 100);
            return;
        }
        if(tiles[ty][tx] >= 185 && tiles[ty][tx] <= 189)
        {
            GameImage.draw(g, GameImages.nightTiles[tiles[ty][tx] - 180], px, py - (0 * tileSize) / 100);
            return;
        }
        if(tiles[ty][tx] >= 193 && tiles[ty][tx] <= 197)
        {
            GameImage.draw(g, GameImages.nightTiles[tiles[ty][tx] - 183], px, py - (0 * tileSize) / 100);
            return;
        }
        if(tiles[ty][tx] >= 201 && tiles[ty][tx] <= 205)
        {
            GameImage.draw(g, GameImages.nightTiles[tiles[ty][tx] - 186], px, py - (0 * tileSize) / 100);
            return;
        }
        // Every wood range subtracts 209, so ids 209–256 map straight to indexes 0–47; the split
        // into ranges does not change the index.
        if(tiles[ty][tx] >= 209 && tiles[ty][tx] <= 216)
        {
            GameImage.draw(g, GameImages.woodTiles[tiles[ty][tx] - 209], px, py - (0 * tileSize) / 100);
            return;
        }
        if(tiles[ty][tx] >= 217 && tiles[ty][tx] <= 224)
        {
            GameImage.draw(g, GameImages.woodTiles[tiles[ty][tx] - 209], px, py - (0 * tileSize) / 100);
            return;
        }
        if(tiles[ty][tx] >= 225 && tiles[ty][tx] <= 232)
        {
            GameImage.draw(g, GameImages.woodTiles[tiles[ty][tx] - 209], px, py - (0 * tileSize) / 100);
            return;
        }
        if(tiles[ty][tx] >= 233 && tiles[ty][tx] <= 240)
        {
            GameImage.draw(g, GameImages.woodTiles[tiles[ty][tx] - 209], px, py - (0 * tileSize) / 100);
            return;
        }
        if(tiles[ty][tx] >= 241 && tiles[ty][tx] <= 249)
        {
            GameImage.draw(g, GameImages.woodTiles[tiles[ty][tx] - 209], px, py - (0 * tileSize) / 100);
            return;
        }
        if(tiles[ty][tx] >= 249 && tiles[ty][tx] <= 256)
        {
            GameImage.draw(g, GameImages.woodTiles[tiles[ty][tx] - 209], px, py - (0 * tileSize) / 100);
            return;
        }
        if(tiles[ty][tx] >= 257 && tiles[ty][tx] <= 267)
        {
            // Hazard-range images are drawn lower by 13% of a cell: 24 × 13 / 100 = 3 px in
            // integer arithmetic.
            GameImage.draw(g, GameImages.rigidTiles[tiles[ty][tx] - 257], px, py + ((tileSize * 13) / 100 - (0 * tileSize) / 100));
            return;
        }
        if(tiles[ty][tx] >= 273 && tiles[ty][tx] <= 277)
        {
            GameImage.draw(g, GameImages.decorationTiles[tiles[ty][tx] - 273], px, py + (0 * tileSize) / 100);
            return;
        }
        // Fence ids 198–200 → 0–2 and 206–208 → 3–5; these checks come after the other ranges,
        // none of which contains these ids.
        if(tiles[ty][tx] >= 198 && tiles[ty][tx] <= 200)
        {
            GameImage.draw(g, GameImages.fenceTiles[tiles[ty][tx] - 198], px, py - (0 * tileSize) / 100);
            return;
        }
        if(tiles[ty][tx] >= 206 && tiles[ty][tx] <= 208)
            GameImage.draw(g, GameImages.fenceTiles[tiles[ty][tx] - 203], px, py - (0 * tileSize) / 100);
    }

    // Scans from the map origin; the offset arguments are not used
    public final Vector2 findTile(int mapOffsetX, int mapOffsetY, int width, int height, int id)
    {
        // Walks cells from (0,0) in row-major order over width × height pixels: minX and minY are
        // 0, so width 48 covers columns 0 and 1. It returns the pixel position (a multiple of 24)
        // of the first cell equal to id, or null if none matches.
        int minX = -(0 % tileSize);
        int maxX = minX + width + (minX == 0 ? 0 : tileSize);
        int ty = 0 / tileSize;
        int minY = -(0 % tileSize);
        int maxY = minY + height + (minY == 0 ? 0 : tileSize);
        for(int py = minY; py < maxY; py += tileSize)
        {
            int tx = 0 / tileSize;
            for(int px = minX; px < maxX; px += tileSize)
            {
                if(tiles[ty][tx] == id)
                    return new Vector2(px, py);
                tx++;
            }
            ty++;
        }
        return null;
    }

    /**
     * Same state reset as loadMap without rereading tiles; frameCounter also returns to 0,
     * reopening the window in which on-screen object tiles spawn.
     */
    public final void reset()
    {
        for (int c1 = 0; c1 < mapHeightTiles; c1++)
        {
            for (int c2 = 0; c2 < mapWidthTiles; c2++)
            {
                visited[c1][c2] = false;
            }
        }

        offsetY = 0.0f;
        offsetX = 0.0f;
        mapPixelWidth = mapWidthTiles * tileSize;
        mapPixelHeight = mapHeightTiles * tileSize;
        frameCounter = 0;
    }

    
    
    /**
     * Both arrays are set to null, and visited is static, so any Level sharing it loses it too.
     */
    public final void release()
    {
        visited = null;
        tiles = null;
    }

    /**
     * Returns the first hit in array order and null for an empty array or no hit; each point goes
     * to hitTestCell with useWorld true, so points are world coordinates whatever local is.
     */
    public final TileHit hitTestAny(Vector2 points[], boolean local)
    {
        TileHit result = null;
        for(int c = 0; c < points.length; c++)
        {
            result = hitTestCell((int)points[c].x, (int)points[c].y, true);
            if(result != null)
                return result;
        }

        return result;
    }

    /**
     * Truncates to int and tests in world coordinates; cameraRelative is not read.
     */
    public final TileHit hitTestAt(float x, float y, boolean cameraRelative)
    {
        return hitTestCell((int)x, (int)y, true);
    }

    /**
     * With useWorld false the scroll offset is added, turning screen into world coordinates.
     */
    public final TileHit hitTestCell(int x, int y, boolean useWorld)
    {
        if(!useWorld)
        {
            x += (int)offsetX;
            y += (int)offsetY;
        }
        // Bounds are checked before indexing; coordinates are truncated to int, so values between
        // −1 and 0 become 0 and pass.
        if(y < 0)
            return null;
        if(y >= tileSize * mapHeightTiles)
            return null;
        if(x < 0)
            return null;
        if(x >= tileSize * mapWidthTiles)
            return null;
        // Id 0 never hits; otherwise the id must be in solidIds or hazardIds.
        if(tiles[y / tileSize][x / tileSize] > 0 && (isSolidTile(tiles[y / tileSize][x / tileSize]) || isHazardTile(tiles[y / tileSize][x / tileSize])))
        {
            TileHit result = new TileHit();
            result.tileId = tiles[y / tileSize][x / tileSize];
            // The cell's top-left is returned in screen coordinates: x 50 with offsetX 10 gives
            // cell 2, 48 − 10 = 38.
            result.position.x = (x / tileSize * tileSize) - offsetX;
            result.position.y = (y / tileSize * tileSize) - offsetY;
            return result;
        } else
        {
            return null;
        }
    }

    /**
     * Same test as hitTestCell on world coordinates; useWorld is not read.
     */
    public final TileHit hitTestPoint(Vector2 point, boolean useWorld)
    {
        int x = (int)point.x;
        int y = (int)point.y;
        if(y < 0)
            return null;
        if(y >= tileSize * mapHeightTiles)
            return null;
        if(x < 0)
            return null;
        if(x >= tileSize * mapWidthTiles)
            return null;
        if(tiles[y / tileSize][x / tileSize] > 0 && (isSolidTile(tiles[y / tileSize][x / tileSize]) || isHazardTile(tiles[y / tileSize][x / tileSize])))
        {
            TileHit result = new TileHit();
            result.tileId = tiles[y / tileSize][x / tileSize];
            result.position.x = (x / tileSize * tileSize) - offsetX;
            result.position.y = (y / tileSize * tileSize) - offsetY;
            return result;
        } else
        {
            return null;
        }
    }

    /**
     * Accepts only ids in hazardIds, not the wider solid set.
     */
    public final TileHit hitSolid(Vector2 point, boolean useWorld)
    {
        int x = (int)point.x;
        int y = (int)point.y;
        if(y < 0)
            return null;
        if(y >= tileSize * mapHeightTiles)
            return null;
        if(x < 0)
            return null;
        if(x >= tileSize * mapWidthTiles)
            return null;
        if(tiles[y / tileSize][x / tileSize] > 0 && isHazardTile(tiles[y / tileSize][x / tileSize]))
        {
            TileHit result = new TileHit();
            result.tileId = tiles[y / tileSize][x / tileSize];
            result.position.x = (x / tileSize * tileSize) - offsetX;
            result.position.y = (y / tileSize * tileSize) - offsetY;
            return result;
        } else
        {
            return null;
        }
    }

    /**
     * The point is always treated as screen-relative and the offset is added; it hits hazard or
     * special ids.
     */
    public final TileHit hitMoving(Vector2 point, boolean useWorld)
    {
        int x = (int)point.x;
        int y = (int)point.y;
        x += (int)offsetX;
        y += (int)offsetY;
        if(y < 0)
            return null;
        if(y >= tileSize * mapHeightTiles)
            return null;
        if(x < 0)
            return null;
        if(x >= tileSize * mapWidthTiles)
            return null;
        if(tiles[y / tileSize][x / tileSize] > 0 && (isHazardTile(tiles[y / tileSize][x / tileSize]) || isSpecialTile(tiles[y / tileSize][x / tileSize])))
        {
            TileHit result = new TileHit();
            result.tileId = tiles[y / tileSize][x / tileSize];
            result.position.x = (x / tileSize * tileSize) - offsetX;
            result.position.y = (y / tileSize * tileSize) - offsetY;
            return result;
        } else
        {
            return null;
        }
    }

    /**
     * Same hazard-or-special test as hitMoving, but on world coordinates with no offset added.
     */
    public final TileHit hitSolidAt(float x, float y, boolean useWorld)
    {
        int x2 = (int)x;
        int y2 = (int)y;
        if(y2 < 0)
            return null;
        if(y2 >= tileSize * mapHeightTiles)
            return null;
        if(x2 < 0)
            return null;
        if(x2 >= tileSize * mapWidthTiles)
            return null;
        if(tiles[y2 / tileSize][x2 / tileSize] > 0 && (isHazardTile(tiles[y2 / tileSize][x2 / tileSize]) || isSpecialTile(tiles[y2 / tileSize][x2 / tileSize])))
        {
            TileHit result = new TileHit();
            result.tileId = tiles[y2 / tileSize][x2 / tileSize];
            result.position.x = (x2 / tileSize * tileSize) - offsetX;
            result.position.y = (y2 / tileSize * tileSize) - offsetY;
            return result;
        } else
        {
            return null;
        }
    }

    public final boolean isEmptyTile(int id)
    {
        return MathUtils.contains(emptyIds, id);
    }

    private boolean isSolidTile(int id)
    {
        return MathUtils.contains(solidIds, id);
    }

    private boolean isHazardTile(int id)
    {
        return MathUtils.contains(hazardIds, id);
    }

    /**
     * The short id is widened to int for the lookup.
     */
    private boolean isSpecialTile(short id)
    {
        return MathUtils.contains(specialIds, id);
    }

    /**
     * Written on each render call as 1.25 times the screen size and used to size the cell window.
     */
    private int viewWidth;
    private int viewHeight;

   

}
