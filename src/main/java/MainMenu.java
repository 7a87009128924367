import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

public class MainMenu
	extends List
	implements CommandListener
{
	protected static GameMIDlet midlet;

	/**
	 * Continuing and the scores read savedState, so they are offered only once enableScoreEntry
	 * has run.
	 */
	public MainMenu(GameMIDlet midlet)
	{
		super("主菜单", Choice.IMPLICIT);
		this.midlet = midlet;

		append("新游戏", null);
		append("设置", null);
		append("帮助", null);
		append("关于", null);
		append("退出", null);

		setCommandListener(this);
	}					//ctor

	public final void enableScoreEntry()
	{
		insert(0, "继续游戏", null);
		insert(2, "分数", null);
	}

	public final void commandAction(Command cmd, Displayable disp)
	{
		// The entries move once enableScoreEntry has run, so they are told apart by their labels.
		String entry = getString(getSelectedIndex());
		if (entry.equals("新游戏"))
			midlet.restartGame();
		else if (entry.equals("继续游戏"))
			midlet.resumeGame();
		else if (entry.equals("分数"))
			midlet.showScore();
		else if (entry.equals("设置"))
			midlet.showSettings(this);
		else if (entry.equals("帮助"))
			midlet.showHelp();
		else if (entry.equals("关于"))
			midlet.showAbout();
		else
			midlet.showThanks();
	}				//commandAction()
}
