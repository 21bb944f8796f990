/*
 * Base for items an ItemListCanvas holds: subclasses paint within a given area, returning an int,
 * and refresh through update.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public abstract class ScreenItem {

    public int rowCount;
    public ItemListCanvas owner;

    public ScreenItem(final ItemListCanvas owner) {
        this.owner = owner;
    }

    public abstract int paint(final Graphics graphics, final int x, final int y, final int width, final int height);

    public abstract void update();
}
