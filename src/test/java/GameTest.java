/*
 * Plays one game in the emulator, with setup waiting for the game canvas. The tests run in name
 * order because each leaves state for the next: a leaves the name form on screen, b the saved
 * table and a reset score. The last test drives saveRecords directly to check the ranking.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.lang.reflect.Method;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.rms.RecordStore;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.MIDletBridge;

@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class GameTest {
    static randomLines midlet;
    static randomLinesCanvas canvas;

    @BeforeClass
    public static void playing() throws Exception {
        midlet = Launch.start();
        Launch.waitFor(() -> midlet.canvas != null && midlet.canvas.seq == 1);
        canvas = midlet.canvas;
    }

    @Test
    public void a_rightCountScoresOtherKeysDoNothingWrongCountAsksForName() throws Exception {
        // Waiting past frame 3 lets the check below show that a right answer restarted the frames
        // at 1, with at most one paint since.
        Launch.waitFor(() -> canvas.frames > 3);
        canvas.keyPressed(Canvas.KEY_NUM0 + canvas.count);
        assertEquals(1, randomLinesCanvas.score);
        assertTrue(canvas.frames <= 2);

        // Both keys fall outside KEY_NUM1 to KEY_NUM7, so they neither score nor end the game.
        canvas.keyPressed(Canvas.KEY_NUM8);
        canvas.keyPressed(Canvas.KEY_NUM0);
        assertEquals(1, randomLinesCanvas.score);
        assertSame(canvas, midlet.display.getCurrent());

        // count % 7 + 1 always differs from a count of 1 to 7: 7 gives 1, and 3 gives 4.
        canvas.keyPressed(Canvas.KEY_NUM0 + canvas.count % 7 + 1);
        Launch.waitFor(() -> midlet.display.getCurrent() instanceof Form);
    }

    @Test
    public void b_sendSavesNameAndScoreThenFireStartsANewGame() throws Exception {
        Displayable form = midlet.display.getCurrent();
        midlet.highscorename.setString("Ann");
        // getCommands is not public, so reflection reaches it, and the form's first command is
        // used as the send command.
        Method getCommands = Displayable.class.getDeclaredMethod("getCommands");
        getCommands.setAccessible(true);
        Command send = (Command) ((Vector) getCommands.invoke(form)).elementAt(0);
        MIDletBridge.getMIDletAccess(midlet).getDisplayAccess().commandAction(send, form);

        assertEquals(11, canvas.seq);
        RecordStore rs = RecordStore.openRecordStore("randomLinesScores", false);
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(rs.getRecord(1)));
        rs.closeRecordStore();
        assertEquals("Ann", in.readUTF());
        assertEquals(1, in.readInt());

        canvas.keyPressed(canvas.getKeyCode(Canvas.FIRE));
        assertEquals(1, canvas.seq);
        assertEquals(0, randomLinesCanvas.score);
    }

    static void save(String name, int score) {
        randomLinesCanvas.name = name;
        randomLinesCanvas.score = score;
        randomLinesCanvas.saveRecords();
    }

    @Test
    public void c_tableKeepsTheFiveBestFirst() {
        // A fresh names array frees every row; the old scores stay, but a row without a name
        // counts as free.
        randomLinesCanvas.names = new String[5];
        save("a", 3);
        save("b", 5);
        save("c", 4);
        save("d", 4);
        save("e", 1);
        // Ties rank below the earlier equal score, so d's 4 lands after c's 4 and above a; e takes
        // the last free row.
        assertArrayEquals(new String[] {"b", "c", "d", "a", "e"}, randomLinesCanvas.names);
        save("f", 0);
        save("g", 2);
        // f's 0 is above no row and is dropped; g's 2 beats only e, which falls off the end.
        assertArrayEquals(new String[] {"b", "c", "d", "a", "g"}, randomLinesCanvas.names);
        assertArrayEquals(new int[] {5, 4, 4, 3, 2}, randomLinesCanvas.scores);
    }
}
