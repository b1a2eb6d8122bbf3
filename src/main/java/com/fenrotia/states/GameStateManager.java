/*
 * Forwards each frame's update and render to the state on top of a stack; push keeps the states
 * beneath, and before the first push peek throws EmptyStackException.
 */
package com.fenrotia.states;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.Stack;

/**
 * Keeps the states on a stack; only the state on top is updated and rendered.
 */
public class GameStateManager {

    private Stack<State> states;

    public GameStateManager() {
        states = new Stack<State>();
    }

    public void push(State state) {
        states.push(state);
    }

    public void update(float dt) {
        states.peek().update(dt);
    }

    public void render(SpriteBatch sb) {
        states.peek().render(sb);
    }
}
