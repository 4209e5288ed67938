/*
 * Exception type built as a b_2 with code 0 that keeps its cause in its own field. toString writes
 * the message, a newline and "Cause: ", then returns what Throwables.describe produces from the
 * cause and that builder.
 */
package com.velvovik.internal.content;

import p.b_2;

public final class CauseException extends b_2 {

    public final Throwable cause;

    public CauseException(String message, Throwable cause) {
        super(0, message);
        this.cause = cause;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(getMessage());
        builder.append("\nCause: ");
        return text.Throwables.describe(cause, builder);
    }
}
