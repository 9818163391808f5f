// Stands in for Minecraft's GuiGraphics: records what is drawn instead of rendering it.
package net.minecraft.client.gui;

import java.util.List;

import net.minecraft.network.chat.Component;

public record GuiGraphics(List<String> drawn) {
    public void drawString(Font font, Component text, int x, int y, int color, boolean dropShadow) {
        drawn.add(String.format("text \"%s\" at (%d, %d), colour %08X", text.getString(), x, y, color));
    }
}
