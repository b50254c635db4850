// Stand-in for Minecraft's ServerLevel: the level the game ticks, with its saved data.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.saveddata.DimensionDataStorage;

public class ServerLevel extends Level {
    public static final HolderLookup.Provider REGISTRIES = new HolderLookup.Provider() {};
    private final DimensionDataStorage dataStorage = new DimensionDataStorage();
    private final RandomSource random = RandomSource.create();

    public ServerLevel() {
        super(false);
    }

    public DimensionDataStorage getDataStorage() {
        return dataStorage;
    }

    /** One game tick: time moves on, then the scheduled block ticks that are due, then the block-entity tickers. */
    public void tick() {
        gameTime++;
        List<ScheduledTick> due = new ArrayList<>();
        scheduledTicks.removeIf(t -> t.due() <= gameTime && due.add(t));
        for (ScheduledTick t : due) {
            if (getBlockState(t.pos()).is(t.block())) getBlockState(t.pos()).tick(this, t.pos(), random);
        }
        for (BlockEntity be : List.copyOf(blockEntities.values())) {
            if (!be.isRemoved()) tickBlockEntity(be);
        }
    }

    @SuppressWarnings("unchecked")
    private <T extends BlockEntity> void tickBlockEntity(T be) {
        BlockEntityTicker<T> ticker = ((EntityBlock) be.getBlockState().getBlock())
                .getTicker(this, be.getBlockState(), (BlockEntityType<T>) be.getType());
        if (ticker != null) ticker.tick(this, be.getBlockPos(), be.getBlockState(), be);
    }

    /** Saves this level (block entities and saved data through their tags) and loads it into a fresh one, as a restart does. */
    public ServerLevel reload() {
        ServerLevel fresh = new ServerLevel();
        fresh.gameTime = gameTime;
        fresh.blocks.putAll(blocks);
        fresh.scheduledTicks.addAll(scheduledTicks);
        for (Map.Entry<BlockPos, BlockEntity> e : blockEntities.entrySet()) {
            CompoundTag tag = e.getValue().saveWithoutMetadata(REGISTRIES);
            BlockEntity be = ((EntityBlock) blocks.get(e.getKey()).getBlock()).newBlockEntity(e.getKey(), blocks.get(e.getKey()));
            be.setLevel(fresh);
            be.loadWithComponents(tag, REGISTRIES);
            fresh.blockEntities.put(e.getKey(), be);
        }
        fresh.dataStorage.load(dataStorage.save(REGISTRIES));
        return fresh;
    }
}
