/*
 * A selectable choice with a display title, a checked flag and a value.
 */
package unnamed;

/**
 * 一张带有文字显示的卡片
 */
public class Option {
    public String title;

    public boolean checked;

    public String value;

}
