/*
 * Pairs a world number with the DynamicArray holding that world's level buttons.
 */
package app.levelselect;

import app.levelselect.com.renderedideas.platform.DynamicArray;

/**
 * A world's page of LevelNodes.
 */
final class LevelPage
{
    public int world;
    public DynamicArray nodes;

    LevelPage(int world, DynamicArray nodes) {
        this.world = world;
        this.nodes = nodes;
    }
}
