package com.mivorio.dev666270.app669453;

/**
 * Start-up singleton, created when its holder class is first used.
 */
final class ConfigHolder {

    private ConfigHolder() {
    }

    static final class Holder {
        static final ConfigHolder INSTANCE = new ConfigHolder();
    }
}
