/*
 * Checks the values kept between runs: a first start gets the default savedState, settings and a
 * game left for the main menu change it, and after the thanks screen ends the MIDlet a restart
 * loads the same values.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.ChoiceGroup;

import org.junit.Test;

public class StoreTest
{
	@Test
	public void aFirstStartGetsTheDefaultsAndWhatLeavingSavesTheNextStartLoads() throws Exception
	{
		Phone.start();
		assertArrayEquals(new int[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 1}, BigTwoCanvas.savedState);
		Phone.toMainMenu();
		Phone.choose("设置");
		Phone.setting(1, true);
		Phone.setting(2, false);
		Phone.back();
		Phone.toTable();
		Phone.toPlayersTurn();
		Phone.key(Phone.SOFT_LEFT);
		Phone.choose("返回主菜单");
		int[] saved = (int[]) BigTwoCanvas.savedState.clone();
		assertEquals(61, saved[4]);

		// the thanks screen, then the MIDlet ends five seconds later
		Phone.choose("退出");
		assertSame(GameMIDlet.thanksForm, Phone.screen());
		// After four seconds the MIDlet is still running; it must end within three more.
		Thread.sleep(4000);
		assertFalse(Phone.destroyed());
		Phone.waitFor(Phone::destroyed, 3000);

		Phone.restart();
		assertArrayEquals(saved, BigTwoCanvas.savedState);
		assertTrue(GameConstants.gameEnded);
		// The loaded values show in the settings form: option 0 off, option 1 on and option 2 off,
		// as set before leaving.
		ChoiceGroup options = (ChoiceGroup) GameMIDlet.settingsForm.get(0);
		assertFalse(options.isSelected(0));
		assertTrue(options.isSelected(1));
		assertFalse(options.isSelected(2));
	}
}
