/*
 * Adds no members of its own to BaseCallbackContract.
 */
package com.mivorio.dev666270.app669453;

public interface ViewCallbackContract extends BaseCallbackContract {
}
