/*
 * Wraps its text to the owner canvas's width with the owner's wrapLines and paints a chosen window
 * of the resulting lines; rowCount holds the line count, and update wraps again after the width or
 * font changes.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class WrappedTextScreen extends ScreenItem
{
  public String[] lines=null;
  public String text=null;

  public WrappedTextScreen(String text,ItemListCanvas owner)
  {
    super(owner);
    this.text=text;
    layoutText(text);
  }

  final public void update()
  {
    layoutText(text);
  }

  private void layoutText(String s)
  {
    // margin is a fortieth of the width, but at least 4 pixels
    int margin=(owner.contentWidth/40>=4 ? owner.contentWidth/40 : 4);
    int usableWidth=owner.contentWidth-margin;
    lines=owner.wrapLines(s,"",usableWidth);
    rowCount=lines.length;
  }

  /**
   * Draws lines offset to offset+count-1 one lineHeight apart and returns the y just below the
   * last one.
   */
  public final int paint(Graphics g,int x,int y,int offset,int count)
  {
    int y2=y;
    for(int i=offset;i<offset+count;i++)
    {
      // Lines equal to "..." are not drawn but still take up their row.
      if(!lines[i].equals("..."))
        ItemListCanvas.renderer.drawRun(lines[i], x, y2+5,Graphics.LEFT|Graphics.TOP, g);
      y2+=owner.lineHeight;
    }
    return y2;
  }
}
