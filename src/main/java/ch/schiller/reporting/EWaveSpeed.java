/*
 * Wave speeds from 6.25 to 200 mm/s, with a lookup back from a numeric speed.
 */
package ch.schiller.reporting;

import java.util.NoSuchElementException;

public enum EWaveSpeed {
    SPEED_6p25MMS(6.25F),
    SPEED_12p5MMS(12.5F),
    SPEED_25MMS(25.0F),
    SPEED_50MMS(50.0F),
    SPEED_200MMS(200.0F);

    // The scale factor in mm/s.
    private final float xScale;

    private EWaveSpeed(final float xScale) {
        this.xScale = xScale;
    }

    public float getMillimeterPerSecond() {
        return xScale;
    }

    /**
     * Only an exact float match is accepted. For example, 25f returns SPEED_25MMS, while 30f
     * throws NoSuchElementException with the value in the message.
     */
    public static EWaveSpeed fromMmPerSecond(final float mmPerSecond) {
        for (final EWaveSpeed speed : values()) {
            if (Float.compare(speed.getMillimeterPerSecond(), mmPerSecond) == 0) {
                return speed;
            }
        }
        throw new NoSuchElementException(String.format("No wave speed constant with value %f", mmPerSecond));
    }

}
