package ch.schiller.reporting.helper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public final class StringWrapper
{
    private static final String TEXT_SPLIT_PATTERN = "\\r\\n|\\r|\\n";

    private StringWrapper()
    {
    }

    /**
     * Take a {@link String} and split it at the given length into a {@link List} of a split strings.
     *
     * @param value      value to be split
     * @param wrapLength the desired length at which to wrap if possible
     * @return a {@link List} with the wrapped {@link String}s
     */
    @Nonnull
    public static List<String> splitAndWrapLongLines(final @Nullable String value, final int wrapLength)
    {
        if (value == null)
        {
            return Collections.emptyList();
        }
        final int wrapAt = wrapLength < 1 ? 1 : wrapLength;

        final List<String> wrappedLines = new ArrayList<>();
        for (final String line : value.split(TEXT_SPLIT_PATTERN))
        {
            wrapLine(line, wrapAt, wrappedLines);
        }
        return wrappedLines;
    }

    private static void wrapLine(final String value, final int wrapLength, final List<String> wrappedLines)
    {
        int offset = 0;
        while (value.length() - offset > wrapLength)
        {
            if(value.charAt(offset) == ' ')
            {
                ++offset;
                continue;
            }

            final int spaceToWrapAt = value.lastIndexOf(' ', wrapLength + offset);

            if (spaceToWrapAt >= offset)
            {
                wrappedLines.add(value.substring(offset, spaceToWrapAt));
                offset = spaceToWrapAt + 1;
            }
            else
            {
                wrappedLines.add(value.substring(offset, wrapLength + offset));
                offset += wrapLength;
            }
        }
        wrappedLines.add(value.substring(offset));
    }
}
