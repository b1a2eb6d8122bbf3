/*
 * Sets a public flag while a touch is down and clears it on any lift, even if another finger stays
 * down; returning false lets later input processors see the same event.
 */
package com.fenrotia.utils;

import com.badlogic.gdx.InputAdapter;

/**
 * The game's input processor. hold is true from a finger going down until it lifts.
 */
public class MyGestureListener extends InputAdapter {

    public boolean hold;

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        hold = true;
        return false;
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        hold = false;
        return false;
    }
}
