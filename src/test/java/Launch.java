import static org.junit.Assert.assertTrue;

import java.util.function.BooleanSupplier;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/** Starts the MIDlet in-process the way the emulator does, headless, with an in-memory record store. */
class Launch {
    static randomLines start() {
        Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system", "randomLines"});
        return (randomLines) MIDletBridge.getCurrentMIDlet();
    }

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) Thread.sleep(50);
        assertTrue(condition.getAsBoolean());
    }
}
