import javax.microedition.lcdui.Graphics;

final class SpriteAnimation
{
    private int posX;
    int posY;
    private SpriteSequence sequence;
    int sequenceIndex;
    int frameIndex;
    private int tickCount;
    private int loopsLeft;
    private boolean finished;
    int lastFrame;

    SpriteAnimation() {
    
    }
    
    SpriteAnimation(final SpriteSequence ss, final int x, final int y) {
        super();
        this.posX = x;
        this.posY = y;
        this.sequence = ss;
        this.finished = false;
    }
    
    final void setSequence(final int n) {
        this.sequenceIndex = n;
        this.frameIndex = 0;
        this.tickCount = 0;
        this.loopsLeft = -1;
        this.finished = false;
        this.lastFrame = -1;
        if (this.sequence != null) {
            this.lastFrame = this.sequence.frameCount(this.sequenceIndex) - 1;
        }
    }
    
    final void setSequenceLooped(final int n, final int n2) {
        this.setSequence(n);
        this.loopsLeft = n2;
    }
    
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
        final int posX = this.posX;
        final int posY = this.posY;
        this.sequence.draw(graphics, this.sequenceIndex, this.frameIndex, posX, posY, 0, 0, 0);
    }
    
    final void advance() {
        this.finished = false;
        if (this.sequence == null) {
            return;
        }
        final int frameDuration = this.sequence.frameDuration(this.sequenceIndex, this.frameIndex);
        if (frameDuration == 0) {
            return;
        }
        ++this.tickCount;
        if (frameDuration > this.tickCount) {
            return;
        }
        this.tickCount = 0;
        ++this.frameIndex;
        boolean b = false;
        if (this.frameIndex > this.lastFrame) {
            if (this.loopsLeft == -1 || this.loopsLeft > 0) {
                this.frameIndex = 0;
                b = true;
            }
            else {
                this.frameIndex = this.sequence.frameCount(this.sequenceIndex) - 1;
            }
            this.finished = true;
        }
        if (b && this.loopsLeft != -1) {
            --this.loopsLeft;
        }
    }
    
    final void setPosition(final int i, final int j) {
        this.posX = i;
        this.posY = j;
    }
}
