/*
 * Checks the launch path and the demo run counter on one MIDlet started when the class loads. The
 * splash hands over to the loaded game after counting one run. The counter goes up on each check
 * and resets when the record is unreadable.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

import javax.microedition.rms.RecordStore;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class SplashTest {
    static randomLines midlet = Launch.start();

    /**
     * Skips the record's leading flag and returns its run count.
     */
    static int storedRuns() throws Exception {
        RecordStore rs = RecordStore.openRecordStore("randomLinesDemo", false);
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(rs.getRecord(1)));
        rs.closeRecordStore();
        in.readBoolean();
        return in.readInt();
    }

    @Test
    public void a_splashSlidesToItsEndCountsTheRunAndShowsTheLoadedGame() throws Exception {
        LogoCanvas lg = midlet.lg;
        Launch.waitFor(() -> midlet.display.getCurrent() == lg);
        Launch.waitFor(() -> midlet.canvas != null && midlet.display.getCurrent() == midlet.canvas);
        assertEquals(true, lg.animEnd);
        assertEquals(0, lg.demo);
        assertEquals(1, storedRuns());
        assertEquals(7, randomLinesCanvas.loadedMedia);
        assertEquals(1, midlet.canvas.seq);
        assertNull(midlet.lg);
    }

    @Test
    public void b_checksCountRunsAndRewriteAnUnreadableRecord() throws Exception {
        RecordStore.deleteRecordStore("randomLinesDemo");
        DemoExpire demoEx = new DemoExpire(midlet);
        // Each check returns the count stored before it and stores one more, so three checks leave
        // 3.
        assertEquals(0, demoEx.CheckExpire());
        assertEquals(1, demoEx.CheckExpire());
        assertEquals(2, demoEx.CheckExpire());
        assertEquals(3, storedRuns());

        RecordStore rs = RecordStore.openRecordStore("randomLinesDemo", false);
        // One byte is too short to hold the flag and the count, so the check answers -1 and
        // rewrites the count as 0.
        rs.setRecord(1, new byte[] {1}, 0, 1);
        rs.closeRecordStore();
        assertEquals(-1, new DemoExpire(midlet).CheckExpire());
        assertEquals(0, storedRuns());
    }
}
