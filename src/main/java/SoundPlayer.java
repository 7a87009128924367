import javax.microedition.lcdui.Display;
import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.media.control.ToneControl;
import javax.microedition.media.control.VolumeControl;

/**
 * The game's sounds are tones, so no sound file is needed: a short tone of its own for each
 * effect, and the title music, a tone sequence that loops until stopAll. Nothing sounds while
 * soundOn is off. A media error (a phone without an audio device, say) is swallowed and the game
 * goes on silent.
 */
public class SoundPlayer
{
	private static final byte C4 = ToneControl.C4;
	/**
	 * Version, tempo (30 × 4 beats a minute), then pairs of note and duration (16 is a quarter).
	 */
	private static final byte[] TITLE_MUSIC = {
		ToneControl.VERSION, 1,
		ToneControl.TEMPO, 30,
		C4, 8, C4 + 4, 8, C4 + 7, 8, C4 + 12, 16,
		C4 + 7, 8, C4 + 4, 8, C4, 16, ToneControl.SILENCE, 16};
	private static Player music;
	/**
	 * Set from startMusic to stopAll; update starts the music again whenever it has ended.
	 */
	private static boolean musicOn;

	public void startMusic()
	{
		if (GameConstants.soundOn && GameConstants.ENABLE_MUSIC)
		{
			musicOn = true;
			update(0, 100);
		}
	}

	public void stopAll()
	{
		synchronized (SoundPlayer.class)
		{
			musicOn = false;
			if (music != null)
				music.close();
			music = null;
		}
	}

	public void playSelect()
	{
		tone(C4 + 12, 100);
	}

	public void playPass()
	{
		tone(C4 - 5, 200);
	}

	public void playPlay()
	{
		tone(C4 + 7, 120);
	}

	public void playError()
	{
		tone(C4, 250);
	}

	/**
	 * Also vibrates while vibration is set.
	 */
	public static void playTurn()
	{
		tone(C4 + 16, 150);
		if (GameConstants.ENABLE_VIBRATION && GameConstants.vibrateOn)
			Display.getDisplay(BigTwoCanvas.midlet).vibrate(200);
	}

	/**
	 * Called on every repaint tick: starts the title music again, at the given media time and
	 * volume, once it has come to its end while it should still play.
	 */
	public static synchronized void update(int mediaTime, int volume)
	{
		if (!musicOn || (music != null && music.getState() == Player.STARTED))
			return;
		try
		{
			if (music == null)
			{
				music = Manager.createPlayer(Manager.TONE_DEVICE_LOCATOR);
				music.realize();
				((ToneControl) music.getControl("ToneControl")).setSequence(TITLE_MUSIC);
			}
			music.setMediaTime(mediaTime);
			((VolumeControl) music.getControl("VolumeControl")).setLevel(volume);
			music.start();
		}
		catch (Exception e)
		{
			// no music player here: the title stays silent
			musicOn = false;
			music = null;
		}
	}

	private static void tone(int note, int duration)
	{
		if (!GameConstants.soundOn)
			return;
		try
		{
			Manager.playTone(note, duration, 100);
		}
		catch (Exception e)
		{
		}
	}
}
