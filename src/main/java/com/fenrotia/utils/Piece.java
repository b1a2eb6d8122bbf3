/*
 * Holds one piece's place and image. Its width, height and hit area all come from the texture
 * region, in world units, and setPosition changes the same Vector2 that getPosition hands out, so
 * callers holding it see the move.
 */
package com.fenrotia.utils;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;

/**
 * One sliding piece: a region of the level image, with the id of the cell it belongs to.
 */
public class Piece {

    private Vector2 position;
    private TextureRegion texture;
    private int id;

    public Piece(int x, int y, TextureRegion texture, int id) {
        this.texture = texture;
        this.id = id;
        position = new Vector2(x, y);
    }

    /** x and y are in world units; the piece covers its region's size from its position. */
    public boolean isClicked(int x, int y) {
        // The bounds are half-open: a 133-wide piece at x 40 is hit at 40 but not at 173, so two
        // neighbouring pieces never both claim a point.
        return x >= position.x && x < position.x + getWidth()
                && y >= position.y && y < position.y + getHeight();
    }

    public Vector2 getPosition() {
        return position;
    }

    public void setPosition(int x, int y) {
        position.set(x, y);
    }

    public TextureRegion getTexture() {
        return texture;
    }

    public int getWidth() {
        return texture.getRegionWidth();
    }

    public int getHeight() {
        return texture.getRegionHeight();
    }

    public int getId() {
        return id;
    }
}
