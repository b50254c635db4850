/*
 * Block whose SIGNAL state follows the strongest redstone power reaching it, mapped through
 * SignalState.fromPower. The state is set on placement and worked out again on the server at each
 * neighbour change. It is written only when the mapped value differs. Light emission ignores the
 * state, so the block glows at the configured level whatever it shows.
 */
package fr.renvano.create_lighting.content.signal;

import fr.renvano.create_lighting.config.CLConfig;
import fr.renvano.create_lighting.util.CLTooltips;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.EnumProperty;

/** Signal light: shows the strongest redstone signal it receives as red, yellow or green. */
public class SignalLightBlock extends Block {
    public static final EnumProperty<SignalState> SIGNAL = EnumProperty.create("signal", SignalState.class);

    public SignalLightBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(SIGNAL);
    }

    @Override
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        // getBestNeighborSignal gives the highest power, from 0 to 15, among the six neighbours,
        // so the block shows the current signal from the moment it is placed.
        return defaultBlockState().setValue(SIGNAL,
                SignalState.fromPower(context.getLevel().getBestNeighborSignal(context.getClickedPos())));
    }

    @Override
    protected void neighborChanged(BlockState state, Level level, BlockPos pos, Block neighborBlock,
                                   BlockPos neighborPos, boolean movedByPiston) {
        if (level.isClientSide) {
            return;
        }
        SignalState signal = SignalState.fromPower(level.getBestNeighborSignal(pos));
        // A change in power that maps to the same SignalState writes nothing and sends no update
        // to clients.
        if (state.getValue(SIGNAL) != signal) {
            level.setBlock(pos, state.setValue(SIGNAL, signal), Block.UPDATE_CLIENTS);
        }
    }

    @Override
    public int getLightEmission(BlockState state, BlockGetter level, BlockPos pos) {
        // The same for every SIGNAL value: each state emits the configured signalLight level, with
        // 7 passed as the second argument.
        return CLConfig.lightLevel(CLConfig.SERVER.signalLight, 7);
    }

    @Override
    public void appendHoverText(ItemStack stack, Item.TooltipContext context, List<Component> tooltip,
                                TooltipFlag flag) {
        CLTooltips.add(tooltip, "signal_light", 2);
    }
}
