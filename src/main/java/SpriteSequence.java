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
    
    final int frameCount(final int n) {
        return this.durations[n].length;
    }
    
    final int frameDuration(final int n, final int n2) {
        return this.durations[n][n2];
    }
    
    final void draw(final Graphics graphics, final int n, final int n2, final int x, final int y, final int transform, final int offsetX, final int offsetY) {
        graphics.drawRegion(this.image, n2 * this.cellWidth, n * this.cellHeight, this.cellWidth, this.cellHeight, transform, x + offsetX, y + offsetY, Graphics.HCENTER | Graphics.VCENTER);
    }
}
