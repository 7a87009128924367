/*
 * Shared constants and mutable global flags: screen size, key codes, feature switches and the
 * default font, plus sound, vibration, dialogue and game-ended flags that SettingsForm and
 * GameMIDlet read and write.
 */
import javax.microedition.lcdui.Font;

public class GameConstants
{
	/**
	 * The 128 by 128 size is the area RepaintThread repaints on each tick.
	 */
	public static final int SCREEN_WIDTH = 128;
	public static final int SCREEN_HEIGHT = 128;

	//keys
	public static final int KEY_SOFT_LEFT = -6;
	public static final int KEY_SOFT_RIGHT = -7;
	public static final int KEY_FIRE = -5;
	public static final int KEY_UP = -1;
	public static final int KEY_DOWN = -2;
	public static final int KEY_RIGHT = -4;
	public static final int KEY_LEFT = -3;
	/**
	 * The digit keys use the character codes of '0' to '9', so 48 is '0' and 57 is '9'.
	 */
	public static final int KEY_0 = 48;
	public static final int KEY_1 = 49;
	public static final int KEY_2 = 50;
	public static final int KEY_3 = 51;
	public static final int KEY_4 = 52;
	public static final int KEY_5 = 53;
	public static final int KEY_6 = 54;
	public static final int KEY_7 = 55;
	public static final int KEY_8 = 56;
	public static final int KEY_9 = 57;

	public static final boolean ENABLE_MUSIC = true;
	public static final boolean ENABLE_VIBRATION = true;

	/**
	 * Sound and vibration start off and dialogue starts on; SettingsForm updates all three.
	 */
	public static boolean soundOn;
	public static boolean vibrateOn;
	public static boolean gameEnded;
	public static boolean dialogueOn = true;

	public static final int SIZE_20 = 20;
	public static final int SIZE_24 = 24;
	public static final int SIZE_36 = 36;
	public static final int SIZE_40 = 40;

	public static final Font defaultFont = Font.getFont(Font.FACE_SYSTEM,
		Font.STYLE_PLAIN, Font.SIZE_SMALL);
}
