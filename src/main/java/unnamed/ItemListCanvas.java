/*
 * Shows a scrollable list of text and image items below the text area of a TextScreen, with a
 * scroll bar on the right. totalRows is the sum of the items' rowCount, kept by the add methods
 * and rebuilt by refresh. Up and down keys move scrollOffset by one row. recalculateLayout then
 * repaints just the list region, which drawBody spots from the clip so it redraws only the list.
 * drawItems paints rows from scrollOffset on, and drawScrollBar places the thumb from the same
 * offset.
 */
package unnamed;

import com.drareto.movieZone.MZMidlet;

import java.util.Enumeration;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class ItemListCanvas extends TextScreen {

    public Vector items = null;
    public int scrollOffset = 0;
    public int totalRows = 0;
    private int scrollBarWidth = 0;

    public ItemListCanvas(String title) {
        super(title);

        setColors(0, 0, 0xffff00);
        // One fortieth of the content width, at least 4 pixels: 240 gives 6 and 120 gives 4.
        if ((contentWidth / 40) >= 4) {
            scrollBarWidth = contentWidth / 40;
        } else {
            scrollBarWidth = 4;
        }
        this.thumbColor = 0x8b346c;

        items = new Vector(10);
    }

    public final void addTextItem(String data) throws NullPointerException {

        if (data != null) {
            ScreenItem obj = new WrappedTextScreen(data, this);
            // totalRows must grow with each item, since the scroll and drawing limits come from
            // it.
            totalRows += obj.rowCount;
            items.addElement(obj);
        } else {
            throw new NullPointerException("Data is null!!!");
        }
    }

    public final void addImageItem(Image image) throws NullPointerException {
        if (image != null) {
            ScreenItem obj = new ImageItem(image, this);
            totalRows += obj.rowCount;
            items.addElement(obj);
        } else {
            throw new NullPointerException("Data is null!!!");
        }
    }

    public final void refresh() {
        totalRows = 0;
        Enumeration e = items.elements();
        while (e.hasMoreElements()) {
            ScreenItem item = (ScreenItem) e.nextElement();
            item.update();
            totalRows += item.rowCount;
        }

    }
    public int selectedItem = 0;
    public void keyPressed(int keyCode) {

        int act = getGameAction(keyCode);
        // Digit keys 2 and 8 may map to the UP and DOWN game actions; excluding them means only
        // the navigation keys scroll.
        if (act == Canvas.UP && keyCode != Canvas.KEY_NUM2) {
            if ((scrollOffset - 1) >= 0) {
                scrollOffset--;
            }
        } else if (act == Canvas.DOWN && keyCode != Canvas.KEY_NUM8) {
            // The largest offset is totalRows - lineCount + 1, which leaves the last lineCount - 1
            // rows on screen. For example, 10 rows with lineCount 5 stop at offset 6.
            if ((scrollOffset + lineCount) < (totalRows + 1)) {
                scrollOffset++;
            }
        } else if(act==Canvas.FIRE && keyCode != Canvas.KEY_NUM5) {
            // FIRE cycles selectedItem through items, wrapping to 0; throws when items is empty.
            ScreenItem curItem=((ScreenItem)items.elementAt(selectedItem));


            selectedItem++;

            if(selectedItem>=items.size()){
                selectedItem=0;
            }

        }
        recalculateLayout();

    }

    public final void recalculateLayout() {

        // Repaints only the list rectangle and services the repaint at once.
        repaint(MZMidlet.reelImgWdth, txtEndY, contentWidth, (lineCount - 1) * lineHeight);
        serviceRepaints();
    }

    public final void drawBody(Graphics g) {
        captureClip(g);
        if (super.text.equals(""))
        {

            txtEndY = 0;

        }

        // A partial clip starting at txtEndY comes from recalculateLayout, so only the list is
        // redrawn.
        if (clipY != 0 || clipHeight != contentHeight) {
            if (clipY == txtEndY) {

                drawList(g);
                return;
            }
        }
        // On a full paint, the list is drawn inside its own clip, and the clip is then left on the
        // area above it.
        g.setClip(MZMidlet.reelImgWdth, txtEndY, contentWidth, (lineCount - 1) * lineHeight);
        drawList(g);
        g.setClip(MZMidlet.reelImgWdth, 0, contentWidth, txtEndY);
    }

    private void drawList(Graphics g) {
        captureClip(g);
        if (overlayImage == null && backgroundImage == null) {
            g.setColor(foregroundColor);
            g.fillRect(clipX, clipY, clipWidth, clipHeight);
        }
        g.setFont(titleFont);
        g.setColor(textColor);
        drawItems(g, clipX, clipY);
        g.setClip(contentWidth - scrollBarWidth + MZMidlet.reelImgWdth, txtEndY, scrollBarWidth, (lineCount - 1) * lineHeight);

        drawScrollBar(g);

    }
    /**
     * cl counts rows from the first item, and rows before scrollOffset are skipped one by one.
     * From the first visible row, an item paints its remaining rows, or only the e - cl rows that
     * fit, and then drawing stops. With offset 2 and a 3-row first item, that item paints one row
     * from row 2.
     */
    public final void drawItems(Graphics g, int x, int y) {
        int s = 0, e = 0, ofs = 0;
        s = scrollOffset;
        e = s + lineCount - 1;
        if (e < (totalRows + 1)) {

        } else {
            e = totalRows + 1;
        }
        ofs = y;
        int cl = 0;
        Enumeration e1 = items.elements();
        while (e1.hasMoreElements()) {
            ScreenItem item = (ScreenItem) e1.nextElement();
            for (int i = 0; i < item.rowCount; i++) {
                if (cl >= s && cl < e) {
                    if (item.rowCount - i + cl > e) {
                        item.paint(g, x, ofs, i, e - cl);
                        return;
                    } else {
                        ofs = item.paint(g, x, ofs, i, item.rowCount - i);
                        cl += (item.rowCount - i);
                        break;
                    }
                } else {
                    cl++;
                }
            }
        }
        Runtime.getRuntime().gc();
    }

    /**
     * elementAt throws when items is empty, so an item must be added before the canvas is shown.
     */
    public void showNotify() {
        super.showNotify();
        ScreenItem curItem=((ScreenItem)items.elementAt(selectedItem));
        repaint();
        serviceRepaints();
    }


    private void drawScrollBar(Graphics g) {
        int barColor = 0xc60000;

        if(totalRows<=lineCount-1)
        {
            return;
        }
        captureClip(g);

        int drawHeight = contentHeight - txtEndY;


        // Thumb height is drawHeight over the offset count plus one. Take drawHeight 240, 20 rows
        // and lineCount 9: that gives 13 positions and a thumb 18 pixels high, moving 18 per row.
        int scrollPositions = this.totalRows - lineCount + 1 + 1;
        int barHeight = 0;
        if (scrollPositions > 0) {
            barHeight = drawHeight / scrollPositions;
        }
        // step moves the bar per scrolled row, barHeight is its drawn size
        int step = barHeight;
        if (barHeight < 1) {
            step = 1;
        }
        if (barHeight < 4) {
            barHeight = 4;
        }
        g.setColor(0, 0, 0);
        g.setColor(thumbColor);
        if (this.totalRows <= lineCount - 1) {
            g.fillRect(clipX + 1, clipY + (clipWidth / 2) + 2, clipWidth - 2, 0);
        } else if (scrollOffset == this.totalRows - lineCount + 1) {
            int pos = (contentHeight - barHeight - (clipWidth / 2));
            g.fillRect(clipX + 1, pos + 2, clipWidth - 2, barHeight);
        } else {
            int pos = (contentHeight - barHeight - (clipWidth / 2));
            if ((clipY + (clipWidth / 2) + (step * scrollOffset)) > pos) {
                g.fillRect(clipX + 1, pos + 2, clipWidth - 2, barHeight);
            } else {
                g.fillRect(clipX + 1, clipY + (clipWidth / 2) + (step * scrollOffset), clipWidth - 2, barHeight);
            }
        }

        g.setColor(0, 0, 0);
        g.setColor(barColor);


    }

}
