/*
 * Starts the MIDlet once in a headless MicroEmulator, then checks start, pause with resume, and
 * exit. The tests run in name order because each one relies on the state the previous one left
 * behind. Progress is judged by polling the sprite's frame index.
 */
import static org.junit.Assert.*;

import java.util.Arrays;
import java.util.Map;
import java.util.function.BooleanSupplier;
import javax.microedition.lcdui.Display;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.MIDletAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class GloftRM10Test
{
    @BeforeClass
    public static void startHeadless() throws Exception {
        Headless.main(new String[] { "--usesystemclassloader", "GloftRM10" });
    }

    /**
     * Polls up to 20 times at 50 ms intervals, about one second in all, and returns true as soon
     * as the condition holds.
     */
    static boolean within(final BooleanSupplier condition) throws Exception {
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            if (condition.getAsBoolean()) {
                return true;
            }
        }
        return false;
    }

    /**
     * True if the frame index changes within that second.
     */
    static boolean advances() throws Exception {
        int n = Game.sprite.frameIndex;
        return within(() -> Game.sprite.frameIndex != n);
    }

    @Test
    public void test1Start() throws Exception {
        assertTrue(within(() -> Display.getDisplay(GloftRM10.instance).getCurrent() == GloftRM10.canvas));
        assertEquals(75, Game.state);
        assertTrue(advances());
    }

    @Test
    public void test2PauseAndResume() throws Exception {
        MIDletAccess access = MIDletBridge.getMIDletAccess();
        access.pauseApp();
        // The pending pause keeps the sprite still even after startApp, until a key press clears
        // it.
        assertEquals(1, GameCanvas.pausePending);
        Thread.sleep(100);
        assertFalse(advances());
        access.startApp();
        assertFalse(advances());
        // Key code 53 is the 5 key in MIDP.
        access.getDisplayAccess().keyPressed(53);
        assertTrue(advances());
    }

    @Test
    public void test3Exit() throws Exception {
        Thread loop = null;
        // Finds the game-loop thread by its stack trace before destroying the app, so the test can
        // wait for that thread to end.
        for (Map.Entry<Thread, StackTraceElement[]> e : Thread.getAllStackTraces().entrySet()) {
            if (Arrays.toString(e.getValue()).contains("GameCanvas.run")) {
                loop = e.getKey();
            }
        }
        MIDletBridge.getMIDletAccess().destroyApp(true);
        // Destroying the app clears GloftRM10.canvas, which ends the run loop within the
        // two-second join.
        assertNull(GloftRM10.canvas);
        loop.join(2000);
        assertFalse(loop.isAlive());
    }
}
