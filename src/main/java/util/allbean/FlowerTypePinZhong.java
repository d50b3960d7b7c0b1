package util.allbean;

import java.io.Serializable;

/**
 * Orchid kind detail payload; no member is read.
 */
public class FlowerTypePinZhong implements Serializable {
}
