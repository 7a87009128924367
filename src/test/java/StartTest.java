/*
 * Starts the MIDlet and follows the canvas from logo and splash through intro and loading to the
 * title, checking the images each stage has loaded. A key at the title hands the screen to the
 * main menu.
 */
import static org.junit.Assert.*;

import org.junit.Test;

public class StartTest
{
	@Test
	public void passesLogoSplashAndLoadingToTheTitleAndAKeyOpensTheMainMenu() throws Exception
	{
		Phone.start();
		assertSame(Phone.game, Phone.screen());
		Phone.assertImagesLoaded("logoImage", "splashImage", "card2Image", "loadingImage", "screwImage");
		Phone.waitFor(() -> Phone.game.state == BigTwoCanvas.STATE_INTRO, 4000);
		Phone.waitFor(() -> Phone.game.state == BigTwoCanvas.STATE_LOAD, 4000);
		// By the time the font image appears, the state is expected to be the title already.
		Phone.waitFor(() -> BigTwoCanvas.fontImage != null, 4000);
		assertEquals(BigTwoCanvas.STATE_TITLE, Phone.game.state);
		Phone.assertImagesLoaded("titleImage", "pakImage", "buttonImage", "arrowImage", "textImage",
			"frameImage", "headsImage", "fontImage");
		Phone.key(Phone.FIRE);
		assertSame(GameMIDlet.mainMenu, Phone.screen());
	}
}
