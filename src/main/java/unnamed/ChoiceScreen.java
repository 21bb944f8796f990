package unnamed;

import com.drareto.movieZone.MZMidlet;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class ChoiceScreen extends TextScreen {

	/** Images shown beside the items. */
	private Image[] itemImages = null;

	/** Maximum image height. */
	private int imageMaxHeight = 15;

	/** Whether the zero item still has to be skipped on the first draw. */
	public boolean initialSelect = true;

	/** Raw items that have not been laid out. */
	private String[] rawItems = null;

	/** Lines of text inside of this text view. */
	private String[] lines = null;

	/** Array of the number of lines associated with each group. */
	private int[] linesPerItem = new int[0];

	/** Item index of each line. */
	private int[] lineItemIndexes = new int[0];

	/** Group item indices. */
	private int[] groupItemIndexes = new int[0];

	/** Foreground highlight colors. */
	private int highlightColor, altColor;

	/** Scroll top line. */
	private int scrollTop = 0;

	/** Selected line. */
	private int selectedLineStart = 0;

	/** Last visible line. */
	private int visibleLineEnd = 0;

	/** Selected group. */
	private int selectedGroup = -1;

	private int initialLineEnd = 0;

	/** Is list numbered. */
	public boolean numbered = false;

	/** Scrollbar width. */
	private int scrollBarWidth = 0;

	/** Selected item. */
	private int selectedItem = 0;

	/** Draw separators between groups. */
	private boolean showSeparators = false;

	/** Line above which a dotted separator is drawn. */
	private int highlightLine = 0;

	public static Image highlighterImage = null;

	/** Number of laid out items. */
	public int itemCount;

	/** Whether numbering starts at zero. */
	public boolean zeroBased;

	private boolean showNumbers;
	public static boolean hideNumbers = false;

	/**
	 * Constructor for choice screen.
	 * 
	 * @param title
	 *            menu title
	 */
	public ChoiceScreen(final String title) {
		super(title);

		String text = title;
		if (text == null) {
			text = "";
		}

		setText(text);

		imageMaxHeight = BitmapFont2.fontHeight();

		// The scrollbar is a fortieth of the width but never under 4 pixels. A width of 240 gives
		// 6 and 128 gives 4.
		if ((contentWidth / 40) >= 4) {
			scrollBarWidth = (contentWidth / 40);
		} else {
			scrollBarWidth = 4;
		}

		scrollTop = 0;
		try{
			highlighterImage = Image.createImage("/highlighter.png");
		}catch(Exception ex)
		{
			
		}
	}

	/**
	 * Constructor for choice screen.
	 * 
	 * @param title
	 *            menu title
	 * @param zeroBased
	 *            if numbering should start with zero.
	 */
	public ChoiceScreen(final String title, final boolean zeroBased) {
		this(title);
		this.zeroBased = zeroBased;

	}

	/** Set highlight colors. */
	public final void setHighlightColors(final int highlightColors, final int highlightmid) {

		highlightColor = highlightColors;
		thumbColor = highlightColor;
		altColor = highlightmid;

	}

	/**
	 * Layout items (before display).
	 * 
	 * @param items
	 *            to layout
	 */
	private void layoutItems(final String[] items) {

		final Vector linesPerGroup = new Vector(100);
		final Vector lineText = new Vector(100);
		final Vector lineLinks = new Vector(100);
		final Vector groupStart = new Vector(100);

		// populate the linesPerGroup vector
		// if the group has more lines than can be fitted on screen
		// then we break it up into two groups, where one is a multiple
		// of the number of lines on screen, and the other contains the
		// remainder
		int numGroups = 0;
		int grouptotal = 0;
		itemCount = items.length;
		// With a title text set, a lineCount of 8 is recomputed from the content height. For
		// example, contentHeight 180 with font height 15 gives 12.
		if ((lineCount == 8) && (!super.text.equals(""))) {
			lineCount = contentHeight / BitmapFont2.fontHeight();
		}

		for (int j = 0; j < items.length; j++) {
			// wrap each line of text so that it takes into account the length
			// of the longest number in the list and the width of the scroll bar
			String num = "";
			// Zero-based lists leave item 0 unnumbered and use "j. ". One-based lists use "(j+1)."
			// with no trailing space.
			if (numbered) {
				if (zeroBased) {
					if (j != 0) {
						num = j + ". ";
					}
				} else {
					num = (j + 1) + ".";
				}
			}

			String[] t1;

			// The wrap width leaves room for the scrollbar and the image, and images count as at
			// most 15 pixels plus a 3 pixel gap. With contentWidth 176, scrollbar 4 and a 20 pixel
			// image, the width is 154.
			if ((itemImages != null) && (itemImages[j] != null)) {
				if (itemImages[j].getWidth() > 15) {
					t1 = wrapLines(items[j], num, contentWidth - scrollBarWidth - 15 - 3);
				} else {
					t1 = wrapLines(items[j], num, contentWidth - scrollBarWidth - itemImages[j].getWidth() - 4);
				}
			} else {
				t1 = wrapLines(items[j], num, contentWidth - scrollBarWidth - 4);
			}

			// An item is split into groups of at most lineCount - 1 lines, all pointing at the
			// same item. With lineCount 8, an item that wraps to 16 lines gives groups of 7, 7 and
			// 2. lineCount must be at least 2 or this divides by zero.
			int pages = t1.length / (lineCount - 1);
			int rest = t1.length % (lineCount - 1);
			for (int k = 0; k < pages; k++) {
				linesPerGroup.addElement(new Integer(lineCount - 1));
				groupStart.addElement(new Integer(j));
				numGroups++;
			}
			if (rest != 0) {
				linesPerGroup.addElement(new Integer(rest));
				groupStart.addElement(new Integer(j));
				numGroups++;
			}

			for (int i = 0; i < t1.length; i++) {
				lineText.addElement(t1[i]);
				lineLinks.addElement(new Integer(j));
				grouptotal++;
			}
		}

		lineItemIndexes = new int[grouptotal];
		linesPerItem = new int[numGroups];
		groupItemIndexes = new int[numGroups];

		for (int j = 0; j < grouptotal; j++) {
			lineItemIndexes[j] = ((Integer) lineLinks.elementAt(j)).intValue();
		}

		for (int j = 0; j < numGroups; j++) {
			linesPerItem[j] = ((Integer) linesPerGroup.elementAt(j)).intValue();
			groupItemIndexes[j] = ((Integer) groupStart.elementAt(j)).intValue();
		}

		// collapse into array
		lines = new String[grouptotal];
		lineText.copyInto(lines);
		// Clearing the raw items keeps showNotify and refresh from laying them out again.
		rawItems = null;

		// reset state
		final int n = linesPerItem[0];
		initialLineEnd = n <= (lineCount - 1) ? n : (lineCount - 1);
		selectedLineStart = initialLineEnd;
		visibleLineEnd = lineCount - 1;

		System.gc();
	}

	/**
	 * Scroll to menu item (first item is 1).
	 * 
	 * @param i
	 *            menu item index
	 * @throws IndexOutOfBoundsException
	 *             if out of range
	 */
	public final void selectItem(final int i) throws IndexOutOfBoundsException {
		selectedItem = i - 1;
		// Pending items are laid out first so the group arrays match the items being selected.
		refresh();
		recalculateLayout();
		repaintNow();
	}

	/** Reset layout index variables. */
	private void recalculateLayout() {
		int selectedIndex = 0;
		int selectedGroup2 = 0;
		// This walks the groups up to the first group of selectedItem and sums their line counts.
		// For groups of 3, 2 and 4 lines for items 0 to 2, selecting item 2 gives
		// selectedLineStart 9 and selectedGroup 2. selectedLineStart is the line just past the
		// selected group.
		for (int i = 0; (i < groupItemIndexes.length) && (groupItemIndexes[i] <= selectedItem); i++) {
			selectedIndex += linesPerItem[i];
			selectedGroup2++;
			if (groupItemIndexes[i] == selectedItem) {
				break;
			}
		}
		selectedLineStart = selectedIndex;
		selectedGroup = selectedGroup2 - 1;

		// When the selected group ends below the first page, scroll so it ends at the bottom. A
		// group that fills a whole page is shown from its own first line instead.
		if ((selectedItem != 0) && (selectedIndex > (lineCount - 1))) {
			if (linesPerItem[selectedGroup] == lineCount - 1) {
				scrollTop = selectedLineStart - linesPerItem[selectedGroup];
			} else {
				scrollTop = selectedLineStart - (lineCount - 1);
			}
			visibleLineEnd = scrollTop + lineCount - 1;
		} else {
			scrollTop = 0;
			if (wrapText) {
				visibleLineEnd = lineCount - 2;
			} else {
				visibleLineEnd = lineCount - 1;
			}
		}
	}

	/**
	 * Handle key pressed event.
	 * 
	 * @param keyCode
	 *            code
	 */
	public void keyPressed(final int keyCode) {
		if ((lineCount == 8) && (!super.text.equals(""))) {
			lineCount = contentHeight / BitmapFont2.fontHeight();
		}
		if (!zeroBased) {
			if (lines != null) {
				super.keyPressed(keyCode);
				if (!super.paused) {
					// letter keys r, t, y, f, g, h, v, b, n or a number key
					if ((keyCode == 114) || (keyCode == 116) || (keyCode == 121) || (keyCode == 102)
							|| (keyCode == 103) || (keyCode == 104) || (keyCode == 118) || (keyCode == 98)
							|| (keyCode == 110)

							|| (keyCode == KEY_NUM0) || (keyCode == KEY_NUM1) || (keyCode == KEY_NUM2)
							|| (keyCode == KEY_NUM3) || (keyCode == KEY_NUM4) || (keyCode == KEY_NUM5)
							|| (keyCode == KEY_NUM6) || (keyCode == KEY_NUM7) || (keyCode == KEY_NUM8)
							|| (keyCode == KEY_NUM9)) {
						// After the base handler, a letter or number key jumps to
						// super.selectedIndex when it lies between 1 and the group count.
						if ((super.selectedIndex <= linesPerItem.length) && (super.selectedIndex > 0)) {
							selectItem(super.selectedIndex);
							return;
						}
					}
				}
			}
			switch (getGameAction(keyCode)) {
			case Canvas.UP:
				if ((keyCode != KEY_NUM2) && (keyCode != 109)) {
					super.paused = false;
					if ((lines != null) && (selectedGroup > 0)) {
						selectedLineStart -= linesPerItem[selectedGroup];
						selectedGroup--;

						// When the previous group belongs to the same split item, the view is
						// scrolled to end at the new selection.
						if ((selectedGroup != 0)
								&& (groupItemIndexes[selectedGroup - 1] == groupItemIndexes[selectedGroup])) {
							visibleLineEnd = selectedLineStart;
							scrollTop = visibleLineEnd - (lineCount - 1);

						} else if ((selectedLineStart - linesPerItem[selectedGroup]) <= scrollTop) {
							scrollTop = selectedLineStart - linesPerItem[selectedGroup];
							visibleLineEnd = scrollTop + lineCount - 2;
						}

						repaintNow();
					} else if ((lines != null) && (selectedGroup == 0)) {
						// wrap around to the last group
						visibleLineEnd = lines.length;
						scrollTop = visibleLineEnd > (lineCount - 1) ? visibleLineEnd - (lineCount - 1) : 0;
						selectedGroup = groupItemIndexes.length - 1;
						selectedLineStart = visibleLineEnd;
						repaintNow();
					}
					if (lines != null) {
						// The base class index is kept as the one-based group number.
						super.selectedIndex = selectedGroup + 1;
					}
				}
				break;
			case Canvas.DOWN:
				if ((keyCode != KEY_NUM8) && (keyCode != 114) && (keyCode != 109)) {
					super.paused = false;
					if (lines != null) {
						if (selectedGroup < (linesPerItem.length - 1)) {
							// A selection of -1 (nothing selected yet) first becomes 0, so this
							// DOWN lands on group 1.
							if (selectedGroup == -1) {
								selectedGroup = 0;
							}
							selectedGroup++;
							selectedLineStart += linesPerItem[selectedGroup];
							if (visibleLineEnd < selectedLineStart) {
								visibleLineEnd = selectedLineStart;
								scrollTop = visibleLineEnd - (lineCount - 1);
							}
						} else {
							scrollTop = 0;
							visibleLineEnd = lineCount - 1;
							selectedLineStart = initialLineEnd;
							selectedGroup = 0;
						}
						if (lines != null) {
							super.selectedIndex = selectedGroup + 1;
						}
						repaintNow();
					}
				}
				break;
			default:
				break;
			}
		} else {
			if ((lines != null) && (numbered)) {
				super.keyPressed(keyCode);
				if (!super.paused) {
					// letter keys r, t, y, f, g, h, v, b, n or a number key
					if ((keyCode == 114) || (keyCode == 116) || (keyCode == 121) || (keyCode == 102)
							|| (keyCode == 103) || (keyCode == 104) || (keyCode == 118) || (keyCode == 98)
							|| (keyCode == 110)

							|| (keyCode == KEY_NUM0) || (keyCode == KEY_NUM1) || (keyCode == KEY_NUM2)
							|| (keyCode == KEY_NUM3) || (keyCode == KEY_NUM4) || (keyCode == KEY_NUM5)
							|| (keyCode == KEY_NUM6) || (keyCode == KEY_NUM7) || (keyCode == KEY_NUM8)
							|| (keyCode == KEY_NUM9)) {
						if ((super.selectedIndex <= linesPerItem.length) && (super.selectedIndex >= 0)) {
							if ((super.selectedIndex <= linesPerItem.length) && (super.selectedIndex > 0)) {
								// Zero-based numbers skip item 0, so digit n selects item index n
								// through selectItem's one-based argument. For example, 3 gives
								// selectItem(4), and selectedItem becomes 3.
								selectItem(super.selectedIndex + 1);
								return;
							}
						}
					}
				}
			}
			switch (getGameAction(keyCode)) {
			case Canvas.UP:
				if (keyCode != KEY_NUM2) {
					super.paused = false;
					// In zero-based mode, UP from group 1 only scrolls one line up and never
					// selects item 0, which keeps the unnumbered item unselectable.
					if ((lines != null) && ((selectedGroup - 1) == 0)) {
						scrollTop--;
						repaintNow();
					}
					if ((lines != null) && ((selectedGroup - 1) >= 1)) {
						selectedLineStart -= linesPerItem[selectedGroup];
						selectedGroup--;

						final int currentScroll = selectedLineStart - linesPerItem[selectedGroup];
						if (currentScroll < scrollTop) {
							scrollTop = currentScroll;
							visibleLineEnd = scrollTop + lineCount - 1;
						}
						repaintNow();
					}
				}
				break;
			case Canvas.DOWN:
				if (keyCode != KEY_NUM8) {
					super.paused = false;
					if (lines != null) {
						// In zero-based mode DOWN stops at the last group without wrapping.
						if ((selectedGroup + 1) < linesPerItem.length) {
							selectedGroup++;
							selectedLineStart += linesPerItem[selectedGroup];
							if (visibleLineEnd <= selectedLineStart) {
								visibleLineEnd = selectedLineStart;
								scrollTop = visibleLineEnd - lineCount + 1;
							}
						}
						repaintNow();
					}
				}
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Repaint immediately.
	 */
	private void repaintNow() {
		repaint();
		serviceRepaints();

	}

	/**
	 * Draw body when events like scroll are occurring.
	 * 
	 * @param graphics
	 *            draw graphics
	 */
	public final void drawBody(final Graphics graphics) {
		renderer.graphics = graphics;
		captureClip(graphics);
		if (super.text.equals("")) {
			txtEndY = 0;
		}
		graphics.setFont(titleFont);
		if ((clipY == 0) && (clipHeight == contentHeight)) {
			// repainting for whole screen
			if (lines != null) {

				// The list clip covers the full width when no scrollbar is drawn, and otherwise
				// stops short of the bar.
				if ((itemCount + 1) <= lineCount) {
					graphics.setClip(MZMidlet.reelImgWdth, txtEndY, contentWidth, (lineCount - 1)
							* lineHeight);
				} else {
					graphics.setClip(MZMidlet.reelImgWdth, txtEndY, contentWidth - scrollBarWidth,
							(lineCount - 1) * lineHeight);
				}
				drawRows(graphics);
				graphics.setClip(contentWidth - scrollBarWidth + MZMidlet.reelImgWdth, txtEndY, scrollBarWidth,
						(lineCount - 1) * lineHeight);
				drawScrollBar(graphics);
			}

			// The clip is left on the title area above txtEndY.
			graphics.setClip(MZMidlet.reelImgWdth, 0, contentWidth, txtEndY);
		} else if ((clipY == txtEndY) && (clipWidth == (contentWidth - scrollBarWidth))) {
			// repaint for text only
			drawRows(graphics);
		} else if ((clipY == txtEndY) && (clipWidth == scrollBarWidth)) {
			// repaint for scrollbar only
			drawScrollBar(graphics);
		} else {
			if (lines != null) {

				if ((itemCount + 1) <= lineCount) {
					graphics.setClip(MZMidlet.reelImgWdth, txtEndY, contentWidth, (lineCount - 1)
							* lineHeight);
				} else {
					graphics.setClip(MZMidlet.reelImgWdth, txtEndY, contentWidth - scrollBarWidth,
							(lineCount - 1) * lineHeight);
				}
				drawRows(graphics);
				graphics.setClip(contentWidth - scrollBarWidth + MZMidlet.reelImgWdth, txtEndY, scrollBarWidth,
						(lineCount - 1) * lineHeight);
				drawScrollBar(graphics);
			}

			graphics.setClip(MZMidlet.reelImgWdth, 0, contentWidth, txtEndY);
		}
	}

	/**
	 * Draw the item rows.
	 * 
	 * @param g1
	 *            draw graphics
	 */
	private void drawRows(final Graphics g1) {

		captureClip(g1);
		int rowY = clipY;
		// skip the zero item on the first draw
		if (initialSelect && zeroBased && (selectedGroup == 0)) {
			selectedGroup++;
			selectedLineStart += linesPerItem[selectedGroup];
			initialSelect = false;
		}
		if ((overlayImage == null) && (backgroundImage == null)) {

			g1.setColor(foregroundColor);
			// draw menu background (only if no texture)
			g1.fillRoundRect(clipX, clipY, clipWidth, clipHeight, 4, 4);
		}
		if (scrollTop < 0) {
			scrollTop = 0;
		}
		for (int i = scrollTop; (i <= visibleLineEnd) && (i < lines.length); i++) {
			if (lineItemIndexes[i] == groupItemIndexes[selectedGroup]) {
				// point g1 at clipped text area
				g1.setColor(highlightColor);
				// Item 0 of a zero-based list never gets a highlight or a row fill.
				if (!(zeroBased && (lineItemIndexes[i] == 0))) {
					int cx, cy, cw, ch;
					cx = g1.getClipX();
					cy = g1.getClipY();
					cw = g1.getClipWidth();
					ch = g1.getClipHeight();
					// The highlight row starts one pixel higher and is one pixel taller than the
					// text row. The clip is restored afterwards so the rest of the row draws in
					// the original area.
					g1.setClip(clipX, rowY - 1, clipWidth, lineHeight + 1);
					g1.fillRect(clipX, rowY - 1, clipWidth, lineHeight + 1);

					g1.setClip(cx, cy, cw, ch);

					// When highlightColor is black (0), the text uses its bitwise complement,
					// whose low 24 bits are white. Otherwise it uses altColor.
					g1.setColor(highlightColor == 0 ? ~highlightColor : altColor);
				}
			} else {
				// point g1 at clipped text area
				if ((overlayImage == null) && (backgroundImage == null)
						&& (!(zeroBased && (lineItemIndexes[i] == 0)))) {

					g1.setColor(foregroundColor);

					g1.fillRect(clipX, rowY, clipWidth, lineHeight);
				}
				g1.setColor(textColor);
			}
			if (itemImages != null) {
				int stringx = clipX;
				// An item's image is drawn only beside its first wrapped line.
				if (((i > 0) && (lineItemIndexes[i] != lineItemIndexes[i - 1])) || (i == 0)) {
					if (itemImages[lineItemIndexes[i]] != null) {
						// Oversized images are shifted right by the highlighter width so they do
						// not overlap the highlighter drawn at x 0.
						if (((itemImages[lineItemIndexes[i]].getWidth() > 15) || (itemImages[lineItemIndexes[i]]
								.getHeight() > imageMaxHeight))
								&& (highlighterImage != null) && (!lines[i].equals("..."))) {
							stringx += highlighterImage.getWidth();
						}
						g1
								.drawImage(itemImages[lineItemIndexes[i]], stringx, rowY + lineHeight / 2,
										Graphics.VCENTER | Graphics.LEFT);

						if (!hideNumbers) {
							int old = g1.getColor();
							g1.setColor(0xffffff);
							if (showNumbers && zeroBased) {
								// One-digit numbers are placed a third of the way into the image
								// and longer ones at 2 pixels. Zero-based lists show the raw
								// index, and others show index + 1.
								if ((lineItemIndexes[i] + 1) < 10) {
									renderer.drawRun("" + lineItemIndexes[i], (stringx
											+ (itemImages[lineItemIndexes[i]].getWidth() / 3)), rowY + 3, 0, g1);
								} else {
									renderer.drawRun("" + lineItemIndexes[i], (stringx + 2), rowY + 3, 0, g1);
								}
							} else if (showNumbers) {
								if ((lineItemIndexes[i] + 1) < 10) {
									renderer
											.drawRun("" + (lineItemIndexes[i] + 1), (stringx + (itemImages[lineItemIndexes[i]]
													.getWidth() / 3)), rowY + 3, 0, g1);
								} else {
									renderer.drawRun("" + (lineItemIndexes[i] + 1), (stringx + 2), rowY + 3, 0, g1);
								}
							}
							g1.setColor(old);
						}
						stringx += itemImages[lineItemIndexes[i]].getWidth() + 3;
					}
				}

				// menu labels shifted 3 pixels to allow for menu images
				if (!lines[i].equals("..."))
				{
					if(lineItemIndexes[i] == groupItemIndexes[selectedGroup])
					{
						int old = g1.getColor();
						g1.setColor(0xFF, 0xbe, 0x6c);
						g1.setColor(old);
					}
					renderer.drawRun(lines[i], stringx + 3, rowY + 3, Graphics.TOP | Graphics.LEFT, g1);
				}
			} else {
				if(!lines[i].equals("..."))
				{
					renderer.drawRun(lines[i], clipX, rowY, Graphics.TOP | Graphics.LEFT, g1);
				}
			}

			// draw the highlighter beside the selected item
			if ((lineItemIndexes[i] == groupItemIndexes[selectedGroup]) && (itemImages[lineItemIndexes[i]] != null)
					&& (highlighterImage != null)) {
				g1.drawImage(highlighterImage, 0, rowY + 2, Graphics.TOP | Graphics.LEFT);
			}

			g1.setColor(textColor);
			if ((i > 0) && (i < visibleLineEnd) && showSeparators) {
				if (lineItemIndexes[i] != lineItemIndexes[i - 1]) {
					g1.drawLine(clipX, rowY, clipX + clipWidth, rowY);
				}
			}
			if ((i > 0) && (i < visibleLineEnd)) {
				if ((lineItemIndexes[i] != lineItemIndexes[i - 1]) && (highlightLine != 0)) {
					// The dotted line goes above highlightLine when that line starts a new item.
					// It is drawn as 3 pixel dashes every 6 pixels, light over dark.
					if (highlightLine == i) {
						for (int p = 0; p < contentWidth;) {
							g1.setColor(192, 192, 192);
							g1.drawLine(p, rowY - 1, p + 2, rowY - 1);
							g1.setColor(128, 128, 128);
							g1.drawLine(p, rowY, p + 2, rowY);
							p += 6;
						}
					}
				}
			}
			rowY += lineHeight;

		}

		if (showSeparators) {
			g1.drawLine(clipX, rowY, clipX + clipWidth, rowY);
		}

	}

	/**
	 * Draw the scroll bar.
	 * 
	 * @param graphics
	 *            draw graphics
	 */
	private void drawScrollBar(final Graphics graphics) {
		// No scrollbar is drawn when all items plus the title line fit in lineCount.
		if ((itemCount + 1) <= lineCount) {
			return;
		}
		captureClip(graphics);

		final int barColor = 0xc60000;

		// The scrollbar track leaves half the bar width free at each end, and each group gets an
		// equal share of it. For clipHeight 105, clipWidth 5 and 9 groups, the share is 11 and the
		// thumb is 12 with the remainder added. Group 3's thumb starts at clipY + 2 + 33.
		final int height = (clipHeight - clipWidth) / linesPerItem.length;
		final int remainder = (clipHeight - clipWidth) % linesPerItem.length;
		// point g1 at clipped text area
		if ((overlayImage == null) && (backgroundImage == null)) {
			graphics.setColor(255, 255, 255);
			// draw menu background (only if no texture)
			graphics.fillRect(clipX, clipY, clipWidth, clipHeight);
		}

		if (overlayImage == null) {
			graphics.setColor(0, 0, 0);
			graphics.setColor(barColor);

		}

		// draw a scrollable indicator
		int h = height + remainder;
		// The thumb is never drawn shorter than 4 pixels.
		if (h < 4) {
			h = 4;
		}
		// draw highlighted group
		graphics.setColor(thumbColor);
		graphics.fillRect(clipX + 1, clipY + (clipWidth / 2) + (height * selectedGroup), clipWidth - 2, h

		);

		graphics.setColor(0, 0, 0);
		graphics.setColor(barColor);

	}

	/**
	 * Return selected menu item.
	 * 
	 * @return selected item (-1 if no selection, otherwise starting from 0)
	 */
	public final int getSelectedItem() {
		if (lines != null) {
			return groupItemIndexes[selectedGroup];
		}

		return -1;

	}

	/**
	 * Append menu items.
	 * 
	 * @param items
	 *            items to append
	 * @throws IllegalArgumentException
	 *             if the length of the item array and the image array do not
	 *             match
	 */
	public final void appendItems(final String[] items, final Image[] images, final boolean showNumbers)
			throws IllegalArgumentException
	{
		this.showNumbers = showNumbers;
		// strict checking
		if ((images != null) && (items.length != images.length)) {
			throw new IllegalArgumentException("Menu Item and Image length Mismatch!");
		}

		try {
			int count = 0;
			String[] n_items = new String[items.length];
			Image[] n_img = new Image[images.length];

			if ((items == null) || (items.length == 0) || (images == null) || (images.length == 0)) {
				throw new NullPointerException("No Data to append!!!");
			}

			// drop null items together with their images
			for (int i = 0; i < items.length; i++) {
				// Null items are dropped together with their images, and the rest are packed to
				// the front. For items a, null, b, n_items becomes a, b, null, and two entries are
				// copied.
				if (items[i] != null) {
					n_items[i - count] = items[i];
					n_img[i - count] = images[i];	
				} else {
					count++;
				}
			}
			count = n_items.length - count;
			// Items are only appended to the pending raw list and are laid out later by showNotify
			// or refresh. After a layout rawItems is null, so a later append starts a new list.
			if (rawItems != null) {
				String[] temp = new String[rawItems.length + count];
				System.arraycopy(rawItems, 0, temp, 0, rawItems.length);
				System.arraycopy(n_items, 0, temp, rawItems.length, count);

				Image[] temp1 = new Image[itemImages.length + count];
				System.arraycopy(itemImages, 0, temp1, 0, itemImages.length);
				System.arraycopy(n_img, 0, temp1, itemImages.length, count);

				rawItems = null;
				itemImages = null;
				rawItems = temp;
				itemImages = temp1;
			} else {
				String[] temp = new String[count];
				System.arraycopy(n_items, 0, temp, 0, count);

				Image[] temp1 = new Image[count];
				System.arraycopy(n_img, 0, temp1, 0, count);

				rawItems = null;
				itemImages = null;
				rawItems = temp;
				itemImages = temp1;
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		selectedGroup = 0;
		scrollTop = 0;
	}

	/**
	 * Append menu items.
	 * 
	 * @param items
	 *            items to append
	 * @throws IllegalArgumentException
	 *             if the length of the item array and the image array do not
	 *             match
	 */
	public final void appendItems(final String[] items, final Image[] images) throws IllegalArgumentException
	{
		appendItems(items, images, true);
	}

	/**
	 * Choice screen shown.
	 */
	public void showNotify() {
		super.showNotify();
		// Layout happens only for a screen that is not hidden, has pending raw items and has
		// nothing laid out yet. A hidden screen just clears the flag.
		if (hidden || (rawItems == null) || (lines != null)) {
			hidden = false;
		} else {
			if (rawItems != null) {
				layoutItems(rawItems);
			}

		}
		if (lines != null) {
			repaint();
			serviceRepaints();
		}
	}

	/**
	 * Set fonts.
	 * 
	 * @param tf
	 *            title font
	 * @param bf
	 *            body font
	 * @param textColor
	 *            text color
	 * @param fg
	 *            highlight color
	 * @param alt
	 *            scroll bar thumb color
	 */
	public final void setFonts(final Font tf, final Font bf, final int textColor, final int fg, final int alt) {
		super.setFonts(tf, bf, textColor);
		highlightColor = fg;
		thumbColor = alt;

	}

	/**
	 * Return items.
	 * 
	 * @param i
	 *            index
	 * @return menu item text
	 * @throws IndexOutOfBoundsException
	 *             if out of range
	 */
	public final String getItemText(final int i) throws IndexOutOfBoundsException {
		if ((lines == null) || (i < 0) || (i >= linesPerItem.length)) {
			throw new IndexOutOfBoundsException("No Data Present!!!");
		}

		final StringBuffer buff = new StringBuffer("");
		for (int j = 0; j < lineItemIndexes.length; j++) {
			if (lineItemIndexes[j] == i) {
				buff.append(lines[j]);
				if (((j + 1) < lineItemIndexes.length) && (lineItemIndexes[j + 1] == i)) {
					buff.append(' ');
				}
			}
		}
		if (numbered) {
			// This strips the number prefix up to the first '.', so "2.Next page" becomes "Next
			// page".
			buff.delete(0, buff.toString().indexOf('.') + 1);
		}
		return buff.toString();
	}

	/**
	 * @return number of item groups, or -1 if nothing is laid out.
	 */
	public final int getLineCount() {
		if (lines != null) {
			return linesPerItem.length;
		}

		return -1;

	}

	/** Lay out the pending raw items. */
	public final void refresh() {
		if (rawItems != null) {
			layoutItems(rawItems);
		}

	}

}
