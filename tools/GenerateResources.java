/*
 * Renders placeholder images and bitmap font files with java.awt and writes them into the folder
 * named by the first argument. main stores that folder in the static field out, which write and
 * png both read, so it has to be set before anything is written. Every glyph is outlined from a
 * TrueType font and rasterized to a boolean ink grid by render; latinSmall, latinBig and indic
 * pack those grids into three file layouts, and two of those layouts end in a 1-bit BMP built by
 * bmp. Line heights come from UnicodeToIndic for each language code.
 */
import com.drareto.lang.UniToML;
import com.drareto.lang.UnicodeToIndic;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.font.FontRenderContext;
import java.awt.font.GlyphVector;
import java.awt.geom.AffineTransform;
import java.awt.geom.Area;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import javax.imageio.ImageIO;

/**
 * Writes the app's resources into the folder given: blank placeholder images (plain fills) and the
 * bitmap fonts, rendered from Debian's fonts-dejavu-core and fonts-noto-core in the layouts that
 * BitmapFont and BitmapFont2 read. Not run by the build; run it after `mvn compile`:
 *
 *   java -cp target/classes tools/GenerateResources.java src/main/resources
 */
public class GenerateResources {

    /**
     * load appends a path under this folder, so the fonts must be installed there.
     */
    static final String FONTS = "/usr/share/fonts/truetype/";
    /**
     * Every measurement and layout uses this one context, with an identity transform and neither
     * antialiasing nor fractional metrics, so all advances are taken under the same settings.
     */
    static final FontRenderContext FRC = new FontRenderContext(null, false, false);
    static File out;

    public static void main(String[] args) throws Exception {
        out = new File(args[0]);
        out.mkdirs();
        images();
        Font latin = load("dejavu/DejaVuSans.ttf");
        latinSmall(latin, height("EN"));
        latinBig(latin, height("HI"));
        // Each row gives the output name, the language code used for the line height and code
        // mapping, and the Noto family; Hindi is written as HIBig.fnt.
        String[][] scripts = {{"HIBig", "HI", "Devanagari"}, {"TG", "TG", "Telugu"}, {"BN", "BN", "Bengali"},
                {"GU", "GU", "Gujarati"}, {"KN", "KN", "Kannada"}, {"PN", "PN", "Gurmukhi"}, {"TM", "TM", "Tamil"},
                {"ML", "ML", "Malayalam"}};
        for (String[] s : scripts) {
            indic(s[0], s[1], load("noto/NotoSans" + s[2] + "-Regular.ttf"));
        }
    }

    /**
     * height and indic each call setLanguage before use, so neither depends on the language an
     * earlier call left set.
     */
    static int height(String lang) {
        UnicodeToIndic converter = UnicodeToIndic.getInstance();
        converter.setLanguage(lang);
        return converter.getFontHeight();
    }

    static Font load(String file) throws Exception {
        // createFont gives a 1-point font; sized scales it to the line height.
        return Font.createFont(Font.TRUETYPE_FONT, new File(FONTS + file));
    }

    /** The font scaled so that its ascent and descent fill the line height. */
    static Font sized(Font font, int height) {
        // Measured at 100 points and scaled linearly: for a 14-pixel line and an ascent plus
        // descent of 116 at size 100, the result is 100*14/116, about 12.07 points.
        Font unit = font.deriveFont(100f);
        float lines = unit.getLineMetrics("Ag", FRC).getAscent() + unit.getLineMetrics("Ag", FRC).getDescent();
        return font.deriveFont(100f * height / lines);
    }

    /** One glyph: its ink columns, where they start from the pen, and the pen's advance. */
    static final class Glyph {
        /**
         * Indexed [y][x], with y over the full line height and x over the inked columns only, so
         * every row has the same length.
         */
        boolean[][] ink;
        /**
         * lead is negative when ink starts left of the pen; advance is measured from the first
         * kept glyph.
         */
        int lead, advance;

        int width() {
            return ink.length == 0 ? 0 : ink[0].length;
        }
    }

    static Glyph render(Font font, String text, int height) {
        // A single character takes the plain glyph mapping; longer text goes through layout, which
        // lets the font combine and reorder glyphs.
        GlyphVector gv = text.length() == 1 ? font.createGlyphVector(FRC, text)
                : font.layoutGlyphVector(FRC, text.toCharArray(), 0, text.length(), Font.LAYOUT_LEFT_TO_RIGHT);
        // Glyphs with the glyph code of U+25CC are dropped, so a mark drawn alone keeps only its
        // own outline.
        int dotted = font.createGlyphVector(FRC, "\u25cc").getGlyphCode(0);
        Area shape = new Area();
        // start stays -1 until the first kept glyph; end is the pen position after the last glyph.
        double start = -1, end = gv.getGlyphPosition(gv.getNumGlyphs()).getX();
        for (int i = 0; i < gv.getNumGlyphs(); i++) {
            if (gv.getGlyphCode(i) == dotted) {
                continue;
            }
            if (start < 0) {
                start = gv.getGlyphPosition(i).getX();
            }
            shape.add(new Area(gv.getGlyphOutline(i)));
        }
        int baseline = Math.round(font.getLineMetrics("Ag", FRC).getAscent());
        // Shifting down by the rounded ascent puts the top of the line at row 0, and shifting left
        // by start puts the first kept glyph's pen at x=0; with no kept glyph, max keeps the shift
        // at 0.
        shape.transform(AffineTransform.getTranslateInstance(-Math.max(start, 0), baseline));
        // Ink above row 0, below the line height, or outside x from -64 to 191 is cut off; box is
        // empty when nothing is left.
        Rectangle box = shape.getBounds().intersection(new Rectangle(-64, 0, 256, height));
        Glyph glyph = new Glyph();
        // With start 0 and end 9.6, the advance is 10.
        glyph.advance = (int) Math.round(end - Math.max(start, 0));
        // If the first ink lies 1 pixel right of the pen, lead is 1; an empty box gives a glyph
        // with no columns.
        glyph.lead = box.isEmpty() ? 0 : box.x;
        int w = box.isEmpty() ? 0 : box.width;
        glyph.ink = new boolean[height][w];
        if (w > 0) {
            // The shape is filled white on the binary image's black background, and any non-black
            // pixel is read back as ink; translating by -box.x puts the box's left edge at column
            // 0.
            BufferedImage img = new BufferedImage(w, height, BufferedImage.TYPE_BYTE_BINARY);
            Graphics2D g = img.createGraphics();
            g.translate(-box.x, 0);
            g.setColor(Color.WHITE);
            g.fill(shape);
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < w; x++) {
                    glyph.ink[y][x] = (img.getRGB(x, y) & 0xffffff) != 0;
                }
            }
        }
        return glyph;
    }

    /** A Latin cell: the glyph drawn from the cell's left edge, cut to its advance. */
    static boolean[][] cell(Font font, char c, int height) {
        Glyph g = render(font, String.valueOf(c), height);
        // A zero advance still gives a one-column cell, so every width is at least 1.
        int w = Math.max(g.advance, 1);
        boolean[][] cell = new boolean[height][w];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < g.width(); x++) {
                int cx = x + g.lead;
                // Ink left of the pen or past the advance is dropped, so a glyph that overhangs
                // its advance loses those columns.
                if (cx >= 0 && cx < w) {
                    cell[y][cx] = g.ink[y][x];
                }
            }
        }
        return cell;
    }

    /** Tahoma.fnt: 128 widths by char code, descent, width, height, size, rows bottom-up, ink = cleared bit. */
    static void latinSmall(Font font, int height) throws IOException {
        font = sized(font, height);
        boolean[][][] cells = new boolean[128][][];
        byte[] widths = new byte[128];
        int total = 0;
        // Only codes 32..126 get cells; 0..31 and 127 keep width 0 and take no bitmap columns.
        for (char c = 32; c < 127; c++) {
            cells[c] = cell(font, c, height);
            widths[c] = (byte) cells[c][0].length;
            total += widths[c];
        }
        // Rounds the total width up to whole 32-bit words: 600 columns gives 600 + 32 - 24 = 608
        // bits, or 76 bytes.
        int rowBytes = (total + 32 - total % 32) / 8;
        byte[] bitmap = new byte[rowBytes * height];
        // Starts all ones, since in this file a cleared bit is ink.
        java.util.Arrays.fill(bitmap, (byte) 0xff);
        int x0 = 0;
        for (char c = 32; c < 127; c++) {
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < widths[c]; x++) {
                    if (cells[c][y][x]) {
                        int col = x0 + x;
                        // Cell row 0 goes to the last bitmap row, and bit 7 of each byte is the
                        // leftmost column: column 10 is byte 1, mask 0x20.
                        bitmap[rowBytes * (height - y - 1) + col / 8] &= (byte) ~(0x80 >> (col % 8));
                    }
                }
            }
            x0 += widths[c];
        }
        ByteArrayOutputStream file = new ByteArrayOutputStream();
        file.write(widths);
        // The descent byte is the line height minus the rounded ascent, which matches the baseline
        // render uses.
        file.write(height - Math.round(font.getLineMetrics("Ag", FRC).getAscent()));
        // total and the bitmap size are written low byte first in two bytes each, so each must
        // stay under 65536.
        file.write(total & 0xff);
        file.write(total >> 8);
        file.write(height);
        file.write(bitmap.length & 0xff);
        file.write(bitmap.length >> 8);
        file.write(bitmap);
        if (file.size() > 2025) {
            throw new IllegalStateException("Tahoma.fnt is " + file.size() + " bytes, over 2025");
        }
        write("Tahoma.fnt", file.toByteArray());
    }

    /** TahomaBig.fnt: 225 widths by code - 32, then a 1-bit BMP, ink = set bit. */
    static void latinBig(Font font, int height) throws IOException {
        font = sized(font, height);
        // The 225 slots, indexed by code - 32, cover codes 32..256, but only 32..126 are filled;
        // the rest stay null, which bmp treats as no columns at width 0.
        boolean[][][] glyphs = new boolean[225][][];
        byte[] widths = new byte[225];
        for (char c = 32; c < 127; c++) {
            glyphs[c - 32] = cell(font, c, height);
            widths[c - 32] = (byte) glyphs[c - 32][0].length;
        }
        ByteArrayOutputStream file = new ByteArrayOutputStream();
        file.write(widths);
        file.write(bmp(glyphs, widths, height, false));
        write("TahomaBig.fnt", file.toByteArray());
    }

    /** An Indic font: 225 widths, 225 lead spaces, 225 trail spaces, then a 1-bit BMP. */
    static void indic(String name, String lang, Font font) throws IOException {
        int height = height(lang);
        font = sized(font, height);
        UnicodeToIndic converter = UnicodeToIndic.getInstance();
        converter.setLanguage(lang);
        String[] source = new String[225];
        if (lang.equals("ML")) {
            // From U+0D02: the tables give the anusvara the code of the rare signs before it.
            for (int offset = 2; offset < 0x80; offset++) {
                assign(source, converter, String.valueOf((char) (0x0D00 + offset)), font);
            }
            // Conjuncts are tried after the single letters, and assign skips filled slots, so a
            // letter keeps any code it has already claimed.
            for (String conjunct : new UniToML().malayalamConjuncts) {
                assign(source, converter, conjunct, font);
            }
        } else {
            // Finds the Unicode block whose U+xx01 the converter maps to code 33, the first slot
            // after space; if several match the last wins, and if none match base stays 0.
            int base = 0;
            for (int block = 0x0900; block <= 0x0D00; block += 0x80) {
                if (converter.convert(String.valueOf((char) (block + 1))).charAt(0) == 33) {
                    base = block;
                }
            }
            for (int offset = 0; offset < 0x80; offset++) {
                // Characters the font cannot draw leave their slot null, and such slots get an
                // empty glyph below.
                if (font.canDisplay((char) (base + offset))) {
                    source[offset] = String.valueOf((char) (base + offset));
                }
            }
        }
        boolean[][][] glyphs = new boolean[225][][];
        byte[] widths = new byte[225], lead = new byte[225], trail = new byte[225];
        for (int i = 0; i < 225; i++) {
            if (source[i] == null) {
                // An empty slot has zero columns, and zero width, lead and trail.
                glyphs[i] = new boolean[height][0];
                continue;
            }
            Glyph g = render(font, source[i], height);
            glyphs[i] = g.ink;
            widths[i] = (byte) g.width();
            lead[i] = (byte) g.lead;
            // An advance of 9 with lead 1 gives a trail of 9 - 1 + 1 = 9; an advance of 0 with
            // lead -5 gives 5, with no extra pixel.
            trail[i] = (byte) (g.advance - g.lead + (g.advance > 0 ? 1 : 0));
        }
        ByteArrayOutputStream file = new ByteArrayOutputStream();
        file.write(widths);
        file.write(lead);
        file.write(trail);
        // BitmapFont2 reads HIBig's rows in whole bytes of a width that is a multiple of 32.
        file.write(bmp(glyphs, widths, height, name.equals("HIBig")));
        write(name + ".fnt", file.toByteArray());
    }

    static void assign(String[] source, UnicodeToIndic converter, String text, Font font) {
        // text is kept only if the converter turns it into a single code from 33 to 256, that slot
        // is still free, and the font can draw all of text once zero-width joiners are removed;
        // otherwise source is left unchanged.
        String code = converter.convert(text);
        if (code.length() == 1 && code.charAt(0) >= 32 && code.charAt(0) < 257 && code.charAt(0) != ' '
                && source[code.charAt(0) - 32] == null && font.canDisplayUpTo(text.replace("\u200d", "")) < 0) {
            source[code.charAt(0) - 32] = text;
        }
    }

    /** A bottom-up 1-bit BMP of the glyphs side by side; HIBig's width is a whole number of 32-bit words. */
    static byte[] bmp(boolean[][][] glyphs, byte[] widths, int height, boolean multipleOf32) {
        int total = 0;
        for (byte w : widths) {
            total += w;
        }
        if (multipleOf32) {
            // The declared image width is itself rounded to whole words: 600 becomes 608.
            total = (total + 31) / 32 * 32;
        }
        // Each BMP row is padded to 4 bytes: a width of 600 gives (631 / 32) * 4 = 76 bytes.
        int stride = (total + 31) / 32 * 4;
        // 62 bytes is the 14-byte file header plus the 40-byte info header plus two 4-byte palette
        // entries.
        int size = 62 + stride * height;
        byte[] bmp = new byte[size];
        bmp[0] = 'B';
        bmp[1] = 'M';
        // The fields sit at their BMP offsets: file size, pixel offset, header size, width, height
        // (positive, so rows run bottom-up), one plane, 1 bit per pixel, image size and a
        // two-colour count; compression stays 0.
        le(bmp, 2, size, 4);
        le(bmp, 10, 62, 4);
        le(bmp, 14, 40, 4);
        le(bmp, 18, total, 4);
        le(bmp, 22, height, 4);
        le(bmp, 26, 1, 2);
        le(bmp, 28, 1, 2);
        le(bmp, 34, stride * height, 4);
        le(bmp, 46, 2, 4);
        // Palette entry 0 is white and entry 1 stays black, so a set bit is ink.
        le(bmp, 54, 0xffffff, 4);
        int x0 = 0;
        for (int i = 0; i < glyphs.length; i++) {
            // A null glyph is skipped, but its width still moves x0; every caller gives null
            // glyphs width 0.
            for (int y = 0; y < height && glyphs[i] != null; y++) {
                for (int x = 0; x < widths[i]; x++) {
                    if (glyphs[i][y][x]) {
                        int col = x0 + x;
                        // Same bit order as latinSmall, but here a set bit marks ink.
                        bmp[62 + stride * (height - y - 1) + col / 8] |= (byte) (0x80 >> (col % 8));
                    }
                }
            }
            x0 += widths[i];
        }
        return bmp;
    }

    /**
     * Little-endian: le(b, 18, 600, 4) writes 0x58, 0x02, 0, 0.
     */
    static void le(byte[] b, int at, int value, int bytes) {
        for (int i = 0; i < bytes; i++) {
            b[at + i] = (byte) (value >> (8 * i));
        }
    }

    static void write(String name, byte[] data) throws IOException {
        // Any existing file of that name in out is overwritten.
        try (FileOutputStream f = new FileOutputStream(new File(out, name))) {
            f.write(data);
        }
    }

    /** Blank placeholders: one plain fill each, sized for a 176x220 screen. */
    static void images() throws IOException {
        png("splash", 240, 60, 0x8b0000);
        png("background", 176, 220, 0x530000);
        png("Drareto_Logo", 40, 16, 0xffb353);
        for (String key : new String[] {"select", "back", "exit", "more", "next", "yes", "no", "home", "tryagain", "go",
                "ok", "accept", "reject", "options"}) {
            png(key, 28, 12, 0x5f0000);
        }
        png("filmReel_left", 8, 24, 0x202020);
        png("filmReel_right", 8, 24, 0x202020);
        png("header", 176, 18, 0xffd9a0);
        png("header_big", 176, 22, 0xffd9a0);
        png("base", 14, 14, 0xc60000);
        png("base_big", 18, 18, 0xc60000);
        png("highlighter", 8, 10, 0xffb353);
        String[] codes = {"EN", "HI", "BN", "GU", "KN", "ML", "MA", "PN", "TM", "TG"};
        // One placeholder per language code, with hues spread evenly around the colour wheel: code
        // i takes hue i/10.
        for (int i = 0; i < codes.length; i++) {
            png(codes[i], 80, 12, Color.HSBtoRGB(i / 10f, 0.5f, 0.9f) & 0xffffff);
        }
    }

    static void png(String name, int w, int h, int rgb) throws IOException {
        // TYPE_INT_RGB has no alpha channel, so each PNG is opaque.
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(rgb));
        g.fillRect(0, 0, w, h);
        ImageIO.write(img, "png", new File(out, name + ".png"));
    }
}
