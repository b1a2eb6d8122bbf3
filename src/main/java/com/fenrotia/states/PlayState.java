/*
 * Runs one sliding-puzzle level: the level image is cut into a grid of pieces placed on a board
 * whose lower-left corner is (40, 180), with one cell left empty, and the player drags pieces next
 * to the empty cell into it. update calls handleInput, advances the timer only while playing, and
 * uses isGameOver to detect when every piece sits on the cell matching its id, then records the
 * best time in Main.prefs. emptyPosition, movingPiece and movingPosition are shared between the
 * grab, drag and snap steps of handleInput and change together. render draws a different layout
 * for each GameState, drawing outlines through Main.sr only after the sprite batch has ended.
 */
package com.fenrotia.states;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.fenrotia.Main;
import com.fenrotia.utils.Button;
import com.fenrotia.utils.Piece;

import java.util.Arrays;
import java.util.List;

class PlayState extends State {

    /**
     * Screens advance ClickToStart, Play, ClickToContinue, LevelComplete; every step except
     * leaving Play waits for a fresh touch.
     */
    private enum GameState {
        ClickToStart,
        Play,
        ClickToContinue,
        LevelComplete
    }

    private Array<Piece> pieces;
    private Piece movingPiece;

    private BitmapFont font;
    private BitmapFont scoreFont;
    private BitmapFont messageFont;
    private GlyphLayout layout;

    private int level;
    private int numPieceHorizontal;
    private int numPieceVertical;
    private int pieceWidth;
    private int pieceHeight;

    /**
     * Lower-left corner of the cell with no piece. createPieces sets it, and it moves to a piece's
     * old cell whenever that piece is snapped into it.
     */
    private Vector2 emptyPosition;
    private Vector2 movingPosition;  // the place the moving piece came from
    /**
     * Seconds spent in Play, summed from dt in update.
     */
    private float time;
    private boolean showImage;

    private Button backButton;
    private Button homeButton;
    private Button restartButton;
    private Button selectLevelButton;
    private Button eyeButton;
    private GameState gameState;

    PlayState(GameStateManager gsm, int level) {
        super(gsm);

        movingPiece = null;
        cam.setToOrtho(false, Main.WIDTH, Main.HEIGHT);

        // create font with density factor
        FreeTypeFontGenerator generator = new FreeTypeFontGenerator(Main.asset.fontFile);
        FreeTypeFontGenerator.FreeTypeFontParameter parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();

        // Font sizes are multiplied by screen density, so 20 at density 2 gives 40. The generator
        // is disposed only after all three fonts are made.
        parameter.size = (int) (20 * Gdx.graphics.getDensity());
        font = generator.generateFont(parameter);
        font.setColor(Color.BLACK);

        parameter.size = (int) (18 * Gdx.graphics.getDensity());
        scoreFont = generator.generateFont(parameter);
        scoreFont.setColor(Color.BLACK);

        parameter.size = (int) (14 * Gdx.graphics.getDensity());
        messageFont = generator.generateFont(parameter);
        messageFont.setColor(Color.BLACK);
        generator.dispose();

        layout = new GlyphLayout();

        // Linear filtering keeps the generated glyph textures smooth when the camera scales them.
        font.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        scoreFont.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        messageFont.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        this.level = level;
        numPieceHorizontal = Main.asset.numPiecesHorizontal.get(level);
        numPieceVertical = Main.asset.numPiecesVertical.get(level);
        // Piece size is the level texture size divided by the piece count and truncated by integer
        // division; e.g. a 400-pixel-wide image split into 3 gives 133. These values must be set
        // before createPieces, which reads them and sets emptyPosition.
        pieceWidth = Main.asset.textures.get(level).getWidth() / numPieceHorizontal;
        pieceHeight = Main.asset.textures.get(level).getHeight() / numPieceVertical;
        pieces = createPieces();
        time = 0;
        showImage = false;

        // Back and eye buttons show during Play, while home, restart and select level share y 230
        // on the level complete panel.
        backButton = new Button(30, 630, Main.asset.backButtonTexture);

        homeButton = new Button(95, 230, Main.asset.homeButtonTexture);
        restartButton = new Button(210, 230, Main.asset.restartButtonTexture);
        selectLevelButton = new Button(325, 230, Main.asset.backSelectLevelButtonTexture);
        eyeButton = new Button(340, 635, Main.asset.eyeButtonTexture);

        gameState = GameState.ClickToStart;
        movingPosition = null;
    }

    @Override
    public void update(float dt) {
        handleInput();

        // Time counts only in Play. The switch to ClickToContinue stops the completion branch from
        // running again for this level.
        if (gameState == GameState.Play) {
            time += dt;

            if (isGameOver()) {
                gameState = GameState.ClickToContinue;
                // Steps the ad counter before asking actionResolver for an interstitial.
                handleInterAd();
                Main.actionResolver.showInterstitialAds();

                // The best time is stored under a key such as "level3". It is written when missing
                // or beaten, then flushed so it persists.
                if (!Main.prefs.contains("level" + Integer.toString(level))) {
                    Main.prefs.putFloat("level" + Integer.toString(level), time);
                    Main.prefs.flush();
                }
                else {
                    if (time < Main.prefs.getFloat("level" + Integer.toString(level))) {
                        Main.prefs.putFloat("level" + Integer.toString(level), time);
                        Main.prefs.flush();
                    }
                }
            }
        }

        cam.update();
    }

    private void handleInput() {
        // The touch position is converted to viewport units every frame, with y flipped as in the
        // menu. It is used both for button hits and for dragging.
        int x = (int) (Gdx.input.getX() / (Gdx.graphics.getWidth() / cam.viewportWidth));
        int y = (int) (Main.HEIGHT - (Gdx.input.getY() / (Gdx.graphics.getHeight() / cam.viewportHeight)));

        if (gameState == GameState.Play) {
            if (Gdx.input.justTouched()) {
                // Back is checked only on the first frame of a touch.
                if (backButton.isClicked(x, y)) {
                    gsm.push(new StageSelectState(gsm));
                }
            }

            // The full image shows only while a hold is reported over the eye button; showImage
            // resets whenever no hold is reported.
            if (Main.myGestureListener.hold) {  // check if user is holding the screen
                if (eyeButton.isClicked(x, y)) {
                    showImage = true;
                }
            }
            else {
                showImage = false;
            }

            // if user is touching screen
            if (Gdx.input.isTouched()) {
                // search from the end of the list, where the pieces drawn on top are
                for (int i = pieces.size - 1; i >= 0 ; i--) {
                    // check if it is clicked and no moving piece is moving
                    if (pieces.get(i).isClicked(x, y) && movingPiece == null) {
                        // The grabbed piece's start is recorded so the drag can be clamped. After
                        // a snap into the empty cell, this old cell becomes the empty one.
                        movingPiece = pieces.get(i);
                        movingPosition =
                                new Vector2(pieces.get(i).getPosition().x, pieces.get(i).getPosition().y);

                        if (i - 1 != pieces.size) {
                            // push moving piece to top of list; will be render last
                            pieces.add(pieces.get(i));
                            // Adding before removing keeps index i valid. The piece now sits at
                            // the end of the array, so it is drawn last.
                            pieces.removeIndex(i);
                        }

                        break;
                    }
                }

                // A piece moves only along the one axis leading to the empty cell; a grabbed piece
                // not next to it matches no branch and stays put. In each branch, half the piece
                // size is subtracted so the finger sits at the piece's centre, and the result is
                // clamped between the piece's start and the empty cell.
                if (movingPiece != null) {
                    // empty piece is at the left of the moving piece
                    if (movingPosition.x - emptyPosition.x == pieceWidth &&
                            movingPosition.y == emptyPosition.y) {
                        // Worked example with pieceWidth 100, the piece at x 240 and the empty
                        // cell at x 140. A touch at x 230 gives 180, inside the gap, so the piece
                        // moves to 180. A touch at x 320 gives 270, so it stays at 240. A touch at
                        // x 150 gives 100, so it rests on 140.
                        if (x - (pieceWidth / 2) > emptyPosition.x
                                && x - (pieceWidth / 2) < movingPosition.x) {
                            movingPiece.setPosition(x - (pieceWidth / 2), (int) movingPosition.y);
                        }
                        else if (x - (pieceWidth / 2) >= movingPosition.x) {
                            movingPiece.setPosition((int) movingPosition.x, (int) movingPosition.y);
                        }
                        else if (x - (pieceWidth / 2) <= emptyPosition.x) {
                            movingPiece.setPosition((int) emptyPosition.x, (int) movingPosition.y);
                        }
                    }
                    // empty piece is at the right of the moving piece
                    else if (emptyPosition.x - movingPosition.x == pieceWidth &&
                            movingPosition.y == emptyPosition.y) {
                        if (x - (pieceWidth / 2) > movingPosition.x
                                && x - (pieceWidth / 2) < emptyPosition.x) {
                            movingPiece.setPosition(x - (pieceWidth / 2), (int) movingPosition.y);
                        }
                        else if (x - (pieceWidth / 2) <= movingPosition.x) {
                            movingPiece.setPosition((int) movingPosition.x, (int) movingPosition.y);
                        }
                        else if (x - (pieceWidth / 2) >= emptyPosition.x) {
                            movingPiece.setPosition((int) emptyPosition.x, (int) movingPosition.y);
                        }
                    }
                    // empty piece is below the moving piece
                    else if (movingPosition.y - emptyPosition.y == pieceHeight &&
                            movingPosition.x == emptyPosition.x) {
                        // Vertical drags mirror the horizontal ones using y and pieceHeight; here
                        // the empty cell has the smaller y.
                        if (y - (pieceHeight / 2) > emptyPosition.y
                                && y - (pieceHeight / 2) < movingPosition.y) {
                            movingPiece.setPosition((int) movingPosition.x, y - (pieceHeight / 2));
                        }
                        else if (y - (pieceHeight / 2) <= emptyPosition.y) {
                            movingPiece.setPosition((int) movingPosition.x, (int) emptyPosition.y);
                        }
                        else if (y - (pieceHeight / 2) >= movingPosition.y) {
                            movingPiece.setPosition((int) movingPosition.x, (int) movingPosition.y);
                        }
                    }
                    // empty piece is above the moving piece
                    else if (emptyPosition.y - movingPosition.y == pieceHeight &&
                            movingPosition.x == emptyPosition.x) {
                        // Here the empty cell has the larger y, so the piece may rise up to it.
                        if (y - (pieceHeight / 2) > movingPosition.y
                                && y - (pieceHeight / 2) < emptyPosition.y) {
                            movingPiece.setPosition((int) movingPosition.x, y - (pieceHeight / 2));
                        }
                        else if (y - (pieceHeight / 2) <= movingPosition.y) {
                            movingPiece.setPosition((int) movingPosition.x, (int) movingPosition.y);
                        }
                        else if (y - (pieceHeight / 2) >= emptyPosition.y) {
                            movingPiece.setPosition((int) movingPosition.x, (int) emptyPosition.y);
                        }
                    }
                }
            }
            // user stop touching the screen, so we want to snap the piece to a grid
            else {
                // On release, the piece's lower-left corner is matched to the cell whose corner
                // lies within half a piece of it. The half-open ranges let at most one cell match.
                if (movingPiece != null) {
                    // i & j are the column and row of a grid cell
                    for (int i = 0; i < numPieceHorizontal; i++) {
                        for (int j = 0; j < numPieceVertical; j++) {
                            // Cell corners are (pieceWidth * i + 40, pieceHeight * j + 180), with
                            // j counted from the bottom row.
                            if (movingPiece.getPosition().x >= pieceWidth * i + 40 - (pieceWidth / 2)
                                    && movingPiece.getPosition().x < pieceWidth * i + 40 + (pieceWidth / 2)
                                    && movingPiece.getPosition().y >= pieceHeight * j + 180 - (pieceHeight / 2)
                                    && movingPiece.getPosition().y < pieceHeight * j + 180 + (pieceHeight / 2)) {

                                // make sure no other piece is here when we indeed move the piece
                                boolean canMove = true;

                                // Positions are compared exactly, so any other piece already on
                                // the target cell blocks the snap; the grabbed piece itself is
                                // skipped.
                                for (int k = 0; k < pieces.size; k++) {
                                    if (movingPiece != pieces.get(k))
                                        if (pieces.get(k).getPosition().x == pieceWidth * i + 40 &&
                                                pieces.get(k).getPosition().y == pieceHeight * j + 180)
                                            canMove = false;
                                }

                                if (canMove) {
                                    // If the target is the empty cell, the cell the piece left
                                    // becomes empty. Snapping back to its own start leaves
                                    // emptyPosition unchanged.
                                    movingPiece.setPosition(pieceWidth * i + 40, pieceHeight * j + 180);

                                    // update empty position
                                    if (emptyPosition.x == movingPiece.getPosition().x &&
                                            emptyPosition.y == movingPiece.getPosition().y)
                                        emptyPosition = movingPosition;
                                }
                            }
                        }
                    }

                    // release the moving piece
                    movingPiece = null;
                    // Clearing both fields lets the next touch grab a new piece.
                    movingPosition = null;
                }
            }
        }
        else if (gameState == GameState.ClickToContinue) {
            if (Gdx.input.justTouched()) {
                gameState = GameState.LevelComplete;
            }
        }
        else if (gameState == GameState.ClickToStart) {
            if (Gdx.input.justTouched()) {
                gameState = GameState.Play;
            }
        }
        else if (gameState == GameState.LevelComplete) {
            if (Gdx.input.justTouched()) {
                // Each button pushes a new state onto gsm. Restart builds a fresh PlayState for
                // the same level, so the pieces and the time start over.
                if (homeButton.isClicked(x, y)) {
                    gsm.push(new MenuState(gsm));
                }
                else if (restartButton.isClicked(x, y)) {
                    gsm.push(new PlayState(gsm, level));
                }
                else if (selectLevelButton.isClicked(x, y)) {
                    gsm.push(new StageSelectState(gsm));
                }
            }
        }
    }

    // return true if all the pieces are in the right position
    private boolean isGameOver() {
        // Walks ids in cut order, row j from the top and column i from the left, counting pieces
        // whose corner equals that id's home cell; e.g. with 3 columns, id 4 belongs at row 1,
        // column 1. The empty cell has no piece, so the count is compared with pieces.size rather
        // than with the number of cells.
        int numPieceRightPosition = 0;
        int curId = 0;

        // ids run from top left to bottom right, in the same order the pieces were cut
        for (int j = 0; j < numPieceVertical; j++) {
            for (int i = 0; i < numPieceHorizontal; i++) {
                for (Piece p : pieces)
                    if (curId == p.getId())
                        if (p.getPosition().x == pieceWidth * i + 40
                                && p.getPosition().y == pieceHeight * (numPieceVertical - 1) + 180 - (pieceHeight * j))
                            numPieceRightPosition++;

                curId++;
            }
        }

        // check if all our pieces are in the right position
        return numPieceRightPosition == pieces.size;
    }

    private Array<Piece> createPieces() {
        // The home corner and texture slice of every cell are built in the same row-major order,
        // so index n in both lists belongs to id n. Row i is counted from the top of the image,
        // and its y on the board is measured down from the top row at pieceHeight *
        // (numPieceVertical - 1) + 180.
        Array<Vector2> availablePosition = new Array<Vector2>();
        Array<TextureRegion> textureRegions = new Array<TextureRegion>();
        Array<Piece> pieces = new Array<Piece>();

        // create all slicing pieces and their id
        for (int i = 0; i < numPieceVertical; i++) {
            for (int j = 0; j < numPieceHorizontal; j++) {
                // With 4 rows of height 100, row 0 lands at y 480 and row 3 at y 180.
                availablePosition.add(new Vector2(pieceWidth * j + 40, pieceHeight * (numPieceVertical - 1) + 180 - (pieceHeight * i)));
                // TextureRegion y is counted from the top of the texture, so row 0 takes the
                // image's top slice.
                textureRegions.add(new TextureRegion(Main.asset.textures.get(level), pieceWidth * j, pieceHeight * i, pieceWidth, pieceHeight));
            }
        }

        // place the pieces by the level's layout; "x" marks the empty position
        List<String> position = Arrays.asList(Main.asset.slidingPiecesPosition.get(level).split(","));

        // The layout is read one comma-separated entry per cell, in the same row-major order. An
        // entry containing "x" marks the empty cell; any other entry is parsed as the id whose
        // slice is placed there. The layout needs at least one entry per cell and numeric entries
        // within the slice count, or get and parseInt throw.
        for (int i = 0, j = 0; j < numPieceVertical; j++) {
            for (int k = 0; k < numPieceHorizontal; k++, i++)
                if (position.get(i).contains("x"))
                    emptyPosition = new Vector2(pieceWidth * k + 40, pieceHeight * (numPieceVertical - 1) + 180 - (pieceHeight * j));
                else
                    pieces.add(new Piece(pieceWidth * k + 40, pieceHeight * (numPieceVertical - 1) + 180 - (pieceHeight * j),
                            textureRegions.get(Integer.parseInt(position.get(i))), Integer.parseInt(position.get(i))));
        }

        return pieces;
    }

    @Override
    public void render(SpriteBatch sb) {
        // Background and frame are drawn in every state, with the frame placed at (30, 170), just
        // outside the board corner.
        sb.setProjectionMatrix(cam.combined);

        sb.begin(); // begin image

        sb.draw(Main.asset.playBackgroundTexture, 0, 0);
        sb.draw(Main.asset.frameTexture, 30, 170);

        if (gameState == GameState.Play) {
            // The sprite batch is ended before Main.sr draws the black 400-square board, then
            // restarted so the pieces paint over it.
            sb.end();   // end image

            // draw black board behind the pieces
            Main.sr.setProjectionMatrix(cam.combined);
            Main.sr.begin(ShapeRenderer.ShapeType.Filled);
            Main.sr.setColor(Color.BLACK);

            Main.sr.rect(40, 180, 400, 400);

            Main.sr.end();

            Main.sr.end();

            sb.begin();

            // Pieces draw in array order, so the one moved to the end while dragged appears on
            // top. When showImage is set, the full image covers them all.
            for (Piece p : pieces)
                sb.draw(p.getTexture(), p.getPosition().x, p.getPosition().y);

            if (showImage)
                sb.draw(Main.asset.textures.get(level), 40, 180);

            sb.draw(backButton.getTexture(), backButton.getPosition().x, backButton.getPosition().y);
            sb.draw(eyeButton.getTexture(), eyeButton.getPosition().x, eyeButton.getPosition().y);
            // The timer text from convertToTime is drawn beside the clock icon.
            font.draw(sb, convertToTime(time), 185, 80);
            sb.draw(Main.asset.clockTexture, 110, 50);

            layout.setText(font, Main.asset.description.get(level));
            // Subtracting half the layout width centres the description on x 240.
            font.draw(sb, layout, 240 - layout.width / 2, 150);
        }
        else {
            // Outside Play, the solved image fills the board in place of the pieces.
            sb.draw(Main.asset.textures.get(level), 40, 180);
        }

        if(gameState == GameState.ClickToContinue) {
            layout.setText(messageFont, "Touch screen to continue");
            messageFont.draw(sb, layout, 240 - layout.width / 2, 150);
        }

        if(gameState == GameState.ClickToStart) {
            layout.setText(messageFont, "Touch screen to start");
            messageFont.draw(sb, layout, 240 - layout.width / 2, 150);
        }
        else if (gameState == GameState.LevelComplete) {
            sb.draw(Main.asset.levelCompletePanelTexture, 40, 260);

            sb.draw(homeButton.getTexture(), homeButton.getPosition().x, homeButton.getPosition().y);
            sb.draw(restartButton.getTexture(), restartButton.getPosition().x, restartButton.getPosition().y);
            sb.draw(selectLevelButton.getTexture(), selectLevelButton.getPosition().x, selectLevelButton.getPosition().y);

            scoreFont.draw(sb, "Best Time: ", 70, 400);
            // The best time is read back from the key written in update, which has already been
            // stored by the time LevelComplete is reached.
            scoreFont.draw(sb, this.convertToTime(Main.prefs.getFloat("level" + Integer.toString(level))), 290, 400);
            scoreFont.draw(sb, "Time:", 70, 360);
            scoreFont.draw(sb, this.convertToTime(time), 290, 360);
        }

        sb.end();

        // so it render after sprite batch end()
        if (gameState == GameState.Play) {
            // draw slice grid
            Main.sr.setProjectionMatrix(cam.combined);
            // Outlines go through Main.sr only after sb.end(), so the two renderers are never
            // active at once. Each rectangle uses the piece's own width and height.
            Main.sr.begin(ShapeRenderer.ShapeType.Line);
            Main.sr.setColor(new Color(0, 0, 0, 0));

            for (Piece p : pieces)
                Main.sr.rect(p.getPosition().x, p.getPosition().y, p.getWidth(), p.getHeight());

            Main.sr.end();
        }
    }

    private String convertToTime(float floatTime) {
        // Whole minutes and leftover seconds are truncated and each padded to two digits. For
        // example, 75.9 gives "01:15", 754 gives "12:34", and 6000 gives "100:00", since minutes
        // are not capped.
        int minutes = (int) (floatTime / 60.0);
        int seconds = (int) (floatTime - (minutes * 60));
        String stringTime;

        if (minutes < 10)
            stringTime = "0" + minutes;
        else
            stringTime = "" + minutes;

        if (seconds < 10)
            stringTime += ":0" + seconds;
        else
            stringTime += ":" + seconds;

        return stringTime;
    }

    @Override
    public void dispose() {
        // Releases the level's textures held in Main.asset, the five buttons and all three
        // generated fonts.
        Main.asset.playBackgroundTexture.dispose();
        Main.asset.textures.get(level).dispose();

        backButton.dispose();
        eyeButton.dispose();
        font.dispose();
        messageFont.dispose();

        Main.asset.levelCompletePanelTexture.dispose();

        homeButton.dispose();
        restartButton.dispose();
        selectLevelButton.dispose();

        scoreFont.dispose();
    }

    private void handleInterAd() {
        // Cycles Main.adCount from 1 up to the frequency and back to 1; with a frequency of 3 it
        // goes 1, 2, 3, 1.
        if (Main.adCount == Main.actionResolver.getInterAdFrequency())
            Main.adCount = 1;
        else
            Main.adCount++;
    }
}
