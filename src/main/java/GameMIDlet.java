/*
 * Application entry point and screen switcher: startApp builds the game canvas and the menu forms,
 * and the show and return methods change which one the display shows. endGame fills
 * BigTwoCanvas.savedState when the player quits a round in progress. The score form is created
 * only once a game has ended, and the thanks screen starts a timer that RepaintThread uses to
 * close the application.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;
import javax.microedition.midlet.MIDlet;

public class GameMIDlet extends MIDlet
{
	protected static BigTwoCanvas gameScreen;
	protected static SettingsForm settingsForm;
	protected static HelpForm helpForm;
	protected static AboutForm aboutForm;
	protected static PauseMenu pauseMenu;
	protected static ScoreForm scoreForm;
	protected static MainMenu mainMenu;
	protected static Form thanksForm;

	public void startApp()
	{
		// The canvas is made current before the forms are built; each form receives this MIDlet so
		// its back command can call the show methods.
		gameScreen = new BigTwoCanvas(this);
		Display.getDisplay(this).setCurrent(gameScreen);

		settingsForm = new SettingsForm(this);
		helpForm = new HelpForm(this);
		aboutForm = new AboutForm(this);
		pauseMenu = new PauseMenu(this);
		mainMenu = new MainMenu(this);
	}

	protected void pauseApp()
	{
	}

	protected void destroyApp(boolean unconditional)
	{
		gameScreen.storeRoundState();
		gameScreen.persistState();
		Display.getDisplay(this).setCurrent(null);
		notifyDestroyed();
	}

	public final void restartGame()
	{
		gameScreen.startNewGame();
		Display.getDisplay(this).setCurrent(gameScreen);
	}

	public final void resumeGame()
	{
		gameScreen.resumeSavedGame();
		Display.getDisplay(this).setCurrent(gameScreen);
	}

	public final void showScore()
	{
		scoreForm.refreshScores();
		Display.getDisplay(this).setCurrent(scoreForm);
	}

	public final void showMainMenu()
	{
		// The score form is built on the first visit after gameEnded becomes true, and only once;
		// showScore dereferences scoreForm, so it must be reachable only after this step.
		if (GameConstants.gameEnded && scoreForm == null)
		{
			mainMenu.enableScoreEntry();
			scoreForm = new ScoreForm(this);
		}
		Display.getDisplay(this).setCurrent(mainMenu);
	}

	public final void showPauseMenu()
	{
		Display.getDisplay(this).setCurrent(pauseMenu);
	}

	public final void showSettings(Object target)
	{
		settingsForm.returnTarget = target;
		Display.getDisplay(this).setCurrent(settingsForm);
	}

	public final void showHelp()
	{
		Display.getDisplay(this).setCurrent(helpForm);
	}

	public final void showAbout()
	{
		Display.getDisplay(this).setCurrent(aboutForm);
	}

	public final void endGame()
	{
		gameScreen.releaseCardImages();
		System.gc();

		// Quitting in any of these four in-play states counts as a forfeit; from other states the
		// saved results are left as they were.
		if (gameScreen.state == BigTwoCanvas.STATE_COMPUTER_TURN
			|| gameScreen.state == BigTwoCanvas.STATE_PLAYER_TURN
			|| gameScreen.state == BigTwoCanvas.STATE_AFTER_PLAY
			|| gameScreen.state == BigTwoCanvas.STATE_CONFIRM_PASS)
		{
			/* game ended, so we store the results:
			 * 0-3: player avatars
			 * 4-7: scores
			 * 8: random value from 1 to 3
			 */
			GameConstants.gameEnded = true;
			BigTwoCanvas.savedState[0] = gameScreen.avatars[0];
			BigTwoCanvas.savedState[1] = gameScreen.avatars[1];
			BigTwoCanvas.savedState[2] = gameScreen.avatars[2];
			BigTwoCanvas.savedState[3] = gameScreen.avatars[3];
			// the player loses 39 points and each opponent gains 13
			BigTwoCanvas.savedState[4] = gameScreen.scores[0] - 39;
			BigTwoCanvas.savedState[5] = gameScreen.scores[1] + 13;
			BigTwoCanvas.savedState[6] = gameScreen.scores[2] + 13;
			BigTwoCanvas.savedState[7] = gameScreen.scores[3] + 13;
			// nextInt() % 3 lies in -2..2, so after abs and +1 the value is 1, 2 or 3; for example
			// -5 % 3 is -2, giving 3.
			BigTwoCanvas.savedState[8] = Math.abs(gameScreen.random.nextInt() % 3) + 1;

			//limit max min score
			if (BigTwoCanvas.savedState[4] < -999999)
				BigTwoCanvas.savedState[4] = -999999;
			// Example: an opponent at 999990 gains 13, reaching 1000003, and is clamped back to
			// 999999.
			if (BigTwoCanvas.savedState[5] > 999999)
				BigTwoCanvas.savedState[5] = 999999;
			if (BigTwoCanvas.savedState[6] > 999999)
				BigTwoCanvas.savedState[6] = 999999;
			if (BigTwoCanvas.savedState[7] > 999999)
				BigTwoCanvas.savedState[7] = 999999;
		}
		BigTwoCanvas.animFrame = 0;
		gameScreen.state = BigTwoCanvas.STATE_MENU;
		// gameEnded is already set at this point, so showMainMenu can enable the score entry and
		// build the score form.
		showMainMenu();
	}

	public final void returnToGame()
	{
		Display.getDisplay(this).setCurrent(gameScreen);
	}

	public final void showThanks()
	{
		thanksForm = new Form(null);
		thanksForm.append("感谢使用星河产品!" +
			"请访问www.publisher.example" +
			"加入星河巢获得" +
			"更多娱乐!");
		Display.getDisplay(this).setCurrent(thanksForm);
		RepaintThread.startTime = System.currentTimeMillis();
	}
}
