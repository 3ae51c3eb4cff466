/*
 * Checks SpriteAnimation frame stepping on a sheet with no image, since only the durations matter.
 * Sequence 0 has three frames of duration 1, and sequence 1 has a middle frame of duration 0.
 */
import static org.junit.Assert.*;

import org.junit.Test;

public class SpriteAnimationTest
{
    static SpriteAnimation animation(final int sequence) {
        SpriteAnimation a = new SpriteAnimation(new SpriteSequence(null, 16, 16, new int[][] { { 1, 1, 1 }, { 1, 0, 1 } }), 0, 0);
        a.setSequence(sequence);
        return a;
    }

    @Test
    public void setSequenceWrapsAndReportsFinishedAtTheWrap() {
        SpriteAnimation a = animation(0);
        a.advance();
        a.advance();
        assertEquals(2, a.frameIndex);
        assertFalse(a.isFinished());
        a.advance();
        // The third advance wraps from frame 2 back to 0, and that wrap marks the sequence
        // finished.
        assertEquals(0, a.frameIndex);
        assertTrue(a.isFinished());
    }

    @Test
    public void setSequenceLoopedPlaysItsLoopsThenStopsOnItsLastFrame() {
        SpriteAnimation a = animation(0);
        a.setSequenceLooped(0, 1);
        for (int i = 0; i < 3; i++) {
            a.advance();
        }
        // One pass of three advances wraps back to 0, and the looped play later stops on frame 2.
        assertEquals(0, a.frameIndex);
        for (int i = 0; i < 5; i++) {
            a.advance();
        }
        assertTrue(a.isFinished());
        assertEquals(2, a.frameIndex);
    }

    @Test
    public void frameOfDurationZeroIsHeld() {
        SpriteAnimation a = animation(1);
        for (int i = 0; i < 5; i++) {
            a.advance();
        }
        // Frame 1 has duration 0, so the animation stays on it and never finishes.
        assertEquals(1, a.frameIndex);
        assertFalse(a.isFinished());
    }
}
