package ch.schiller.reporting.helper;

import ch.schiller.reporting.IGraphicsContext;

import java.io.IOException;

/**
 * The table column position moves the text position within the content to the column positions. The benefit of this class is that you only need to
 * define the different column offsets and that this class then takes care of the movement back and forth.
 */
public final class TableColumnPosition
{

    private final IGraphicsContext context;
    private int totalOffset;

    public TableColumnPosition(final IGraphicsContext context)
    {
        this.context = context;
    }

    /**
     * Moves forward to the next column
     *
     * @param offset the desired new offset in points from the current position
     * @throws IOException possible PDF errors
     */
    public void incrementPosition(final int offset) throws IOException
    {
        context.newLineAtOffset(offset, 0.0F);
        this.totalOffset += offset;
    }

    /**
     * Reset the position to the first column.
     *
     * @throws IOException possible PDF errors
     */
    public void reset() throws IOException
    {
        context.newLineAtOffset(-this.totalOffset, 0.0F);
        this.totalOffset = 0;
    }
}
