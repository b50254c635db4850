package fr.renvano.create_lighting.config;

/** Rotating Beacon directional lighting modes. */
public enum BeaconLightMode {
    /** No directional light: only the block's own glow. */
    OFF,
    /** Static light points, fixed where the beams hit. */
    STATIC,
    /** Light points moving with the rotating beams (slow rotations only). */
    SWEEP
}
