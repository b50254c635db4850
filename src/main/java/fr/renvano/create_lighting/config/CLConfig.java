/*
 * Declares two configuration specs, one for server-side gameplay values and one for local
 * rendering options, and exposes the server values through static accessors. The static
 * initializer runs each holder's constructor against a fresh builder, which creates every value
 * handle and yields the matching spec. Other code then reads gameplay values through the accessors
 * at the bottom of the class. Each accessor goes through a private helper that checks whether the
 * server spec is loaded and, if not, returns a literal fallback that mirrors the default given at
 * definition time. The client holder has no accessors here, so its handles are reached through the
 * public CLIENT field.
 */
package fr.renvano.create_lighting.config;

import net.neoforged.neoforge.common.ModConfigSpec;

import org.apache.commons.lang3.tuple.Pair;

/**
 * Two configs: [server] covers gameplay balance (light levels, stress, behaviour switches);
 * [client] is local rendering only (beams, halos).
 * Accessors fall back to the default values while the server config is not loaded.
 */
public final class CLConfig {

    /**
     * Holds the handles that the accessors read; SERVER_SPEC is the object whose isLoaded state
     * decides whether those handles or the fallback literals are used.
     */
    public static final Server SERVER;
    public static final ModConfigSpec SERVER_SPEC;

    /**
     * Client rendering options are built into a separate spec, so their section names, such as
     * spotlight, cannot collide with the server sections of the same name.
     */
    public static final Client CLIENT;
    public static final ModConfigSpec CLIENT_SPEC;

    static {
        // configure calls the Server constructor with this builder, then builds the spec, and
        // returns both as a pair. The handles therefore only exist after this line runs during
        // class initialization.
        Pair<Server, ModConfigSpec> serverPair = new ModConfigSpec.Builder().configure(Server::new);
        SERVER = serverPair.getLeft();
        SERVER_SPEC = serverPair.getRight();

        Pair<Client, ModConfigSpec> clientPair = new ModConfigSpec.Builder().configure(Client::new);
        CLIENT = clientPair.getLeft();
        CLIENT_SPEC = clientPair.getRight();
    }

    /**
     * The class is never instantiated; all state is static and created once in the initializer
     * above.
     */
    private CLConfig() {}

    /**
     * Every read helper tests SERVER_SPEC, not the spec that owns the passed value, so the
     * fallback is chosen purely on whether the server config is loaded.
     */
    private static int readInt(ModConfigSpec.IntValue value, int fallback) {
        return SERVER_SPEC.isLoaded() ? value.get() : fallback;
    }

    private static double readDouble(ModConfigSpec.DoubleValue value, double fallback) {
        return SERVER_SPEC.isLoaded() ? value.get() : fallback;
    }

    private static boolean readBoolean(ModConfigSpec.BooleanValue value, boolean fallback) {
        return SERVER_SPEC.isLoaded() ? value.get() : fallback;
    }

    /**
     * Each push opens a named section and must be matched by a pop, otherwise later keys land
     * under the wrong path. For example, the spotlight range key ends up at
     * directionalLight.spotlight.range.
     */
    public static final class Server {

        /**
         * Each field is a handle into the spec, not a number. Calling get before the spec loads is
         * what the read helpers avoid by checking isLoaded first.
         */
        public final ModConfigSpec.IntValue industrialLampLight;
        public final ModConfigSpec.IntValue panelLight;
        public final ModConfigSpec.IntValue bulkheadLight;
        public final ModConfigSpec.IntValue neonTubeLight;
        public final ModConfigSpec.IntValue streetLampLight;
        public final ModConfigSpec.IntValue cageLightLight;
        public final ModConfigSpec.IntValue pendantLampLight;
        public final ModConfigSpec.IntValue walkwayLightLight;
        public final ModConfigSpec.IntValue spotlightGlow;
        public final ModConfigSpec.IntValue beaconGlow;
        public final ModConfigSpec.IntValue warningBeaconLight;
        public final ModConfigSpec.IntValue signalLight;

        public final ModConfigSpec.BooleanValue lightsOnByDefault;
        public final ModConfigSpec.BooleanValue beaconRequiresRotation;

        public final ModConfigSpec.BooleanValue directionalLight;
        public final ModConfigSpec.IntValue spotlightRange;
        public final ModConfigSpec.IntValue spotlightLight;
        public final ModConfigSpec.DoubleValue spotlightFalloff;
        public final ModConfigSpec.BooleanValue spotlightCorridor;
        public final ModConfigSpec.IntValue spotlightRecheckTicks;
        public final ModConfigSpec.EnumValue<BeaconLightMode> beaconLightMode;
        public final ModConfigSpec.IntValue beaconRange;
        public final ModConfigSpec.IntValue beaconLight;
        public final ModConfigSpec.DoubleValue beaconFalloff;
        public final ModConfigSpec.IntValue beaconBlades;
        public final ModConfigSpec.IntValue beaconMaxSpinRpm;
        public final ModConfigSpec.IntValue sweepStepDegrees;
        public final ModConfigSpec.IntValue sweepUpdateTicks;
        public final ModConfigSpec.IntValue sweepMaxRpm;

        public final ModConfigSpec.DoubleValue beaconStressImpact;
        public final ModConfigSpec.DoubleValue controllerStressImpact;
        public final ModConfigSpec.IntValue controllerMaxRpm;

        /**
         * Defaults and bounds written here are repeated as fallback literals in the accessors
         * below. Changing a default here means changing the matching fallback too, or values will
         * differ between unloaded and loaded states.
         */
        Server(ModConfigSpec.Builder builder) {
            builder.comment(
                            "Light emitted by the fixture block ITSELF (0-15).",
                            "Spotlights and Rotating Beacons only have a faint glow: their real light lands where the beam hits (see [directionalLight]).")
                    .push("light");

            // All block glow values share the 0 to 15 range, matching the light levels a Minecraft
            // block can emit.
            industrialLampLight = builder.defineInRange("industrialLamp", 15, 0, 15);
            panelLight = builder.defineInRange("panelLight", 14, 0, 15);
            bulkheadLight = builder.defineInRange("bulkheadLamp", 13, 0, 15);
            neonTubeLight = builder.defineInRange("neonTube", 13, 0, 15);
            streetLampLight = builder.defineInRange("streetLamp", 15, 0, 15);
            cageLightLight = builder.defineInRange("cageLight", 12, 0, 15);
            pendantLampLight = builder.defineInRange("pendantLamp", 13, 0, 15);
            walkwayLightLight = builder.defineInRange("walkwayLight", 10, 0, 15);
            spotlightGlow = builder.defineInRange("spotlightGlow", 4, 0, 15);
            beaconGlow = builder.defineInRange("rotatingBeaconGlow", 5, 0, 15);
            warningBeaconLight = builder.defineInRange("warningBeacon", 9, 0, 15);
            signalLight = builder.defineInRange("signalLight", 7, 0, 15);
            builder.pop();

            builder.comment("Behaviour of the fixtures.").push("behaviour");

            // The four comment strings become the text written above this key in the config file.
            // The same applies to every comment call before a define.
            lightsOnByDefault = builder.comment(
                    "true : lamps, spotlights and warning beacons are ON by default and a redstone signal switches them OFF.",
                    "false: they are OFF by default and a redstone signal switches them ON (like a vanilla redstone lamp).",
                    "Rotating Beacons ignore this option: a redstone signal ALWAYS switches them off.",
                    "Existing fixtures update the next time one of their neighbours changes.")
                    .define("lightsOnByDefault", true);
            beaconRequiresRotation = builder
                    .comment("If true, Rotating Beacons only emit light while they receive Create rotation.")
                    .define("beaconRequiresRotation", false);
            builder.pop();

            // This section stays open across the two nested subsections below and is closed by the
            // pop after the rotatingBeacon block.
            builder.comment(
                            "Directional lighting. Minecraft can only light from single points, so the mod places invisible",
                            "light points where a beam LANDS on a surface (wall, floor...) instead of lighting a sphere around the lamp.",
                            "Each point costs a light-engine update: lower the ranges or switch to STATIC / OFF on big servers.")
                    .push("directionalLight");

            directionalLight = builder.comment("Master switch. false = spotlights and beacons only use their own glow.")
                    .define("enabled", true);

            builder.push("spotlight");
            // The key names range, light and falloff are reused in the rotatingBeacon subsection.
            // They stay distinct only because each sits under its own pushed section.
            spotlightRange = builder.comment("Maximum distance (blocks) the beam travels before it stops lighting.")
                    .defineInRange("range", 16, 2, 32);
            spotlightLight = builder.comment("Light level at the source; it decreases with distance (see falloff).")
                    .defineInRange("light", 14, 1, 15);
            // By the rule its comment states, a beam starting at level 14 and losing 0.4 per block
            // would be at 14 minus 6.4, about 7.6, at the default range of 16 blocks.
            spotlightFalloff = builder.comment("Light levels lost per block of distance travelled by the beam.")
                    .defineInRange("falloff", 0.4, 0.0, 2.0);
            spotlightCorridor = builder.comment("Also add a few dim points along the beam (light scattered in the air).")
                    .define("corridor", true);
            // Measured in ticks, so the default of 20 means one check per second, matching the
            // client comment's statement that 20 ticks equal 1 second.
            spotlightRecheckTicks = builder
                    .comment("How often (ticks) a lit spotlight re-checks its beam path for changes (block placed / removed).")
                    .defineInRange("recheckTicks", 20, 5, 200);
            builder.pop();

            builder.push("rotatingBeacon");
            // defineEnum restricts the stored value to the three constants of BeaconLightMode,
            // with SWEEP as the default.
            beaconLightMode = builder.comment(
                            "OFF: no directional light. STATIC: fixed points where the beams hit.",
                            "SWEEP: the points follow the rotating beams (slow rotations only, see sweepMaxRpm).")
                    .defineEnum("mode", BeaconLightMode.SWEEP);
            beaconRange = builder.comment("Distance (blocks) the beams travel; also the length of the visible beams.")
                    .defineInRange("range", 6, 2, 16);
            beaconLight = builder.comment("Light level at the source of a beam; it decreases with distance (see falloff).")
                    .defineInRange("light", 11, 1, 15);
            beaconFalloff = builder.comment("Light levels lost per block of distance travelled by a beam.")
                    .defineInRange("falloff", 0.5, 0.0, 2.0);
            // Bounded to 1 to 4, so callers reading this value never receive zero beams.
            beaconBlades = builder.comment("Number of beams per beacon (1-4). Applies to the visible beams AND the light.")
                    .defineInRange("blades", 2, 1, 4);
            beaconMaxSpinRpm = builder.comment("Maximum rotation speed (RPM) of the rotor and beams. Higher network speeds are clamped.")
                    .defineInRange("maxSpinRpm", 128, 8, 512);
            sweepStepDegrees = builder
                    .comment("SWEEP: angular resolution of the moving light. Smaller = smoother but more updates.")
                    .defineInRange("sweepStepDegrees", 20, 5, 90);
            sweepUpdateTicks = builder
                    .comment("SWEEP: how often (ticks) the moving light is recomputed. Lower = smoother but more updates.")
                    .defineInRange("sweepUpdateTicks", 4, 2, 20);
            // The upper bound of 256 is half of the 512 allowed for maxSpinRpm. No rule here
            // forces sweepMaxRpm to stay below maxSpinRpm, so any mix within both ranges can be
            // configured.
            sweepMaxRpm = builder.comment(
                            "SWEEP: above this rotation speed the light stops moving and becomes a steady ring",
                            "(a light that turns too fast cannot be followed by the light engine and would only flicker).")
                    .defineInRange("sweepMaxRpm", 32, 1, 256);
            builder.pop();

            // Closes the directionalLight section opened above. Removing it would nest the
            // kinetics and controller sections under directionalLight.
            builder.pop();

            builder.comment("Kinetic stress.").push("kinetics");
            // Stored as a per-RPM factor; at the default of 0.5, a beacon turning at 64 RPM would
            // be charged 32 units if a caller multiplies by speed as the comment's convention
            // says.
            beaconStressImpact = builder.comment("Stress impact of a Rotating Beacon, per RPM (Create convention).")
                    .defineInRange("beaconStressImpact", 0.5, 0.0, 1024.0);
            controllerStressImpact = builder.comment("Stress impact of a Light Controller, per RPM.")
                    .defineInRange("controllerStressImpact", 0.25, 0.0, 1024.0);
            builder.pop();

            builder.comment("Light Controller.").push("controller");
            // The lower bound of 1 keeps this value non-zero.
            controllerMaxRpm = builder.comment("RPM that maps to a redstone output of 15 in the SPEED mode.")
                    .defineInRange("controllerMaxRpm", 256, 1, 256);
            builder.pop();
        }
    }

    /**
     * Holds only local rendering switches. None of these values pass through the server-loaded
     * check, since no accessor in this class reads them.
     */
    public static final class Client {

        public final ModConfigSpec.BooleanValue beamsEnabled;
        public final ModConfigSpec.DoubleValue beamOpacity;
        public final ModConfigSpec.BooleanValue beamCollision;

        public final ModConfigSpec.BooleanValue spotlightBeam;
        public final ModConfigSpec.BooleanValue warningHalo;
        public final ModConfigSpec.IntValue warningBlinkPeriod;

        Client(ModConfigSpec.Builder builder) {
            builder.comment("Rendering. Disable the beams if you need every last FPS.").push("rendering");
            beamsEnabled = builder.comment("Master switch for all light beams (beacons + spotlights).")
                    .define("beamsEnabled", true);
            // The lower bound of 0.05 keeps beams from being configured fully transparent while
            // still enabled.
            beamOpacity = builder.comment("Opacity of the beams at their origin.")
                    .defineInRange("beamOpacity", 0.4, 0.05, 1.0);
            beamCollision = builder.comment(
                            "Beams stop at the first solid block instead of going through walls.",
                            "Costs a few block lookups per beam and per frame; disable if you have hundreds of beacons.")
                    .define("beamCollision", true);
            builder.pop();

            builder.push("spotlight");
            spotlightBeam = builder.comment("Render the beam of lit spotlights.").define("beam", true);
            builder.pop();

            builder.push("warningBeacon");
            warningHalo = builder.comment("Render a soft glow halo around lit warning beacons.").define("halo", true);
            // At the default of 20 ticks the blink cycle lasts one second. The allowed range
            // covers 0.2 to 4 seconds.
            warningBlinkPeriod = builder.comment("Blink period in ticks (20 = 1 second).")
                    .defineInRange("blinkPeriod", 20, 4, 80);
            builder.pop();
        }
    }

    /**
     * Generic entry point for any per-fixture light handle, since the twelve glow values have no
     * dedicated accessors. The caller supplies the fallback, which should equal that handle's
     * default.
     */
    public static int lightLevel(ModConfigSpec.IntValue value, int fallback) {
        return readInt(value, fallback);
    }

    /**
     * Same pattern as lightLevel, for the two stress factors; the caller again provides the
     * fallback.
     */
    public static double stress(ModConfigSpec.DoubleValue value, double fallback) {
        return readDouble(value, fallback);
    }

    /**
     * Fallback true matches the define default, so fixtures behave as on-by-default before the
     * server config loads.
     */
    public static boolean lightsOnByDefault() {
        return readBoolean(SERVER.lightsOnByDefault, true);
    }

    public static boolean beaconRequiresRotation() {
        return readBoolean(SERVER.beaconRequiresRotation, false);
    }

    public static int controllerMaxRpm() {
        return readInt(SERVER.controllerMaxRpm, 256);
    }

    public static boolean directionalLight() {
        return readBoolean(SERVER.directionalLight, true);
    }

    public static int spotlightRange() {
        return readInt(SERVER.spotlightRange, 16);
    }

    public static int spotlightLight() {
        return readInt(SERVER.spotlightLight, 14);
    }

    public static double spotlightFalloff() {
        return readDouble(SERVER.spotlightFalloff, 0.4);
    }

    public static boolean spotlightCorridor() {
        return readBoolean(SERVER.spotlightCorridor, true);
    }

    public static int spotlightRecheckTicks() {
        return readInt(SERVER.spotlightRecheckTicks, 20);
    }

    /**
     * Inlines the loaded check because there is no enum read helper; the SWEEP fallback matches
     * the defineEnum default.
     */
    public static BeaconLightMode beaconLightMode() {
        return SERVER_SPEC.isLoaded()
                ? SERVER.beaconLightMode.get()
                : BeaconLightMode.SWEEP;
    }

    public static int beaconRange() {
        return readInt(SERVER.beaconRange, 6);
    }

    public static int beaconLight() {
        return readInt(SERVER.beaconLight, 11);
    }

    public static double beaconFalloff() {
        return readDouble(SERVER.beaconFalloff, 0.5);
    }

    /**
     * Returns a value from 1 to 4 when loaded, or 2 otherwise, so it is never zero in either case.
     */
    public static int beaconBlades() {
        return readInt(SERVER.beaconBlades, 2);
    }

    public static int beaconMaxSpinRpm() {
        return readInt(SERVER.beaconMaxSpinRpm, 128);
    }

    public static int sweepStepDegrees() {
        return readInt(SERVER.sweepStepDegrees, 20);
    }

    public static int sweepUpdateTicks() {
        return readInt(SERVER.sweepUpdateTicks, 4);
    }

    /**
     * Fallback 32 mirrors the sweepMaxRpm default; like every accessor, it reads the current value
     * on each call instead of caching it.
     */
    public static int sweepMaxRpm() {
        return readInt(SERVER.sweepMaxRpm, 32);
    }
}
