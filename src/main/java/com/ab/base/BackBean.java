package com.ab.base;

import java.io.Serializable;

/**
 * Base of the response envelopes that carry their payload in data.
 */
public class BackBean implements Serializable {
}
