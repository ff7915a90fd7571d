/*
 * Stand-in for the push-messaging service's base application, which is not bundled here: a plain
 * Application with no push registration.
 */
package com.mivorio.dev666270.app669453;

import android.app.Application;

public class AirBopApplication extends Application {
}
