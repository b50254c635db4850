package fr.renvano.create_lighting.content.lamp;

/**
 * The fixed colour palette of the lamps, each with its glow colour as packed RGB.
 */
public enum LampColor {
    /**
     * Ids and RGB values match BeaconColor entry for entry. Changing one palette alone makes lamps
     * and beacons glow differently.
     */
    WHITE("white", 0xFFF3DC),
    ORANGE("orange", 0xFF8A1A),
    YELLOW("yellow", 0xFFE01A),
    LIME("lime", 0x9BE82F),
    GREEN("green", 0x2FE04E),
    CYAN("cyan", 0x22D3E0),
    LIGHT_BLUE("light_blue", 0x6EB8FF),
    BLUE("blue", 0x2F7BFF),
    PURPLE("purple", 0x9A4DFF),
    MAGENTA("magenta", 0xE03FE0),
    PINK("pink", 0xFF8FC0),
    RED("red", 0xFF2B1F);

    private final String id;
    private final int rgb;

    LampColor(String id, int rgb) {
        this.id = id;
        this.rgb = rgb;
    }

    public String id() {
        return id;
    }

    public int rgb() {
        return rgb;
    }
}
