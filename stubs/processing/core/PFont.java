// Stand-in for Processing's PFont: the sketch declares a field of this type and never loads one.
package processing.core;

public class PFont {
}
