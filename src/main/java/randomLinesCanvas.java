import com.nokia.mid.ui.FullCanvas;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/**
 * The game. Each round shows a random count of lines, one more each frame, and the player keys
 * that count. A wrong count ends the game and asks for a name for the high-score table.
 */
class randomLinesCanvas extends FullCanvas {
    randomLines midlet;
    int seq = 0;
    int frames = 0;
    boolean medialoaded = false;
    static int totalMedia = 7;
    static int loadedMedia = 0;
    static String name;
    static int score = 0;
    // the five best scores, best first; a free row has no name
    static String names[] = new String[5];
    static int scores[] = new int[5];
    private Image line[] = new Image[totalMedia];
    int count;
    private int lineX[] = new int[totalMedia], lineY[] = new int[totalMedia];
    private int width, height;
    private Random random = new Random();

    randomLinesCanvas(randomLines midlet) {
        this.midlet = midlet;
        width = getWidth();
        height = getHeight();
        loadedMedia = 0;
        try {
            for (int i = 0; i < totalMedia; i++) {
                line[i] = Image.createImage("/line" + (i + 1) + ".png");
                loadedMedia++;
            }
        } catch (Exception e) {
            System.out.println("" + e);
        }
        medialoaded = true;
        // scores saved in earlier launches
        try {
            RecordStore rs = RecordStore.openRecordStore("randomLinesScores", true);
            if (rs.getNumRecords() > 0) {
                DataInputStream dataIn = new DataInputStream(new ByteArrayInputStream(rs.getRecord(1)));
                for (int i = 0; i < 5 && dataIn.available() > 0; i++) {
                    names[i] = dataIn.readUTF();
                    scores[i] = dataIn.readInt();
                }
            }
            rs.closeRecordStore();
        } catch (Exception e) {
            System.out.println("" + e);
        }
        newRound();
    }

    /** Picks the next round's count of lines and their places, and restarts its frames. */
    void newRound() {
        count = random.nextInt(totalMedia) + 1;
        for (int k = 0; k < count; k++) {
            lineX[k] = random.nextInt(width - 40);
            lineY[k] = 20 + random.nextInt(height - 30);
        }
        frames = 1;
    }

    protected void paint(Graphics g) {
        g.setColor(0, 0, 0);
        g.fillRect(0, 0, width, height);
        g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
        g.setColor(255, 255, 255);
        if (seq == 1) {
            for (int k = 0; k < count && k < frames; k++) {
                g.drawImage(line[k], lineX[k], lineY[k], Graphics.TOP | Graphics.LEFT);
            }
            g.drawString("Score " + score, 2, 2, Graphics.TOP | Graphics.LEFT);
            frames++;
        } else if (seq == 11) {
            g.drawString("High Scores", 50, 20, Graphics.TOP | Graphics.LEFT);
            for (int i = 0; i < 5 && names[i] != null; i++) {
                g.drawString(names[i], 30, 50 + i * 20, Graphics.TOP | Graphics.LEFT);
                g.drawString("" + scores[i], 130, 50 + i * 20, Graphics.TOP | Graphics.LEFT);
            }
        }
    }

    /** Keys 1 to 7 answer the round's count; FIRE on the high-score table starts a new game. */
    protected void keyPressed(int keyCode) {
        if (seq == 1) {
            if (keyCode >= KEY_NUM1 && keyCode <= KEY_NUM7) {
                if (keyCode - KEY_NUM0 == count) {
                    score++;
                    newRound();
                } else {
                    midlet.Insert();
                }
            }
        } else if (seq == 11) {
            if (keyCode == getKeyCode(Canvas.FIRE)) {
                score = 0;
                seq = 1;
                newRound();
            }
        }
    }

    /**
     * Puts name with the score into the five best, above the first lower score or in the first
     * free row, and writes the table to the record store.
     */
    static void saveRecords() {
        int i = 0;
        while (i < 5 && names[i] != null && scores[i] >= score) i++;
        if (i < 5) {
            for (int j = 4; j > i; j--) {
                names[j] = names[j - 1];
                scores[j] = scores[j - 1];
            }
            names[i] = name;
            scores[i] = score;
        }
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            DataOutputStream dataOut = new DataOutputStream(baos);
            for (i = 0; i < 5 && names[i] != null; i++) {
                dataOut.writeUTF(names[i]);
                dataOut.writeInt(scores[i]);
            }
            byte data[] = baos.toByteArray();
            //before writing to rms, delete the earlier table
            try {
                RecordStore.deleteRecordStore("randomLinesScores");
            } catch (RecordStoreException e) {}
            RecordStore rs = RecordStore.openRecordStore("randomLinesScores", true);
            rs.addRecord(data, 0, data.length);
            rs.closeRecordStore();
        } catch (Exception e) {
            System.out.println("" + e);
        }
    }
}
