// Stand-in for Processing's PImage: the sketch declares fields of this type and never loads one.
package processing.core;

public class PImage {
}
