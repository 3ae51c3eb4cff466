/*
 * Keeps one shared sprite animation as static state. load builds it from a sheet of 16 by 16 cells
 * and sets state, update steps it once per tick, and paint clears the screen to white and then
 * draws it.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

final class Game
{
    static int state;
    static int responseType;
    static SpriteAnimation sprite;
    
    static final void load(final int x, final int y) {
        SpriteSequence sequence = null;
        try {
            // One sequence of four frames, each with duration 2.
            sequence = new SpriteSequence(Image.createImage("/sprites.png"), 16, 16, new int[][] { { 2, 2, 2, 2 } });
        }
        catch (Exception ex) {}
        Game.sprite = new SpriteAnimation(sequence, x, y);
        Game.sprite.setSequence(0);
        Game.state = 75;
    }
    
    static final void update() {
        Game.sprite.advance();
    }
    
    static final void paint(final Graphics graphics, final int width, final int height) {
        graphics.setColor(0xFFFFFF);
        graphics.fillRect(0, 0, width, height);
        Game.sprite.paint(graphics);
    }
}
