package com.lormevan.variante.infrastructure.axiom.mixin;

/**
 * Placeholder for an optional Axiom integration. It currently declares no injections.
 */
public final class AxiomBlockPickerMixin {
}
