// Stand-in for the host's class of the same name; see README.md.
package ch.schiller.ecg.data.sample.meta;

public enum EPowerlineFilter {
    OFF(0),
    HZ_50(50),
    HZ_60(60);

    private final int hertz;

    EPowerlineFilter(final int hertz) {
        this.hertz = hertz;
    }

    public int getHertz() {
        return hertz;
    }
}
