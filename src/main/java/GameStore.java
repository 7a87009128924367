import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordStore;

/**
 * Keeps the 12 ints of BigTwoCanvas.savedState in the first record of a record store. Storage
 * errors are swallowed, so the game goes on without its saved state.
 */
public class GameStore
{
	private String name;
	private RecordStore recordStore;

	public GameStore(String name)
	{
		this.name = name;
	}					//ctor

	/**
	 * The state saved last or, when nothing was saved yet, the values BigTwoCanvas.savedState
	 * starts with: no saved game, sound and vibration off, dialogue on.
	 */
	public int[] loadState()
	{
		int[] state = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 1};
		try
		{
			if (recordStore == null)
				recordStore = RecordStore.openRecordStore(name, true);
			if (recordStore.getNumRecords() > 0)
			{
				DataInputStream in = new DataInputStream(new ByteArrayInputStream(recordStore.getRecord(1)));
				for (int i = 0; i < state.length; i++)
					state[i] = in.readInt();
			}
		}
		catch (Exception e)
		{
		}
		return state;
	}

	public void saveState(int[] state)
	{
		try
		{
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(bytes);
			for (int i = 0; i < state.length; i++)
				out.writeInt(state[i]);
			byte[] data = bytes.toByteArray();
			// the store is opened here too when loadState could not open it or it was closed since
			if (recordStore == null)
				recordStore = RecordStore.openRecordStore(name, true);
			if (recordStore.getNumRecords() > 0)
				recordStore.setRecord(1, data, 0, data.length);
			else
				recordStore.addRecord(data, 0, data.length);
		}
		catch (Exception e)
		{
		}
	}

	public void close()
	{
		try
		{
			if (recordStore != null)
				recordStore.closeRecordStore();
		}
		catch (Exception e)
		{
		}
		recordStore = null;
	}
}
