package com.mivorio.dev666270.app669453;

/**
 * Start-up singleton, created when its holder class is first used.
 */
final class StateHolder {

    private StateHolder() {
    }

    static final class Holder {
        static final StateHolder INSTANCE = new StateHolder();
    }
}
