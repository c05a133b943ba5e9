// Stand-in for the C++ game: starts the activity with storage mounted, then sends, one by one
// from the game's own thread, the messages of the file named by -Dmessages (one JSON object a
// line), letting the UI thread run after each.
package com.quarelin.ChangeDiapersAndFeedingBaby;

import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class GameStart {
	@Test
	public void start() throws Exception {
		ShadowLog.stream = System.out;
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Robolectric.buildActivity(ChangeDiapersAndFeedingBaby.class).setup();
		for (final String line : Files.readAllLines(Paths.get(System.getProperty("messages")))) {
			if (line.trim().isEmpty())
				continue;
			System.out.println("C++ sends: " + line);
			Thread game = new Thread(() -> AndroidNDKHelper.RecieveCppMessage(line));
			game.start();
			game.join();
			shadowOf(Looper.getMainLooper()).idle();
		}
	}
}
