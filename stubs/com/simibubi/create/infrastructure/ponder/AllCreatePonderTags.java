// Stand-in for Create's AllCreatePonderTags: the ids of Create's Ponder tags.
package com.simibubi.create.infrastructure.ponder;

import net.minecraft.resources.ResourceLocation;

public class AllCreatePonderTags {
    public static final ResourceLocation KINETIC_APPLIANCES = ResourceLocation.fromNamespaceAndPath("create", "kinetic_appliances");
    public static final ResourceLocation REDSTONE = ResourceLocation.fromNamespaceAndPath("create", "redstone");
}
