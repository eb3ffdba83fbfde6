package com.lormevan.variante.domain.common.exception;

/**
 * Base class for the exceptions raised when a domain rule is broken.
 */
public class DomainException extends RuntimeException {

    public DomainException(String message) {
        super(message);
    }

    public DomainException(String message, Throwable cause) {
        super(message, cause);
    }
}
