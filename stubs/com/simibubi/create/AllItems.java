// Stand-in for Create's AllItems: the wrench, registered as create:wrench.
package com.simibubi.create;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class AllItems {
    public static final ItemEntry WRENCH = new ItemEntry("wrench");

    public static final class ItemEntry {
        private final Item item;

        ItemEntry(String name) {
            // A plain Item here; Create's wrench is a WrenchItem.
            item = BuiltInRegistries.ITEM.register(ResourceLocation.fromNamespaceAndPath("create", name), new Item(new Item.Properties()));
        }

        public ItemStack asStack() {
            return new ItemStack(item);
        }
    }
}
