package fr.renvano.create_lighting.util;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.loading.FMLEnvironment;

/**
 * Shared hover tooltips. Each block declares a one-line summary and an optional number of detail lines;
 * the detail lines only show while <b>Shift</b> is held.
 *
 * <p>Keys (all in the language file): {@code create_lighting.tooltip.<name>.summary},
 * {@code create_lighting.tooltip.<name>.line1..lineN} and {@code create_lighting.tooltip.hold_shift}.
 */
public final class CLTooltips {

    private CLTooltips() {}

    /**
     * Adds the summary line plus {@code detailLines} shift-gated detail lines beneath it. Server-safe: the
     * client shift check is isolated and only ever run on the client.
     *
     * @param detailLines how many {@code .lineN} keys exist ({@code line1..lineN}).
     */
    public static void add(List<Component> tooltip, String name, int detailLines) {
        String base = "create_lighting.tooltip." + name;
        tooltip.add(Component.translatable(base + ".summary").withStyle(ChatFormatting.GRAY));

        if (isShiftDown()) {
            // With detailLines 3 this adds keys .line1, .line2 and .line3, in that order.
            for (int i = 1; i <= detailLines; i++) {
                tooltip.add(Component.translatable(base + ".line" + i).withStyle(ChatFormatting.DARK_AQUA));
            }
        } else if (detailLines > 0) {
            tooltip.add(Component.translatable("create_lighting.tooltip.hold_shift")
                    .withStyle(ChatFormatting.DARK_GRAY));
        }
    }

    /** True while Shift is held — only ever queried on the client. */
    private static boolean isShiftDown() {
        // The dist check must come first: the short-circuit keeps ClientHelper, and with it
        // Screen, from being loaded on a dedicated server.
        return FMLEnvironment.dist == Dist.CLIENT && ClientHelper.shift();
    }

    /** Client-only: kept in a nested class so {@code Screen} is only touched on the client. */
    private static final class ClientHelper {
        static boolean shift() {
            return Screen.hasShiftDown();
        }
    }
}
