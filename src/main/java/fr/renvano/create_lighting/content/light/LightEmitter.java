package fr.renvano.create_lighting.content.light;

/**
 * Marker for blocks that hold a light claim while placed.
 *
 * <p>Used to validate the persisted light claims: a claim whose loaded source position
 * no longer holds a {@code LightEmitter} is treated as an orphan and dropped.</p>
 */
public interface LightEmitter {
}
