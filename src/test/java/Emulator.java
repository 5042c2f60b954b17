/*
 * Builds a headless MicroEmulator Common with an in-memory record store, the system class loader
 * and a resizable 240x320 device. start builds it once and keeps it in common for tests that only
 * need lcdui and RMS. startGame builds a fresh one that names CricketMIDlet and replaces common.
 * Repaint requests paint the shown Displayable into screen while holding its lock.
 */
import java.awt.image.BufferedImage;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.microedition.lcdui.Display;

import org.microemu.DisplayComponent;
import org.microemu.EmulatorContext;
import org.microemu.MIDletBridge;
import org.microemu.app.Common;
import org.microemu.app.ui.noui.NoUiDisplayComponent;
import org.microemu.app.util.DeviceEntry;
import org.microemu.device.DeviceDisplay;
import org.microemu.device.FontManager;
import org.microemu.device.InputMethod;
import org.microemu.device.j2se.J2SEDevice;
import org.microemu.device.j2se.J2SEDeviceDisplay;
import org.microemu.device.j2se.J2SEFontManager;
import org.microemu.device.j2se.J2SEInputMethod;

/**
 * Sets up MicroEmulator's device once, without a window, so tests can use lcdui images and RMS;
 * startGame starts the MIDlet as the emulator does, and each repaint paints into an image.
 */
final class Emulator {
    /**
     * Read by repaintRequest to reach the device display, so it must point at the Common that is
     * painting.
     */
    private static Common common;
    /**
     * Same size as the device passed in create's parameters.
     */
    static final BufferedImage screen = new BufferedImage(240, 320, BufferedImage.TYPE_INT_RGB);

    static synchronized Common start() {
        if (common == null)
            common = create(null);
        return common;
    }

    /** Starts CricketMIDlet as the emulator does and gives the game it shows. */
    static synchronized CricketGame startGame() throws InterruptedException {
        create("CricketMIDlet").initMIDlet(true);
        Display display = Display.getDisplay(MIDletBridge.getCurrentMIDlet());
        // Polls every 10 ms with no timeout until the MIDlet has shown a displayable.
        while (display.getCurrent() == null)
            Thread.sleep(10);
        // The cast throws unless the first displayable shown is the game canvas.
        return (CricketGame) display.getCurrent();
    }

    private static Common create(String midlet) {
        final DisplayComponent component = new NoUiDisplayComponent() {
            public void repaintRequest(int x, int y, int w, int h) {
                synchronized (screen) {
                    java.awt.Graphics g = screen.getGraphics();
                    ((J2SEDeviceDisplay) common.getDevice().getDeviceDisplay()).paintDisplayable(g, x, y, w, h);
                    g.dispose();
                }
            }
        };
        final InputMethod input = new J2SEInputMethod();
        final FontManager fonts = new J2SEFontManager();
        EmulatorContext context = new EmulatorContext() {
            private final DeviceDisplay display = new J2SEDeviceDisplay(this);
            public DisplayComponent getDisplayComponent() { return component; }
            public InputMethod getDeviceInputMethod() { return input; }
            public DeviceDisplay getDeviceDisplay() { return display; }
            public FontManager getDeviceFontManager() { return fonts; }
            // Resources are looked up on the test class path, which is where the /r/ files for the
            // MIDlet are found.
            public InputStream getResourceAsStream(String name) { return Emulator.class.getResourceAsStream(name); }
            public boolean platformRequest(String url) { return false; }
        };
        // Assigned before initParams, so a repaint requested while the device starts up already
        // finds it.
        common = new Common(context);
        List<String> params = new ArrayList<String>();
        params.add("--rms");
        params.add("memory");
        params.add("--appclassloader");
        params.add("system");
        params.add("--resizableDevice");
        params.add("240");
        params.add("320");
        // Without a MIDlet name, only the device is set up.
        if (midlet != null)
            params.add(midlet);
        common.initParams(params, new DeviceEntry("Default device", null,
                "org/microemu/device/default/device.xml", true, false), J2SEDevice.class);
        return common;
    }
}
