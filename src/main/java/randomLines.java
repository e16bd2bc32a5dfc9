/*
 * Constructing the MIDlet builds the LogoCanvas, and startApp shows it. The logo's timer later
 * calls CreateGameCanvas, which builds the game canvas and a 200 ms timerTask that switches the
 * display to it. Insert and Close let a player enter a name for the high-score records.
 */
import java.util.Timer;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;
import javax.microedition.midlet.MIDlet;

public class randomLines extends MIDlet implements CommandListener {

	public randomLinesCanvas canvas;
	private Timer timer;
	private timerTask task;
	public Display display = Display.getDisplay(this);
	public LogoCanvas lg = new LogoCanvas(this);
	private Form nameForm;
	TextField highscorename;

	/**
	 * Any command on this form leads to Close, which saves the typed name.
	 */
	public void Insert() {
		nameForm = new Form("Name");
		nameForm.append("");
		nameForm.append("Enter Name");
		nameForm.append("\n");
		nameForm.append("Press Send Key to save");
		nameForm.append("");
		highscorename = new TextField("", "", 10, TextField.ANY);
		nameForm.append(highscorename);
		nameForm.addCommand(new Command("Send", Command.OK, 1));
		nameForm.setCommandListener(this);
		display.setCurrent(nameForm);
	}

	public void Close() {
		randomLinesCanvas.name = highscorename.getString();
		randomLinesCanvas.saveRecords();
		canvas.seq = 11;
		display.setCurrent(canvas);
	}

	/**
	 * Every command is handled as Send, whatever its source.
	 */
	public void commandAction(Command c, Displayable d) {
		Close();
	}

	protected void startApp() {
		display.setCurrent(lg);
	}

	protected void pauseApp() {
	}

	protected void destroyApp(boolean unconditional) {
		display.setCurrent(null);
	}

	/**
	 * Called from the logo's tick when the run count is still below the demo limit.
	 */
	public void CreateGameCanvas(){
		canvas = new randomLinesCanvas(this);
		timer = new Timer();
		task = new timerTask(canvas);
		timer.schedule(task,0,200);
	}

	public void exitMIDlet() {
		destroyApp(true);
		notifyDestroyed();
	}
}
