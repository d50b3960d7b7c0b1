/*
 * Declares an empty class with no fields or methods.
 */
package util.allbean;

public class mainscore {

}
