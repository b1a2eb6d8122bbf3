/*
 * Base for every screen: the constructor keeps the shared manager, through which a subclass can
 * push other states, and makes a fresh camera for each state that the subclass must set up itself.
 */
package com.fenrotia.states;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * A screen of the game. Each state sets its camera to the 480x800 world and is driven by the
 * GameStateManager.
 */
public abstract class State {

    protected GameStateManager gsm;
    protected OrthographicCamera cam;

    protected State(GameStateManager gsm) {
        this.gsm = gsm;
        cam = new OrthographicCamera();
    }

    public abstract void update(float dt);

    public abstract void render(SpriteBatch sb);

    public abstract void dispose();
}
