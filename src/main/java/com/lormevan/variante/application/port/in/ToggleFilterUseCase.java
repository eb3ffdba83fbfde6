package com.lormevan.variante.application.port.in;

/**
 * Input port for toggling individual filter modes.
 * Each toggle is independent from the others.
 */
public interface ToggleFilterUseCase {

    void setEnabled(boolean enabled);

    boolean isEnabled();

    void setPlacementRestricted(boolean restricted);

    boolean isPlacementRestricted();
}
