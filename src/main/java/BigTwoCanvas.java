/*
 * Runs a four-seat Big Two card game on a MIDP canvas, where paint() is both the renderer and the
 * game loop and keyPressed() feeds the human's input into the same state variable. A round runs
 * from dealing (buildDeck, dealCards) through turns that each pass through STATE_AFTER_PLAY, which
 * checks for an empty hand and moves the turn on with nextTurn. selectedCards holds the
 * combination on the table, and plays that answer it are checked with isBeating, which relies on
 * sortCards and the is* shape tests. Scores are settled in STATE_ROUND_END, animated in
 * STATE_FINAL_SCORE and copied into the static savedState array, which GameStore fills in the
 * constructor and writes in storeRoundState. Image groups are loaded into static fields ahead of
 * the states that draw them and nulled afterwards, so a state must not be entered before its group
 * is loaded.
 */
import com.nokia.mid.ui.FullCanvas;

import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Game screen for a four-player Big Two table on a 128×128 display. paint() both draws and
 * advances a state machine keyed on state. keyPressed() handles input for the same states. Player
 * 1 is the human and uses hands[0]; players 2 to 4 are played by the code in the
 * STATE_COMPUTER_TURN branch.
 */
public class BigTwoCanvas extends FullCanvas {
    /**
     * Every seat's score is set to this at construction and again in resetRound. The
     * summary-screen restart leaves scores alone, so scores carry over from round to round within
     * one game.
     */
    public static final int START_SCORE = 100;
    /**
     * The state values only need to be distinct. The logo state has no name: the constructor and
     * paint use 100 as a literal.
     */
    public static final int STATE_INTRO = -100;
    /**
     * Lasts one frame: paint loads the title images, starts the music and moves to STATE_TITLE in
     * the same call, drawing nothing.
     */
    public static final int STATE_LOAD = 0;
    public static final int STATE_TITLE = 1;
    /**
     * Set when control passes to the midlet's main menu. paint has no case for it and keyPressed
     * ignores it, so the canvas stays idle until startNewGame or resumeSavedGame changes state.
     */
    public static final int STATE_MENU = -1;
    public static final int STATE_SELECT_AVATAR = 2;
    /**
     * A work-only state: paint deals a new round and moves to STATE_DEAL. Any path that sets it
     * must also load the card images, as both keyPressed and resumeSavedGame do.
     */
    public static final int STATE_NEW_ROUND = -2;
    /**
     * A work-only state: one paint call picks and commits a whole move or pass for currentPlayer
     * (2 to 4) and always ends in STATE_AFTER_PLAY.
     */
    public static final int STATE_COMPUTER_TURN = -3;
    public static final int STATE_PLAYER_TURN = 4;
    /**
     * Lasts one frame after any move or pass: it draws the result, ends the round if a hand is
     * empty, and otherwise advances currentPlayer.
     */
    public static final int STATE_AFTER_PLAY = 5;
    /**
     * Entered when the human confirms with nothing selected while a table combination exists; the
     * human then picks between passing and going back.
     */
    public static final int STATE_CONFIRM_PASS = 6;
    /**
     * Work-only: computes scoreDeltas and the saved values, then moves to STATE_FINAL_SCORE.
     */
    public static final int STATE_ROUND_END = 10;
    /**
     * Final score board with the continue or quit choice held in menuChoice; it stays until a key
     * confirms.
     */
    public static final int STATE_SUMMARY = 11;
    /**
     * Dealing animation: paint adds one more card cell per frame for 13 frames before play starts.
     */
    public static final int STATE_DEAL = 12;
    /**
     * Score animation that runs 41 frames (animFrame 0 to 40) before STATE_SUMMARY; a key press
     * skips it.
     */
    public static final int STATE_FINAL_SCORE = 666;
    public static final int LEFT_PANEL_Y = 51;
    public static final int FRAME_Y = 73;
    public static final int SPRITE_COLS_TWO = 2;
    public static final int BUTTON_ROW_Y = 25;
    public static final int RIGHT_PANEL_Y = 51;
    public static final int SPRITE_ROWS_TWO = 2;
    public static final int BAR_Y = 91;
    public static final int TEXT_Y = 25;
    /**
     * Left x of the first card in the human's row. Card i is drawn at CARD_START_X + CARD_SPACING
     * * i, so the thirteenth card (i = 12) sits at 4 + 9 × 12 = 112, and cursorX uses the same
     * pixel scale.
     */
    public static final int CARD_START_X = 4;
    /**
     * These two Integer instances double as the y coordinate drawCard receives for each card in
     * the human's row, so a selected card is drawn at y 101, five pixels above an unselected one
     * at 106. hasNoSelection and keyPressed compare flags with ==, so selectFlags must hold these
     * exact objects, not new Integers of equal value.
     */
    public static final Integer FLAG_SELECTED = new Integer(101);
    public static final Integer FLAG_NONE = new Integer(106);
    /**
     * Horizontal step between adjacent cards in every card row, both the human's hand and the
     * played sets drawn by drawCardRow.
     */
    public static final int CARD_SPACING = 9;
    public static final String[] playerNames = {"冰冰", "姚名", "王阿菲", "利伟", "小燕子", "六毅"};
    /**
     * One label per avatar, read as levelLabels[avatars[0] - 1] on the selection screen. drawText
     * can draw these because its font has cells for digits and parentheses.
     */
    public static final String[] levelLabels = {"(20)", "(24)", "(22)", "(22)", "(24)", "(27)"};
    public static final int AVATAR_0 = 0;
    /**
     * Seat codes are drawDialog's position argument. SEAT_BOTTOM to SEAT_RIGHT equal player
     * numbers 1 to 4, which lets STATE_CONFIRM_PASS hand currentPlayer straight to drawDialog.
     */
    public static final int SEAT_BOTTOM = 1;
    public static final int SEAT_LEFT = 2;
    public static final int SEAT_TOP = 3;
    public static final int SEAT_RIGHT = 4;
    public static final int AVATAR_5 = 5;
    public static final int AVATAR_6 = 6;
    public static final int AVATAR_7 = 7;
    public static int[] emoteTimers = {0, 0, 0}; // remaining display frames for left/top/right dialogs
    /**
     * One per computer seat, in the same left/top/right order as emoteTimers: a value 0 to 3
     * passed as drawDialog's frame for category 4, so it picks dialog text row 4 to 7.
     */
    public static int[] emoteKinds = {0, 0, 0};
    /**
     * Time, from System.currentTimeMillis, at which the current timed phase began. The logo waits
     * 2000 ms after it, the intro 1500 ms, and STATE_PLAYER_TURN uses it to space out emotes.
     */
    public static long stateStartTime;
    protected static Image splashImage;
    /**
     * Record store holder created with the name "Big2": loadState runs once in the constructor,
     * saveState in storeRoundState and close in persistState.
     */
    GameStore store;
    private RepaintThread loop;
    private Thread thread;
    public Random random;
    /**
     * Current state code; paint and keyPressed both switch on it, and a state with no case in a
     * switch does nothing there.
     */
    int state;
    private Image logoImage;
    /**
     * Indexed by card id minus one, since buildDeck fills cards[i] with new Card(i + 1); the
     * entries stay null until the first deal. cards[0] is the card the first play of a round must
     * contain, both for the human check in keyPressed and for the computer's search in
     * findCardCombos.
     */
    Card[] cards;
    /**
     * Holds the shuffled deck only while dealCards takes cards off its front; after the deal it is
     * empty.
     */
    Vector deck;
    /**
     * hands[p - 1] holds player p's cards, sorted ascending by order at the deal, so element 0 is
     * the lowest card and lastElement the highest; later removals keep that order.
     */
    Vector[] hands;
    /**
     * Player number 1 to 4 whose turn it is, 1 being the human. It is -1 before the first deal,
     * and nextTurn leaves it unchanged while it is -1.
     */
    int currentPlayer;
    /**
     * Counts turns handed on in STATE_AFTER_PLAY since resetRound; 0 marks the opening play of a
     * round. dealCards reads it to choose the lead, and neither dealCards nor the summary restart
     * resets it, so only resetRound brings it back to 0.
     */
    int turnCount;
    /**
     * Zero-based seat index of the last round's winner, so winner + 1 is its player number.
     * dealCards and the summary restart both make winner + 1 the next lead.
     */
    int winner;
    /**
     * Avatar number 1 to 6 per seat, index 0 the human. It selects column avatars[p] - 1 of the
     * six-column heads, eyes and mouths sheets, so each value must stay within 1 to 6.
     */
    int[] avatars;
    int[] scores;
    /**
     * Pixel x of the selection pointer over the human's row; the card under it is index (cursorX -
     * CARD_START_X) / CARD_SPACING, so x 40 gives (40 - 4) / 9 = 4.
     */
    int cursorX;
    /**
     * Parallel to hands[0]: entry i is FLAG_SELECTED or FLAG_NONE for card i. Each time a card
     * leaves hands[0], keyPressed first removes the flag at that card's index, which keeps the two
     * vectors aligned.
     */
    Vector selectFlags;
    private Image titleImage;
    /**
     * True when the seat has passed, or has not played since the last reset. A computer leads
     * freely when the other three flags are all true, and during STATE_CONFIRM_PASS player1Passed
     * holds the human's current choice.
     */
    private boolean player1Passed;
    private boolean player2Passed;
    private boolean player3Passed;
    private boolean player4Passed;
    /**
     * Copy of scores handed to rankIndices, which reorders its argument in place; the copy keeps
     * scores itself in seat order.
     */
    int[] displayScores;
    /**
     * Seat indices in descending score order, filled from rankIndices in STATE_ROUND_END and read
     * by both score screens to lay out the board.
     */
    int[] rankOrder;
    /**
     * Scratch vectors refilled from HandFinder when a computer leads; straights is reused for
     * flushes, full houses, four of a kind and straight flushes too.
     */
    Vector singles;
    Vector pairs;
    Vector triples;
    Vector quads;
    Vector straights;
    /**
     * Cards each seat most recently put down, drawn beside that seat by the draw*Hand methods.
     */
    Vector[] selectedHands;
    /**
     * The combination on the table that the next play must beat. Its size decides which answers a
     * computer searches for, and an empty vector means nothing is on the table yet.
     */
    Vector selectedCards;
    /**
     * Pass count per seat; the draw*Hand methods hide a seat's last set once that seat is passed
     * and the count is above zero.
     */
    int[] passCounts;
    /**
     * Summary-screen choice: 0 starts the next round, 1 returns to the main menu.
     */
    int menuChoice;
    /**
     * Message request for the next STATE_PLAYER_TURN frame, which draws it once and resets it to
     * 0. keyPressed sets 1 for a selection that is not an allowed play, 2 for a pass with nothing
     * to pass on, 3 when the one-card rule blocks the move and 4 when the opening play lacks
     * cards[0].
     */
    int hintCode;
    /**
     * Twelve persisted ints: 0 to 3 the avatars, 4 to 7 the scores, 8 the winner seat, and 9 to 11
     * the sound, vibrate and dialogue settings as 0 or 1.
     */
    public static int savedState[] = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 1};
    public static Image cardSheet;
    public static Image rankSheet;
    public static Image suitSheet;
    /**
     * Per seat: 0 normally, 1 once the seat is down to one card, 2 after STATE_AFTER_PLAY has
     * drawn that seat's one-card notice. Checks on turnStatus[currentPlayer % 4] look at the next
     * seat: player 4 checks index 0, the human.
     */
    public static int turnStatus[] = {0, 0, 0, 0};
    /**
     * Per seat: 1 when the seat has just passed, so STATE_AFTER_PLAY draws its pass dialog once
     * and resets it to 0.
     */
    public static int actionFlags[] = {0, 0, 0, 0};
    public static Image selectImage;
    public static Image profileImage;
    public static Image frameImage;
    public static Image screwImage;
    public static Image dotImage;
    public static Image highlightImage;
    public static Image headsImage;
    public static Image buttonImage;
    public static Image arrowImage;
    public static Image bar1Image;
    public static Image bar2Image;
    public static Image bar3Image;
    public static Image frame1Image;
    public static Image iconImage;
    public static Image pointerImage;
    public static Image fontImage;
    public static Image dialogBoxImage;
    public static Image dialogTailImage;
    public static Image eyesImage;
    public static Image mouthsImage;
    public static Image card2Image;
    public static Image loadingImage;
    public static Image nameImage;
    public static Image textImage;
    public static Image dialogTextImage;
    public static Image textCocoImage;
    public static Image textIvorImage;
    public static Image textJoyImage;
    public static Image textTeddyImage;
    public static Image textKadyImage;
    public static Image textPatrickImage;
    public static Image numImage;
    public static Image starImage;
    public static Image pakImage;
    /**
     * Each seat's score change from the last round. STATE_FINAL_SCORE shows scores minus this
     * value as the old score and sets it to 0 partway through the animation, after which the same
     * text shows the new total.
     */
    public static int[] scoreDeltas = {0, 0, 0, 0};
    public static int soundFlag;
    public static GameMIDlet midlet;
    /**
     * Frame counter shared by several states, each resetting it on entry. It cycles 0 to 2 for
     * pointer and arrow bobbing, counts dealt cards in STATE_DEAL and drives the 41-frame score
     * animation.
     */
    public static int animFrame = 0;
    public static SoundPlayer sound;

    /**
     * Sets up an empty table and fixed-size buffers, starts a thread running a RepaintThread built
     * from this canvas, loads the logo and intro images and reads the saved game and settings.
     * state begins at 100, so the first frames show the logo, then STATE_INTRO, then STATE_LOAD.
     */
    public BigTwoCanvas(GameMIDlet midlet) {
        avatars = new int[]{1, 2, 3, 4};
        scores = new int[]{START_SCORE, START_SCORE, START_SCORE, START_SCORE};
        this.midlet = midlet;
        this.store = new GameStore("Big2");
        state = 100;
        cards = new Card[52];
        deck = new Vector();
        hands = new Vector[4];
        currentPlayer = -1;
        turnCount = 0;
        winner = 0;
        cursorX = CARD_START_X;
        selectFlags = new Vector();
        player1Passed = true;
        player2Passed = true;
        player3Passed = true;
        player4Passed = true;
        displayScores = new int[4];
        rankOrder = new int[4];
        singles = new Vector();
        pairs = new Vector();
        triples = new Vector();
        quads = new Vector();
        straights = new Vector();
        selectedHands = new Vector[4];
        selectedCards = new Vector();
        passCounts = new int[4];
        menuChoice = 0;
        hintCode = 0;
        animFrame = 0;
        random = new Random();
        sound = new SoundPlayer();
        loop = new RepaintThread(this);
        thread = new Thread(loop);
        thread.start();
        // A load failure skips the remaining loads in this block and leaves those image fields
        // null; nothing reports it.
        try {
            logoImage = Image.createImage("/cmcc.png");
            splashImage = Image.createImage("/digifun.png");
            card2Image = Image.createImage("/card2.png");
            loadingImage = Image.createImage("/loading.png");
            screwImage = Image.createImage("/screw.png");
        } catch (Exception exception) {
        }
        for (int i = 0; i < 4; i++) {
            hands[i] = new Vector();
            selectedHands[i] = new Vector();
            passCounts[i] = 0;
        }
        // Thirteen flags, one for each card a freshly dealt hand holds.
        for (int i = 0; i < 13; i++) {
            selectFlags.addElement(FLAG_NONE);
        }
        // The loaded array replaces the default one, so the settings below and a later resume both
        // come from the store.
        savedState = store.loadState();
        GameConstants.soundOn = savedState[9] != 0;
        GameConstants.vibrateOn = savedState[10] != 0;
        GameConstants.dialogueOn = savedState[11] != 0;
        // gameEnded becomes true when saved slot 0 holds a nonzero avatar number; STATE_LOAD later
        // copies it into soundFlag.
        GameConstants.gameEnded = savedState[0] != 0;
        stateStartTime = System.currentTimeMillis();
    }

    /**
     * Only closes the store; all writing is done by storeRoundState.
     */
    public void persistState() {
        store.close();
    }

    /**
     * Writes savedState to the store. In a mid-hand state (computer turn, human turn, after play,
     * confirm pass) it first refills slots 0 to 8; from any other state it saves the array as it
     * stands, such as the final values STATE_ROUND_END filled in.
     */
    public void storeRoundState() {
        if (state == STATE_COMPUTER_TURN || state == STATE_PLAYER_TURN || state == STATE_AFTER_PLAY || state == STATE_CONFIRM_PASS) {
            savedState[0] = avatars[0];
            savedState[1] = avatars[1];
            savedState[2] = avatars[2];
            savedState[3] = avatars[3];
            // The human's score is stored 39 lower and each computer seat's 13 higher; -39 + 3 ×
            // 13 = 0, so the stored total equals the live one. 39 is also what STATE_ROUND_END
            // charges a seat still holding 13 cards.
            savedState[4] = scores[0] - 39;
            savedState[5] = scores[1] + 13;
            savedState[6] = scores[2] + 13;
            savedState[7] = scores[3] + 13;
            // A random seat index 1 to 3 becomes the saved winner. resumeSavedGame turns it into
            // winner, and dealCards then lets player winner + 1 lead, so a stored 2 makes player 3
            // lead.
            savedState[8] = Math.abs(random.nextInt() % 3) + 1;
            // Only the directions changed above are clamped: the human's score can only have
            // dropped and the others only risen, each held within plus or minus 999999.
            if (savedState[4] < -999999) {
                savedState[4] = -999999;
            }
            if (savedState[5] > 999999) {
                savedState[5] = 999999;
            }
            if (savedState[6] > 999999) {
                savedState[6] = 999999;
            }
            if (savedState[7] > 999999) {
                savedState[7] = 999999;
            }
        }
        store.saveState(savedState);
    }

    /**
     * Clears every vector and counter for a new game, including scores back to START_SCORE and
     * turnCount to 0, so the next deal looks for the card of order 1 again. avatars, the emote
     * timers and savedState are not touched.
     */
    void resetRound() {
        singles.removeAllElements();
        pairs.removeAllElements();
        triples.removeAllElements();
        quads.removeAllElements();
        straights.removeAllElements();
        selectedHands[0].removeAllElements();
        selectedHands[1].removeAllElements();
        selectedHands[2].removeAllElements();
        selectedHands[3].removeAllElements();
        selectedCards.removeAllElements();
        deck.removeAllElements();
        hands[0].removeAllElements();
        hands[1].removeAllElements();
        hands[2].removeAllElements();
        hands[3].removeAllElements();
        selectFlags.removeAllElements();
        // selectFlags is rebuilt, not only cleared, because STATE_DEAL reads thirteen entries by
        // index while it animates.
        for (int i = 0; i < 13; i++) {
            selectFlags.addElement(FLAG_NONE);
        }
        // -1 keeps nextTurn inert until dealCards sets the lead.
        currentPlayer = -1;
        turnCount = 0;
        winner = 0;
        scores[0] = START_SCORE;
        scores[1] = START_SCORE;
        scores[2] = START_SCORE;
        scores[3] = START_SCORE;
        cursorX = CARD_START_X;
        player1Passed = true;
        player2Passed = true;
        player3Passed = true;
        player4Passed = true;
        passCounts[0] = 0;
        passCounts[1] = 0;
        passCounts[2] = 0;
        passCounts[3] = 0;
        menuChoice = 0;
        hintCode = 0;
        turnStatus[0] = 0;
        turnStatus[1] = 0;
        turnStatus[2] = 0;
        turnStatus[3] = 0;
        actionFlags[0] = 0;
        actionFlags[1] = 0;
        actionFlags[2] = 0;
        actionFlags[3] = 0;
        animFrame = 0;
    }

    /**
     * Each call draws one frame and may advance state. Several states, such as STATE_NEW_ROUND,
     * STATE_COMPUTER_TURN and STATE_ROUND_END, only do work and move on, so they draw nothing in
     * their frame.
     */
    public void paint(Graphics graphics) {
        switch (state) {
            case STATE_LOAD:
                loadTitleImages();
                sound.startMusic();
                state = STATE_TITLE;
                // soundFlag records whether a saved game was present when the title appeared.
                soundFlag = GameConstants.gameEnded ? 1 : 0;
                stateStartTime = System.currentTimeMillis();
                break;
            case STATE_TITLE:
                // 20 is Graphics.TOP | Graphics.LEFT (16 | 4), so each drawImage here places the
                // image's top-left corner at the given point.
                graphics.drawImage(titleImage, 0, 0, 20);
                // The button group loads on the first title frame, with fontImage as the marker,
                // so that frame draws no blinking prompt; afterwards the prompt shows during odd
                // seconds only.
                if (fontImage == null) {
                    loadButtonImages();
                } else if (System.currentTimeMillis() / 1000L % 2L != 0L) {
                    drawSprite(graphics, pakImage, 30, 60, 1, 1, 0, 0);
                }
                break;

            case STATE_NEW_ROUND:
                // The deal and the switch to STATE_DEAL happen in one frame that draws nothing;
                // animFrame starts at 0 so the animation lays cards from slot 0.
                dealCards();
                animFrame = 0;
                state = STATE_DEAL;
                break;

            // Avatar selection screen. Each of the six slots draws its dot and name unless it is
            // the current choice, which the highlight block below draws instead; slots 1 to 3 run
            // down the left column at y 16, 29 and 42, and slots 4 to 6 down the right at x 74.
            case STATE_SELECT_AVATAR:
                graphics.setColor(0x758338);
                graphics.fillRect(0, 0, GameConstants.SCREEN_WIDTH, GameConstants.SCREEN_HEIGHT);
                graphics.drawImage(selectImage, 3, 0, 20);
                drawSprite(graphics, textImage, 8, 3, 1, 8, 0, 1);
                drawSprite(graphics, screwImage, 113, 4, 2, 1, 0, 0);

                if (avatars[0] != 1) {
                    graphics.drawImage(dotImage, 7, 20, 20);
                    drawSprite(graphics, nameImage, 12, 16, 1, 6, 0, 0);
                }
                if (avatars[0] != 2) {
                    graphics.drawImage(dotImage, 7, 33, 20);
                    drawSprite(graphics, nameImage, 12, 29, 1, 6, 0, 1);
                }
                if(avatars[0] != 3){
                    graphics.drawImage(dotImage, 7, 46, 20);
                    drawSprite(graphics, nameImage, 12, 42, 1, 6, 0, 2);
                }
                if (avatars[0] != 4) {
                    graphics.drawImage(dotImage, 69, 20, 20);
                    drawSprite(graphics, nameImage, 74, 16, 1, 6, 0, 3);
                }
                if (avatars[0] != 5) {
                    graphics.drawImage(dotImage, 69, 33, 20);
                    drawSprite(graphics, nameImage, 74, 29, 1, 6, 0, 4);
                }
                if(avatars[0] != 6){
                    graphics.drawImage(dotImage, 69, 46, 20);
                    drawSprite(graphics, nameImage, 74, 42, 1, 6, 0, 5);
                }


                // Profile panel for the current choice: the head comes from column avatars[0] - 1
                // of the six-column heads sheet.
                graphics.drawImage(profileImage, 3, 56, 20);
                drawSprite(graphics, textImage, 8, 59, 1, 8, 0, 0);
                drawSprite(graphics, screwImage, 72, 59, 2, 1, 1, 0);
                graphics.drawImage(frameImage, 82, 59, 20);
                drawSprite(graphics, buttonImage, -27, 115, 2, 1, 0, 0);
                drawSprite(graphics, textImage, 2, 117, 2, 8, 0, 2);
                drawSprite(graphics, headsImage, 88, 61, 6, 1, avatars[0] - 1, 0);

                // Highlight and description for the current choice. The arrow's x grows by
                // animFrame, 0 to 2, so it bobs; the four text rows come from the chosen avatar's
                // own text sheet, rows 0 to 3.
                if (avatars[0] == 1) {
                    graphics.drawImage(highlightImage, 5, 16, 20);
                    drawSprite(graphics, arrowImage, 2 + animFrame, 18, 2, 1, 0, 0);
                    drawSprite(graphics, nameImage, 12, 16, 1, 6, 0, 0);
                    drawSprite(graphics, nameImage, 92, 94, 1, 6, 0, 0);
                    drawSprite(graphics, textCocoImage, 87, 111, 1, 4, 0, 0);
                    drawSprite(graphics, textCocoImage, 6, 72, 1, 4, 0, 1);
                    drawSprite(graphics, textCocoImage, 6, 84, 1, 4, 0, 2);
                    drawSprite(graphics, textCocoImage, 6, 96, 1, 4, 0, 3);
                } else if (avatars[0] == 2) {
                    graphics.drawImage(highlightImage, 5, 29, 20);
                    drawSprite(graphics, arrowImage, 2 + animFrame, 31, 2, 1, 0, 0);
                    drawSprite(graphics, nameImage, 12, 29, 1, 6, 0, 1);
                    drawSprite(graphics, nameImage, 92, 94, 1, 6, 0, 1);
                    drawSprite(graphics, textIvorImage, 92, 111, 1, 4, 0, 0);
                    drawSprite(graphics, textIvorImage, 6, 72, 1, 4, 0, 1);
                    drawSprite(graphics, textIvorImage, 6, 84, 1, 4, 0, 2);
                    drawSprite(graphics, textIvorImage, 6, 96, 1, 4, 0, 3);
                } else if(avatars[0] == 3){
                    graphics.drawImage(highlightImage, 5, 42, 20);
                    drawSprite(graphics, arrowImage, 2 + animFrame, 44, 2, 1, 0, 0);
                    drawSprite(graphics, nameImage, 12, 42, 1, 6, 0, 2);
                    drawSprite(graphics, nameImage, 87, 94, 1, 6, 0, 2);
                    drawSprite(graphics, textJoyImage, 87, 111, 1, 4, 0, 0);
                    drawSprite(graphics, textJoyImage, 6, 72, 1, 4, 0, 1);
                    drawSprite(graphics, textJoyImage, 6, 84, 1, 4, 0, 2);
                    drawSprite(graphics, textJoyImage, 6, 96, 1, 4, 0, 3);
                } else if (avatars[0] == 4) {
                    graphics.drawImage(highlightImage, 66, 16, 20);
                    drawSprite(graphics, arrowImage, 63 + animFrame, 18, 2, 1, 0, 0);
                    drawSprite(graphics, nameImage, 74, 16, 1, 6, 0, 3);
                    drawSprite(graphics, nameImage, 92, 94, 1, 6, 0, 3);
                    drawSprite(graphics, textTeddyImage, 92, 111, 1, 4, 0, 0);
                    drawSprite(graphics, textTeddyImage, 6, 72, 1, 4, 0, 1);
                    drawSprite(graphics, textTeddyImage, 6, 84, 1, 4, 0, 2);
                    drawSprite(graphics, textTeddyImage, 6, 96, 1, 4, 0, 3);
                } else if(avatars[0] == 5){
                    graphics.drawImage(highlightImage, 66, 29, 20);
                    drawSprite(graphics, arrowImage, 63 + animFrame, 31, 2, 1, 0, 0);
                    drawSprite(graphics, nameImage, 74, 29, 1, 6, 0, 4);
                    drawSprite(graphics, nameImage, 87, 94, 1, 6, 0, 4);
                    drawSprite(graphics, textKadyImage, 92, 111, 1, 4, 0, 0);
                    drawSprite(graphics, textKadyImage, 6, 72, 1, 4, 0, 1);
                    drawSprite(graphics, textKadyImage, 6, 84, 1, 4, 0, 2);
                    drawSprite(graphics, textKadyImage, 6, 96, 1, 4, 0, 3);
                } else if(avatars[0] == 6){
                    graphics.drawImage(highlightImage, 66, 42, 20);
                    drawSprite(graphics, arrowImage, 63 + animFrame, 44, 2, 1, 0, 0);
                    drawSprite(graphics, nameImage, 74, 42, 1, 6, 0, 5);
                    drawSprite(graphics, nameImage, 92, 94, 1, 6, 0, 5);
                    drawSprite(graphics, textPatrickImage, 87, 111, 1, 4, 0, 0);
                    drawSprite(graphics, textPatrickImage, 6, 72, 1, 4, 0, 1);
                    drawSprite(graphics, textPatrickImage, 6, 84, 1, 4, 0, 2);
                    drawSprite(graphics, textPatrickImage, 6, 96, 1, 4, 0, 3);
                }
                // animFrame cycles 0, 1, 2, then back to 0.
                animFrame++;
                if (animFrame > 2) {
                    animFrame = 0;
                }
                // Label under the profile, indexed by avatar number minus one.
                drawText(graphics, levelLabels[avatars[0] - 1], 93, 105);
                break;

            case STATE_PLAYER_TURN:
                // The whole table is redrawn every frame in this state, so nothing relies on the
                // previous frame's pixels.
                drawTableBackground(graphics);
                drawBottomPlayer(graphics);
                drawLeftPlayer(graphics);
                drawLeftCount(graphics);
                drawTopPlayer(graphics);
                drawTopCount(graphics);
                drawRightPlayer(graphics);
                drawRightCount(graphics);
                drawLeftHand(graphics);
                drawTopHand(graphics);
                drawRightHand(graphics);
                // Emotes start only with dialogue on and after 5000 ms without a check. Setting
                // stateStartTime to now minus 1000 makes the next check come after another 4000
                // ms, not 5000.
                if (GameConstants.dialogueOn && System.currentTimeMillis() - stateStartTime > 5000L) {
                    // random.nextInt() % 2 is 0 for even values and -1 or 1 for odd ones, so each
                    // seat starts an emote on roughly half the checks; the kind is 0 to 3 and the
                    // timer 4 to 7 frames.
                    if (emoteTimers[0] == 0 && random.nextInt() % 2 == 0) {
                        emoteKinds[0] = Math.abs(random.nextInt() % 4);
                        emoteTimers[0] = 4 + Math.abs(random.nextInt() % 4);
                    }
                    // The right seat starts only while the left is idle, because the drawing below
                    // shows the left or the right dialog but never both in one frame.
                    if (emoteTimers[0] == 0 && emoteTimers[2] == 0 && random.nextInt() % 2 == 0) {
                        emoteKinds[2] = Math.abs(random.nextInt() % 4);
                        emoteTimers[2] = 4 + Math.abs(random.nextInt() % 4);
                    }
                    if (emoteTimers[1] == 0 && random.nextInt() % 2 == 0) {
                        emoteKinds[1] = Math.abs(random.nextInt() % 4);
                        emoteTimers[1] = 4 + Math.abs(random.nextInt() % 4);
                    }
                    stateStartTime = System.currentTimeMillis() - 1000L;
                }
                // The mouth cell alternates between rows 0 and 1 with the timer's parity, so the
                // mouth moves while the dialog counts down one frame per paint.
                if (emoteTimers[0] > 0) {
                    drawDialog(graphics, SEAT_LEFT, 4, emoteKinds[0]);
                    drawSprite(graphics, mouthsImage, 10, 49, 6, 2, avatars[1] - 1, emoteTimers[0] % 2);
                    emoteTimers[0]--;
                } else if (emoteTimers[2] > 0) {
                    drawDialog(graphics, SEAT_RIGHT, 4, emoteKinds[2]);
                    drawSprite(graphics, mouthsImage, 99, 49, 6, 2, avatars[3] - 1, emoteTimers[2] % 2);
                    emoteTimers[2]--;
                }
                if (emoteTimers[1] > 0) {
                    drawDialog(graphics, SEAT_TOP, 4, emoteKinds[1]);
                    drawSprite(graphics, mouthsImage, 59, 26, 6, 2, avatars[2] - 1, emoteTimers[1] % 2);
                    emoteTimers[1]--;
                }
                // Each hint plays a sound, draws the human's face and one dialog for this frame
                // only, then resets hintCode; codes 4, 3, 1 and 2 map to dialog categories 6, 3, 2
                // and 5.
                if (hintCode == 4) {
                    sound.stopAll();
                    sound.playSelect();
                    drawSprite(graphics, eyesImage, 59, 89, 6, 1, avatars[0] - 1, 0);
                    drawSprite(graphics, mouthsImage, 59, 97, 6, 2, avatars[0] - 1, 0);
                    drawDialog(graphics, SEAT_BOTTOM, 6, 0);
                    hintCode = 0;
                } else if (hintCode == 3) {
                    sound.stopAll();
                    sound.playPass();
                    drawSprite(graphics, eyesImage, 59, 89, 6, 1, avatars[0] - 1, 0);
                    drawSprite(graphics, mouthsImage, 59, 97, 6, 2, avatars[0] - 1, 0);
                    drawDialog(graphics, SEAT_BOTTOM, 3, 0);
                    hintCode = 0;
                } else if (hintCode == 1) {
                    sound.stopAll();
                    sound.playSelect();
                    drawSprite(graphics, eyesImage, 59, 89, 6, 1, avatars[0] - 1, 0);
                    drawSprite(graphics, mouthsImage, 59, 97, 6, 2, avatars[0] - 1, 0);
                    drawDialog(graphics, SEAT_BOTTOM, 2, 0);
                    hintCode = 0;
                } else if (hintCode == 2) {
                    sound.stopAll();
                    sound.playSelect();
                    drawSprite(graphics, mouthsImage, 59, 97, 6, 2, avatars[0] - 1, 0);
                    drawDialog(graphics, SEAT_BOTTOM, 5, 0);
                    hintCode = 0;
                }
                // The y for card i is the Integer in selectFlags, 101 when selected and 106
                // otherwise, so selected cards stand raised.
                for (int i = 0; i < hands[0].size(); i++) {
                    drawCard(graphics, (Card) hands[0].elementAt(i), CARD_START_X + CARD_SPACING * i, ((Integer) selectFlags.elementAt(i)).intValue());
                }
                // The pointer's y runs 121, 120, 119 as animFrame goes 0 to 2.
                graphics.drawImage(pointerImage, cursorX + 2, 121 - animFrame, 20);
                animFrame++;
                if (animFrame > 2) {
                    animFrame = 0;
                }
                break;
            case STATE_AFTER_PLAY:
                // Emotes are cleared and the cursor returns to the first card, since the human's
                // hand may have just shrunk under it.
                emoteTimers[0] = 0;
                emoteTimers[1] = 0;
                emoteTimers[2] = 0;
                cursorX = CARD_START_X;
                drawTableBackground(graphics);
                drawBottomPlayer(graphics);
                drawLeftPlayer(graphics);
                drawLeftCount(graphics);
                drawTopPlayer(graphics);
                drawTopCount(graphics);
                drawRightPlayer(graphics);
                drawRightCount(graphics);
                // Hides the previous set of the seat that moves next, player currentPlayer + 1
                // with 4 wrapping to 1: after player 2 acts, the top seat (player 3) is not drawn.
                if (currentPlayer != 4) {
                    drawBottomHand(graphics);
                }
                if (currentPlayer != 1) {
                    drawLeftHand(graphics);
                }
                if (currentPlayer != 2) {
                    drawTopHand(graphics);
                }
                if (currentPlayer != 3) {
                    drawRightHand(graphics);
                }
                // The play sound follows a move and the error sound a pass, judged from
                // currentPlayer's passed flag.
                sound.stopAll();
                switch (currentPlayer) {
                    case 1:
                        if (!player1Passed) {
                            sound.playPlay();
                        } else {
                            sound.playError();
                        }
                        break;
                    case 2:
                        if (!player2Passed) {
                            sound.playPlay();
                        } else {
                            sound.playError();
                        }
                        break;
                    case 3:
                        if (!player3Passed) {
                            sound.playPlay();
                        } else {
                            sound.playError();
                        }
                        break;
                    case 4:
                        if (!player4Passed) {
                            sound.playPlay();
                        } else {
                            sound.playError();
                        }
                        break;
                }
                // For each seat a fresh pass takes priority over the one-card notice. The notice
                // shows once, because turnStatus moves from 1 to 2 here and only 1 triggers it.
                if (actionFlags[0] == 1) {
                    drawDialog(graphics, SEAT_BOTTOM, 0, 0);
                    drawSprite(graphics, mouthsImage, 59, 97, 6, 2, avatars[0] - 1, 0);
                    actionFlags[0] = 0;
                } else if (turnStatus[0] == 1) {
                    drawDialog(graphics, SEAT_BOTTOM, 1, 0);
                    drawSprite(graphics, mouthsImage, 59, 97, 6, 2, avatars[0] - 1, 1);
                    turnStatus[0] = 2;
                }
                if (actionFlags[1] == 1) {
                    drawDialog(graphics, SEAT_LEFT, 0, 0);
                    drawSprite(graphics, mouthsImage, 10, 49, 6, 2, avatars[1] - 1, 0);
                    actionFlags[1] = 0;
                } else if (turnStatus[1] == 1) {
                    SoundPlayer.playTurn();
                    drawDialog(graphics, SEAT_LEFT, 1, 0);
                    drawSprite(graphics, mouthsImage, 10, 49, 6, 2, avatars[1] - 1, 1);
                    turnStatus[1] = 2;
                }
                if (actionFlags[2] == 1) {
                    drawDialog(graphics, SEAT_TOP, 0, 0);
                    drawSprite(graphics, mouthsImage, 59, 26, 6, 2, avatars[2] - 1, 0);
                    actionFlags[2] = 0;
                } else if (turnStatus[2] == 1) {
                    SoundPlayer.playTurn();
                    drawDialog(graphics, SEAT_TOP, 1, 0);
                    drawSprite(graphics, mouthsImage, 59, 26, 6, 2, avatars[2] - 1, 1);
                    turnStatus[2] = 2;
                }
                if (actionFlags[3] == 1) {
                    drawDialog(graphics, SEAT_RIGHT, 0, 0);
                    drawSprite(graphics, mouthsImage, 99, 49, 6, 2, avatars[3] - 1, 0);
                    actionFlags[3] = 0;
                } else if (turnStatus[3] == 1) {
                    SoundPlayer.playTurn();
                    drawDialog(graphics, SEAT_RIGHT, 1, 0);
                    drawSprite(graphics, mouthsImage, 99, 49, 6, 2, avatars[3] - 1, 1);
                    turnStatus[3] = 2;
                }
                for (int i = 0; i < hands[0].size(); i++) {
                    drawCard(graphics, (Card) hands[0].elementAt(i), CARD_START_X + CARD_SPACING * i, ((Integer) selectFlags.elementAt(i)).intValue());
                }
                // Seats are checked in order 0 to 3 and the first empty hand wins; winner is the
                // zero-based seat index.
                if (hands[0].size() == 0) {
                    winner = 0;
                    state = STATE_ROUND_END;
                    break;
                }
                if (hands[1].size() == 0) {
                    winner = 1;
                    state = STATE_ROUND_END;
                    break;
                }
                if (hands[2].size() == 0) {
                    winner = 2;
                    state = STATE_ROUND_END;
                    break;
                }
                if (hands[3].size() == 0) {
                    winner = 3;
                    state = STATE_ROUND_END;
                    break;
                }
                // The turn moves on only when nobody has finished. The human's turn uses
                // STATE_PLAYER_TURN, and a computer's turn uses STATE_COMPUTER_TURN.
                nextTurn();
                // turnCount rises only here, so it stays 0 until the opening play has been shown.
                turnCount++;
                if (currentPlayer == 1) {
                    SoundPlayer.playTurn();
                    state = STATE_PLAYER_TURN;
                } else {
                    state = STATE_COMPUTER_TURN;
                }
                // Restarts the 5000 ms emote delay for the new turn.
                stateStartTime = System.currentTimeMillis();
                break;

            case STATE_COMPUTER_TURN: {
                // the computer leads when the other three players have all passed
                boolean leadsFreely = false;
                if (currentPlayer == 2 && player1Passed && player3Passed && player4Passed) {
                    leadsFreely = true;
                } else if (currentPlayer == 3 && player1Passed && player2Passed && player4Passed) {
                    leadsFreely = true;
                } else if (currentPlayer == 4 && player1Passed && player2Passed && player3Passed) {
                    leadsFreely = true;
                }
                // The lead must contain a fixed card: cards[0] on the round's opening play,
                // otherwise the lowest card of the player's sorted hand. findCardCombos reports,
                // for each of its nine rows, whether that card appears in the matching HandFinder
                // group and at which index.
                if (leadsFreely) {
                    int[][] combos;
                    int k = -1;
                    if (turnCount == 0) {
                        combos = findCardCombos(currentPlayer, cards[0]);
                    } else {
                        combos = findCardCombos(currentPlayer, ((Card) hands[currentPlayer - 1].elementAt(0)));
                    }

                    // Row choice: while every other seat holds at least 7 cards, it scans from row
                    // 1 upward modulo 8 if the next seat is down to one card, else picks random
                    // rows 0 to 7; otherwise it scans from row 4 modulo 9, so five-card hands come
                    // first. Each scan stops only on a filled row; with rows 4 to 8 empty it tries
                    // 5, 6, 7, 8, then 0.
                    if (hands[currentPlayer % 4].size() >= 7 && hands[(currentPlayer + 1) % 4].size() >= 7 && hands[(currentPlayer + 2) % 4].size() >= 7) {
                        if (turnStatus[currentPlayer % 4] != 0) {
                            k = 1;
                            while (combos[k][0] == -1) { //找之後的
                                k = (k + 1) % 8;
                            }
                        } else {
                            k = Math.abs(random.nextInt() % 8);
                            while (combos[k][0] == -1) {
                                k = Math.abs(random.nextInt() % 8);
                            }
                        }
                    } else {
                        k = 4;
                        while (combos[k][0] == -1) { //找之後的
                            k = (k + 1) % 9;
                        }
                    }
                    // The lead starts a fresh table, so the old combination is discarded first.
                    if (selectedCards.size() > 0) {
                        selectedCards.removeAllElements();
                    }
                    // combos[k][0] is the row's type code 1 to 9. Each case refetches the same
                    // HandFinder group and takes cards from the stored index onward, as many as
                    // the type needs.
                    switch (combos[k][0]) {
                        case 1:
                            if (singles.size() > 0) {
                                singles.removeAllElements();
                            }
                            singles = HandFinder.findSingles(hands[currentPlayer - 1]);
                            // If the next seat is down to one card, the candidates become only the
                            // player's highest card.
                            if (turnStatus[currentPlayer % 4] != 0) {
                                singles.removeAllElements();
                                singles.addElement(hands[currentPlayer - 1].lastElement());
                            }
                            if (selectedHands[currentPlayer - 1].size() > 0) {
                                selectedHands[currentPlayer - 1].removeAllElements();
                            }
                            selectedHands[currentPlayer - 1].addElement(singles.elementAt(combos[k][1]));
                            selectedCards.addElement(singles.elementAt(combos[k][1]));
                            // removeElement drops the first element equal to the played card from
                            // the hand.
                            hands[currentPlayer - 1].removeElement(selectedCards.elementAt(0));
                            break;
                        case 2:
                            if (pairs.size() > 0) {
                                pairs.removeAllElements();
                            }
                            pairs = HandFinder.findPairs(hands[currentPlayer - 1]);
                            if (selectedHands[currentPlayer - 1].size() > 0) {
                                selectedHands[currentPlayer - 1].removeAllElements();
                            }
                            int offset = 0;
                            // When the next seat has exactly two cards, the pair is taken further
                            // along the list by pairs.size() - 2: with index 0 and six entries,
                            // the cards at 4 and 5 are played.
                            if (hands[currentPlayer % 4].size() == 2) {
                                offset = pairs.size() - 2;
                            }
                            selectedHands[currentPlayer - 1].addElement(pairs.elementAt(combos[k][1] + offset));
                            selectedCards.addElement(pairs.elementAt(combos[k][1] + offset));
                            hands[currentPlayer - 1].removeElement(selectedCards.elementAt(0));
                            selectedHands[currentPlayer - 1].addElement(pairs.elementAt(combos[k][1] + offset + 1));
                            selectedCards.addElement(pairs.elementAt(combos[k][1] + offset + 1));
                            hands[currentPlayer - 1].removeElement(selectedCards.elementAt(1));
                            break;
                        case 3:
                            if (triples.size() > 0) {
                                triples.removeAllElements();
                            }
                            triples = HandFinder.findTriples(hands[currentPlayer - 1]);
                            if (selectedHands[currentPlayer - 1].size() > 0) {
                                selectedHands[currentPlayer - 1].removeAllElements();
                            }
                            // Each card leaves the hand right after being added, through the copy
                            // just placed in selectedCards at the same index i.
                            for (int i = 0; i < 3; i++) {
                                selectedHands[currentPlayer - 1].addElement(triples.elementAt(combos[k][1] + i));
                                selectedCards.addElement(triples.elementAt(combos[k][1] + i));
                                hands[currentPlayer - 1].removeElement(selectedCards.elementAt(i));
                            }
                            break;
                        case 4:
                            if (quads.size() > 0) {
                                quads.removeAllElements();
                            }
                            quads = HandFinder.findQuads(hands[currentPlayer - 1]);
                            if (selectedHands[currentPlayer - 1].size() > 0) {
                                selectedHands[currentPlayer - 1].removeAllElements();
                            }
                            for (int i = 0; i < 4; i++) {
                                selectedHands[currentPlayer - 1].addElement(quads.elementAt(combos[k][1] + i));
                                selectedCards.addElement(quads.elementAt(combos[k][1] + i));
                                hands[currentPlayer - 1].removeElement(selectedCards.elementAt(i));
                            }
                            break;
                        case 5:
                            if (straights.size() > 0) {
                                straights.removeAllElements();
                            }
                            straights = HandFinder.findStraights(hands[currentPlayer - 1]);
                            if (selectedHands[currentPlayer - 1].size() > 0) {
                                selectedHands[currentPlayer - 1].removeAllElements();
                            }
                            for (int i = 0; i < 5; i++) {
                                selectedHands[currentPlayer - 1].addElement(straights.elementAt(combos[k][1] + i));
                                selectedCards.addElement(straights.elementAt(combos[k][1] + i));
                                hands[currentPlayer - 1].removeElement(selectedCards.elementAt(i));
                            }
                            // Straights, flushes and straight flushes are re-sorted by order after
                            // the pick, so the table set is drawn and compared in ascending order.
                            sortCards(selectedHands[currentPlayer - 1]);
                            sortCards(selectedCards);
                            break;
                        case 6:
                            if (straights.size() > 0) {
                                straights.removeAllElements();
                            }
                            straights = HandFinder.findFlushes(hands[currentPlayer - 1]);
                            if (selectedHands[currentPlayer - 1].size() > 0) {
                                selectedHands[currentPlayer - 1].removeAllElements();
                            }
                            for (int i = 0; i < 5; i++) {
                                selectedHands[currentPlayer - 1].addElement(straights.elementAt(combos[k][1] + i));
                                selectedCards.addElement(straights.elementAt(combos[k][1] + i));
                                hands[currentPlayer - 1].removeElement(selectedCards.elementAt(i));
                            }
                            sortCards(selectedHands[currentPlayer - 1]);
                            sortCards(selectedCards);
                            break;
                        case 7:
                            if (straights.size() > 0) {
                                straights.removeAllElements();
                            }
                            straights = HandFinder.findFullHouses(hands[currentPlayer - 1]);
                            if (selectedHands[currentPlayer - 1].size() > 0) {
                                selectedHands[currentPlayer - 1].removeAllElements();
                            }
                            for (int i = 0; i < 5; i++) {
                                selectedHands[currentPlayer - 1].addElement(straights.elementAt(combos[k][1] + i));
                                selectedCards.addElement(straights.elementAt(combos[k][1] + i));
                                hands[currentPlayer - 1].removeElement(selectedCards.elementAt(i));
                            }
                            break;
                        case 8:
                            if (straights.size() > 0) {
                                straights.removeAllElements();
                            }
                            straights = HandFinder.findFourOfAKind(hands[currentPlayer - 1]);
                            if (selectedHands[currentPlayer - 1].size() > 0) {
                                selectedHands[currentPlayer - 1].removeAllElements();
                            }
                            for (int i = 0; i < 5; i++) {
                                selectedHands[currentPlayer - 1].addElement(straights.elementAt(combos[k][1] + i));
                                selectedCards.addElement(straights.elementAt(combos[k][1] + i));
                                hands[currentPlayer - 1].removeElement(selectedCards.elementAt(i));
                            }
                            break;
                        case 9:
                            if (straights.size() > 0) {
                                straights.removeAllElements();
                            }
                            straights = HandFinder.findStraightFlushes(hands[currentPlayer - 1]);
                            if (selectedHands[currentPlayer - 1].size() > 0) {
                                selectedHands[currentPlayer - 1].removeAllElements();
                            }
                            for (int i = 0; i < 5; i++) {
                                selectedHands[currentPlayer - 1].addElement(straights.elementAt(combos[k][1] + i));
                                selectedCards.addElement(straights.elementAt(combos[k][1] + i));
                                hands[currentPlayer - 1].removeElement(selectedCards.elementAt(i));
                            }
                            sortCards(selectedHands[currentPlayer - 1]);
                            sortCards(selectedCards);
                            break;
                    }
                    // A lead counts as a play: the seat's passed flag and any pending pass dialog
                    // are cleared.
                    if (currentPlayer == 2) {
                        player2Passed = false;
                        actionFlags[1] = 0;
                    } else if (currentPlayer == 3) {
                        player3Passed = false;
                        actionFlags[2] = 0;
                    } else if (currentPlayer == 4) {
                        player4Passed = false;
                        actionFlags[3] = 0;
                    }
                    // Marks the one-card state the first time the hand falls to one card; later
                    // calls see a nonzero value and leave it.
                    if (turnStatus[currentPlayer - 1] == 0) {
                        if (hands[currentPlayer - 1].size() == 1) {
                            turnStatus[currentPlayer - 1] = 1;
                        }
                    }
                    state = STATE_AFTER_PLAY;
                    break;
                }

                // otherwise try to beat the cards on the table
                Vector chosen = new Vector();
                // vector holds the candidate cards. Groups are taken from it in order, and the
                // first group that beats the table is kept in chosen; an empty chosen means the
                // player passes.
                Vector vector = new Vector();
                // Only combinations of the table's size are tried, so a table size with no case
                // leaves chosen empty and the seat passes.
                switch (selectedCards.size()) {
                    case 1:
                        if (vector.size() > 0) {
                            vector.removeAllElements();
                        }
                        // If any other seat is below 7 cards, the candidates are the whole hand in
                        // ascending order; otherwise only HandFinder.findSingles. Either way the
                        // scan goes upward, so the first card that beats the table is the lowest
                        // that does.
                        if (hands[currentPlayer % 4].size() < 7 || hands[(currentPlayer + 1) % 4].size() < 7 || hands[(currentPlayer + 2) % 4].size() < 7) {
                            for (int i = 0; i < hands[currentPlayer - 1].size(); i++) {
                                vector.addElement(hands[currentPlayer - 1].elementAt(i));
                            }
                        } else {
                            vector = HandFinder.findSingles(hands[currentPlayer - 1]);
                        }
                        for (int i = 0; i < vector.size(); i++) {
                            chosen.addElement(vector.elementAt(i));
                            if (isBeating(chosen, selectedCards)) {
                                // With the next seat on one card the reply becomes the highest
                                // card in hand; the isBeating check after the switch still decides
                                // whether it is played.
                                if (turnStatus[currentPlayer % 4] != 0) {
                                    chosen.removeAllElements();
                                    chosen.addElement(hands[currentPlayer - 1].lastElement());
                                    break;
                                }
                                // A rank 2 card is held back, turning the reply into a pass, while
                                // all three other seats still hold more than 5 cards.
                                if (hands[currentPlayer % 4].size() > 5 && hands[(currentPlayer + 1) % 4].size() > 5 && hands[(currentPlayer + 2) % 4].size() > 5 && ((Card) chosen.elementAt(0)).rank == 2) {
                                    chosen.removeAllElements();
                                }
                                break;
                            } else {
                                chosen.removeAllElements();
                            }
                        }
                        break;
                    case 2:
                        if (vector.size() > 0) {
                            vector.removeAllElements();
                        }
                        vector = HandFinder.findPairs(hands[currentPlayer - 1]);
                        // Pairs are read two elements at a time, so findPairs must list each pair
                        // as adjacent entries; the loop condition stops before a lone trailing
                        // element.
                        for (int i = 0; (i + 1) < vector.size(); i += 2) {
                            chosen.addElement(vector.elementAt(i));
                            chosen.addElement(vector.elementAt(i + 1));
                            if (isBeating(chosen, selectedCards)) {
                                // When the next seat holds exactly two cards, the last two entries
                                // of the pair list are played instead of the first pair that beats
                                // the table.
                                if (hands[currentPlayer % 4].size() == 2) {
                                    chosen.removeAllElements();
                                    chosen.addElement(vector.elementAt(vector.size() - 2));
                                    chosen.addElement(vector.elementAt(vector.size() - 1));
                                    break;
                                }
                                if (hands[currentPlayer % 4].size() > 5 && hands[(currentPlayer + 1) % 4].size() > 5 && hands[(currentPlayer + 2) % 4].size() > 5 && ((Card) chosen.elementAt(0)).rank == 2) {
                                    chosen.removeAllElements();
                                }
                                break;
                            } else {
                                chosen.removeAllElements();
                            }
                        }
                        break;
                    case 3:
                        if (vector.size() > 0) {
                            vector.removeAllElements();
                        }
                        vector = HandFinder.findTriples(hands[currentPlayer - 1]);
                        // Triples and quads follow the same pattern in steps of 3 and 4, keeping
                        // the first group that beats the table.
                        for (int i = 0; (i + 2) < vector.size(); i += 3) {
                            chosen.addElement(vector.elementAt(i));
                            chosen.addElement(vector.elementAt(i + 1));
                            chosen.addElement(vector.elementAt(i + 2));
                            if (isBeating(chosen, selectedCards)) {
                                break;
                            } else {
                                chosen.removeAllElements();
                            }
                        }
                        break;
                    case 4:
                        if (vector.size() > 0) {
                            vector.removeAllElements();
                        }
                        vector = HandFinder.findQuads(hands[currentPlayer - 1]);
                        for (int i = 0; (i + 3) < vector.size(); i += 4) {
                            chosen.addElement(vector.elementAt(i));
                            chosen.addElement(vector.elementAt(i + 1));
                            chosen.addElement(vector.elementAt(i + 2));
                            chosen.addElement(vector.elementAt(i + 3));
                            if (isBeating(chosen, selectedCards)) {
                                break;
                            } else {
                                chosen.removeAllElements();
                            }
                        }
                        break;
                    case 5:
                        // five-card hands, tried from straight flush down to straight
                        if (vector.size() > 0) {
                            vector.removeAllElements();
                        }
                        vector = HandFinder.findStraightFlushes(hands[currentPlayer - 1]);
                        // Five-card answers go in steps of 5; i + 4 < size stops before an
                        // incomplete group.
                        for (int i = 0; i+4 < vector.size(); i+=5) {
                            chosen.addElement(vector.elementAt(i));
                            chosen.addElement(vector.elementAt(i+1));
                            chosen.addElement(vector.elementAt(i+2));
                            chosen.addElement(vector.elementAt(i+3));
                            chosen.addElement(vector.elementAt(i+4));
                            if(isBeating(chosen, selectedCards)) {
                                break;
                            }
                            else {
                                chosen.removeAllElements();
                            }
                        }
                        // Each weaker family is searched only while nothing has been found, so the
                        // order is straight flush, four of a kind, full house, flush, straight,
                        // and the first family with a beating group wins.
                        if (chosen.size() == 0) {
                            vector.removeAllElements();
                            vector = HandFinder.findFourOfAKind(hands[currentPlayer - 1]);
                            for (int i = 0; i+4 < vector.size(); i+=5) {
                                chosen.addElement(vector.elementAt(i));
                                chosen.addElement(vector.elementAt(i+1));
                                chosen.addElement(vector.elementAt(i+2));
                                chosen.addElement(vector.elementAt(i+3));
                                chosen.addElement(vector.elementAt(i+4));
                                if(isBeating(chosen, selectedCards)) {
                                    break;
                                }
                                else {
                                    chosen.removeAllElements();
                                }
                            }
                        }
                        if (chosen.size() == 0) {
                            vector.removeAllElements();
                            vector = HandFinder.findFullHouses(hands[currentPlayer - 1]);
                            for (int i = 0; i+4 < vector.size(); i+=5) {
                                chosen.addElement(vector.elementAt(i));
                                chosen.addElement(vector.elementAt(i+1));
                                chosen.addElement(vector.elementAt(i+2));
                                chosen.addElement(vector.elementAt(i+3));
                                chosen.addElement(vector.elementAt(i+4));
                                if(isBeating(chosen, selectedCards)) {
                                    break;
                                }
                                else {
                                    chosen.removeAllElements();
                                }
                            }
                        }
                        if (chosen.size() == 0) {
                            vector.removeAllElements();
                            vector = HandFinder.findFlushes(hands[currentPlayer - 1]);
                            for (int i = 0; i+4 < vector.size(); i+=5) {
                                chosen.addElement(vector.elementAt(i));
                                chosen.addElement(vector.elementAt(i+1));
                                chosen.addElement(vector.elementAt(i+2));
                                chosen.addElement(vector.elementAt(i+3));
                                chosen.addElement(vector.elementAt(i+4));
                                if(isBeating(chosen, selectedCards)) {
                                    break;
                                }
                                else {
                                    chosen.removeAllElements();
                                }
                            }
                        }
                        if (chosen.size() == 0) {
                            vector.removeAllElements();
                            vector = HandFinder.findStraights(hands[currentPlayer - 1]);
                            for (int i = 0; i+4 < vector.size(); i+=5) {
                                chosen.addElement(vector.elementAt(i));
                                chosen.addElement(vector.elementAt(i+1));
                                chosen.addElement(vector.elementAt(i+2));
                                chosen.addElement(vector.elementAt(i+3));
                                chosen.addElement(vector.elementAt(i+4));
                                if (isBeating(chosen, selectedCards)) {
                                    break;
                                }
                                else {
                                    chosen.removeAllElements();
                                }
                            }
                        }
                        break;
                }
                // Checks chosen again before committing, because the substitutions above replaced
                // the cards that were tested. An empty chosen fails because its size differs from
                // the table.
                if (isBeating(chosen, selectedCards)){
                    selectedHands[currentPlayer - 1].removeAllElements();
                    selectedCards.removeAllElements();
                    // Each chosen card goes to the seat's display set and the table, then leaves
                    // the hand.
                    for(int i=0;i<=chosen.size()-1;i++){
                            selectedHands[currentPlayer - 1].addElement(chosen.elementAt(i));
                            selectedCards.addElement(chosen.elementAt(i));
                            hands[currentPlayer - 1].removeElement(selectedCards.elementAt(i));
                    }
                }
                // An empty chosen is a pass: the seat's display set is cleared, and its pass is
                // counted and flagged for the pass dialog.
                if(chosen.size() == 0) {
                    selectedHands[currentPlayer - 1].removeAllElements();
                    if(currentPlayer==2) {
                        player2Passed = true;
                        passCounts[1]++;
                        actionFlags[1] = 1;
                    } else if(currentPlayer==3) {
                        player3Passed = true;
                        passCounts[2]++;
                        actionFlags[2] = 1;
                    } else if(currentPlayer==4) {
                        player4Passed = true;
                        passCounts[3]++;
                        actionFlags[3] = 1;
                    }
                } else {
                    // Otherwise chosen holds the played set and the seat counts as having played.
                    if(currentPlayer==2) {
                        player2Passed = false;
                        actionFlags[1] = 0;
                    } else if(currentPlayer==3) {
                        player3Passed = false;
                        actionFlags[2] = 0;
                    } else if(currentPlayer==4) {
                        player4Passed = false;
                        actionFlags[3] = 0;
                    }
                }
                // Same one-card marking as in the lead branch.
                if(turnStatus[currentPlayer-1] == 0) {
                    if(hands[currentPlayer - 1].size() == 1) {
                        turnStatus[currentPlayer - 1] = 1;
                    }
                }
                state = STATE_AFTER_PLAY;
                break;
            }
            case STATE_CONFIRM_PASS:
                // Only the choice box and the hand row are repainted here, over what earlier
                // frames left; the clip limits the frame image to the 25 × 8 box before it is
                // reset to the full screen.
                graphics.clipRect(28, 93, 25, 8);
                graphics.setColor(0xa2ad71);
                graphics.fillRect(28, 93, 25, 8);
                graphics.drawImage(frame1Image, 51, 73, 20);
                graphics.setClip(0, 0, GameConstants.SCREEN_WIDTH, GameConstants.SCREEN_HEIGHT);
                graphics.setColor(0xa2ad71);
                graphics.fillRect(3, 119, 122, 8);
                for (int i = 0; i < hands[0].size(); i++) {
                    drawCard(graphics, (Card) hands[0].elementAt(i), CARD_START_X + CARD_SPACING * i, ((Integer) selectFlags.elementAt(i)).intValue());
                }
                // currentPlayer is always 1 here, since only the human's turn leads to this state,
                // so the dialog sits at the bottom seat.
                drawDialog(graphics, currentPlayer, 7, 0);

                // player1Passed is what the confirm key will apply: true puts the pointer on the
                // pass choice at x 31, false on the other choice at x 46.
                if (player1Passed) {
                    graphics.drawImage(pointerImage, 31, 95 - animFrame, 20);
                } else {
                    graphics.drawImage(pointerImage, 46, 95 - animFrame, 20);
                }
                animFrame++;
                if (animFrame > 2) {
                    animFrame = 0;
                }
                break;
            case STATE_FINAL_SCORE:
                // Score board. The round winner's head and score go in the top centre, and the
                // other three fill the lower slots left to right in descending score order, with j
                // counting the slots filled.
                graphics.setColor(0x748237);
                graphics.fillRect(0, 0, GameConstants.SCREEN_WIDTH, GameConstants.SCREEN_HEIGHT);
                graphics.setColor(0xa2ad71);
                graphics.drawLine(5, 3, 122, 3);
                graphics.drawLine(4, 4, 123, 4);
                graphics.fillRect(3, 5, 122, 98);
                graphics.drawLine(4, 103, 123, 103);
                graphics.drawLine(5, 104, 122, 104);
                graphics.drawLine(5, 107, 122, 107);
                graphics.drawLine(4, 108, 123, 108);
                graphics.fillRect(3, 109, 122, 14);
                graphics.drawLine(4, 123, 123, 123);
                graphics.drawLine(5, 124, 122, 124);
                graphics.setColor(0x939d68);
                graphics.fillRect(42, 36, 42, 9);
                graphics.fillRect(10, 80, 35, 9);
                graphics.fillRect(47, 80, 35, 9);
                graphics.fillRect(84, 80, 35, 9);
                drawSprite(graphics, screwImage, 4, 5, 2, 1, 0, 0);
                drawSprite(graphics, screwImage, 115, 5, 2, 1, 0, 0);
                graphics.drawImage(bar2Image, 27, 4, 20);
                graphics.drawImage(frameImage, 42, 4, 20);
                graphics.drawImage(frame1Image, 10, 48, 20);
                graphics.drawImage(frame1Image, 47, 48, 20);
                graphics.drawImage(frame1Image, 84, 48, 20);
                String s = null;
                for (int i = 0, j = 0; i < 4; i++) {
                    if (rankOrder[i] == winner) { // round winner
                        drawSprite(graphics, headsImage, 48, 6, 6, 1, avatars[rankOrder[i]] - 1, 0);
                        // The score shown is the old one, scores minus the delta. The text is
                        // centred in a 36-pixel box at 6 pixels per character, so "100" starts at
                        // 42 + (36 - 18) / 2 = 51.
                        s = scores[rankOrder[i]] - scoreDeltas[rankOrder[i]] + "";
                        drawText(graphics, s, 42 + (36 - s.length() * 6) / 2, 39);
                        drawSprite(graphics, mouthsImage, 53, 28, 6, 2, avatars[rankOrder[i]] - 1, 0);
                    } else { // losers
                        switch (j) {
                            case 0:
                                drawSprite(graphics, headsImage, 13, 50, 6, 1, avatars[rankOrder[i]] - 1, 0);
                                s = scores[rankOrder[i]] - scoreDeltas[rankOrder[i]] + "";
                                drawText(graphics, s, 10 + (36 - s.length() * 6) / 2, 83);
                                break;
                            case 1:
                                drawSprite(graphics, headsImage, 50, 50, 6, 1, avatars[rankOrder[i]] - 1, 0);
                                s = scores[rankOrder[i]] - scoreDeltas[rankOrder[i]] + "";
                                drawText(graphics, s, 47 + (36 - s.length() * 6) / 2, 83);
                                break;
                            case 2:
                                drawSprite(graphics, headsImage, 87, 50, 6, 1, avatars[rankOrder[i]] - 1, 0);
                                s = scores[rankOrder[i]] - scoreDeltas[rankOrder[i]] + "";
                                drawText(graphics, s, 84 + (36 - s.length() * 6) / 2, 83);
                                break;
                        }
                        j++;
                    }
                }
                // Animation timeline: the winner uses frames 0 to 9 and the three lower slots 10
                // to 19, 20 to 29 and 30 to 39. In each window the delta shows for the first five
                // frames, the six-cell star plays from frame 4 of the window, and at frame 8 the
                // delta is zeroed so the slot's text switches to the new total.
                int num = 0;
                for (int n = 0; n < 4; n++) {
                    if (rankOrder[n] == winner) {
                        if (animFrame >= 0 && animFrame <= 9) {
                            if (animFrame <= 4) {
                                drawNumber(graphics, scoreDeltas[rankOrder[n]], 65, 7);
                            }
                            if (animFrame >= 4) {
                                drawSprite(graphics, starImage, 53, 4, 6, 1, animFrame - 4, 0);
                            }
                            if (animFrame == 8) {
                                scoreDeltas[rankOrder[n]] = 0;
                            }
                        }
                    } else {
                        // num counts the lower slots in the same order as j above, so each delta
                        // lands on the slot that shows the same seat.
                        switch (num) {
                            case 0:
                                if (animFrame < 10 || animFrame > 19) {
                                    break;
                                }
                                if (animFrame <= 14) {
                                    drawNumber(graphics, scoreDeltas[rankOrder[n]], 27, 51);
                                }
                                if (animFrame >= 14) {
                                    drawSprite(graphics, starImage, 15, 48, 6, 1, animFrame - 14, 0);
                                }
                                if (animFrame == 18) {
                                    scoreDeltas[rankOrder[n]] = 0;
                                }
                                break;
                            case 1:
                                if (animFrame < 20 || animFrame > 29) {
                                    break;
                                }
                                if (animFrame <= 24) {
                                    drawNumber(graphics, scoreDeltas[rankOrder[n]], 64, 51);
                                }
                                if (animFrame >= 24) {
                                    drawSprite(graphics, starImage, 52, 48, 6, 1, animFrame - 24, 0);
                                }
                                if (animFrame == 28) {
                                    scoreDeltas[rankOrder[n]] = 0;
                                }
                                break;
                            case 2:
                                if (animFrame < 30 || animFrame > 39) {
                                    break;
                                }
                                if (animFrame <= 34) {
                                    drawNumber(graphics, scoreDeltas[rankOrder[n]], 101, 51);
                                }
                                if (animFrame >= 34) {
                                    drawSprite(graphics, starImage, 89, 48, 6, 1, animFrame - 34, 0);
                                }
                                if (animFrame == 38) {
                                    scoreDeltas[rankOrder[n]] = 0;
                                }
                                break;
                        }
                        num++;
                    }
                }
                graphics.drawImage(bar3Image, 8, 91, 20);
                drawSprite(graphics, screwImage, 4, 95, 2, 1, 0, 0);
                drawSprite(graphics, screwImage, 115, 95, 2, 1, 0, 0);
                drawSprite(graphics, buttonImage, 8, 109, 2, 1, 1, 0);
                drawSprite(graphics, textImage, 24, 111, 2, 8, 1, 2);
                drawSprite(graphics, buttonImage, 66, 109, 2, 1, 1, 0);
                drawSprite(graphics, textImage, 72, 111, 1, 8, 0, 3);
                drawSprite(graphics, textImage, 30, 7, 4, 8, 0, 4);
                drawSprite(graphics, textImage, 30, 19, 4, 8, 1, 4);
                drawSprite(graphics, textImage, 30, 31, 4, 8, 2, 4);
                // The banner row depends on whether the human, seat 0, won.
                if (winner == 0) {
                    drawSprite(graphics, textImage, 43, 92, 1, 8, 0, 5);
                } else {
                    drawSprite(graphics, textImage, 47, 92, 1, 8, 0, 6);
                }
                // After frame 40 the screen switches to STATE_SUMMARY with animFrame reset to 0;
                // keyPressed can jump there early.
                animFrame++;
                if (animFrame > 40) {
                    animFrame = 0;
                    state = STATE_SUMMARY;
                }
                break;

            case STATE_ROUND_END:
                scoreDeltas[0] = 0;
                scoreDeltas[1] = 0;
                scoreDeltas[2] = 0;
                scoreDeltas[3] = 0;
                // Each seat pays by cards left: 13 cards cost 3 each (39), 10 to 12 cost 2 each,
                // fewer cost 1 each, and the winner gains every amount paid. For losers holding
                // 13, 11 and 4 cards the deltas are -39, -22 and -4, and the winner gets +65; the
                // winner's own empty hand adds 0.
                for (int i = 0; i < 4; i++) {
                    if (hands[i].size() == 13) {
                        scoreDeltas[i] = scoreDeltas[i] - hands[i].size() * 3;
                        scoreDeltas[winner] = scoreDeltas[winner] + hands[i].size() * 3;
                    } else if (hands[i].size() >= 10) {
                        scoreDeltas[i] = scoreDeltas[i] - hands[i].size() * 2;
                        scoreDeltas[winner] = scoreDeltas[winner] + hands[i].size() * 2;
                    } else {
                        scoreDeltas[i] = scoreDeltas[i] - hands[i].size();
                        scoreDeltas[winner] = scoreDeltas[winner] + hands[i].size();
                    }
                    // These clamps act on the scores before this round's deltas are added below.
                    if (scores[winner] > 999999) {
                        scores[winner] = 999999;
                    }
                    if (scores[i] < -999999) {
                        scores[i] = -999999;
                    }
                }
                scores[0] += scoreDeltas[0];
                scores[1] += scoreDeltas[1];
                scores[2] += scoreDeltas[2];
                scores[3] += scoreDeltas[3];
                displayScores[0] = scores[0];
                displayScores[1] = scores[1];
                displayScores[2] = scores[2];
                displayScores[3] = scores[3];
                // rankIndices sorts displayScores in place; only the returned index order is kept.
                rankOrder = rankIndices(displayScores);
                state = STATE_FINAL_SCORE;
                animFrame = 0;
                // The final values go into savedState here but reach the store only when
                // storeRoundState runs.
                GameConstants.gameEnded = true;
                savedState[0] = avatars[0];
                savedState[1] = avatars[1];
                savedState[2] = avatars[2];
                savedState[3] = avatars[3];
                savedState[4] = scores[0];
                savedState[5] = scores[1];
                savedState[6] = scores[2];
                savedState[7] = scores[3];
                savedState[8] = winner;
                savedState[9] = GameConstants.soundOn ? 1 : 0;
                savedState[10] = GameConstants.vibrateOn ? 1 : 0;
                savedState[11] = GameConstants.dialogueOn ? 1 : 0;
                break;
            case STATE_SUMMARY:
                // Same board as STATE_FINAL_SCORE but with current scores and a movable choice:
                // the arrow sits by button 0 or 1 as menuChoice says and bobs with animFrame 0 to
                // 2. On odd seconds the banner shows another text, on even seconds the same
                // winner-dependent text as the final screen.
                graphics.setColor(0x748237);
                graphics.fillRect(0, 0, GameConstants.SCREEN_WIDTH, GameConstants.SCREEN_HEIGHT);
                graphics.setColor(0xa2ad71);
                graphics.drawLine(5, 3, 122, 3);
                graphics.drawLine(4, 4, 123, 4);
                graphics.fillRect(3, 5, 122, 98);
                graphics.drawLine(4, 103, 123, 103);
                graphics.drawLine(5, 104, 122, 104);
                graphics.drawLine(5, 107, 122, 107);
                graphics.drawLine(4, 108, 123, 108);
                graphics.fillRect(3, 109, 122, 14);
                graphics.drawLine(4, 123, 123, 123);
                graphics.drawLine(5, 124, 122, 124);
                graphics.setColor(0x939d68);
                graphics.fillRect(42, 36, 42, 9);
                graphics.fillRect(10, 80, 35, 9);
                graphics.fillRect(47, 80, 35, 9);
                graphics.fillRect(84, 80, 35, 9);
                drawSprite(graphics, screwImage, 4, 5, 2, 1, 0, 0);
                drawSprite(graphics, screwImage, 115, 5, 2, 1, 0, 0);
                graphics.drawImage(bar2Image, 27, 4, 20);
                graphics.drawImage(frameImage, 42, 4, 20);
                graphics.drawImage(frame1Image, 10, 48, 20);
                graphics.drawImage(frame1Image, 47, 48, 20);
                graphics.drawImage(frame1Image, 84, 48, 20);
                String s2 = null;
                for (int i = 0, j = 0; i < 4; i++) {
                    if (rankOrder[i] == winner) {
                        drawSprite(graphics, headsImage, 48, 6, 6, 1, avatars[rankOrder[i]] - 1, 0);
                        s2 = scores[rankOrder[i]] + "";
                        drawText(graphics, s2, 42 + (36 - s2.length() * 6) / 2, 39);
                        drawSprite(graphics, mouthsImage, 53, 28, 6, 2, avatars[rankOrder[i]] - 1, 0);
                    } else {
                        switch (j) {
                            case 0:
                                drawSprite(graphics, headsImage, 13, 50, 6, 1, avatars[rankOrder[i]] - 1, 0);
                                s2 = scores[rankOrder[i]] + "";
                                drawText(graphics, s2, 10 + (36 - s2.length() * 6) / 2, 83);
                                break;
                            case 1:
                                drawSprite(graphics, headsImage, 50, 50, 6, 1, avatars[rankOrder[i]] - 1, 0);
                                s2 = scores[rankOrder[i]] + "";
                                drawText(graphics, s2, 47 + (36 - s2.length() * 6) / 2, 83);
                                break;
                            case 2:
                                drawSprite(graphics, headsImage, 87, 50, 6, 1, avatars[rankOrder[i]] - 1, 0);
                                s2 = scores[rankOrder[i]] + "";
                                drawText(graphics, s2, 84 + (36 - s2.length() * 6) / 2, 83);
                                break;
                        }
                        j++;
                    }
                }
                graphics.drawImage(bar3Image, 8, 91, 20);
                drawSprite(graphics, screwImage, 4, 95, 2, 1, 0, 0);
                drawSprite(graphics, screwImage, 115, 95, 2, 1, 0, 0);
                if (menuChoice == 0) {
                    drawSprite(graphics, buttonImage, 8, 109, 2, 1, 0, 0);
                    drawSprite(graphics, textImage, 24, 111, 2, 8, 1, 2);
                    drawSprite(graphics, arrowImage, 6 + animFrame, 112, 2, 1, 0, 0);
                    drawSprite(graphics, buttonImage, 66, 109, 2, 1, 1, 0);
                    drawSprite(graphics, textImage, 72, 111, 1, 8, 0, 3);
                } else {
                    drawSprite(graphics, buttonImage, 8, 109, 2, 1, 1, 0);
                    drawSprite(graphics, textImage, 24, 111, 2, 8, 1, 2);
                    drawSprite(graphics, buttonImage, 66, 109, 2, 1, 0, 0);
                    drawSprite(graphics, textImage, 72, 111, 1, 8, 0, 3);
                    drawSprite(graphics, arrowImage, 64 + animFrame, 112, 2, 1, 0, 0);
                }
                drawSprite(graphics, textImage, 30, 7, 4, 8, 0, 4);
                drawSprite(graphics, textImage, 30, 19, 4, 8, 1, 4);
                drawSprite(graphics, textImage, 30, 31, 4, 8, 2, 4);
                if ((System.currentTimeMillis() / 1000L) % 2L != 0L) {
                    drawSprite(graphics, textImage, 28, 92, 1, 8, 0, 7);
                    drawSprite(graphics, textImage, 73, 92, 4, 8, 3, 4);
                    drawSprite(graphics, textImage, 79, 92, 2, 8, 0, 2);
                } else if (winner == 0) {
                    drawSprite(graphics, textImage, 43, 92, 1, 8, 0, 5);
                } else {
                    drawSprite(graphics, textImage, 47, 92, 1, 8, 0, 6);
                }
                animFrame++;
                if (animFrame > 2) {
                    animFrame = 0;
                }
                break;
            case STATE_DEAL:
                // Frame 0 paints the whole table once; later frames paint only a few strips on
                // top.
                if (animFrame == 0) {
                    drawTableBackground(graphics);
                    drawBottomPlayer(graphics);
                    drawLeftPlayer(graphics);
                    drawTopPlayer(graphics);
                    drawRightPlayer(graphics);
                }
                // While animFrame is below 13, each frame repaints the four eye strips (19 × 6) so
                // blinks can appear, and adds the card cell at slot animFrame with its y from
                // selectFlags, which is 106 for every slot after a reset.
                if (animFrame < 13) {
                    // drawSprite ends by resetting the clip to the full screen, so this strip
                    // limits only the frame image and the head cell that the player method draws;
                    // its eyes are drawn with the full-screen clip.
                    graphics.clipRect(59, 89, 19, 6);
                    drawBottomPlayer(graphics);
                    graphics.setClip(0, 0, GameConstants.SCREEN_WIDTH, GameConstants.SCREEN_HEIGHT);
                    graphics.clipRect(10, 41, 19, 6);
                    drawLeftPlayer(graphics);
                    graphics.setClip(0, 0, GameConstants.SCREEN_WIDTH, GameConstants.SCREEN_HEIGHT);
                    graphics.clipRect(59, 18, 19, 6);
                    drawTopPlayer(graphics);
                    graphics.setClip(0, 0, GameConstants.SCREEN_WIDTH, GameConstants.SCREEN_HEIGHT);
                    graphics.clipRect(99, 41, 19, 6);
                    drawRightPlayer(graphics);
                    graphics.setClip(0, 0, GameConstants.SCREEN_WIDTH, GameConstants.SCREEN_HEIGHT);
                    drawSprite(graphics, cardSheet, CARD_START_X + CARD_SPACING * animFrame, ((Integer) selectFlags.elementAt(animFrame)).intValue(), 2, 1, 1, 0);
                    animFrame++;
                } else {
                    // Once animFrame reaches 13, naturally or through a key press, all thirteen
                    // cells are drawn together with the card counts and play begins.
                    for (int i = 0; i < 13; i++) {
                        drawSprite(graphics, cardSheet, CARD_START_X + CARD_SPACING * i, ((Integer) selectFlags.elementAt(i)).intValue(), 2, 1, 1, 0);
                    }
                    drawLeftCount(graphics);
                    drawTopCount(graphics);
                    drawRightCount(graphics);
                    animFrame = 0;
                    // The dealt lead decides who acts first: the human goes to STATE_PLAYER_TURN,
                    // and a computer player goes to STATE_COMPUTER_TURN.
                    if (currentPlayer != 1) {
                        state = STATE_COMPUTER_TURN;
                    } else {
                        SoundPlayer.playTurn();
                        state = STATE_PLAYER_TURN;
                    }
                    stateStartTime = System.currentTimeMillis();
                }
                break;
            // The logo shows for 2000 ms; the image is then dropped so it can be collected.
            case 100:
                graphics.setColor(0xffffff);
                graphics.fillRect(0, 0, GameConstants.SCREEN_WIDTH, GameConstants.SCREEN_HEIGHT);
                graphics.drawImage(logoImage, 0, 0, 20);
                if (System.currentTimeMillis() - stateStartTime > 2000L) {
                    logoImage = null;
                    state = STATE_INTRO;
                    stateStartTime = System.currentTimeMillis();
                }
                break;
            case STATE_INTRO:
                graphics.setColor(0x231f20);
                graphics.fillRect(0, 0, GameConstants.SCREEN_WIDTH, GameConstants.SCREEN_HEIGHT);
                graphics.drawImage(splashImage, 0, 0, 20);
                // After 1500 ms the loading picture is drawn in this same frame and its images are
                // dropped; the next frame, STATE_LOAD, draws nothing while it loads the title
                // images.
                if (System.currentTimeMillis() - stateStartTime > 1500L) {
                    splashImage = null;
                    // loading screen
                    graphics.setColor(0x99aa66);
                    graphics.fillRect(0, 0, GameConstants.SCREEN_WIDTH, GameConstants.SCREEN_HEIGHT);
                    graphics.setColor(0x667731);
                    graphics.drawLine(32, 71, 92, 71);
                    graphics.drawLine(31, 72, 93, 72);
                    graphics.fillRect(30, 73, 65, 17);
                    graphics.drawLine(31, 90, 93, 90);
                    graphics.drawLine(32, 91, 92, 91);
                    graphics.setColor(0x7ca700);
                    graphics.drawLine(42, 88, 84, 88);
                    graphics.setColor(0x294e00);
                    graphics.drawLine(42, 89, 84, 89);
                    drawSprite(graphics, screwImage, 33, 76, 2, 1, 0, 0);
                    drawSprite(graphics, screwImage, 84, 76, 2, 1, 0, 0);
                    graphics.drawImage(card2Image, 46, 30, 20);
                    graphics.drawImage(loadingImage, 46, 75, 20);
                    card2Image = null;
                    loadingImage = null;
                    state = STATE_LOAD;
                    stateStartTime = System.currentTimeMillis();
                }
                break;
        }
    }

    /**
     * A failed load leaves the rest of the group null; releaseTitleImages undoes this group when a
     * game starts.
     */
    public void loadTitleImages() {
        try {
            titleImage = Image.createImage("/title.png");
            pakImage = Image.createImage("/pak.png");
        } catch (Exception exception) {
        }
    }

    /**
     * Nulling these lets the collector free them; callers follow with System.gc().
     */
    public void releaseTitleImages() {
        titleImage = null;
        pakImage = null;
    }

    /**
     * Loaded by startNewGame for the selection screen and released by keyPressed when the choice
     * is confirmed.
     */
    public void loadSelectImages() {
        try {
            selectImage = Image.createImage("/select.png");
            profileImage = Image.createImage("/profile.png");
            dotImage = Image.createImage("/dot.png");
            highlightImage = Image.createImage("/highlight.png");
            textCocoImage = Image.createImage("/text_coco.png");
            textIvorImage = Image.createImage("/text_ivor.png");
            textJoyImage = Image.createImage("/text_joy.png");
            textTeddyImage = Image.createImage("/text_teddy.png");
            textKadyImage = Image.createImage("/text_kady.png");
            textPatrickImage = Image.createImage("/text_patrick.png");
            nameImage = Image.createImage("/name.png");
        } catch (Exception exception) {
        }
    }

    public void releaseSelectImages() {
        selectImage = null;
        profileImage = null;
        dotImage = null;
        highlightImage = null;
        textCocoImage = null;
        textIvorImage = null;
        textJoyImage = null;
        textTeddyImage = null;
        textKadyImage = null;
        textPatrickImage = null;
        nameImage = null;
    }

    /**
     * The table group, needed by STATE_DEAL and every later in-game state. It is loaded on
     * confirming an avatar or resuming, and released when the summary returns to the menu.
     */
    public void loadCardImages() {
        try {
            cardSheet = Image.createImage("/card.png");
            rankSheet = Image.createImage("/value.png");
            suitSheet = Image.createImage("/suit.png");
            bar1Image = Image.createImage("/bar1.png");
            bar2Image = Image.createImage("/bar2.png");
            bar3Image = Image.createImage("/bar3.png");
            frame1Image = Image.createImage("/frame1.png");
            iconImage = Image.createImage("/icon.png");
            pointerImage = Image.createImage("/pointer.png");
            dialogBoxImage = Image.createImage("/dialogbox.png");
            dialogTailImage = Image.createImage("/dialogtail.png");
            eyesImage = Image.createImage("/eyes.png");
            mouthsImage = Image.createImage("/mouths.png");
            dialogTextImage = Image.createImage("/dialogtext.png");
            starImage = Image.createImage("/star.png");
            numImage = Image.createImage("/num.png");
        } catch (Exception exception) {
        }
    }

    public void releaseCardImages() {
        cardSheet = null;
        rankSheet = null;
        suitSheet = null;
        bar1Image = null;
        bar2Image = null;
        bar3Image = null;
        frame1Image = null;
        iconImage = null;
        pointerImage = null;
        dialogBoxImage = null;
        dialogTailImage = null;
        eyesImage = null;
        mouthsImage = null;
        dialogTextImage = null;
        starImage = null;
        numImage = null;
    }

    /**
     * Buttons, arrows, text, frames, heads and font, used on the title, selection, table and score
     * screens; none of the release methods clears them.
     */
    private void loadButtonImages() {
        try {
            buttonImage = Image.createImage("/button.png");
            arrowImage = Image.createImage("/arrow.png");
            textImage = Image.createImage("/text.png");
            frameImage = Image.createImage("/frame.png");
            headsImage = Image.createImage("/heads.png");
            fontImage = Image.createImage("/font.png");
        } catch (Exception exception1) {
        }
    }

    /**
     * Lays cards left to right CARD_SPACING pixels apart with drawCard, all at the given y.
     */
    private void drawCardRow(int x, int y, Card[] cards, Graphics graphics) {
        for (int i = 0; i < cards.length; i++) {
            drawCard(graphics, cards[i], x + CARD_SPACING * i, y);
        }
    }

    /**
     * Builds the 52 cards with ids 1 to 52, storing each in cards at id minus one, then swaps each
     * position i with a random position j. Math.abs(nextInt() % 51) is 0 to 50, so j is 1 to 51. A
     * local Random seeded from the clock is used rather than the random field.
     */
    private Vector buildDeck() {
        Random random = new Random(System.currentTimeMillis());
        Vector vector = new Vector();
        for (int i = 0; i < 52; i++) {
            cards[i] = new Card(i + 1);
            vector.addElement(cards[i]);
        }
        for (int i = 0; i < 52; i++) {
            int j = Math.abs(random.nextInt() % 51) + 1;
            Card card = (Card) vector.elementAt(i);
            vector.setElementAt(vector.elementAt(j), i);
            vector.setElementAt(card, j);
        }
        return vector;
    }

    /**
     * Deals the deck from its front, 13 cards to each seat in turn, and sorts each hand by order
     * before storing it.
     */
    public void dealCards() {
        deck.removeAllElements();
        for (int i = 0; i < 4; i++) {
            hands[i].removeAllElements();
        }
        deck = buildDeck();
        for (int i = 0; i < 4; i++) {
            Vector vector = new Vector();
            for (int j = 0; j < 13; j++) {
                vector.addElement(deck.elementAt(0));
                // After the first round the previous winner leads; on the opening round the seat
                // dealt the card of order 1 leads. The check runs for every dealt card, so the
                // assignment repeats but ends the same.
                if (turnCount > 0) {
                    currentPlayer = winner + 1;
                } else {
                    if (((Card) deck.elementAt(0)).order == 1) {
                        currentPlayer = i + 1;
                    }
                }
                deck.removeElementAt(0);
            }
            sortCards(vector);
            for (int j = 0; j < 13; j++) {
                hands[i].addElement(vector.elementAt(j));
            }
        }
    }

    //依order排序
    public void sortCards(Vector vector) {
        // Bubble sort by ascending order: each pass carries the largest remaining card to the end,
        // so i shortens the range, and j records whether a pass swapped anything. A pass with no
        // swap ends the loop, so an empty or one-card vector finishes after one pass.
        int j = 0;
        int i = 0;
        do {
            j = 0;
            for (int i1 = 0; i1 < (vector.size() - i - 1); i1++) {
                Card card = (Card) vector.elementAt(i1);
                Card card1 = (Card) vector.elementAt(i1 + 1);
                if (card.order > card1.order) {
                    vector.setElementAt(card1, i1);
                    vector.setElementAt(card, i1 + 1);
                    j = 1;
                }
            }
            i++;
        } while (j != 0);
        // A five-card set whose ranks read 3, 4, 5, 14, 2 after sorting is rotated twice, moving
        // the last two cards to the front: the result reads 14, 2, 3, 4, 5, the layout
        // isStraight's last pattern accepts.
        if (vector.size() == 5) {
            if (((Card) vector.elementAt(0)).rank == 3 && ((Card) vector.elementAt(1)).rank == 4 && ((Card) vector.elementAt(2)).rank == 5 && ((Card) vector.elementAt(3)).rank == 14 && ((Card) vector.elementAt(4)).rank == 2) {
                Object obj = vector.lastElement();
                vector.removeElementAt(vector.size() - 1);
                vector.insertElementAt(obj, 0);
                obj = vector.lastElement();
                vector.removeElementAt(vector.size() - 1);
                vector.insertElementAt(obj, 0);
            }
        }
    }

    /**
     * Both vectors are sorted in place, so callers' vectors, selectedCards included, come back
     * reordered. Sizes must match; for two to four cards only played's shape is tested, and the
     * highest cards are compared by order.
     */
    public boolean isBeating(Vector played, Vector current) {
        if (played.size() != current.size()) {
            return false;
        }
        sortCards(played);
        sortCards(current);
        switch (played.size()) {
            case 1:
                if (((Card) played.elementAt(0)).order > ((Card) current.elementAt(0)).order) {
                    return true;
                }
                break;
            case 2:
                if (((Card) played.elementAt(1)).order > ((Card) current.elementAt(1)).order && isPair(played)) {
                    return true;
                }
                break;
            case 3:
                if (((Card) played.elementAt(2)).order > ((Card) current.elementAt(2)).order && isTriple(played)) {
                    return true;
                }
                break;
            case 4:
                if (((Card) played.elementAt(3)).order > ((Card) current.elementAt(3)).order && isQuad(played)) {
                    return true;
                }
                break;
            // Five cards: current is classified strongest first (straight flush, four with kicker,
            // full house, flush, straight), and played wins with a higher category or the same
            // category and a higher compared card. A current set fitting none of these can never
            // be beaten.
            case 5:
                if (isStraightFlush(current)) {
                    if (isStraightFlush(played) && ((Card) played.elementAt(4)).order > ((Card) current.elementAt(4)).order) {
                        return true;
                    }
                } else if (isQuadWithKicker(current)) {
                    if (isStraightFlush(played)) {
                        return true;
                    }
                    // In every layout isQuadWithKicker and isFullHouse accept, element 2 lies
                    // inside the four or the three: 7, 7, 7, 9, 9 and 5, 5, 9, 9, 9 give 7 and 9,
                    // so comparing it compares the groups.
                    if (isQuadWithKicker(played) && ((Card) played.elementAt(2)).order > ((Card) current.elementAt(2)).order) {
                        return true;
                    }
                } else if (isFullHouse(current)) {
                    if (isQuadWithKicker(played) || isStraightFlush(played)) {
                        return true;
                    }
                    if (isFullHouse(played) && ((Card) played.elementAt(2)).order > ((Card) current.elementAt(2)).order) {
                        return true;
                    }
                } else if (isFlush(current)) {
                    if (isQuadWithKicker(played) || isStraightFlush(played) || isFullHouse(played)) {
                        return true;
                    }
                    if (isFlush(played)) {
                        // Flushes compare the suit of the top card first, and its order only when
                        // the suits match.
                        if (((Card) played.elementAt(4)).suit > ((Card) current.elementAt(4)).suit) {
                            return true;
                        } else if (((Card) played.elementAt(4)).suit == ((Card) current.elementAt(4)).suit) {
                            if (((Card) played.elementAt(4)).order > ((Card) current.elementAt(4)).order) {
                                return true;
                            }
                        }
                    }
                } else if (isStraight(current)) {
                    if (isQuadWithKicker(played) || isStraightFlush(played) || isFullHouse(played) || isFlush(played)) {
                        return true;
                    }
                    if (isStraight(played) && ((Card) played.elementAt(4)).order > ((Card) current.elementAt(4)).order) {
                        return true;
                    }
                }
                break;
            default:
                break;
        }
        return false;
    }

    /**
     * Advances 1 → 2 → 3 → 4 → 1; while no lead is set (-1) it does nothing.
     */
    public void nextTurn() {
        if (currentPlayer == -1) {
            return;
        }
        currentPlayer += 1;
        if (currentPlayer > 4) {
            currentPlayer = 1;
        }
    }

    /**
     * Row r of the result is for combination code r + 1: single, pair, triple, quad, straight,
     * flush, full house, four of a kind, straight flush. A row holds the code and the first index
     * of card in that HandFinder group, or stays {-1, -1} when the card is absent; i is the player
     * number, so hands[i - 1] is searched.
     */
    private int[][] findCardCombos(int i, Card card) { // find the combination
        int[][] array = {
            {-1, -1}, {-1, -1}, {-1, -1}, {-1, -1}, {-1, -1}, {-1, -1}, {-1, -1}, {-1, -1}, {-1, -1}
        };

        Vector vector = HandFinder.findStraightFlushes(hands[i - 1]);
        if (vector.contains(card)) {
            array[8][0] = 9;
            array[8][1] = vector.indexOf(card);
        }

        vector = HandFinder.findFourOfAKind(hands[i - 1]);
        if (vector.contains(card)) {
            array[7][0] = 8;
            array[7][1] = vector.indexOf(card);
        }

        vector = HandFinder.findFullHouses(hands[i - 1]);
        if (vector.contains(card)) {
            array[6][0] = 7;
            array[6][1] = vector.indexOf(card);
        }

        vector = HandFinder.findFlushes(hands[i - 1]);
        if (vector.contains(card)) {
            array[5][0] = 6;
            array[5][1] = vector.indexOf(card);
        }

        vector = HandFinder.findStraights(hands[i - 1]);
        if (vector.contains(card)) {
            array[4][0] = 5;
            array[4][1] = vector.indexOf(card);
        }

        vector = HandFinder.findQuads(hands[i - 1]);
        if (vector.contains(card)) {
            array[3][0] = 4;
            array[3][1] = vector.indexOf(card);
        }

        vector = HandFinder.findTriples(hands[i - 1]);
        if (vector.contains(card)) {
            array[2][0] = 3;
            array[2][1] = vector.indexOf(card);
        }

        vector = HandFinder.findPairs(hands[i - 1]);
        if (vector.contains(card)) {
            array[1][0] = 2;
            array[1][1] = vector.indexOf(card);
        }

        vector = HandFinder.findSingles(hands[i - 1]);
        if (vector.contains(card)) {
            array[0][0] = 1;
            array[0][1] = vector.indexOf(card);
        }
        return array;
    }

    /**
     * Selection sort by descending score that swaps seat indices alongside, returning seats in
     * rank order; it reorders its argument, which is why callers pass displayScores. Scores {90,
     * 120, 100, 90} give {1, 2, 0, 3}, and the strict > picks the first of equal maxima in the
     * array's current order.
     */
    private int[] rankIndices(int[] scores) {
        int n = scores.length;
        int[] result = {0, 1, 2, 3};
        for (int i = 0; i < n; i++) {
            int j = i;
            for (int m = i; m < n; m++) {
                if (scores[m] > scores[j]) {
                    j = m;
                }
            }
            int temp = scores[i];
            scores[i] = scores[j];
            scores[j] = temp;
            int temp2 = result[i];
            result[i] = result[j];
            result[j] = temp2;
        }
        return result;
    }

    /**
     * Two cards of the same rank.
     */
    private boolean isPair(Vector cards) {
        return (cards.size() == 2 && ((Card) cards.elementAt(0)).rank == ((Card) cards.elementAt(1)).rank);
    }

    private boolean isTriple(Vector cards) {
        if (cards.size() == 3 && ((Card) cards.elementAt(0)).rank == ((Card) cards.elementAt(1)).rank && ((Card) cards.elementAt(1)).rank == ((Card) cards.elementAt(2)).rank) {
            return true;
        }
        return false;
    }

    /**
     * The other three cards are each compared against element 1.
     */
    private boolean isQuad(Vector cards) {
        if (cards.size() == 4 && ((Card) cards.elementAt(0)).rank == ((Card) cards.elementAt(1)).rank && ((Card) cards.elementAt(1)).rank == ((Card) cards.elementAt(2)).rank && ((Card) cards.elementAt(1)).rank == ((Card) cards.elementAt(3)).rank) {
            return true;
        }
        return false;
    }

    /**
     * Sorting first puts the four equal ranks either in the first four or the last four places.
     */
    private boolean isQuadWithKicker(Vector cards) {
        sortCards(cards);
        if (cards.size() == 5) {
            if ((((Card) cards.elementAt(0)).rank == ((Card) cards.elementAt(1)).rank && ((Card) cards.elementAt(1)).rank == ((Card) cards.elementAt(2)).rank && ((Card) cards.elementAt(2)).rank == ((Card) cards.elementAt(3)).rank) || (((Card) cards.elementAt(4)).rank == ((Card) cards.elementAt(3)).rank && ((Card) cards.elementAt(3)).rank == ((Card) cards.elementAt(2)).rank && ((Card) cards.elementAt(2)).rank == ((Card) cards.elementAt(1)).rank)) {
                return true;
            }
        }
        return false;
    }

    /**
     * After the sort the three may come first (3 + 2) or last (2 + 3).
     */
    private boolean isFullHouse(Vector cards) {
        sortCards(cards);
        if (cards.size() == 5) {
            if ((((Card) cards.elementAt(0)).rank == ((Card) cards.elementAt(1)).rank && ((Card) cards.elementAt(1)).rank == ((Card) cards.elementAt(2)).rank && ((Card) cards.elementAt(3)).rank == ((Card) cards.elementAt(4)).rank) || (((Card) cards.elementAt(0)).rank == ((Card) cards.elementAt(1)).rank && ((Card) cards.elementAt(2)).rank == ((Card) cards.elementAt(3)).rank && ((Card) cards.elementAt(3)).rank == ((Card) cards.elementAt(4)).rank)) {
                return true;
            }
        }
        return false;
    }

    private boolean isFlush(Vector cards) {
        sortCards(cards);
        if (cards.size() == 5 && ((Card) cards.elementAt(0)).suit == ((Card) cards.elementAt(1)).suit && ((Card) cards.elementAt(1)).suit == ((Card) cards.elementAt(2)).suit && ((Card) cards.elementAt(2)).suit == ((Card) cards.elementAt(3)).suit && ((Card) cards.elementAt(3)).suit == ((Card) cards.elementAt(4)).suit) {
            return true;
        }
        return false;
    }

    /**
     * Accepts five consecutive ranks such as 10, 11, 12, 13, 14, plus two wrap-around layouts in
     * sorted order: 3, 4, 5, 6, 2 and 14, 2, 3, 4, 5.
     */
    private boolean isStraight(Vector cards) {
        sortCards(cards);
        if (cards.size() == 5) {
            if ((((Card) cards.elementAt(0)).rank + 1) == ((Card) cards.elementAt(1)).rank && (((Card) cards.elementAt(1)).rank + 1) == ((Card) cards.elementAt(2)).rank && (((Card) cards.elementAt(2)).rank + 1) == ((Card) cards.elementAt(3)).rank && (((Card) cards.elementAt(3)).rank + 1) == ((Card) cards.elementAt(4)).rank) {
                return true;
            }
            if (((Card) cards.elementAt(0)).rank == 3 && ((Card) cards.elementAt(1)).rank == 4 && ((Card) cards.elementAt(2)).rank == 5 && ((Card) cards.elementAt(3)).rank == 6 && ((Card) cards.elementAt(4)).rank == 2) {
                return true;
            }
            if (((Card) cards.elementAt(0)).rank == 14 && ((Card) cards.elementAt(1)).rank == 2 && ((Card) cards.elementAt(2)).rank == 3 && ((Card) cards.elementAt(3)).rank == 4 && ((Card) cards.elementAt(4)).rank == 5) {
                return true;
            }
        }
        return false;
    }

    /**
     * Both tests sort the same vector, so the second sees the order the first left.
     */
    private boolean isStraightFlush(Vector cards) {
        return (isStraight(cards) && isFlush(cards));
    }

    /**
     * Counts selected flags over the first hands[0].size() entries by reference, relying on
     * selectFlags holding the shared FLAG_SELECTED object.
     */
    private boolean hasNoSelection() {
        int count = 0;
        for (int i = 0; i < hands[0].size(); i++) {
            if (selectFlags.elementAt(i) == FLAG_SELECTED) {
                count++;
            }
        }
        return (count == 0);
    }

    public void keyReleased(int keyCode) {
    }

    /**
     * Only the title, selection, human turn, confirm pass, summary, deal and final score states
     * react. Work triggered here, such as a deal, runs on the next paint.
     */
    public void keyPressed(int keyCode) {

        switch (state) {
            // Any key leaves the title for the midlet's main menu.
            case STATE_TITLE:
                sound.stopAll();
                state = STATE_MENU;
                animFrame = 0;
                midlet.showMainMenu();
                break;
            case STATE_SELECT_AVATAR:
                // Up and down step through avatars 1 to 6, wrapping at both ends.
                if (keyCode == FullCanvas.KEY_UP_ARROW || keyCode == '2') {
                    avatars[0]--;
                    if(avatars[0] == 0){
                        avatars[0] = 6;
                    }
                }
                if (keyCode == FullCanvas.KEY_DOWN_ARROW || keyCode == '8') {
                    avatars[0]++;
                    if(avatars[0] == 7){
                        avatars[0] = 1;
                    }
                }
                // Left and right jump between the two columns of three: (a - 1 + 3) % 6 + 1 maps 2
                // to 5 and 5 back to 2, so both keys land on the same slot.
                if (keyCode == FullCanvas.KEY_LEFT_ARROW || keyCode == '4') {
                    avatars[0] = (avatars[0] - 1 + 3)%6 + 1;
                }
                if (keyCode == FullCanvas.KEY_RIGHT_ARROW || keyCode == '6') {
                    avatars[0] = (avatars[0] - 1 + 3)%6 + 1;
                }
                // Confirming frees the selection images, gives the computer seats three random
                // avatars distinct from each other and from the human's by retrying, records the
                // picks and scores in savedState, and loads the table images the deal will draw.
                if (keyCode == FullCanvas.KEY_SOFTKEY3 || keyCode == FullCanvas.KEY_SOFTKEY1) {
                    releaseSelectImages();
                    System.gc();
                    avatars[1] = Math.abs(random.nextInt() % 6) + 1;
                    while (avatars[1] == avatars[0]) {
                        avatars[1] = Math.abs(random.nextInt() % 6) + 1;
                    }
                    avatars[2] = Math.abs(random.nextInt() % 6) + 1;
                    while (avatars[2] == avatars[0] || avatars[2] == avatars[1]) {
                        avatars[2] = Math.abs(random.nextInt() % 6) + 1;
                    }
                    avatars[3] = Math.abs(random.nextInt() % 6) + 1;
                    while (avatars[3] == avatars[0] || avatars[3] == avatars[1] || avatars[3] == avatars[2]) {
                        avatars[3] = Math.abs(random.nextInt() % 6) + 1;
                    }
                    savedState[0] = avatars[0];
                    savedState[1] = avatars[1];
                    savedState[2] = avatars[2];
                    savedState[3] = avatars[3];
                    savedState[4] = scores[0];
                    savedState[5] = scores[1];
                    savedState[6] = scores[2];
                    savedState[7] = scores[3];
                    state = STATE_NEW_ROUND;
                    loadCardImages();
                }
                break;
            case STATE_PLAYER_TURN:
                if (keyCode == FullCanvas.KEY_SOFTKEY2 || keyCode == FullCanvas.KEY_SOFTKEY1) {
                    midlet.showPauseMenu();
                    break;
                }
                // Any key drops a hint that has not been painted yet.
                hintCode = 0;
                // currentPlayer is 1 whenever this state is set, so this check keeps keys from
                // moving on a computer's turn.
                if (currentPlayer == 1) {
                    // Left from the first card wraps to the last, at 4 + 9 × (size - 1); any other
                    // step left moves one card and ends the key.
                    if ((keyCode == FullCanvas.KEY_LEFT_ARROW || keyCode == '4') && cursorX >= CARD_START_X) {
                        if (cursorX == CARD_START_X) {
                            cursorX = CARD_START_X + CARD_SPACING * (hands[0].size() - 1);
                        } else if (cursorX - CARD_SPACING >= CARD_START_X) {
                            cursorX -= CARD_SPACING;
                            break;
                        }
                    }
                    // Right from the last card wraps to the first.
                    if ((keyCode == FullCanvas.KEY_RIGHT_ARROW || keyCode == '6') && cursorX <= CARD_START_X + CARD_SPACING * (hands[0].size() - 1)) {
                        if (cursorX == CARD_START_X + CARD_SPACING * (hands[0].size() - 1)) {
                            cursorX = CARD_START_X;
                        } else if (cursorX + CARD_SPACING <= CARD_START_X + CARD_SPACING * (hands[0].size() - 1)) {
                            cursorX += CARD_SPACING;
                            break;
                        }
                    }
                    // Down lowers and up raises the card under the pointer by swapping its flag.
                    if (keyCode == FullCanvas.KEY_DOWN_ARROW || keyCode == '8') {
                        selectFlags.setElementAt(FLAG_NONE, (cursorX - CARD_START_X) / CARD_SPACING);
                    }
                    if (keyCode == FullCanvas.KEY_UP_ARROW || keyCode == '2') {
                        selectFlags.setElementAt(FLAG_SELECTED, (cursorX - CARD_START_X) / CARD_SPACING);
                    }
                    // Confirm with nothing selected is a pass request, allowed only after the
                    // opening play while at least one computer is not marked passed; otherwise
                    // hint 2. Even then, with a single on the table, the next seat (index 1) on
                    // one card and the human's highest card able to beat it, the pass is refused
                    // with hint 3.
                    if (keyCode == FullCanvas.KEY_SOFTKEY3 || keyCode == '5') {
                        if (hasNoSelection()) { // nothing selected: pass
                            if (turnCount != 0 && (!player2Passed || !player3Passed || !player4Passed)) {
                                if (selectedCards.size() == 1 && turnStatus[currentPlayer % 4] != 0 && ((Card) hands[currentPlayer - 1].lastElement()).order > ((Card) selectedCards.elementAt(0)).order) {
                                    state = STATE_PLAYER_TURN;
                                    hintCode = 3;
                                    break;
                                }
                                // The pass is preselected, so confirming again in
                                // STATE_CONFIRM_PASS commits it.
                                state = STATE_CONFIRM_PASS;
                                player1Passed = true;
                                actionFlags[0] = 1;
                                break;
                            }
                            state = STATE_PLAYER_TURN;
                            hintCode = 2;
                            break;
                        }
                        // Opening play: the selection must contain cards[0] (hint 4 otherwise) and
                        // form a single, pair, triple, quad or one of the five-card shapes (hint 1
                        // otherwise).
                        if (turnCount == 0) {
                            for (int i = 0; i < hands[0].size(); i++) {
                                if (selectFlags.elementAt(i) == FLAG_SELECTED) {
                                    selectedCards.addElement(hands[0].elementAt(i));
                                }
                            }
                            if (!selectedCards.contains(cards[0])) {
                                selectedCards.removeAllElements();
                                state = STATE_PLAYER_TURN;
                                hintCode = 4;
                                break;
                            }
                            if ((selectedCards.size() == 1) || (selectedCards.size() == 2 && isPair(selectedCards)) || (selectedCards.size() == 3 && isTriple(selectedCards)) || (selectedCards.size() == 4 && isQuad(selectedCards)) || (selectedCards.size() == 5 && isQuadWithKicker(selectedCards)) || (selectedCards.size() == 5 && isFullHouse(selectedCards)) || (selectedCards.size() == 5 && isFlush(selectedCards)) || (selectedCards.size() == 5 && isStraight(selectedCards)) || (selectedCards.size() == 5 && isStraightFlush(selectedCards))) {
                                for (int i = 0; i < selectedCards.size(); i++) {
                                    selectedHands[0].addElement(selectedCards.elementAt(i));
                                    // The flag is removed at the card's index before the card
                                    // leaves the hand, keeping selectFlags aligned with hands[0].
                                    selectFlags.removeElementAt(hands[0].indexOf(selectedCards.elementAt(i)));
                                    hands[0].removeElement(selectedCards.elementAt(i));
                                }
                                state = STATE_AFTER_PLAY;
                                player1Passed = false;
                                actionFlags[0] = 0;
                                if (turnStatus[currentPlayer - 1] == 0) {
                                    if (hands[currentPlayer - 1].size() == 1) {
                                        turnStatus[currentPlayer - 1] = 1;
                                    }
                                }
                                break;
                            } else {
                                selectedCards.removeAllElements();
                                state = STATE_PLAYER_TURN;
                                hintCode = 1;
                                break;
                            }
                        }
                        // Free lead when all three computers are marked passed: any allowed shape
                        // may be played, replacing the old table set.
                        if (currentPlayer == 1 && player2Passed && player3Passed && player4Passed) {
                            selectedCards.removeAllElements();
                            selectedHands[0].removeAllElements();
                            for (int i = 0; i < hands[0].size(); i++) {
                                if (selectFlags.elementAt(i) == FLAG_SELECTED) {
                                    selectedCards.addElement(hands[0].elementAt(i));
                                }
                            }
                            if ((selectedCards.size() == 1) || (selectedCards.size() == 2 && isPair(selectedCards)) || (selectedCards.size() == 3 && isTriple(selectedCards)) || (selectedCards.size() == 4 && isQuad(selectedCards)) || (selectedCards.size() == 5 && isQuadWithKicker(selectedCards)) || (selectedCards.size() == 5 && isFullHouse(selectedCards)) || (selectedCards.size() == 5 && isFlush(selectedCards)) || (selectedCards.size() == 5 && isStraight(selectedCards)) || (selectedCards.size() == 5 && isStraightFlush(selectedCards))) {
                                // The one-card rule: with the next seat on one card, a single must
                                // be the human's highest card, the last in the sorted hand.
                                if (selectedCards.size() == 1 && turnStatus[currentPlayer % 4] != 0 && (hands[0].indexOf(selectedCards.elementAt(0)) != (hands[0].size() - 1))) {
                                    state = STATE_PLAYER_TURN;
                                    hintCode = 3;
                                    break;
                                }
                                for (int i = 0; i < selectedCards.size(); i++) {
                                    selectedHands[0].addElement(selectedCards.elementAt(i));
                                    selectFlags.removeElementAt(hands[0].indexOf(selectedCards.elementAt(i)));
                                    hands[0].removeElement(selectedCards.elementAt(i));
                                }
                                state = STATE_AFTER_PLAY;
                                player1Passed = false;
                                actionFlags[0] = 0;
                                if (turnStatus[currentPlayer - 1] == 0) {
                                    if (hands[currentPlayer - 1].size() == 1) {
                                        turnStatus[currentPlayer - 1] = 1;
                                    }
                                }
                                break;
                            } else {
                                state = STATE_PLAYER_TURN;
                                hintCode = 1;
                                break;
                            }
                        }
                        // Otherwise the selection must beat the table; isBeating sorts beat in
                        // place before it is moved.
                        Vector beat = new Vector();
                        for (int i = 0; i < hands[0].size(); i++) {
                            if (selectFlags.elementAt(i) == FLAG_SELECTED) {
                                beat.addElement(hands[0].elementAt(i));
                            }
                        }
                        if (isBeating(beat, selectedCards)) {
                            if (selectedCards.size() == 1 && turnStatus[currentPlayer % 4] != 0) {
                                if (hands[0].indexOf(beat.elementAt(0)) != (hands[0].size() - 1)) {
                                    state = STATE_PLAYER_TURN;
                                    hintCode = 3;
                                    break;
                                }
                            }
                            selectedHands[0].removeAllElements();
                            selectedCards.removeAllElements();
                            for (int i = 0; i < beat.size(); i++) {
                                selectedHands[0].addElement(beat.elementAt(i));
                                selectedCards.addElement(beat.elementAt(i));
                                selectFlags.removeElementAt(hands[0].indexOf(selectedCards.elementAt(i)));
                                hands[0].removeElement(selectedCards.elementAt(i));
                            }
                            state = STATE_AFTER_PLAY;
                            player1Passed = false;
                            actionFlags[0] = 0;
                            if (turnStatus[currentPlayer - 1] == 0) {
                                if (hands[currentPlayer - 1].size() == 1) {
                                    turnStatus[currentPlayer - 1] = 1;
                                }
                            }
                            break;
                        } else {
                            hintCode = 1;
                            state = STATE_PLAYER_TURN;
                            break;
                        }
                    }
                }
                break;
            case STATE_CONFIRM_PASS:
                if (keyCode == FullCanvas.KEY_SOFTKEY2 || keyCode == FullCanvas.KEY_SOFTKEY1) {
                    midlet.showPauseMenu();
                    break;
                }
                // Left picks passing and right picks going back; the pointer paint draws follows
                // player1Passed.
                if (keyCode == FullCanvas.KEY_LEFT_ARROW || keyCode == '4') {
                    player1Passed = true;
                    actionFlags[0] = 1;
                    break;
                }
                if (keyCode == FullCanvas.KEY_RIGHT_ARROW || keyCode == '6') {
                    player1Passed = false;
                    actionFlags[0] = 0;
                    break;
                }
                // Confirm either returns to the human's turn or commits the pass, counted in
                // passCounts[0] so drawBottomHand hides the human's old set.
                if (keyCode == FullCanvas.KEY_SOFTKEY3 || keyCode == '5') {
                    if (!player1Passed) {
                        state = STATE_PLAYER_TURN;
                        break;
                    }
                    state = STATE_AFTER_PLAY;
                    passCounts[0]++;
                }
                break;
            default:
                break;
            case STATE_SUMMARY:
                // Left and right choose between the next round and the main menu.
                if (keyCode == FullCanvas.KEY_LEFT_ARROW || keyCode == '4') {
                    menuChoice = 0;
                    break;
                }
                if (keyCode == FullCanvas.KEY_RIGHT_ARROW || keyCode == '6') {
                    menuChoice = 1;
                    break;
                }
                if (keyCode == FullCanvas.KEY_SOFTKEY3 || keyCode == '5') {
                    // Next round: clears the table and counters like resetRound but keeps scores
                    // and turnCount, and puts the last winner in the lead, so dealCards also lets
                    // winner + 1 lead.
                    if (menuChoice == 0) {
                        singles.removeAllElements();
                        pairs.removeAllElements();
                        triples.removeAllElements();
                        quads.removeAllElements();
                        straights.removeAllElements();
                        selectedHands[0].removeAllElements();
                        selectedHands[1].removeAllElements();
                        selectedHands[2].removeAllElements();
                        selectedHands[3].removeAllElements();
                        selectedCards.removeAllElements();
                        deck.removeAllElements();
                        hands[0].removeAllElements();
                        hands[1].removeAllElements();
                        hands[2].removeAllElements();
                        hands[3].removeAllElements();
                        selectFlags.removeAllElements();
                        for (int i = 0; i < 13; i++) {
                            selectFlags.addElement(FLAG_NONE);
                        }
                        currentPlayer = winner + 1;
                        cursorX = CARD_START_X;
                        player1Passed = true;
                        player2Passed = true;
                        player3Passed = true;
                        player4Passed = true;
                        passCounts[0] = 0;
                        passCounts[1] = 0;
                        passCounts[2] = 0;
                        passCounts[3] = 0;
                        menuChoice = 0;
                        hintCode = 0;
                        state = STATE_NEW_ROUND;
                        turnStatus[0] = 0;
                        turnStatus[1] = 0;
                        turnStatus[2] = 0;
                        turnStatus[3] = 0;
                        actionFlags[0] = 0;
                        actionFlags[1] = 0;
                        actionFlags[2] = 0;
                        actionFlags[3] = 0;
                    } else if (menuChoice == 1) {
                        // Back to the menu: the table images are freed, and the next game loads
                        // them again.
                        releaseCardImages();
                        System.gc();
                        animFrame = 0;
                        state = STATE_MENU;
                        midlet.showMainMenu();
                    }
                }
                break;
            case STATE_DEAL:
                // Any key skips the deal animation; the next paint draws the full row and starts
                // play.
                animFrame = 13;
                break;
            case STATE_FINAL_SCORE:
                // Any key skips the score animation straight to the summary.
                animFrame = 0;
                state = STATE_SUMMARY;
                break;
        }

    }

    /**
     * Draws one cell of a sheet split into columns × rows equal cells: it clips to the cell at (x,
     * y) and offsets the whole image so cell (col, row) lands there. An image 60 wide with 12
     * columns has 5-pixel cells, and col 3 is drawn from x - 15. The clip is then reset to the
     * full screen, so a caller's own clip does not last past this call.
     */
    public static final void drawSprite(Graphics graphics, Image image, int x, int y, int columns, int rows, int col, int row) {
        int w = image.getWidth();
        int h = image.getHeight();
        int w2 = w / columns;
        int h2 = h / rows;
        graphics.clipRect(x, y, w2, h2);
        graphics.drawImage(image, x - col * w2, y - row * h2, 20);
        graphics.setClip(0, 0, GameConstants.SCREEN_WIDTH, GameConstants.SCREEN_HEIGHT);
    }

    /**
     * A card is the blank face (column 0 of cardSheet) plus rank and suit cells from its order:
     * rank column (order - 1) / 4 and row (order - 1) % 2, suit column (order - 1) % 4. Order 10
     * gives rank column 2, row 1 and suit column 1, so four consecutive orders share a rank
     * column.
     */
    public static final void drawCard(Graphics graphics, Card card, int x, int y) {
        drawSprite(graphics, cardSheet, x, y, 2, 1, 0, 0);
        drawSprite(graphics, rankSheet, x + 2, y + 2, 13, 2, (card.order - 1) / 4, (card.order - 1) % 2);
        drawSprite(graphics, suitSheet, x + 2, y + 8, 4, 1, (card.order - 1) % 4, 0);
    }

    /**
     * Draws a speech box at a seat and one text row of the ten-row dialogTextImage. Category 0
     * takes the left half of its row, categories 1 to 7 the full width; category 4 adds frame to
     * reach rows 4 to 7, and 7 reuses row 0. A position outside 1 to 4 draws no box but still
     * draws the text at (3, 6).
     */
    public static final void drawDialog(Graphics graphics, int position, int category, int frame) {
        int dialogX = 0;
        int dialogY = 0;
        switch (position) {
            case SEAT_BOTTOM:
                dialogX = 2;
                dialogY = 76;
                graphics.drawImage(dialogBoxImage, dialogX, dialogY, 20);
                drawSprite(graphics, dialogTailImage, dialogX + 51, dialogY + 17, 3, 1, 0, 0);
                break;
            case SEAT_LEFT:
                dialogX = 30;
                dialogY = 42;
                graphics.drawImage(dialogBoxImage, dialogX, dialogY, 20);
                drawSprite(graphics, dialogTailImage, dialogX - 4, dialogY + 8, 3, 1, 1, 0);
                break;
            case SEAT_TOP:
                dialogX = 2;
                dialogY = 5;
                graphics.drawImage(dialogBoxImage, dialogX, dialogY, 20);
                drawSprite(graphics, dialogTailImage, dialogX + 51, dialogY + 17, 3, 1, 0, 0);
                break;
            case SEAT_RIGHT:
                dialogX = 42;
                dialogY = 42;
                graphics.drawImage(dialogBoxImage, dialogX, dialogY, 20);
                drawSprite(graphics, dialogTailImage, dialogX + 54, dialogY + 8, 3, 1, 2, 0);
                break;
        }
        switch (category) {
            case 0:
                drawSprite(graphics, dialogTextImage, dialogX + 3, dialogY + 6, 2, 10, 0, 0);
                break;
            case 1:
                drawSprite(graphics, dialogTextImage, dialogX + 3, dialogY + 6, 1, 10, 0, 1);
                break;
            case 2:
                drawSprite(graphics, dialogTextImage, dialogX + 3, dialogY + 6, 1, 10, 0, 2);
                break;
            case 3:
                drawSprite(graphics, dialogTextImage, dialogX + 3, dialogY + 6, 1, 10, 0, 3);
                break;
            case 4:
                drawSprite(graphics, dialogTextImage, dialogX + 3, dialogY + 6, 1, 10, 0, 4 + frame);
                break;
            case 5:
                drawSprite(graphics, dialogTextImage, dialogX + 3, dialogY + 6, 1, 10, 0, 8);
                break;
            case 6:
                drawSprite(graphics, dialogTextImage, dialogX + 3, dialogY + 6, 1, 10, 0, 9);
                break;
            case 7:
                drawSprite(graphics, dialogTextImage, dialogX + 3, dialogY + 6, 1, 10, 0, 0);
                break;
        }
    }

    /**
     * Draws a number at (x, y) with a leading sign cell: column 11 for negative values, column 10
     * otherwise. Digits are c - '0', and a '1' advances 4 pixels instead of 7.
     */
    public static final void drawNumber(Graphics graphics, int value, int x, int y) {
        int l = 0;
        String s;
        if (value < 0) {
            drawSprite(graphics, numImage, x, y, 12, 1, 11, 0);
            x += 6;
            value = -value;
        } else {
            drawSprite(graphics, numImage, x, y, 12, 1, 10, 0);
            x += 7;
        }
        // For -15 the sign cell is drawn and x moves 6, then '1' is drawn and x moves 4, then '5'
        // is drawn and x moves 7.
        for (s = value + "", l = 0; l < s.length(); l++) {
            char c = s.charAt(l);
            drawSprite(graphics, numImage, x, y, 12, 1, c - '0', 0);
            if (c == '1') {
                x += 4;
            } else {
                x += 7;
            }
        }
    }

    /**
     * Draws with the 13-cell font: digits 0 to 9, then '(', ')' and '-'; any other character
     * leaves a 5-pixel gap. A '1' advances 2, other digits 6 and symbols 5, so "(20)" takes 5 + 6
     * + 6 + 5 = 22 pixels.
     */
    public static final void drawText(Graphics graphics, String text, int x, int y) {
        int k = 0;
        int l = text.length();
        for (k = 0; k < l; k++) {
            char c = text.charAt(k);
            if (c >= '0' && c <= '9') {
                drawSprite(graphics, fontImage, x, y, 13, 1, c - '0', 0);
                if (c == '1') {
                    x += 2;
                } else {
                    x += 6;
                }
            } else if (c == '(') {
                drawSprite(graphics, fontImage, x, y, 13, 1, 10, 0);
                x += 5;
            } else if (c == ')') {
                drawSprite(graphics, fontImage, x, y, 13, 1, 11, 0);
                x += 5;
            } else if (c == '-') {
                drawSprite(graphics, fontImage, x, y, 13, 1, 12, 0);
                x += 5;
            } else {
                x += 5;
            }
        }
    }

    /**
     * Table background: the outer colour, a panel whose corners are cut by the stepped lines, and
     * screws at the two top corners.
     */
    public void drawTableBackground(Graphics graphics) {
        graphics.setColor(0x758338);
        graphics.fillRect(0, 0, GameConstants.SCREEN_WIDTH, GameConstants.SCREEN_HEIGHT);
        graphics.setColor(0xa2ad71);
        graphics.drawLine(3, 1, 124, 1);
        graphics.drawLine(2, 2, 125, 2);
        graphics.fillRect(1, 3, 126, 122);
        graphics.drawLine(2, 125, 125, 125);
        graphics.drawLine(3, 126, 124, 126);
        drawSprite(graphics, screwImage, 2, 3, 2, 1, 0, 0);
        drawSprite(graphics, screwImage, 118, 3, 2, 1, 0, 0);
    } //底色

    /**
     * Frame and head for the human; the eyes are overlaid only when a random draw is 0 modulo 6
     * and the current second is a multiple of 6, so they appear briefly now and then. The left,
     * top and right methods do the same at their seats.
     */
    public void drawBottomPlayer(Graphics graphics) {
        graphics.drawImage(frame1Image, 51, 73, 20); //底框
        drawSprite(graphics, headsImage, 54, 75, 6, 1, avatars[0] - 1, 0); //底頭像
        if (random.nextInt() % 6 == 0 && System.currentTimeMillis() / 1000L % 6L == 0L) {
            drawSprite(graphics, eyesImage, 59, 89, 6, 1, avatars[0] - 1, 0);
        } //底眼睛
    } //底頭像

    /**
     * Shows the human's last set unless the human is passed with at least one pass counted. The
     * start x moves left by 5 per extra card, from 22 down to 2, so three cards fall at 12, 21 and
     * 30.
     */
    public void drawBottomHand(Graphics graphics) {
        if (!player1Passed || passCounts[0] <= 0) {
            Card row[] = new Card[selectedHands[0].size()];
            for (int i = 0; i < selectedHands[0].size(); i++) {
                row[i] = (Card) selectedHands[0].elementAt(i);
            }
            switch (selectedHands[0].size()) {
                case 1:
                    drawCardRow(22, 82, row, graphics);
                    break;
                case 2:
                    drawCardRow(17, 82, row, graphics);
                    break;
                case 3:
                    drawCardRow(12, 82, row, graphics);
                    break;
                case 4:
                    drawCardRow(7, 82, row, graphics);
                    break;
                case 5:
                    drawCardRow(2, 82, row, graphics);
                    break;
            }
        }
    } //底牌

    public void drawLeftPlayer(Graphics graphics) {
        graphics.drawImage(frame1Image, 2, 25, 20); //左框
        drawSprite(graphics, headsImage, 5, 27, 6, 1, avatars[1] - 1, 0); //左頭像
        if (random.nextInt() % 6 == 0 && System.currentTimeMillis() / 1000L % 6L == 0L) {
            drawSprite(graphics, eyesImage, 10, 41, 6, 1, avatars[1] - 1, 0);
        } //左眼睛
        graphics.drawImage(bar1Image, 2, 59, 20);
    } //左頭像

    /**
     * Card-count badge for the left seat: the icon, a small cross drawn as two lines, then
     * hands[1].size().
     */
    public void drawLeftCount(Graphics graphics) {

        graphics.drawImage(iconImage, 4, 17, 20);
        graphics.setColor(0);
        graphics.drawLine(15, 21, 17, 23);
        graphics.drawLine(17, 21, 15, 23);

        drawText(graphics, hands[1].size() + "", 19, 19);

    }

    /**
     * Same rule as drawBottomHand for seat 2. Five cards start at x 1 like four, so the row
     * reaches 1 + 9 × 4 = 37. When hidden, the seat shows row 0 of dialogTextImage, the cell
     * drawDialog uses for category 0.
     */
    public void drawLeftHand(Graphics graphics) {
        if (!player2Passed || passCounts[1] <= 0) {
            Card row[] = new Card[selectedHands[1].size()];
            for (int i = 0; i < selectedHands[1].size(); i++) {
                row[i] = (Card) selectedHands[1].elementAt(i);
            }
            switch (selectedHands[1].size()) {
                case 1:
                    drawCardRow(16, 57, row, graphics);
                    break;
                case 2:
                    drawCardRow(11, 57, row, graphics);
                    break;
                case 3:
                    drawCardRow(6, 57, row, graphics);
                    break;
                case 4:
                    drawCardRow(1, 57, row, graphics);
                    break;
                case 5:
                    drawCardRow(1, 57, row, graphics);
                    break;
            }
        } else {
            drawSprite(graphics, dialogTextImage, 9, 60, 2, 10, 0, 0);
        }
    }

    /**
     * Top seat's frame, head, eyes and bar, laid out as in drawLeftPlayer.
     */
    public void drawTopPlayer(Graphics graphics) {
        graphics.drawImage(frame1Image, 51, 2, 20); //頂框
        drawSprite(graphics, headsImage, 54, 4, 6, 1, avatars[2] - 1, 0); //頂頭像
        if (random.nextInt() % 6 == 0 && System.currentTimeMillis() / 1000L % 6L == 0L) {
            drawSprite(graphics, eyesImage, 59, 18, 6, 1, avatars[2] - 1, 0);
        } //頂眼睛
        graphics.drawImage(bar1Image, 51, 36, 20);
    } //頂頭像

    /**
     * Badge for seat 3 at the top right, drawn as in drawLeftCount.
     */
    public void drawTopCount(Graphics graphics) {
        graphics.drawImage(iconImage, 80, 3, 20);
        graphics.setColor(0);
        graphics.drawLine(91, 7, 93, 9);
        graphics.drawLine(93, 7, 91, 9);

        drawText(graphics, hands[2].size() + "", 95, 5);
    }

    /**
     * Top seat's set, starting at x 64 for one card and moving left 5 per card, then 7 for the
     * fifth.
     */
    public void drawTopHand(Graphics graphics) {
        if (!player3Passed || passCounts[2] <= 0) {
            Card[] row = new Card[selectedHands[2].size()];
            for (int i = 0; i < selectedHands[2].size(); i++) {
                row[i] = (Card) selectedHands[2].elementAt(i);
            }
            switch (selectedHands[2].size()) {
                case 1:
                    drawCardRow(64, 34, row, graphics);
                    break;
                case 2:
                    drawCardRow(59, 34, row, graphics);
                    break;
                case 3:
                    drawCardRow(54, 34, row, graphics);
                    break;
                case 4:
                    drawCardRow(49, 34, row, graphics);
                    break;
                case 5:
                    drawCardRow(42, 34, row, graphics);
                    break;
            }
        } else {
            drawSprite(graphics, dialogTextImage, 58, 37, 2, 10, 0, 0);
        }
    }

    /**
     * Right seat's frame, head, eyes and bar.
     */
    public void drawRightPlayer(Graphics graphics) {
        graphics.drawImage(frame1Image, 91, 25, 20); //右框
        drawSprite(graphics, headsImage, 94, 27, 6, 1, avatars[3] - 1, 0); //右頭像
        if (random.nextInt() % 6 == 0 && System.currentTimeMillis() / 1000L % 6L == 0L) {
            drawSprite(graphics, eyesImage, 99, 41, 6, 1, avatars[3] - 1, 0);
        } //右眼睛
        graphics.drawImage(bar1Image, 91, 59, 20); //右介面
    } //右頭像

    public void drawRightCount(Graphics graphics) {
        graphics.drawImage(iconImage, 101, 17, 20);
        graphics.setColor(0);
        graphics.drawLine(112, 21, 114, 23);
        graphics.drawLine(114, 21, 112, 23);

        drawText(graphics, hands[3].size() + "", 116, 19);
    }

    /**
     * Right seat's set; five cards start at 80, so the last card sits at 80 + 36 = 116 on the
     * 128-pixel screen.
     */
    public void drawRightHand(Graphics graphics) {
        if (!player4Passed || passCounts[3] <= 0) {
            Card row[] = new Card[selectedHands[3].size()];
            for (int i = 0; i < selectedHands[3].size(); i++) {
                row[i] = (Card) selectedHands[3].elementAt(i);
            }
            switch (selectedHands[3].size()) {
                case 1:
                    drawCardRow(104, 57, row, graphics);
                    break;
                case 2:
                    drawCardRow(99, 57, row, graphics);
                    break;
                case 3:
                    drawCardRow(94, 57, row, graphics);
                    break;
                case 4:
                    drawCardRow(89, 57, row, graphics);
                    break;
                case 5:
                    drawCardRow(80, 57, row, graphics);
                    break;
            }
        } else {
            drawSprite(graphics, dialogTextImage, 98, 60, 2, 10, 0, 0);
        }
    }

    /**
     * Entry from the main menu: frees the title images, resets the whole table with resetRound and
     * opens avatar selection with its images loaded.
     */
    public final void startNewGame() {
        releaseTitleImages();
        System.gc();
        resetRound();
        state = STATE_SELECT_AVATAR;
        animFrame = 0;
        loadSelectImages();
    }

    /**
     * Entry from the main menu for a saved game: avatars, scores and winner come from savedState,
     * and turnCount is set to 1 so dealCards lets winner + 1 lead instead of looking for the card
     * of order 1. The table images are loaded for the deal.
     */
    public final void resumeSavedGame() {
        releaseTitleImages();
        System.gc();
        resetRound();
        for (int i = 0; i < 4; i++) {
            avatars[i] = savedState[i];
            scores[i] = savedState[i + 4];
        }
        winner = savedState[8];
        turnCount = 1;
        state = STATE_NEW_ROUND;
        loadCardImages();
    }
}
