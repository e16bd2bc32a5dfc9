/*
 * Checks the expired-demo path: a demo record at MAX_DEMORUN is stored while the splash slides, so
 * the splash marks the demo expired, builds no game canvas, steps three pages on FIRE, and a
 * fourth FIRE leaves another MIDlet current.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;

import javax.microedition.lcdui.Canvas;
import javax.microedition.rms.RecordStore;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class ExpiredTest {
    @Test
    public void expiredDemoStepsItsPagesAndExits() throws Exception {
        randomLines midlet = Launch.start();
        LogoCanvas lg = midlet.lg;
        // the splash takes seconds to slide, so this is in the store before its check
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(baos);
        // The layout is a flag and then the run count, as SplashTest.storedRuns reads it back.
        out.writeBoolean(true);
        out.writeInt(LogoCanvas.MAX_DEMORUN);
        RecordStore rs = RecordStore.openRecordStore("randomLinesDemo", true);
        rs.addRecord(baos.toByteArray(), 0, baos.size());
        rs.closeRecordStore();

        Launch.waitFor(() -> lg.demoExpired);
        assertEquals(LogoCanvas.MAX_DEMORUN, lg.demo);
        assertNull(midlet.canvas);
        int fire = lg.getKeyCode(Canvas.FIRE);
        for (int page = 1; page <= 3; page++) {
            lg.keyPressed(fire);
            assertEquals(page, lg.page);
        }
        // The MIDlet is still current after the third page, so only the fourth press ends it.
        assertEquals(midlet, MIDletBridge.getCurrentMIDlet());
        lg.keyPressed(fire);
        Launch.waitFor(() -> MIDletBridge.getCurrentMIDlet() != midlet);
    }
}
