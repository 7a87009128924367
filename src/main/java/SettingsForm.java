/*
 * Settings screen with one multiple-choice group for sound, vibration and dialogue. Each change is
 * copied into the GameConstants flags and into savedState[9..11], and the back command returns to
 * whichever menu opened the form.
 */
import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.ItemStateListener;

public class SettingsForm
	extends Form
	implements CommandListener, ItemStateListener
{
	protected static GameMIDlet midlet;
	/**
	 * Set by GameMIDlet.showSettings; a PauseMenu value returns to the pause menu, and anything
	 * else, including null, returns to the main menu.
	 */
	public static Object returnTarget;

	public SettingsForm(GameMIDlet midlet)
	{
		super("设置");
		this.midlet = midlet;
		addCommand(new Command("返回", Command.BACK, 1));
		setCommandListener(this);
		setItemStateListener(this);

		String[] options = {
			"音效", "震动", "对话"};
		ChoiceGroup cg = new ChoiceGroup("", Choice.MULTIPLE, options, null);
		// The boxes start from the flag values held when the form is constructed.
		cg.setSelectedIndex(0, GameConstants.soundOn);
		cg.setSelectedIndex(1, GameConstants.vibrateOn);
		cg.setSelectedIndex(2, GameConstants.dialogueOn);
		append(cg);
	}					//ctor

	public void itemStateChanged(Item item)
	{
		if (item instanceof ChoiceGroup)
		{
			// All three boxes are read on every change, not only the one toggled, and each is
			// stored as 1 for checked and 0 for unchecked.
			GameConstants.soundOn = ( (ChoiceGroup) item).isSelected(0);
			GameConstants.vibrateOn = ( (ChoiceGroup) item).isSelected(1);
			GameConstants.dialogueOn = ( (ChoiceGroup) item).isSelected(2);
			BigTwoCanvas.savedState[9] = GameConstants.soundOn ? 1 : 0;
			BigTwoCanvas.savedState[10] = GameConstants.vibrateOn ? 1 : 0;
			BigTwoCanvas.savedState[11] = GameConstants.dialogueOn ? 1 : 0;
		}
	}

	public final void commandAction(Command cmd, Displayable disp)
	{
		if (returnTarget instanceof PauseMenu)
			midlet.showPauseMenu();
		else
			midlet.showMainMenu();
	}				//commandAction()
}
