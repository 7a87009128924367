/*
 * Static about screen: the constructor fills the form with credit lines and one back command, and
 * any command returns the user to the main menu.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

public class AboutForm
	extends Form
	implements CommandListener
{
	protected static GameMIDlet midlet;

	public AboutForm(GameMIDlet midlet)
	{
		super("关于");
		// The field is static, so each new instance overwrites the reference shared by all
		// instances.
		this.midlet = midlet;

		append("发行: 星河移动娱乐\n");
		append("www.publisher.example\n");
		append("制作: 云游坊\n");
		append("www.studio.example");

		addCommand(new Command("返回", Command.BACK, 1));
		setCommandListener(this);
	}					//ctor

	public final void commandAction(Command cmd, Displayable disp)
	{
		midlet.showMainMenu();
	}				//commandAction()
}
