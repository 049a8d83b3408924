// Stand-in for jsc.kit.wheel.base.IWheel of the JustWheelView library (not served): an item a wheel picker shows.
package jsc.kit.wheel.base;

public interface IWheel {
    /** The text the wheel shows for this item. */
    String getShowText();
}
