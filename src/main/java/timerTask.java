/*
 * Repaints the game canvas on each tick and switches the display to it once the logo is done and
 * media is loaded.
 */
import java.util.Random;
import java.util.TimerTask;

class timerTask extends TimerTask
{
	private randomLinesCanvas canvas;
	private Random random = new Random();

	public timerTask(randomLinesCanvas canvas)
	{

		this.canvas = canvas;
	}

	public final void run()
	{
		if(canvas.midlet.lg!=null &&  canvas.midlet.lg.animEnd==true && canvas.seq==0 && canvas.medialoaded==true){
			canvas.midlet.display.setCurrent(canvas);
			// Clearing lg makes the first check fail from now on, so the switch runs only once.
			canvas.midlet.lg=null;
			canvas.seq=1;
			canvas.frames=1;
			System.gc();
		}
		canvas.repaint();
	}


}
