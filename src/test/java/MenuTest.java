/*
 * Starts the program fresh and walks the main menu through each entry's screen and back.
 */
import static org.junit.Assert.*;

import java.util.Arrays;

import org.junit.Test;

public class MenuTest
{
	@Test
	public void eachMainMenuEntryReachesItsScreenAndBackComesHome() throws Exception
	{
		Phone.start();
		Phone.toMainMenu();
		// On a fresh start no game has been left yet, so continuing and the scores are not
		// offered.
		assertEquals(Arrays.asList("新游戏", "设置", "帮助", "关于", "退出"), Phone.entries(GameMIDlet.mainMenu));
		Object[][] entries = {{"帮助", GameMIDlet.helpForm}, {"关于", GameMIDlet.aboutForm}, {"设置", GameMIDlet.settingsForm}};
		for (int i = 0; i < entries.length; i++)
		{
			Phone.choose((String) entries[i][0]);
			assertSame(entries[i][1], Phone.screen());
			Phone.back();
			assertSame(GameMIDlet.mainMenu, Phone.screen());
		}
		Phone.choose("新游戏");
		assertSame(Phone.game, Phone.screen());
		assertEquals(BigTwoCanvas.STATE_SELECT_AVATAR, Phone.game.state);
	}
}
