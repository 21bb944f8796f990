package unnamed;

import static org.junit.Assert.assertTrue;

import com.drareto.movieZone.MidletHost;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.Test;

public class RenderTest {

    /** Measures the text and counts the pixels drawing it inks on a white image. */
    private static int[] measureAndDraw(BitmapFont2 font, String text) {
        Image image = Image.createImage(176, 40);
        Graphics g = image.getGraphics();
        int width = font.measureString(text, g);
        g.setColor(0);
        font.drawRun(text, 2, 2, 0, g);
        int[] rgb = new int[176 * 40];
        image.getRGB(rgb, 0, 176, 0, 0, 176, 40);
        int ink = 0;
        for (int pixel : rgb) {
            if ((pixel & 0xffffff) != 0xffffff) {
                ink++;
            }
        }
        return new int[] {width, ink};
    }

    @Test
    public void indicAndLatinTextIsMeasuredAndInked() throws Exception {
        new MidletHost(MidletHost.data());
        MidletHost.await(LanguageScreen.class);
        BitmapFont2 hindiFont = new BitmapFont2("HI");
        int[] hindi = measureAndDraw(hindiFont, "समीक्षा");
        assertTrue("width " + hindi[0], hindi[0] > 20);
        assertTrue("ink " + hindi[1], hindi[1] > 30);
        int[] latinBig = measureAndDraw(hindiFont, "Reviews");
        assertTrue("width " + latinBig[0], latinBig[0] > 20);
        assertTrue("ink " + latinBig[1], latinBig[1] > 30);
        int[] latin = measureAndDraw(new BitmapFont2("EN"), "Reviews");
        assertTrue("width " + latin[0], latin[0] > 20);
        assertTrue("ink " + latin[1], latin[1] > 30);
    }
}
