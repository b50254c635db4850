package fr.renvano.create_lighting.content.base;

/**
 * The fixed colour palette of the rotating beacon. Each colour carries its
 * glow colour as packed RGB.
 */
public enum BeaconColor {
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
    /** The glow colour as packed RGB. */
    private final int rgb;

    BeaconColor(String id, int rgb) {
        this.id = id;
        this.rgb = rgb;
    }

    public String id() {
        return id;
    }

    public int rgb() {
        return rgb;
    }

    /**
     * Unpacks the top byte. ORANGE 0xFF8A1A gives red 0xFF = 255; green() gives 0x8A = 138 and
     * blue() gives 0x1A = 26.
     */
    public int red() {
        return (rgb >> 16) & 0xFF;
    }

    public int green() {
        return (rgb >> 8) & 0xFF;
    }

    public int blue() {
        return rgb & 0xFF;
    }
}
