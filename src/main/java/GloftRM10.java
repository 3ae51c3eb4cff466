/*
 * Serves as the MIDlet entry point. The first start creates the canvas, shows it and runs it on
 * its own thread, and later starts only show it again. Pausing flags a pending pause in two game
 * states and hides the canvas.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class GloftRM10 extends MIDlet
{
    private static long instanceCount = 1161981756646125696L;
     static GloftRM10 instance;
     static GameCanvas canvas;
    
    public GloftRM10() {
        instance = this;

        instanceCount += 1;
    }

    public void startApp(){
        // canvas is static, so a resumed start reuses the existing canvas and its running thread
        // instead of starting another.
        if(canvas == null){
            canvas = new GameCanvas();
            Display.getDisplay( this ).setCurrent( canvas );
            new Thread( canvas ).start();
        }
        else{
            Display.getDisplay(this).setCurrent(canvas);
        }
        canvas.showNotify();
    }

    public void pauseApp() {
        if(Game.state == 1048593 || Game.state == 75){
            GameCanvas.pausePending = 1;
        }
        canvas.hideNotify();
    }
    
    public void destroyApp(boolean unconditional) {
        Display.getDisplay(this).setCurrent(null);
        notifyDestroyed();
        canvas = null;
    }
}
