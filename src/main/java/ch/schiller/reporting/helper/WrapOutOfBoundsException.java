/*
 * A checked exception with no state of its own; each constructor just passes the message and cause
 * on to Exception.
 */
package ch.schiller.reporting.helper;

public class WrapOutOfBoundsException extends Exception
{

    public WrapOutOfBoundsException()
    {
    }

    public WrapOutOfBoundsException(final String message)
    {
        super(message);
    }

    public WrapOutOfBoundsException(final String message, final Throwable cause)
    {
        super(message, cause);
    }

    public WrapOutOfBoundsException(final Throwable cause)
    {
        super(cause);
    }
}
