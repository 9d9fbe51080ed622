/*
 * Empty interface with no methods; ConfigStore keeps a field of this type.
 */
package com.syvovel.config;

public interface ConfigCallback {
}
