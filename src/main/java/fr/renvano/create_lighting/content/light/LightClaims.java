/*
 * Keeps, for one dimension, a saved record of which sources want which invisible light points lit,
 * and how brightly. Two maps are kept in step: one from each packed point to its claimants and
 * their levels, the other a reverse index from each claimant to its points. update replaces a
 * source's whole claim set, and then applyBlock brings every affected world block in line with the
 * strongest remaining claim. validate prunes the claimants of one point whose chunk is loaded but
 * which no longer hold a LightEmitter. save flattens the claims to point/source/level triples, and
 * load rebuilds both maps from them.
 */
package fr.renvano.create_lighting.content.light;

import fr.renvano.create_lighting.registry.CLBlocks;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.saveddata.SavedData;

/**
 * Reference-counted claims on invisible {@code light_point} blocks, per dimension.
 *
 * <p>A source registers which positions it wants lit and how bright.
 * Points with several claimants keep the brightest. Claims are persisted and can be
 * re-validated (source chunk loaded and source still a {@link LightEmitter}).</p>
 */
public class LightClaims extends SavedData {
    private static final String NAME = "create_lighting_light_claims";

    public static final Factory<LightClaims> FACTORY =
            new Factory<>(LightClaims::new, LightClaims::load, null);

    /** packedLightPos -> (packedClaimantPos -> level) */
    private final Map<Long, Map<Long, Integer>> claims = new HashMap<>();
    /** packedClaimantPos -> targets */
    private final Map<Long, Set<Long>> bySource = new HashMap<>();

    public static LightClaims get(ServerLevel level) {
        // Fetches the instance stored under NAME in this level's data storage, or creates or loads
        // it, so each ServerLevel has its own claims.
        return level.getDataStorage().computeIfAbsent(FACTORY, NAME);
    }

    /** Replace the full claim set of one source. Pass an empty map to release. */
    public void update(ServerLevel level, BlockPos source, Map<BlockPos, Integer> wanted) {
        long s = source.asLong();
        // For an unknown source this is an immutable empty set, which is only read here.
        Set<Long> old = bySource.getOrDefault(s, Set.of());
        // Nothing held and nothing wanted: returns without marking dirty or touching any block.
        if (old.isEmpty() && wanted.isEmpty()) return;

        // Positions are packed so that lookups match the Long keys used by claims and bySource.
        Map<Long, Integer> wantedLongs = new HashMap<>();
        wanted.forEach((pos, light) -> wantedLongs.put(pos.asLong(), light));

        boolean changed = false;
        // Starts from the old positions so that dropped points also get their blocks re-synced
        // below.
        Set<Long> touched = new HashSet<>(old);
        for (long p : old) {
            if (!wantedLongs.containsKey(p)) {
                Map<Long, Integer> m = claims.get(p);
                if (m != null) {
                    m.remove(s);
                    // Empty inner maps are removed so that hasClaims and save never see a point
                    // with no claimants.
                    if (m.isEmpty()) claims.remove(p);
                }
                changed = true;
            }
        }
        for (var e : wantedLongs.entrySet()) {
            // put returns the previous level, so a repeat claim at the same level leaves changed
            // false; for example, 7 then 7 is unchanged, while 7 then 9 marks it changed.
            Integer previous = claims.computeIfAbsent(e.getKey(), k -> new HashMap<>()).put(s, e.getValue());
            if (previous == null || !previous.equals(e.getValue())) changed = true;
            touched.add(e.getKey());
        }

        // Only a copy of the key set is stored, so the reverse index never shares the temporary
        // map.
        if (wantedLongs.isEmpty()) bySource.remove(s);
        else bySource.put(s, new HashSet<>(wantedLongs.keySet()));

        if (changed) setDirty();
        // Runs for every touched point even when nothing changed, so a world block that is out of
        // step with the claims is corrected on each update.
        for (long p : touched) applyBlock(level, BlockPos.of(p));
    }

    public void release(ServerLevel level, BlockPos source) {
        update(level, source, Map.of());
    }

    public boolean hasClaims(BlockPos pos) {
        Map<Long, Integer> m = claims.get(pos.asLong());
        return m != null && !m.isEmpty();
    }

    /** Drop claims whose source position is loaded and no longer holds a light emitter. */
    public void validate(ServerLevel level, BlockPos pos) {
        // Claimants in unloaded chunks cannot be checked and are kept.
        long p = pos.asLong();
        Map<Long, Integer> m = claims.get(p);
        if (m == null) return;
        List<Long> dead = new ArrayList<>();
        for (long s : m.keySet()) {
            BlockPos sp = BlockPos.of(s);
            if (level.hasChunkAt(sp) && !(level.getBlockState(sp).getBlock() instanceof LightEmitter)) {
                dead.add(s);
            }
        }
        // When no claimant is dead, the data is left unmarked.
        if (dead.isEmpty()) return;
        for (long s : dead) {
            m.remove(s);
            // The reverse index is pruned the same way, so that a later release of that source
            // does not revisit this point.
            Set<Long> set = bySource.get(s);
            if (set != null) {
                set.remove(p);
                if (set.isEmpty()) bySource.remove(s);
            }
        }
        if (m.isEmpty()) claims.remove(p);
        // The world block is not changed here; applyBlock must be called afterwards to remove or
        // dim it.
        setDirty();
    }

    /** Sync the real block with the strongest claim: place/strengthen, or remove if none. */
    public void applyBlock(ServerLevel level, BlockPos pos) {
        // Does nothing in an unloaded chunk, so the block stays as it was until a later call finds
        // the chunk loaded.
        if (!level.hasChunkAt(pos)) return;
        Map<Long, Integer> m = claims.get(pos.asLong());
        // The brightest claim wins; for example, claims of 5 and 12 give 12, and no claims give 0.
        int max = 0;
        if (m != null) {
            for (int v : m.values()) {
                max = Math.max(max, v);
            }
        }
        Block point = CLBlocks.LIGHT_POINT.get();
        BlockState current = level.getBlockState(pos);
        // Sends the change to clients but sets UPDATE_KNOWN_SHAPE, which skips the shape updates
        // to neighbouring blocks.
        int flags = Block.UPDATE_CLIENTS | Block.UPDATE_KNOWN_SHAPE;

        // With no claim, only an existing light point is cleared; air and real blocks are left as
        // they are.
        if (max <= 0) {
            if (current.is(point)) level.setBlock(pos, Blocks.AIR.defaultBlockState(), flags);
            return;
        }
        if (current.is(point)) {
            // setBlock is called only when the level actually differs, which avoids redundant
            // block updates.
            if (current.getValue(LightPointBlock.LEVEL) != max) {
                level.setBlock(pos, current.setValue(LightPointBlock.LEVEL, max), flags);
            }
        } else if (current.isAir()) {
            level.setBlock(pos, point.defaultBlockState().setValue(LightPointBlock.LEVEL, max), flags);
        }
        // Anything else (a real block) is left untouched.
    }

    @Override
    public CompoundTag save(CompoundTag tag, HolderLookup.Provider registries) {
        ListTag list = new ListTag();
        // Writes one compound per point/claimant pair; a point with two claimants gives two
        // entries.
        claims.forEach((packedPos, m) -> m.forEach((packedSource, light) -> {
            CompoundTag c = new CompoundTag();
            c.putLong("p", packedPos);
            c.putLong("s", packedSource);
            c.putInt("l", light);
            list.add(c);
        }));
        tag.put("claims", list);
        return tag;
    }

    public static LightClaims load(CompoundTag tag, HolderLookup.Provider registries) {
        LightClaims out = new LightClaims();
        // A missing key yields an empty list, which loads as an empty claim set.
        ListTag list = tag.getList("claims", Tag.TAG_COMPOUND);
        for (int i = 0; i < list.size(); i++) {
            CompoundTag c = list.getCompound(i);
            long p = c.getLong("p");
            long s = c.getLong("s");
            out.claims.computeIfAbsent(p, k -> new HashMap<>()).put(s, c.getInt("l"));
            // The reverse index is rebuilt from the same triples, so both maps agree after
            // loading.
            out.bySource.computeIfAbsent(s, k -> new HashSet<>()).add(p);
        }
        return out;
    }
}
