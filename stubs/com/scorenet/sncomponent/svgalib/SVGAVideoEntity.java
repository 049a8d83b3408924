// Stand-in for the maker's SVGAPlayer fork com.scorenet.sncomponent.svgalib (not served by any registry): a decoded
// animation. This stand-in keeps the file's bytes and does not parse its frames, so SVGADrawable draws nothing.
package com.scorenet.sncomponent.svgalib;

public class SVGAVideoEntity {
    private final byte[] data;
    private final String source;

    public SVGAVideoEntity(byte[] data, String source) {
        this.data = data;
        this.source = source;
    }

    public byte[] getData() {
        return data;
    }

    public String getSource() {
        return source;
    }

    /** The player has no frames to play: it ends after this many milliseconds. */
    public long getDurationMillis() {
        return 1000;
    }
}
