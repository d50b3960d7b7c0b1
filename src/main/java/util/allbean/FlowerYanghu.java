package util.allbean;

import java.io.Serializable;

/**
 * Care note payload; no member is read.
 */
public class FlowerYanghu implements Serializable {
}
