package com.mivorio.dev666270.app669453;

/**
 * Base of the callback contracts.
 */
public interface BaseCallbackContract {
}
