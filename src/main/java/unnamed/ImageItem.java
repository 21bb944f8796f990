/*
 * Shows one image as an entry of an ItemListCanvas, taking as many text rows as the image height
 * needs.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class ImageItem
        extends ScreenItem {

    public Image image = null;

    public ImageItem(Image _image, ItemListCanvas _owner) {
        super(_owner);
        image = _image;
        update();
    }

    public final void update() {
        // Rounds up: height 50 with lineHeight 20 gives 2 + 1 = 3 rows.
        rowCount = image.getHeight() / owner.lineHeight + (image.getHeight() % owner.lineHeight != 0 ? 1 : 0);
    }

    public final int paint(Graphics g, int x, int y, int pointer, int limit) {
        if(owner.selected){
            g.drawImage(image,x, y - (pointer) * owner.lineHeight+8+image.getHeight()/2,Graphics.VCENTER | Graphics.LEFT);

        }
        else{
           g.drawImage(image,owner.getWidth()/2, y - (pointer) * owner.lineHeight+8+image.getHeight()/2,Graphics.VCENTER | Graphics.HCENTER);

        }
        // Returns the next item's y: limit rows lower, plus a 14-pixel gap.
        return y + limit * owner.lineHeight + 14;
    }
}
