// Stand-in for Minecraft's Player: who places and uses blocks, where it looks and what it holds.
package net.minecraft.world.entity.player;

import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

public class Player {
    private ItemStack mainHand = ItemStack.EMPTY;
    private boolean shiftKeyDown;
    private Direction look = Direction.NORTH;
    private Direction horizontal = Direction.NORTH;

    public ItemStack getMainHandItem() { return mainHand; }
    public void setMainHandItem(ItemStack stack) { mainHand = stack; }
    public boolean isShiftKeyDown() { return shiftKeyDown; }
    public void setShiftKeyDown(boolean down) { shiftKeyDown = down; }

    /** The direction nearest to where the player looks. */
    public Direction getLook() { return look; }

    /** The horizontal direction the player faces. */
    public Direction getDirection() { return horizontal; }

    public void setLook(Direction look) {
        this.look = look;
        if (look.getAxis().isHorizontal()) horizontal = look;
    }

    /** Shows a message to the player: in the chat, or over the hotbar. */
    public void displayClientMessage(Component message, boolean overlay) {
        System.out.println((overlay ? "[action bar] " : "[chat] ") + message.getString());
    }
}
