/*
 * Background loop that, every delay milliseconds, updates sound and repaints the whole canvas, and
 * shuts the application down five seconds after the thanks screen appears.
 */
import javax.microedition.lcdui.Canvas;

public class RepaintThread
	implements Runnable
{
	public static Canvas canvas;
	public static int delay;
	public static long startTime;

	public RepaintThread(Canvas targetCanvas)
	{
		delay = 300;
		canvas = targetCanvas;
	}					//ctor

	public void run()
	{
		while (true)
		{
			SoundPlayer.update(0, 100);
			try
			{
				Thread.sleep(delay);
			}
			catch (Exception e)
			{
				// Any exception from sleep, such as an interrupt, ends the loop and stops
				// repainting.
				break;
			}
			canvas.repaint(0, 0, GameConstants.SCREEN_WIDTH, GameConstants.SCREEN_HEIGHT);

			// quit five seconds after the thanks screen was shown
			if (GameMIDlet.thanksForm != null && (System.currentTimeMillis() - startTime) > 5000)
			{
				BigTwoCanvas.midlet.destroyApp(true);
				break;
			}
		}
	}				//run
}
