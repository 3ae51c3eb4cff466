/*
 * Runs the game loop on its own thread, repainting every 50 ms. Game.update runs only while the
 * canvas is shown and no pause is pending. The constructor loads the game first, because paint and
 * update both use Game.sprite.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

final class GameCanvas extends Canvas implements Runnable
{
    static int pausePending;
    private boolean running;
    
    GameCanvas() {
        Game.load(this.getWidth() / 2, this.getHeight() / 2);
    }
    
    public final void run() {
        // The loop ends once GloftRM10.canvas no longer refers to this canvas.
        while (GloftRM10.canvas == this) {
            if (this.running && GameCanvas.pausePending == 0) {
                Game.update();
            }
            this.repaint();
            try {
                Thread.sleep(50L);
            }
            catch (Exception ex) {}
        }
    }
    
    protected final void paint(final Graphics graphics) {
        Game.paint(graphics, this.getWidth(), this.getHeight());
    }
    
    protected final void showNotify() {
        this.running = true;
    }
    
    protected final void hideNotify() {
        this.running = false;
    }
    
    /**
     * Any key clears a pending pause and resumes updates.
     */
    protected final void keyPressed(final int keyCode) {
        GameCanvas.pausePending = 0;
        this.running = true;
    }
}
