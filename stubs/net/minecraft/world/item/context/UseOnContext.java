// Stand-in for Minecraft's UseOnContext: a player's click on a block face.
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;

import org.jetbrains.annotations.Nullable;

public class UseOnContext {
    private final Level level;
    @Nullable
    private final Player player;
    private final BlockHitResult hitResult;

    /**
     * The hand and stack are dropped here, while Minecraft keeps them for getHand and
     * getItemInHand.
     */
    public UseOnContext(Level level, @Nullable Player player, InteractionHand hand, ItemStack stack, BlockHitResult hit) {
        this.level = level;
        this.player = player;
        this.hitResult = hit;
    }

    public Level getLevel() { return level; }
    @Nullable
    public Player getPlayer() { return player; }
    public BlockPos getClickedPos() { return hitResult.getBlockPos(); }
    public Direction getClickedFace() { return hitResult.getDirection(); }

    public Direction getHorizontalDirection() {
        return player == null ? Direction.NORTH : player.getDirection();
    }
}
