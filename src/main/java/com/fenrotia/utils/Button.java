/*
 * Pairs a texture with a fixed hit rectangle whose size comes from the texture or is given. The
 * bounds are set once, so setTexture changes the image but never the area where a touch counts.
 */
package com.fenrotia.utils;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

/**
 * A touchable image at a fixed place in the 480x800 world, sized by its texture unless a size is
 * given.
 */
public class Button {

    private Vector2 position;
    private Rectangle bounds;
    private Texture texture;

    public Button(int x, int y, Texture texture) {
        this(x, y, texture, texture.getWidth(), texture.getHeight());
    }

    public Button(int x, int y, Texture texture, int width, int height) {
        this.texture = texture;
        position = new Vector2(x, y);
        bounds = new Rectangle(x, y, width, height);
    }

    /** x and y are in world units. */
    public boolean isClicked(int x, int y) {
        // Rectangle.contains counts the edges as inside, so a point at exactly x + width still
        // hits.
        return bounds.contains(x, y);
    }

    public Texture getTexture() {
        return texture;
    }

    public void setTexture(Texture texture) {
        this.texture = texture;
    }

    public Vector2 getPosition() {
        return position;
    }

    public void dispose() {
        // Frees only the texture held now; one replaced earlier through setTexture is not disposed
        // here.
        texture.dispose();
    }
}
