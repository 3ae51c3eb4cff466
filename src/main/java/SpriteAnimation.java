/*
 * Plays one sequence of a SpriteSequence at a position, stepping frames by tick count. setSequence
 * picks a sequence and resets the counters. advance is meant to be called once per tick and moves
 * on after the current frame's duration. paint draws the current frame.
 */
import javax.microedition.lcdui.Graphics;

final class SpriteAnimation
{
    private int posX;
    int posY;
    private SpriteSequence sequence;
    int sequenceIndex;
    int frameIndex;
    private int tickCount;
    /**
     * -1 means loop forever; any other value is the number of wraps left before playback stays on
     * the last frame.
     */
    private int loopsLeft;
    private boolean finished;
    /**
     * Index of the current sequence's last frame, or -1 when there is no sequence.
     */
    int lastFrame;

    SpriteAnimation() {
    
    }
    
    SpriteAnimation(final SpriteSequence sequence, final int x, final int y) {
        super();
        this.posX = x;
        this.posY = y;
        this.sequence = sequence;
        this.finished = false;
    }
    
    final void setSequence(final int sequenceIndex) {
        this.sequenceIndex = sequenceIndex;
        this.frameIndex = 0;
        this.tickCount = 0;
        // Defaults to endless looping; setSequenceLooped sets a count after this reset.
        this.loopsLeft = -1;
        this.finished = false;
        this.lastFrame = -1;
        if (this.sequence != null) {
            this.lastFrame = this.sequence.frameCount(this.sequenceIndex) - 1;
        }
    }
    
    final void setSequenceLooped(final int sequenceIndex, final int loops) {
        this.setSequence(sequenceIndex);
        this.loopsLeft = loops;
    }
    
    /**
     * While finished is set, this also moves frameIndex to the last frame, even for a looping
     * animation that just wrapped to 0.
     */
    final boolean isFinished() {
        if (this.finished) {
            this.frameIndex = this.sequence.frameCount(this.sequenceIndex) - 1;
        }
        return this.finished;
    }
    
    protected final void paint(final Graphics graphics) {
        if (this.sequence == null) {
            return;
        }
        this.sequence.draw(graphics, this.sequenceIndex, this.frameIndex, this.posX, this.posY, 0, 0, 0);
    }
    
    final void advance() {
        // Cleared on every call, so finished is true only after the advance that passed the last
        // frame.
        this.finished = false;
        if (this.sequence == null) {
            return;
        }
        final int frameDuration = this.sequence.frameDuration(this.sequenceIndex, this.frameIndex);
        // A duration of 0 holds the current frame indefinitely.
        if (frameDuration == 0) {
            return;
        }
        ++this.tickCount;
        // With a duration of 3, the first two calls return early and the third resets the counter
        // and moves to the next frame.
        if (frameDuration > this.tickCount) {
            return;
        }
        this.tickCount = 0;
        ++this.frameIndex;
        boolean wrapped = false;
        if (this.frameIndex > this.lastFrame) {
            // With loops 1, the first pass wraps to 0 and leaves loopsLeft at 0. The next pass
            // stays on the last frame. finished is set in both cases.
            if (this.loopsLeft == -1 || this.loopsLeft > 0) {
                this.frameIndex = 0;
                wrapped = true;
            }
            else {
                this.frameIndex = this.sequence.frameCount(this.sequenceIndex) - 1;
            }
            this.finished = true;
        }
        if (wrapped && this.loopsLeft != -1) {
            --this.loopsLeft;
        }
    }
    
    final void setPosition(final int x, final int y) {
        this.posX = x;
        this.posY = y;
    }
}
