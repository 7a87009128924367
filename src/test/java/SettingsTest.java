import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;

import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.device.Device;
import org.microemu.device.DeviceFactory;

/**
 * Each setting, changed from the pause menu, acts on the game and is kept for saving.
 */
public class SettingsTest
{
	@BeforeClass
	public static void toTheTable() throws Exception
	{
		Phone.startAtTheTable();
	}

	/**
	 * On the player's turn: pause, change the option, back and continue.
	 */
	static void set(int option, boolean on) throws Exception
	{
		Phone.toPlayersTurn();
		Phone.key(Phone.SOFT_LEFT);
		Phone.choose("设置");
		Phone.setting(option, on);
		assertEquals(on ? 1 : 0, BigTwoCanvas.savedState[9 + option]);
		Phone.back();
		Phone.choose("继续游戏");
	}

	/**
	 * The right-hand player leads, then the turn passes to the player.
	 */
	static void toTheTurn() throws Exception
	{
		Phone.table("♦4 ♣6 ♥8 ♠10 ♦Q ♣A ♥2", Phone.OPPONENTS[0], Phone.OPPONENTS[1], Phone.OPPONENTS[2], 4, 1);
	}

	/**
	 * What the emulator's tone printed as it failed on this machine without an audio device,
	 * while the player's refused pass sounded.
	 */
	static String soundOfARefusedPass() throws Exception
	{
		Phone.table("♦4 ♣6 ♥8 ♠10 ♦Q ♣A ♥2", Phone.OPPONENTS[0], Phone.OPPONENTS[1], Phone.OPPONENTS[2], 1, 1);
		PrintStream err = System.err;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setErr(new PrintStream(printed, true));
		try
		{
			assertEquals(2, Phone.key(Phone.FIRE));
			Phone.waitFor(() -> Phone.game.hintCode == 0, 2000);
			Thread.sleep(200);
		}
		finally
		{
			System.setErr(err);
		}
		return printed.toString();
	}

	@Test
	public void soundAsksTheMediaForTonesOnlyWhileItIsOn() throws Exception
	{
		set(0, false);
		assertEquals("", soundOfARefusedPass());
		set(0, true);
		assertTrue(soundOfARefusedPass().contains("Manager.playTone"));
		set(0, false);
	}

	@Test
	public void vibrationOnThePlayersTurnFollowsItsSetting() throws Exception
	{
		final Device device = DeviceFactory.getDevice();
		final int[] vibrations = new int[1];
		DeviceFactory.setDevice((Device) Proxy.newProxyInstance(Device.class.getClassLoader(),
			new Class[] {Device.class}, (InvocationHandler) (proxy, method, args) -> {
				if (method.getName().equals("vibrate"))
					vibrations[0]++;
				return method.invoke(device, args);
			}));
		try
		{
			set(1, false);
			toTheTurn();
			assertEquals(0, vibrations[0]);
			set(1, true);
			toTheTurn();
			assertEquals(1, vibrations[0]);
		}
		finally
		{
			DeviceFactory.setDevice(device);
		}
	}

	/**
	 * Whether an opponent starts talking within a few of the checks made after quiet seconds.
	 */
	static boolean opponentsTalk() throws Exception
	{
		for (int i = 0; i < 20; i++)
		{
			Phone.onEventThread(() -> BigTwoCanvas.stateStartTime = System.currentTimeMillis() - 6000);
			Thread.sleep(100);
			for (int seat = 0; seat < 3; seat++)
			{
				if (BigTwoCanvas.emoteTimers[seat] > 0)
					return true;
			}
		}
		return false;
	}

	@Test
	public void opponentsTalkOnlyWhileDialogueIsOn() throws Exception
	{
		set(2, false);
		assertFalse(opponentsTalk());
		set(2, true);
		assertTrue(opponentsTalk());
	}
}
