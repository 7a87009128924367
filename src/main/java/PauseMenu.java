import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

public class PauseMenu
	extends List
	implements CommandListener
{
	protected static GameMIDlet midlet;

	public PauseMenu(GameMIDlet midlet)
	{
		super("暂停", Choice.IMPLICIT);
		this.midlet = midlet;

		append("继续游戏", null);
		append("设置", null);
		append("返回主菜单", null);

		setCommandListener(this);
	}					//ctor

	public final void commandAction(Command cmd, Displayable disp)
	{
		switch (getSelectedIndex())
		{
			case 0:
				midlet.returnToGame();
				break;
			case 1:
				// SettingsForm's Back comes back here, as this is a PauseMenu.
				midlet.showSettings(this);
				break;
			default:
				// The round counts as lost.
				midlet.endGame();
				break;
		}
	}				//commandAction()
}
