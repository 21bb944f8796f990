package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.drareto.movieZone.MidletHost;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.Test;

public class RenderTest {

    /**
     * Measures the text, draws it at x with the anchor on a white image, and gives its width, the
     * pixels it inks and the first and last inked columns.
     */
    private static int[] measureAndDraw(BitmapFont2 font, String text, int x, int anchor) {
        // 176 pixels matches the screen width, and 40 rows hold one line drawn at y=2.
        Image image = Image.createImage(176, 40);
        Graphics g = image.getGraphics();
        int width = font.measureString(text, g);
        g.setColor(0);
        font.drawString(text, x, 2, anchor, g, false);
        int[] rgb = new int[176 * 40];
        image.getRGB(rgb, 0, 176, 0, 0, 176, 40);
        // These start values mean no ink at all shows as first 176 and last -1.
        int ink = 0, first = 176, last = -1;
        for (int i = 0; i < rgb.length; i++) {
            // Alpha is masked off, so any pixel that is not pure white counts as ink.
            if ((rgb[i] & 0xffffff) != 0xffffff) {
                ink++;
                first = Math.min(first, i % 176);
                last = Math.max(last, i % 176);
            }
        }
        return new int[] {width, ink, first, last};
    }

    private static int[] measureAndDraw(BitmapFont2 font, String text) {
        return measureAndDraw(font, text, 2, Graphics.TOP | Graphics.LEFT);
    }

    @Test
    public void indicAndLatinTextIsMeasuredInkedAndAligned() throws Exception {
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

        // Right-aligned at 174, the whole text is inked left of it and within its width.
        int[] left = measureAndDraw(hindiFont, "Reviews समीक्षा");
        int[] right = measureAndDraw(hindiFont, "Reviews समीक्षा", 174, Graphics.TOP | Graphics.RIGHT);
        // Equal ink means right alignment moved the text without clipping any of it.
        assertEquals(left[1], right[1]);
        // The leftmost ink lies within the measured width left of the anchor, and the rightmost
        // lies before 174.
        assertTrue("inked from " + right[2] + " to " + right[3], right[2] >= 174 - right[0] && right[3] < 174);

        // Glyph rows are read with the stride the bitmap declares; Kannada's is 736 pixels wide,
        // a whole number of 32-bit words.
        BitmapFont2 kannada = new BitmapFont2("KN");
        int imageSize = 0;
        for (int i = 3; i >= 0; i--) {
            // This is the BMP header's image-size field at offset 34, read as a little-endian
            // 32-bit value.
            imageSize = imageSize * 256 + (kannada.fontData[kannada.headerOffset + 34 + i] & 0xff);
        }
        // 736 pixels / 8 = 92 bytes per row, already a multiple of 4, so the size is 92 *
        // glyphHeight.
        assertEquals(imageSize, kannada.bytesPerRow * kannada.glyphHeight);
    }
}
