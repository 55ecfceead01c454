// Stand-in for Minecraft (not to be had here): only what the mod and the stand-in server call.
package net.minecraft.world.item;

import net.minecraft.network.chat.Component;

/** A count of one item, known by its id. */
public class ItemStack {
    public static final ItemStack EMPTY = new ItemStack("air", 0);

    private final String item;
    private final int count;

    public ItemStack(String item, int count) {
        this.item = item;
        this.count = count;
    }

    public boolean isEmpty() { return count <= 0; }

    public ItemStack copy() { return isEmpty() ? EMPTY : new ItemStack(item, count); }

    public Component getHoverName() { return Component.literal(item); }

    @Override
    public String toString() { return isEmpty() ? "empty" : count + " " + item; }
}
