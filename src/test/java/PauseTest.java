/*
 * Checks the pause menu on the player's turn, quitting the game from it, and continuing from the
 * main menu afterwards.
 */
import static org.junit.Assert.*;

import java.util.Arrays;

import javax.microedition.lcdui.StringItem;

import org.junit.Test;

public class PauseTest
{
	@Test
	public void pauseContinuesOpensSettingsAndQuitsAsALostRoundThatScoresShowAndContinuingDeals() throws Exception
	{
		Phone.startAtTheTable();
		BigTwoCanvas game = Phone.game;
		Phone.toPlayersTurn();
		Phone.key(Phone.SOFT_LEFT);
		assertSame(GameMIDlet.pauseMenu, Phone.screen());
		Phone.choose("继续游戏");
		assertSame(game, Phone.screen());
		// The right soft key also opens the pause menu, since 设置 is then chosen from it.
		Phone.key(GameConstants.KEY_SOFT_RIGHT);
		Phone.choose("设置");
		assertSame(GameMIDlet.settingsForm, Phone.screen());
		Phone.back();
		assertSame(GameMIDlet.pauseMenu, Phone.screen());

		int[] avatars = (int[]) game.avatars.clone();
		Phone.choose("返回主菜单");
		assertSame(GameMIDlet.mainMenu, Phone.screen());
		// Quitting inserts 继续游戏 at the top and 分数 third.
		assertEquals(Arrays.asList("继续游戏", "新游戏", "分数", "设置", "帮助", "关于", "退出"),
			Phone.entries(GameMIDlet.mainMenu));
		Phone.choose("分数");
		assertSame(GameMIDlet.scoreForm, Phone.screen());
		// The quit round counts as lost, and the score form shows these values, one line per seat.
		int[] scores = {61, 113, 113, 113};
		for (int i = 0; i < 4; i++)
		{
			assertEquals(BigTwoCanvas.playerNames[avatars[i] - 1] + ": " + scores[i] + "\n",
				((StringItem) GameMIDlet.scoreForm.get(i)).getText());
		}
		Phone.back();
		Phone.choose("继续游戏");
		// Continuing deals a new round led by the player after index savedState[8], with scores
		// and avatars kept.
		Phone.assertLedBy(BigTwoCanvas.savedState[8] + 1);
		assertArrayEquals(scores, game.scores);
		assertArrayEquals(avatars, game.avatars);
	}
}
