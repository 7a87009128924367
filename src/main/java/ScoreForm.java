/*
 * Score screen that lists four players, each as a name and a score: savedState[0..3] hold 1-based
 * avatar numbers that index playerNames, and savedState[4..7] hold the matching scores written by
 * GameMIDlet.endGame.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

public class ScoreForm
	extends Form
	implements CommandListener
{
	protected static GameMIDlet midlet;

	public ScoreForm(GameMIDlet midlet)
	{
		super("分数");
		this.midlet = midlet;

		// Avatar numbers must be at least 1; for example savedState[0] = 2 selects playerNames[1].
		append(BigTwoCanvas.playerNames[BigTwoCanvas.savedState[0] - 1] +
			": " + BigTwoCanvas.savedState[4] + "\n");
		append(BigTwoCanvas.playerNames[BigTwoCanvas.savedState[1] - 1] +
			": " + BigTwoCanvas.savedState[5] + "\n");
		append(BigTwoCanvas.playerNames[BigTwoCanvas.savedState[2] - 1] +
			": " + BigTwoCanvas.savedState[6] + "\n");
		append(BigTwoCanvas.playerNames[BigTwoCanvas.savedState[3] - 1] +
			": " + BigTwoCanvas.savedState[7] + "\n");

		addCommand(new Command("返回", Command.BACK, 1));
		setCommandListener(this);
	}					//ctor

	public final void refreshScores()
	{
		// Every item is removed before appending, so repeated refreshes show four lines instead of
		// adding more.
		while (size() > 0)
			delete(0);
		append(BigTwoCanvas.playerNames[BigTwoCanvas.savedState[0] - 1] +
			": " + BigTwoCanvas.savedState[4] + "\n");
		append(BigTwoCanvas.playerNames[BigTwoCanvas.savedState[1] - 1] +
			": " + BigTwoCanvas.savedState[5] + "\n");
		append(BigTwoCanvas.playerNames[BigTwoCanvas.savedState[2] - 1] +
			": " + BigTwoCanvas.savedState[6] + "\n");
		append(BigTwoCanvas.playerNames[BigTwoCanvas.savedState[3] - 1] +
			": " + BigTwoCanvas.savedState[7] + "\n");
	}

	/**
	 * Only the back command exists, so any command returns to the main menu.
	 */
	public final void commandAction(Command cmd, Displayable disp)
	{
		midlet.showMainMenu();
	}				//commandAction()
}
