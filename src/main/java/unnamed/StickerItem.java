/*
 * One sticker choice: name, icon path, selection flag and the TuSdk StickerView that shows it.
 */
package unnamed;

import org.lasque.tusdk.impl.components.widget.sticker.StickerView;

/**
 * 贴纸item
 */

public class StickerItem {


    public String name;
    public String iconPath;
    public boolean selected;
    public StickerView stickerView;
}
