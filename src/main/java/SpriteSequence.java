/*
 * Describes a sprite sheet laid out as a grid. Each row holds one sequence and each column one
 * frame, all cells the same size. A duration table gives each frame's duration, and the length of
 * each row gives that sequence's frame count.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

final class SpriteSequence
{
    private Image image;
    private int cellWidth;
    private int cellHeight;
    private int[][] durations;
    
    SpriteSequence(final Image image, final int w, final int h, final int[][] durations) {
        this.image = image;
        this.cellWidth = w;
        this.cellHeight = h;
        this.durations = durations;
    }
    
    final int frameCount(final int sequenceIndex) {
        return this.durations[sequenceIndex].length;
    }
    
    final int frameDuration(final int sequenceIndex, final int frameIndex) {
        return this.durations[sequenceIndex][frameIndex];
    }
    
    final void draw(final Graphics graphics, final int sequenceIndex, final int frameIndex, final int x, final int y, final int transform, final int offsetX, final int offsetY) {
        // Takes the cell at column frameIndex and row sequenceIndex and centres it on the offset
        // point. For example, frame 3 of sequence 0 with 16-pixel cells starts at (48, 0).
        graphics.drawRegion(this.image, frameIndex * this.cellWidth, sequenceIndex * this.cellHeight, this.cellWidth, this.cellHeight, transform, x + offsetX, y + offsetY, Graphics.HCENTER | Graphics.VCENTER);
    }
}
