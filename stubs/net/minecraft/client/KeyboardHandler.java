// Stand-in for Minecraft: the keyboard, holding only whether shift is down.
package net.minecraft.client;

public class KeyboardHandler {
    public boolean shiftDown;
}
