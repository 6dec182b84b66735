// Stand-in for the game's GUI drawing: no renderer, it only paints fills and text into a
// java.awt image at twice the GUI scale. Sprites and item icons are blank placeholder boxes.
package net.minecraft;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

public class class_332 {
    public final BufferedImage image;
    private final Graphics2D graphics;

    public class_332(int width, int height) {
        image = new BufferedImage(width * 2, height * 2, BufferedImage.TYPE_INT_ARGB);
        graphics = image.createGraphics();
        graphics.scale(2, 2);
        graphics.setFont(new Font(Font.SANS_SERIF, Font.PLAIN, 8));
    }

    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        graphics.setColor(new Color(color, true));
        graphics.fillRect(x1, y1, x2 - x1, y2 - y1);
    }

    /**
     * The renderer and the shadow flag are ignored; AWT places text by its baseline, while the
     * game takes y as the top, hence the 7 added.
     */
    public void method_51433(class_327 textRenderer, String text, int x, int y, int color, boolean shadow) {
        graphics.setColor(new Color(color, true));
        graphics.drawString(text, x, y + 7);
    }

    public void method_27535(class_327 textRenderer, class_2561 text, int x, int y, int color) {
        method_51433(textRenderer, text.toString(), x, y, color, true);
    }

    public void method_27534(class_327 textRenderer, class_2561 text, int centerX, int y, int color) {
        method_27535(textRenderer, text, centerX - graphics.getFontMetrics().stringWidth(text.toString()) / 2, y, color);
    }

    public void method_52706(class_10799 pipeline, class_2960 sprite, int x, int y, int width, int height) {
        placeholder(x, y, width, height);
    }

    public void method_51427(class_1799 stack, int x, int y) {
        if (!stack.method_7960()) {
            placeholder(x, y, 16, 16);
        }
    }

    private void placeholder(int x, int y, int width, int height) {
        graphics.setColor(Color.LIGHT_GRAY);
        graphics.drawRect(x, y, width - 1, height - 1);
    }
}
