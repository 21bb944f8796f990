/*
 * Draws and measures strings that mix Indic script with other characters. The constructor reads a
 * per-language .fnt resource into fontData. That resource holds a width table, leading and
 * trailing space tables, and a bottom-up monochrome bitmap with all glyphs side by side. The
 * constructor also replaces the shared latinFont. drawString turns the anchor into a top-left
 * corner. drawRun then cuts the text into alternating Indic and non-Indic runs: Indic runs pass
 * through the shared indicConverter and drawGlyphs plots them pixel by pixel, and the rest go to
 * latinFont. measureString cuts the text the same way to add up widths.
 */
package unnamed;

import com.drareto.lang.UnicodeToIndic;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import javax.microedition.lcdui.Graphics;

public final class BitmapFont2 {

	public Graphics graphics;
	private int penX;
	private int penY;

	/**
	 * Static, and each constructor call replaces it, so the latest instance built decides how
	 * non-Indic runs of every instance are drawn and measured.
	 */
	public static BitmapFont latinFont;
	
	public byte fontData[];
	public int glyphHeight;
	public int glyphWidth;
	public int bytesPerRow;
	// the embedded bitmap starts after the three 225-byte tables
	public int headerOffset= 675;
	/**
	 * Start column in the bitmap of each glyph index, which is the character code minus 32. It has
	 * 225 entries so that index i+1 exists for the last of the 224 glyphs.
	 */
	public int []charOffsets;
	
	/**
	 * Pen advance added after each glyph, taken from the third table (bytes 450 to 674). Together
	 * with leadSpace it is the whole advance; the glyph's pixel width is never added on its own.
	 */
	public byte[]trailSpace;
	public byte[]leadSpace;
	
	/**
	 * Created once and shared. Each constructor call switches its language with setLanguage, so
	 * the last instance built sets the conversion that every instance uses.
	 */
	public static UnicodeToIndic indicConverter= null;
	
	/**
	 * Static: drawString sets it and drawAligned clears it after drawing. Only the horizontally
	 * centred anchors read it.
	 */
	private static boolean tightSpacing;
	/**
	 * 1 by default and 2 for HI, MA and TG. CategoryScreen also reads it to choose its big images.
	 */
	public static int sizeMode;
	
	private String fontName;
	
	public BitmapFont2(String fontName)
	{
		this.fontName = fontName;

		if(null == indicConverter)
			indicConverter = new UnicodeToIndic();
		
		indicConverter.setLanguage(this.fontName);
		InputStream fileHandle = null;
		
		try {
			sizeMode = 1;
			if(this.fontName.equals("HI") || this.fontName.equals("MA") || this.fontName.equals("TG"))
			{
				sizeMode = 2;
			}

			latinFont = BitmapFont.getInstance(2, 0, 10, sizeMode);
			
			if(this.fontName.equals("MA") || this.fontName.equals("HI"))
			{
				if(sizeMode == 2)
					fileHandle = getClass().getResourceAsStream("/HIBig.fnt");
				else
					fileHandle = getClass().getResourceAsStream("/HI.fnt");
			}
			else
			{
				fileHandle = getClass().getResourceAsStream("/"+fontName + ".fnt");
				System.out.println(this.fontName+".fnt");
			}
			
			charOffsets = new int[225];
			trailSpace = new byte[225];
			leadSpace = new byte[225]; 
			byte[] buffer= null;
			
			// A missing resource leaves fileHandle null, so this call throws. The catch below
			// prints the error, fontData stays null and the three tables stay all zero.
			fileHandle.available();
			int availLen = 0;
			buffer = new byte[512];
			ByteArrayOutputStream tempBuff = new ByteArrayOutputStream();

			// Copies the whole stream in 512-byte chunks until read returns -1.
			while((availLen = fileHandle.read(buffer)) != -1)
			{
				tempBuff.write(buffer, 0, availLen);
			}
			fontData = tempBuff.toByteArray();
				
			if(null != fontData)
			{
				// the first 224 bytes hold the pixel width of each glyph; the offsets are where each glyph starts in the bitmap
				charOffsets[0] = 0;
				for(int i=0; i<=223; i++)
				{
					// Running sum of widths: widths 5 and 7 for the first two glyphs give offsets
					// 0, 5 and 12.
					charOffsets[i+1] = charOffsets[i]+fontData[i];
				}
				
				//populating the LEADING Spaces
				System.arraycopy(fontData, 225, leadSpace, 0, 225);
				
				//populating the TRAILING Spaces..
				System.arraycopy(fontData, 450, trailSpace, 0, 225);
				
				// BMP-style header fields are read as little-endian 16-bit values, ignoring the
				// upper two bytes: the width sits 18 bytes past headerOffset and the height 22.
				// For example, bytes 0x40 and 0x01 give 64 + 256 = 320.
				glyphWidth 		= (0x00 | (fontData[headerOffset+18]&0x00FF)) + (256 * (0x00 | (fontData[headerOffset+19]&0x00FF)));
				glyphHeight 	= (0x00 | (fontData[headerOffset+22]&0x00FF)) + (256 * (0x00 | (fontData[headerOffset+23]&0x00FF)));
			
				// Big non-TG fonts use whole bytes plus 4 when a partial byte remains: width 90
				// gives 11 + 4 = 15, and width 96 gives 12.
				if(sizeMode == 2 && !this.fontName.equals("TG"))
					bytesPerRow = (glyphWidth / 8) + (glyphWidth % 8>0?4:0);
				else
					// Rows are padded to whole 32-bit words, as in a BMP: width 40 gives 8 bytes
					// and width 32 gives 4.
					bytesPerRow = (glyphWidth + 0x0000001f) / 0x00000020 * 0x00000004;
				
				// the last offset is the full bitmap width
				charOffsets[0xe0] = glyphWidth;
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		finally{
			
			try {
				if(null != fileHandle)
					fileHandle.close();
			} catch (Exception e) {}
		}
	}

	/**
	 * Always 0, so penY - ascentOffset() in drawRun hands latinFont the same y as the Indic runs.
	 */
	private static int ascentOffset()
	{
		return 0;
	}

  /**
   * Returns one converted glyph code's advance as leadSpace plus trailSpace, the same amounts
   * drawGlyphs moves the pen by, so measured and drawn widths agree. Codes above 255 count only
   * trailSpace.
   */
  private int advanceWidth(int code) 
  {
		int width = 0; 
		width = trailSpace[code-32];
		width = ((code>=32 && code<=0xFF)?(leadSpace[code-32]+trailSpace[code-32]):trailSpace[code-32]);
		
	  	return width;
  }
  
	private void drawText(Graphics g, String text, int x, int y, int anchor)
	{
		drawAligned(g, text, x, y, anchor);
	}
	
	/**
	 * tight changes only centred placement: it pulls x left by a further half the character count.
	 */
	public final void drawString(String text, int x, int y, int anchor, Graphics gc	, boolean tight)
	{
		tightSpacing = tight;
		drawText(gc, text, x, y, anchor);
	}
	
	private void drawAligned(Graphics g, String text, int x, int y, int anchor)
	{
		this.graphics = g;

		// Moves x and y from the anchor point to the top-left corner; the height comes from
		// fontHeight, not glyphHeight. Example: HCENTER on a 40-pixel, four-character string at x
		// 100 gives x 80, or 78 with tight spacing.
		switch (anchor) {
		case Graphics.TOP | Graphics.LEFT:
			break;
		case Graphics.LEFT | Graphics.VCENTER:
			y -= fontHeight()/2;
			break;
		case Graphics.LEFT | Graphics.BOTTOM:
			y -= fontHeight();
			break;
			
		case Graphics.TOP | Graphics.HCENTER:
			x -= stringWidth(text,g)/2;
			if(tightSpacing)
				x -= text.length()/2;
			break;
		case Graphics.TOP | Graphics.RIGHT:
			x -= stringWidth(text,g);
			break;		
		case Graphics.VCENTER | Graphics.HCENTER:
			x -= stringWidth(text,g)/2;
			if(tightSpacing)
				x -= text.length()/2;
			y -= fontHeight()/2;
			break;
			
		case Graphics.VCENTER | Graphics.RIGHT:
			x -= stringWidth(text,g);
			y -= fontHeight()/2;
			break;		
		case Graphics.BOTTOM | Graphics.HCENTER:
			x -= stringWidth(text,g)/2;
			if(tightSpacing)
				x -= text.length()/2;
			y -= fontHeight()/2;
			break;
		case Graphics.BOTTOM | Graphics.RIGHT:
			x -= stringWidth(text,g);
			y -= fontHeight();
			break;
		// Anchor 0 is treated like TOP | LEFT.
		case 0:
			break;
		// Any other anchor draws nothing and returns before tightSpacing is cleared.
		default:
			return;
		}		
		
		
		// x and y now give the top left corner, so the runs are drawn from there.
		drawRun(text, x, y, Graphics.TOP | Graphics.LEFT,graphics);
		tightSpacing = false;
	}

	//the "draw" method for indic renderring/glyph rendering
	private void drawGlyphs(String runText, int tempX, int tempY)
	{
		this.penX = tempX;
		this.penY = tempY;		
		int index = 0;
		// Drawing works on the converted string, so each char is a glyph code rather than an input
		// character.
		String resource = indicConverter.convert(runText);
		
		while(index < resource.length())
		{
			// The glyph index is the code minus 32, and its pixel width is the gap to the next
			// start offset.
			int cVal = resource.charAt(index)-32;
			int charPixelNum = charOffsets[cVal+1]-charOffsets[cVal];
			
			penX += leadSpace[cVal];
			try{
				for(int y=0; y<glyphHeight; ++y)
				{
					for(int x=0; x<charPixelNum; ++x  ) 
					{
						// With p = x + charOffsets[cVal], (p + 8 - p%8)/8 - 1 equals p/8; p 13
						// gives 16/8 - 1 = 1. Rows are stored bottom-up after a 62-byte header, so
						// screen row y reads bitmap row glyphHeight-y-1.
						byte 	pixData = fontData[headerOffset + 62 + (bytesPerRow*(glyphHeight-y-1)+ ((x + charOffsets[cVal]+8-(x+charOffsets[cVal])%8))/8 - 1)];
						// Bits are read most significant first: p 13 is bit 2.
						int 	bitNum 	= 7-(x + charOffsets[cVal])%8;
						
						// An all-zero byte skips its remaining bits. With bitNum 2, x grows by 2
						// and the loop's ++x lands on the next byte, moving p from 13 to 16.
						if(pixData == 0){
							x += bitNum;
							continue;
						}
						if((pixData & (1 << bitNum)) != 0) 
							graphics.drawLine( penX+x,penY+y, penX+x, penY+y);
					}
				}
				penX += trailSpace[cVal];		
	
				++index;
			}
			catch (Exception e) {
				e.printStackTrace();
				return;
			}
		}
	}
	
	public final void drawRun(String runString, int xPosi, int yPosi, int faceAlignment,Graphics g)
	{
		graphics = g;
		this.penX = xPosi;
		this.penY = yPosi + ascentOffset();
		int strLen = runString.length();
		int runStart=0;
		int runEnd=0;
		
		if(runString.length() == 0)
			return;

		if(null == runString){return;}
		// The first character picks which loop runs. Each run-end search starts one past the run
		// start, since that character is already known to belong. Example: two Indic characters,
		// "12", then one Indic character gives Indic 0-2, Latin 2-4 and Indic 4-5.
		if(isIndicChar(runString.charAt(0)))
		{
			// Text alternates between Indic runs drawn here and other runs drawn by latinFont, with
			// penX carried between them.
			while(runStart < strLen)
			{
				runEnd = indicRunEnd(runString,runStart+1);
				drawGlyphs(runString.substring(runStart,runEnd),this.penX,this.penY);
				if(runEnd < strLen)
				{
					runStart  = latinRunEnd(runString,runEnd+1);
					// latinFont receives the TOP | LEFT anchor from drawAligned and this font's
					// pen position; its stringWidth then moves penX past the run.
					latinFont.drawString(g,runString.substring(runEnd,runStart),this.penX,this.penY-ascentOffset(),faceAlignment);
					this.penX += latinFont.stringWidth(runString.substring(runEnd,runStart));	

				}
				else
				{
					runStart = runEnd;
				}
			}
		}
		else
		{
			while(runStart < strLen)
			{
				runEnd = latinRunEnd(runString,runStart+1);
				latinFont.drawString(g,runString.substring(runStart,runEnd),this.penX,this.penY-ascentOffset(),faceAlignment);
				this.penX += latinFont.stringWidth(runString.substring(runStart,runEnd));	
				if(runEnd < strLen)
				{
					runStart = indicRunEnd(runString,runEnd+1);
					drawGlyphs(runString.substring(runEnd,runStart),this.penX,this.penY);
				}
				else
				{
					runStart = runEnd;
				}
			}
		}
	}

    public final int charWidth(char c, Graphics g)
    {
    	return measureString(String.valueOf(c), g);
    }
	private int stringWidth(String text,Graphics g)
	{
		return measureString(text, g);
	}
	
  public final int measureString(String text, Graphics g)
  {
	  
	  this.graphics = g;
		int runStart = 0;
		int runEnd = 0;
		int totalWidth = 0;
		int strLen = text.length();
		
		if(text.length() == 0)
			return 0;
		if(null == text){return 0;}
		// Splits runs exactly as drawRun does, using measureSegment for Indic runs and latinFont
		// for the rest. It draws nothing; it only replaces graphics.
		if(isIndicChar(text.charAt(0)))
		{
			while(runStart<strLen)
			{
				runEnd = indicRunEnd(text,runStart+1);
				totalWidth += measureSegment(text.substring(runStart,runEnd));
				if(runEnd<strLen)
				{
					runStart = latinRunEnd(text,runEnd+1);
					totalWidth += latinFont.stringWidth(text.substring(runEnd,runStart));
				}
				else
				{
					runStart = runEnd;
				}
			}
		}
		else
		{
			while(runStart<strLen)
			{
				runEnd = latinRunEnd(text,runStart+1);
				totalWidth += latinFont.stringWidth(text.substring(runStart,runEnd));
				if(runEnd < strLen)
				{
					runStart = indicRunEnd(text,runEnd+1);
					totalWidth += measureSegment(text.substring(runEnd,runStart));
				}
				else
				{
					runStart = runEnd;
				}
			}
		}
	  
	return totalWidth;
  }
  
	private int measureSegment(String runString)
	{
		int width=0;
		int length=0;
		// Converts first, so widths are summed over the same glyph codes that drawGlyphs draws.
		runString = indicConverter.convert(runString);
		length=runString.length();
		for(int i =0; i < length;++i)
		{
			width += advanceWidth(runString.charAt(i));
		}
		return width;		
	}
	
	private static boolean isIndicChar(char textChar)
	{
		// U+0900 to U+0D7F spans the Devanagari through Malayalam Unicode blocks. The zero-width
		// joiner U+200D and non-joiner U+200C stay inside Indic runs so they reach the converter.
		if((textChar >= 0x0900 && textChar <= 0x0d7f) || textChar == 0x200d || textChar == 0x200c)
			return true;
		return false;
	}
	/**
	 * Returns the first position from index onward that is not Indic, or the length if there is
	 * none. latinRunEnd is its mirror.
	 */
	private int indicRunEnd(String textString,int index)
	{
		int end= textString.length();
		while(index<end && isIndicChar(textString.charAt(index)))
		{
			++index;
		}
		return index;
	}
	
	private int latinRunEnd(String textString,int index)
	{
		int end = textString.length();
		while(index<end && !isIndicChar(textString.charAt(index)))
		{
			++index;
		}
		return index;
	}
  
  /**
   * Comes from the shared UnicodeToIndic instance, not from the glyphHeight of the loaded bitmap.
   */
  public static int fontHeight()
  {
	  return UnicodeToIndic.getInstance().getFontHeight();	 
  }
  
}
