/*
 * Abstract full-screen canvas that draws a screen's frame: background, tiled borders, an overlay,
 * a bottom toolbar with soft-key icons or labels, the subclass body from drawBody, and finally a
 * title clipped to the top bar. One static BitmapFont2 renderer measures and draws all text;
 * LanguageScreen replaces it when the language changes. recalculateLayout derives lineCount,
 * lineHeight and txtEndY from the content height and the font, and runs in the constructor,
 * setFonts, showNotify and every paint. wrapLines measures with renderer.graphics, which paint
 * stores on a pass where firstPaint is true.
 */
package unnamed;

import com.drareto.movieZone.MZMidlet;

import java.util.Vector;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public abstract class TextScreen extends Canvas
{
   /**
    * Shared by every screen; built for Language.language when the class loads.
    */
   public static BitmapFont2 renderer=new BitmapFont2(Language.language);
 public  String leftLabel=null;
   public String rightLabel=null;
   public Image leftIcon=null;
   public Image rightIcon=null;
   public int lineCount=0;
   public int lineHeight=0;
   public boolean selected=false;
   
  public int txtEndY=0;
  public int contentWidth=0;
  public int contentHeight=0;
  public int textColor=0;
  public boolean paused=false;
  public boolean hidden=false;
   public String text=null;
   public int selectedIndex=-1;
   private static final Font smallFont=Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_SMALL);
  public Font font=null;
  public Font titleFont=null;
 public  int clipX=0;
  public int clipY=0;
 public  int clipWidth=0;
  public int clipHeight=0;
  public int backColor=0xffffff;
public int foregroundColor=0xffffff;
  public int thumbColor=0;
  public boolean useCustomFont=false;
 public  Image backgroundImage=null;
  public Image toolbarImage=null;
public static Image topBarImage=null;
 public static Image topBarIcon=null;
   public Image overlayImage=null;
   public Image rightBorderImage=null;
   public Image leftBorderImage=null;
   public boolean wrapText=false;
  
 /**
  * While true, paint only hands its Graphics to the renderer and returns without drawing.
  */
 public  boolean firstPaint=true;
 
 public TextScreen(String text)
  {
      new Command("",Command.OK,1);
  
      setFullScreenMode(true);
        
    this.text=(text==null ? "" : text);
    firstPaint=true;
    // Leaves room for a reel image on each side: a 240-pixel screen with reelImgWdth 10 gives 220.
    contentWidth=getWidth()-MZMidlet.reelImgWdth*2;
    contentHeight=getHeight();
   repaint();
 
    font=titleFont=smallFont;

    recalculateLayout();
   
    firstPaint=false;
  }
  final public void setBorderImages(Image leftBord,Image rightBord)
  {
   leftBorderImage=leftBord;
   rightBorderImage=rightBord;
  }
 final public void setText(String text)
  {
    this.text=(text==null? "" : text);
  }
 public static void setTopBarImage(Image img)
 {
  topBarImage=img;
 }
 public final void setToolbarImage(Image img)
  {
    this.toolbarImage=img;
    // The toolbar takes height from the content area: 320 minus a 40-pixel toolbar gives 280.
    contentHeight=(getHeight()-img.getHeight());
  }
    /**
     * Tiles the toolbar image leftward from the right edge with bottom-right anchors, so for W 240
     * and a 100-pixel tile the tiles end at 240, 140 and 40, the last partly off screen. Without
     * an image it fills a strip of font height in the current colour. On each side an icon takes
     * precedence over a text label.
     */
    private void drawToolbar(Graphics g) {
        int W = getWidth();
        int H = getHeight();

          if (toolbarImage != null) {
            int w = toolbarImage.getWidth();
            int x = W;
            while (x > 0) {
                g.drawImage(toolbarImage ,x ,H, Graphics.BOTTOM | Graphics.RIGHT);
                x -= w;
            }
        } else {
            int h = (BitmapFont2.fontHeight());
            g.fillRect(0, H - h, W, h);
        } 

        // Text "..." suppresses both soft keys; drawTitle skips the title on the same value.
        if (!text.equals("...")) {
            g.setColor(0x5f0000);
            if (toolbarImage == null) {
                if (leftIcon != null) {
                    // With no toolbar image, the icon's top sits at H - fontHeight + iconHeight/2:
                    // font 20 and icon 10 put it at H-15, ending at H-5.
                    g.drawImage(leftIcon, 5, H - (BitmapFont2.fontHeight() - (leftIcon.getHeight() / 2)), Graphics.LEFT | Graphics.TOP);
                } else if (leftLabel != null) {
                    renderer.drawString(leftLabel, 2, (H - ((BitmapFont2.fontHeight() / 2) + 8)), Graphics.LEFT | Graphics.TOP, g, true);
                }
                if (rightIcon != null) {
                    g.drawImage(rightIcon, W - 5, H - (BitmapFont2.fontHeight() - (rightIcon.getHeight() / 2)), Graphics.RIGHT | Graphics.TOP);
                } else if (rightLabel != null) {
                    renderer.drawString(rightLabel, W - 5, H - ((BitmapFont2.fontHeight() / 2) + 8), Graphics.RIGHT | Graphics.TOP, g, true);
                }
            } else {
                if (leftIcon != null) {
                    // With a toolbar, icons are centred vertically on the toolbar's middle line.
                    g.drawImage(leftIcon, 5, H - (toolbarImage.getHeight() / 2), Graphics.LEFT | Graphics.VCENTER);
                } else if (leftLabel != null) {
                    renderer.drawString(leftLabel, 2, (H - ((toolbarImage.getHeight() / 2) + 8)), Graphics.LEFT | Graphics.TOP, g, true);
                }
                if (rightIcon != null) {
                    g.drawImage(rightIcon, W - 5, H - (toolbarImage.getHeight() / 2), Graphics.RIGHT | Graphics.VCENTER);
                } else if (rightLabel != null) {
                    renderer.drawString(rightLabel, W - 5, H - ((toolbarImage.getHeight() / 2) + 8), Graphics.RIGHT | Graphics.TOP, g, true);
                }
            }
        }
    }
  public final void setSoftKeyIcons(Image leftIcon,Image rightIcon)
  {
      this.leftIcon=leftIcon;
      this.rightIcon=rightIcon;
  }

  /**
   * A null font falls back to the small system font; the layout is recomputed and the subclass
   * refresh runs.
   */
  public final void setFonts(Font font,Font titleFont,int textColor)
  {
    if(font==null)
      this.font=smallFont;
    else this.font=font;

    if(titleFont==null)
      this.titleFont=smallFont;
    else this.titleFont=titleFont;
      this.textColor=textColor;
    recalculateLayout();
    refresh();
  }
  
  public void setCommandListener(CommandListener l)
    {
    super.setCommandListener(l);
        }

  /**
   * lineHeight comes from the title font's baseline, plus 3 for a small font, when useCustomFont
   * is set, and otherwise from the bitmap font. mod and lineCount use contentHeight as it stood on
   * entry, before it is reset below. Spare pixels are spread over the lines, and the remainder
   * goes to txtEndY: 290 pixels with 20-pixel lines gives lineCount 14, mod 10, lineHeight
   * 20+10/14 = 20 and txtEndY 20+10 = 30.
   */
  private void recalculateLayout()
  {
    int lineHeight=(useCustomFont ? titleFont.getBaselinePosition()+(titleFont.getSize()== Font.SIZE_SMALL? 3:0) : BitmapFont2.fontHeight());
    int mod=contentHeight%lineHeight;
        lineCount=contentHeight/lineHeight;
        if(toolbarImage!=null)
        contentHeight=getHeight()-toolbarImage.getHeight();
    else
     contentHeight=getHeight()-BitmapFont2.fontHeight();
     // This is a reference comparison, so it matches the "" literal stored by the constructor or
     // by setText(null).
     if(text=="")
     { lineCount++;}
        this.lineHeight=lineHeight+(mod/lineCount);
    this.txtEndY=this.lineHeight+(mod%lineCount);
  }

  public final void setColors(int backColor,int foregroundColor)
  {
    this.backColor=backColor;
    this.foregroundColor=foregroundColor;
  }

  /**
   * Same as the two-argument form; mode is not used.
   */
  public final void setColors(int backColor,int foregroundColor,int mode)
  {
    this.backColor=backColor;
    this.foregroundColor=foregroundColor;
  }

  /**
   * The style argument is stored as textColor and the attributes as thumbColor. The mode argument
   * is ignored.
   */
  public final void setStyle(int style,int mode,int attributes)
  {
    this.textColor=style;
    this.thumbColor=attributes;
  }

  /**
   * paint records the clip here before narrowing it, and drawTitle fills over that recorded area.
   */
  final public void captureClip(Graphics g)
  {
    clipX=g.getClipX();
    clipY=g.getClipY();
    clipHeight=g.getClipHeight();
    clipWidth=g.getClipWidth();
  }

  /**
   * The backColor fill runs only when there is neither an overlay nor a background image. The top
   * bar image is tiled across the full width, and topBarIcon sits 5 pixels in from the right edge
   * of the content. The title is centred when it fits, cut off with "..." when too wide and
   * wrapText is off, or drawn as two wrapped lines.
   */
  private void drawTitle(Graphics g)
  {
	  if( overlayImage==null) {
      if(backgroundImage==null)
      {
          g.setColor(backColor);
          g.fillRect(clipX,clipY,clipWidth,clipHeight);
      }
  }

    g.setFont(font);
        g.setColor(0x5f0000);
   int x=0;
    
        if(topBarImage!=null)
        {
        while(x<=getWidth())
        {
        g.drawImage(topBarImage, x, 0, 0);
        x+=topBarImage.getWidth();
        }
        }
        
         if(topBarIcon!=null)
	 {
             g.drawImage(topBarIcon,contentWidth-topBarIcon.getWidth()-5 ,1,0);
         }
      
       
       if(!text.equals("..."))
       {
           
    if(renderer.measureString(text, g)>contentWidth)
    {
        if(wrapText==false)
        {
        // Widths are summed starting from the width of "..."; the character that reaches
        // contentWidth-4 is dropped. With contentWidth 100, "..." at 9 pixels and 8-pixel
        // characters, the 11th character brings the sum to 97, so ten characters plus "..."
        // remain.
        String msg="...";
        int tempwd=renderer.measureString(msg, g);
        StringBuffer message=new StringBuffer();
        for(int t=0;t<text.length();t++)
        {
            tempwd+=renderer.charWidth(text.charAt(t),g);
            if(tempwd>=(contentWidth-4))
            {
            message.append(msg);
            break;
            }
            message.append(text.charAt(t));
        }
        int wd=renderer.measureString(message.toString(), g);
        // Centres within the content and shifts past the left reel: contentWidth 220, width 100
        // and reel 10 give 70.
        x = ((contentWidth-wd)/2)+MZMidlet.reelImgWdth;
        renderer.drawRun(message.toString(), x, 2, Graphics.LEFT | Graphics.TOP, g);
        }
        else
        {
            String[] lns=wrapLines(text, "", contentWidth-3);
       
        x=2;
        // Only the first two wrapped lines are drawn. paint has already added a line to txtEndY,
        // so txtEndY 60 and lineHeight 20 place them at y 5 and 25.
        renderer.drawRun(lns[0],x, (((txtEndY/2)-lineHeight)/2), Graphics.LEFT | Graphics.TOP, g);
         renderer.drawRun(lns[1], x, (((txtEndY/2)-lineHeight)/2)+lineHeight, Graphics.LEFT | Graphics.TOP, g);
        }
    }
    else
    {
      int wd=renderer.measureString(text, g);
      x = ((contentWidth-wd)/2)+MZMidlet.reelImgWdth;
      
        renderer.drawRun(text, x, 2, Graphics.LEFT | Graphics.TOP, g);
    }
       }
           if(overlayImage==null && topBarImage==null) {
                g.drawLine(clipX,(clipY+clipHeight)-2,clipX+contentWidth,(clipY+clipHeight)-2);
	  }
             
	
  }

  public void keyPressed(int keyCode)
  {
    
  }

  /**
   * Layout is recomputed only while hidden is false; paint recomputes it on every call anyway.
   */
  public void showNotify()
  { 
    if(!hidden)
    {
      recalculateLayout();
    }
  }

  public void hideNotify()
  {
    hidden=true;
  }

  public void  paint(Graphics g)
  {
    try
    {
      // Stores the Graphics that wrapLines measures against, then skips drawing for this pass.
      if(firstPaint)
      {
        renderer.graphics=g;
	      firstPaint=false;
        return;
      }
     
        g.setColor(0x530000);
        g.fillRect(0,0,getWidth(),getHeight());
       // A reference test like the one in recalculateLayout: an empty title paints the whole
       // screen white over the dark fill.
       if(text=="")
         {
           g.setColor(255,255,255);
           g.fillRect(0,0,getWidth(),getHeight());
         }
      
     recalculateLayout();

    

     // A wrapped title needs a second line, so the title area grows by one line and the body loses
     // one.
     if(renderer.measureString(text,g)>contentWidth && wrapText==true)
     {
         txtEndY+=lineHeight;
         lineCount--;
     }

    if(backgroundImage!=null)
    {
        
      g.setColor(0x530000);
        g.fillRect(0,0,contentWidth,contentHeight);
      // Centred in the content area over the dark fill: contentWidth 220 and a 200-pixel image
      // give x 10.
      g.drawImage(backgroundImage,(contentWidth-backgroundImage.getWidth())/2,(contentHeight-backgroundImage.getHeight())/2,Graphics.LEFT|Graphics.TOP);
    }
    int ht=0;
    if(topBarImage!=null)
      ht=topBarImage.getHeight();
    if(leftBorderImage!=null)
    {
      // Borders are tiled downward from just below the top bar to the content height.
      for(int y=ht;y<contentHeight;y+= leftBorderImage.getHeight())
       g.drawImage(leftBorderImage,0,y,0);
    }
    if(rightBorderImage!=null)
    {
     // The right border starts one border width past the content edge: contentWidth 220 and a
     // 10-pixel border give x 230.
     for(int y=ht;y<contentHeight;y+= rightBorderImage.getHeight())
     g.drawImage(rightBorderImage,0+contentWidth+rightBorderImage.getWidth(),y,0);
    }
      if(overlayImage!=null)
     g.drawImage(overlayImage,0,0,Graphics.LEFT|Graphics.TOP);
     // From here on text is " ", so later text=="" tests fail and the title check below passes.
     if(text.equals(""))
         text=" ";
   drawToolbar(g);
    drawBody(g);
    
    captureClip(g);
    // Limits the title to the top bar. topBarImage must be set, or the NullPointerException
    // reaches the catch, which shows an alert.
    g.setClip(0,0,getWidth(), topBarImage.getHeight());
    // clipY comes from the clip recorded above, so the title is drawn only when the repaint region
    // starts at the top.
    if(clipY==0 && !text.equals(""))
     drawTitle(g);
    
    
    }
      catch(Exception e)
    {
        e.printStackTrace();
        // Any exception during painting replaces the screen with an alert carrying its text.
        Alert a=new Alert("wscreen");
        a.setString("Ex-"+e);
        MZMidlet.OBJ_MIDLET.display.setCurrent(a);
    }
  }

  /**
   * Called after the toolbar and before the title, so the title draws over the body inside the top
   * bar.
   */
  public abstract void drawBody(Graphics g);
  public abstract void refresh();
  
  /**
     * Splits a string into lines of text no wider than the given width.
     * 
     * @param input -
     *            string containing multiline text
     * @param txt -
     *            text put in front of the input
     * @param width -
     *            maximum line width in pixels
     * @return String[] - multiline text as an array of single-line strings
     */
  public  final String[] wrapLines(String input,String txt, int width) {
		// After the decrement a line must measure at most width-1, that is strictly narrower than
		// the width passed in.
		width--;
		int dwidth = width;
		// Strip \r and replace with \n - CR is ignored
		String replaced = input.replace('\r', '\n');
		// Each \r became \n, so a \r\n pair produces an extra empty line; the txt prefix shares
		// the first line.
		String temp =txt + replaced;

		if (temp.length() == 0)
			return new String[] { "" };
		Vector v = new Vector();
		// \n indicates end of lines
		StringBuffer buffer[];
		buffer = splitOn(temp, '\n');
		// Lines that already fit pass through unchanged; the others are filled word by word.
		for (int x = 0; x < buffer.length; x++) {
			// if this line fits in window then add it and continue
			if (renderer.measureString(buffer[x].toString(),renderer.graphics)  <= dwidth) {
				v.addElement(buffer[x].toString());
				continue;
			}
			// Split the line on " "
			StringBuffer token[] = splitOn(buffer[x].toString(), ' ');
			// Insert words in token[] into v at width
			int y = 0, i = 0;
			// buf2 holds the longest run of words known to fit; buf3 is that run plus the word
			// being tried.
			StringBuffer buf2 = new StringBuffer();
			StringBuffer buf3 = new StringBuffer();
			while (y < token.length) {
				if (y != 0) {
					buf3.append(' ');
				}
				buf3.append(token[y].toString().trim());
				i = renderer.measureString(buf3.toString(),renderer.graphics) ;
				if (i <= dwidth) {
					buf2.delete(0, buf2.length());
					buf2.append(buf3.toString());
					if (y == token.length - 1) {
						v.addElement(buf2.toString());
					}
				} else {
					// buf2 is max string, put it in the vector
					if (buf2.length() > 0) {
						// Emits the fitting run and removes it and its following space from buf3:
						// if "aa bb" fits but "aa bb cc" does not, "aa bb" is emitted and "cc"
						// carries on.
						v.addElement(buf2.toString());
						buf3.delete(0, buf2.length() + 1);
						buf2.delete(0, buf2.length());
					}
					// Repeats until what remains in buf3 fits the width.
					while (true) {
						i = renderer.measureString(buf3.toString(),renderer.graphics);
						if(i <= dwidth)
							{
							break;
							}
						// Words in this token are too long to fit
                        // check if token contains spaces
						final String substring=buf3.toString();
                        // countChar returns the word count here, so n > 1 means buf3 contains a
                        // space; the next-to-last word plus a space is emitted and the last word
                        // stays in buf3.
                        int n = countChar(substring, ' ');
                        if (n > 1) {
							StringBuffer[] words = splitOn(substring, ' ');
							StringBuffer buff = new StringBuffer();
							for (int x1 = 0; x1 < (n - 1); x1++) {
								buff = words[x1];
								buff.append(' ');
							}
							v.addElement(buff.toString());
							n--;
							buf3.delete(0, buf3.length());
							buf3.append((Object) words[n]);
						} else {
							// single token too long, break mid-word
							for (int z = buf3.length() - 2; z > 0; z--) {
								// check if backing off will fit in window
								String sbuff = buf3.toString().substring(0, z);
								if (renderer.measureString(sbuff,renderer.graphics) <= dwidth) {
									v.addElement(sbuff);
									sbuff = buf3.toString().substring(z);
									buf3.delete(0, buf3.length());
									buf3.append(sbuff.trim());
									break;
								}
							}
						}
					}
					// On the last word, whatever remains in buf3 becomes the final line.
					if (y == token.length - 1) {
						v.addElement(buf3.toString());
					}
				}
				y++;
			}
		}
		// Now put strings in v into Array output and return
		String [] output = new String[v.size()];
		v.copyInto(output);
		v.removeAllElements();
                System.gc();
		return output;
	}

	/**
	 * Counts occurrences of ch plus one for the final character, giving the number of ch-separated
	 * fields: "a b " gives 3, namely "a", "b" and "". An empty string gives 0.
	 */
	private static int countChar(final  String text, final char ch) {
		int len = text.length(), count = 0;
		char c;

		for (int i = 0; i < len; i++) {
			c = text.charAt(i);
			if (c == ch)
				count++;
			if (i == len - 1)
				count++;
		}

		return count;
	}

	// Splits string into tokens separated by ch char

	private StringBuffer[] splitOn(final String s, final char ch) {
		int words = countChar(s, ch);
		StringBuffer[] out = null;
		if (words > 0) {
			out = new StringBuffer[words];
			int index = 0;
			char c;
			StringBuffer buffer = new StringBuffer();
			// The appended separator closes the last field; every field is trimmed, so "a  b"
			// gives "a", "" and "b". An empty string returns null.
			String string = s + ch;
			for (int i = 0; i < string.length(); i++) {
				c = string.charAt(i);
				if (c != ch) {
					buffer.append(c);
				} else {
					out[index] = new StringBuffer();
					out[index].append(buffer.toString().trim());
					index++;
					buffer = new StringBuffer();
				}
			}
		}
		return out;
	}
}
