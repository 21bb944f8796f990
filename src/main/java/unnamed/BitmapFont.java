/*
 * Draws text pixel by pixel from a bitmap font resource, in one of two layouts chosen by
 * BitmapFont2.sizeMode (1 or 2). getInstance builds a font for a style. loadFont then has
 * loadFontData fill the static fontData array, and reads that style's width table, size fields and
 * bitmap start from it, plus a running bit offset per glyph. drawString draws each char with
 * drawChar and advances by charWidth, and stringWidth sums the same advances. Because fontData and
 * headerSize are static, every instance reads whatever file and mode were loaded last.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.rms.RecordStore;

public final class BitmapFont {
    private int height;
    private byte[] glyphWidths;
    private int maxWidth;
    private int dataStart;
    private int[] glyphOffsets;
    private int rowBytes;
    public static byte[] fontData;
    private static RecordStore recordStore;
    private int lineHeight;
    private static int headerSize;
    /**
     * Sets the static headerSize for the current mode. The width table holds headerSize + 1 bytes:
     * 226 in mode 2, 129 otherwise.
     */
    private BitmapFont(int id, int style, int size, int face) {
        this.style = style;
        this.size = size;
        if(BitmapFont2.sizeMode==2) {
            headerSize=225;
        }
        else
        {
            headerSize=128;
        }
    }
    private void loadFont() {
        if(BitmapFont2.sizeMode==2) {
            // Exceptions here are swallowed, leaving the fields at their defaults; charWidth then
            // returns 0 while glyphWidths is null.
            try {
                loadFontData("/Tahoma"+"Big" + ".fnt");
                if(fontData!=null) {
                    glyphWidths = new byte[headerSize+1];
                    // A 16-bit little-endian field: low byte plus 256 times high byte, so bytes
                    // 0x20 0x01 give 288. It is added into the offset of the bold block that
                    // follows.
                    int bitMapArraySize = (fontData[headerSize+4]&0xff) + 256 * (fontData[headerSize+5]&0xff);
                    // Where the style's table starts: 0 for plain; the bold table and its bitmap
                    // follow the plain ones.
                    int startIndex = 0;
                    if (style == Font.STYLE_PLAIN) {
                        System.arraycopy(fontData, 0, glyphWidths, 0, headerSize+1);
                        maxWidth = (fontData[headerSize+18] & 0xff) + 256 * (fontData[headerSize+19] & 0xff);
                        // height is 0 on a new instance, so the OR (applied after the & mask) just
                        // takes the unsigned byte.
                        height=(height| fontData[headerSize+22] & 0xff);
                        dataStart = headerSize+18+44;
                    } else if (style == Font.STYLE_BOLD) {
                        startIndex=headerSize+1+5+bitMapArraySize;
                        System.arraycopy(fontData, startIndex, glyphWidths, 0, headerSize+1);
                        maxWidth = (fontData[startIndex+headerSize+18] & 0xff) + 256 * (fontData[startIndex+headerSize+19] & 0xff);
                        height=(height| fontData[startIndex+headerSize+22] & 0xff);
                        dataStart = startIndex+headerSize+18+44;
                    }
                    glyphOffsets = new int[headerSize];
                    glyphOffsets[0] = 0;
                    // glyphOffsets[g] is the bit column where glyph g starts in each row, the sum
                    // of the earlier widths; widths 5 and 3 give 0, 5, 8. A negative width leaves
                    // the next offset at 0.
                    for (int g = 0; g < headerSize - 1; g++) {
                        if (glyphWidths[g] >= 0) {
                            glyphOffsets[g + 1] = glyphOffsets[g] + glyphWidths[g];
                        }
                    }
                    rowBytes = (maxWidth + 32 - maxWidth % 32) / 8;
                    // Bytes per bitmap row: the style block's 16-bit field at headerSize + 2, less
                    // 62, divided by height. For example, 1662 with height 16 gives 100.
                    rowBytes = ((fontData[startIndex+headerSize+2]&0xff)+(256*(fontData[startIndex+headerSize+3]&0xff)) - 62) / height;
                    // drawString subtracts this for a BASELINE anchor.
                    baseline = height - glyphWidths[headerSize];
                    lineHeight = height;
                }
            }
            catch (Exception ex) {

            }
        }
        else
        {
            try {
                loadFontData("/Tahoma" +  ".fnt");
                if(fontData!=null) {
                    glyphWidths = new byte[headerSize+1];
                    int bitMapArraySize = (fontData[headerSize+4]&0xff) + 256 * (fontData[headerSize+5]&0xff);
                    if (style == Font.STYLE_PLAIN) {
                        System.arraycopy(fontData, 0, glyphWidths, 0, headerSize+1);
                        // In mode 1, maxWidth (16-bit) and height follow the width table directly,
                        // and the bitmap starts 6 bytes after it.
                        maxWidth = (fontData[headerSize+1] & 0xff) + 256 * (fontData[headerSize+2] & 0xff);
                        height=(height| fontData[headerSize+3] & 0xff);
                        dataStart = headerSize+6;
                    } else if (style == Font.STYLE_BOLD) {
                        int startIndex = bitMapArraySize+headerSize+1+5;
                        System.arraycopy(fontData, startIndex, glyphWidths, 0, headerSize+1);
                        maxWidth = (fontData[startIndex+headerSize+1] & 0xff) + 256 * (fontData[startIndex+headerSize+2] & 0xff);
                        height=(height| fontData[startIndex+headerSize+3] & 0xff);
                        dataStart = startIndex+headerSize+6;
                    }
                    glyphOffsets = new int[128];
                    glyphOffsets[0] = 0;
                    for (int g = 0; g < 128 - 1; g++) {
                        glyphOffsets[g + 1] = glyphOffsets[g] + glyphWidths[g];
                    }
                    // Rounds maxWidth up past a multiple of 32 bits: 100 gives (100 + 32 - 4) / 8
                    // = 16 bytes.
                    rowBytes = (maxWidth + 32 - maxWidth % 32) / 8;
                    baseline = height - glyphWidths[headerSize];
                    lineHeight = height;

                }

            }
            catch (Exception ex) {

            }
        }

    }

    /**
     * Mode 2 tables start at the space char, hence the shift by 32. A char below 32 wraps to a
     * large value and, like any index past the table, gets width 0.
     */
    private int charWidth(char c) {
        if(BitmapFont2.sizeMode==2) {
            c=(char)(c-32);
        }
        if(glyphWidths!=null) {
            if(c<glyphWidths.length && c>=0) {
                return glyphWidths[c];
            }
            else
            {
                return 0;
            }
        }
        return 0;
    }

    private void drawChar(Graphics g, char ch, int x, int y) {
        int w = 0;
        int bytOffset = 0, offset = 0;
        if (ch == ' ') {
            return;
        }
        int ch1=ch;
        if(BitmapFont2.sizeMode==2) {
             ch1=ch-32;
        }
        try {
            for (int i = 0; i < height; i++) {
                for (int j = 0; j < glyphWidths[ch1]; j++) {
                    // Rows are stored bottom-up. Glyph column j is bit column col = j +
                    // glyphOffsets[ch1], found in byte col / 8 of its row at bit 7 - col % 8; col
                    // 13 is byte 1, bit 2.
                    offset = this.dataStart + ((this.rowBytes * (this.height - i - 1)) + ((j + this.glyphOffsets[ch1] + 8 - ((j + this.glyphOffsets[ch1]) % 8)) / 8) - 1);
                    byte octet = fontData[offset];
                    w = 7 - ((j + this.glyphOffsets[ch1]) % 8);
                    // value of a byte that has no pixel set
                    int m=-1;
                    if(BitmapFont2.sizeMode==2) {
                       m = 0;
                    }

                    // An empty byte is skipped whole: j jumps over its remaining bits, and the for
                    // loop's j++ lands on the next byte boundary.
                    if (octet == m) {
                        j = j + w;
                        continue;
                    }
                    // Reads the rest of this byte most significant bit first, stopping at the
                    // glyph's right edge.
                    while ((j < glyphWidths[ch1]) && (w >= 0)) {
                        // the small font marks pixels with cleared bits
                        if(BitmapFont2.sizeMode==1) {
                            boolean accept=(~octet & (1 << w))!=0;
                            if(accept) {
                                g.drawLine(x + j, y + i, x + j, y + i);
                            }
                        }
                        else
                        {
                            boolean accept=(octet & (1 << w))!=0;
                            if(accept) {
                                g.drawLine(x + j, y + i, x + j, y + i);
                            }
                        }
                        w--;
                        j++;
                    }
                    // Undoes the while loop's last j++, since the for loop increments j again.
                    j--;
                }
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }

    }
    /**
     * Every call makes a new font and reloads the file, replacing the stored instance of that
     * style. STYLE_BOLD goes to boldInstance and any other style to plainInstance, but loadFont
     * fills tables only for plain or bold.
     */
    public static BitmapFont getInstance(int id, int style, int size, int face) {

        if (style == Font.STYLE_BOLD) {
            boldInstance = null;
            boldInstance = new BitmapFont(id, style, size, face);
            boldInstance.loadFont();
            return boldInstance;
        } else {
            plainInstance = null;
            plainInstance = new BitmapFont(id, style, size, face);
            plainInstance.loadFont();
            return plainInstance;
        }
    }


    public final void drawString( Graphics g, String str, int x, int y, int anchor ) {
        // Anchors shift the top-left start: BOTTOM moves up a full lineHeight, VCENTER half of it,
        // and BASELINE by baseline. RIGHT and HCENTER move left by all or half of stringWidth.
        if( 0 != ( anchor & Graphics.BOTTOM ) )  y -= lineHeight;
        if( 0 != ( anchor & Graphics.VCENTER ) ) y -= lineHeight / 2;
        if( 0 != ( anchor & Graphics.BASELINE ) ) y -= baseline;
        if( 0 != ( anchor & Graphics.RIGHT ) ) x -= stringWidth( str );
        if( 0 != ( anchor & Graphics.HCENTER ) ) x -= stringWidth( str ) / 2;
        for( int l = 0; l < str.length(); ++l ) {


            // Chars not below glyphWidths.length are skipped with no advance, the same as in
            // stringWidth.
            if(str.charAt( l )<glyphWidths.length && str.charAt( l )>=0) {

                drawChar( g, str.charAt( l ), x, y );
                //update current x position
                x += charWidth( str.charAt( l ) );
                // Mode 2 adds one pixel of spacing after every char but a space, as stringWidth
                // counts it.
                if(BitmapFont2.sizeMode==2 && str.charAt( l )!=' ') {
                    x+=1;
                }
            }
        }
    }

    public final int stringWidth( String str ) {
        int len = 0;
        for( int l = 0; l < str.length(); ++l ) {
            try {
                if(str.charAt( l )<glyphWidths.length && str.charAt( l )>=0) {
                    len += charWidth( str.charAt( l ) );
                    if(BitmapFont2.sizeMode==2 && str.charAt( l )!=' ') {
                        len+=1;
                    }

                }
            }
            catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return len;

    }
    private static BitmapFont boldInstance = null;
    private static BitmapFont plainInstance = null;

    private int style;
    private int size;
    private int baseline;

    /**
     * Loads the named resource into the static fontData. Mode 1 also writes the name and bytes as
     * records 1 and 2 of FontStore, overwriting them when both exist. Mode 2 reads the whole
     * stream in 512-byte chunks. On an exception it returns with fontData unchanged; finally still
     * closes both the store and the stream.
     */
    private void loadFontData(String fontname) {
        InputStream inputStream = null;
        try {
            recordStore = RecordStore.openRecordStore("FontStore", true);
            String fontName="";
            ByteArrayOutputStream bai=null;
            int n = recordStore.getNumRecords();
            if(n==2) {
                fontName =new String(recordStore.getRecord(1));
            }

            byte buf[] = null;
            inputStream = getClass().getResourceAsStream(fontname);
            int size=inputStream.available();
            if(BitmapFont2.sizeMode==1) {
                // Mode 1 reads up to a fixed 2025 bytes, calling read until they are in or the
                // stream ends.
                buf=new byte[2025];
                int got = 0, len;
                while (got < 2025 && (len = inputStream.read(buf, got, 2025 - got)) > 0) {
                    got += len;
                }
                fontData = buf;
                // keep the font name and data in the record store
                if(n==2) {
                    recordStore.setRecord(1, fontname.getBytes(), 0, fontname.getBytes().length);
                    recordStore.setRecord(2, buf, 0, 2025);
                }
                else {
                    recordStore.addRecord(fontname.getBytes(), 0, fontname.getBytes().length);
                    recordStore.addRecord(buf, 0, 2025);
                }

            }
            else if(BitmapFont2.sizeMode==2) {
                int len=0;
                buf= new byte[512];
                bai=new ByteArrayOutputStream();
                int sz=0;
                while( (len=inputStream.read(buf)) != -1)
                {
                    sz+=len;
                    bai.write(buf, 0, len);

                }
                fontData=new byte[sz];
                fontData=bai.toByteArray();
            }
        }
        catch (Exception ex) {
            return;
        }
        finally {
            try {
                recordStore.closeRecordStore();
            } catch (Exception ex) {
            }
            try {
                inputStream.close();
            } catch (Exception ex) {
            }
        }
        System.gc();
    }

}
